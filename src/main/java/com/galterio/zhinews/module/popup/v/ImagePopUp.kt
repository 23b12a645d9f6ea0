/*
 * Shows a set of images as a bottom popup: a pager of the images, a "current/total" counter and a
 * download button that saves the image on screen. initView binds the layout, wires the button and
 * builds the pager, whose data comes from list2list, which also records the count in mSize and
 * sets the counter. After the popup is shown, doAfterShow jumps to the starting index. A download
 * loads the current image through Glide as a Bitmap and hands it to SaveBitmapHelper, which
 * reports the result as a toast.
 */
package com.galterio.zhinews.module.popup.v

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity
import com.galterio.zhinews.common.mediaStore.SaveBitmapHelper
import com.galterio.zhinews.databinding.ImagePopUpBinding
import com.galterio.zhinews.module.home.bean.ImageBean
import com.galterio.zhinews.module.picturenews.adapter.TopBannerAdapter
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.JToast
import uk.co.senab.photoview.PhotoViewAttacher

class ImagePopUp(context: Context,
                 /*图片数组*/
                 private val imagePaths: List<String>?,
                 /*初次显示的图片索引*/
                 val index: Int = 0
)
    : BaseBottomPop(context)
{

    private var _binding: ImagePopUpBinding? = null
    /**
     * Number of images, set by list2list; the page callback reads it to build the counter text, so
     * it must be set before any page change is reported.
     */
    private var mSize = 0


    override fun getImplLayoutId(): Int
    {
        return R.layout.image_pop_up
    }


    override fun initView()
    {
        super.initView()

        // Every later step reaches the views through _binding, so it must be set before initBanner
        // runs.
        _binding = ImagePopUpBinding.bind(popupImplView)
        _binding?.run {
            // Clicks go through mOnSingleClickListener, which passes them on to onSingleClick
            // below.
            btnDownload.setOnClickListener(mOnSingleClickListener)
        }

        initBanner()
    }

    override fun onSingleClick(v: View?)
    {
        when(v?.id){
            R.id.btnDownload -> this.saveCurrentImage()
        }
    }

    /**
     * 初始化轮播图片
     */
    private fun initBanner()
    {
        // Tapping a photo closes the popup.
        val listener = PhotoViewAttacher.OnViewTapListener{_, _, _ ->
            dismiss()
        }
        val bannerAdapter: TopBannerAdapter
                = TopBannerAdapter(context).apply {
                    setOnViewTapListener(listener)
                }

        //viewPage 页面切换
        val pageCallBack = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position starts at 0, so the second of five images shows "2/5".
                _binding?.tvIndex?.text = "${position + 1}/$mSize"
            }
        }

        _binding?.imageBanner?.run {
            setCanLoop(false)
            setLifecycleRegistry(lifecycle)
            setAdapter(bannerAdapter)
            registerOnPageChangeCallback(pageCallBack)
            // Called after all settings are applied and before refreshData gives the pager its
            // data.
            create()
        }

        _binding?.run {
            // list2list also sets mSize and resets the counter to "1/N" before the pager gets the
            // beans.
            imageBanner.refreshData(list2list())
        }
    }

    override fun doAfterShow()
    {
        super.doAfterShow()

        // A null list counts as size 0, so nothing moves; with 3 paths an index of 3 or more is
        // ignored and the first image stays.
        if(index < (imagePaths?.size ?: 0))
        {
            _binding?.run {
                // false makes it jump without a scroll animation.
                imageBanner.setCurrentItem(index, false)
            }
        }
    }

    /**
     * 转换数据
     */
    private fun list2list(): List<ImageBean>
    {
        val list = mutableListOf<ImageBean>()
        imagePaths?.forEach {
            // Each path becomes one bean, with an empty string as the second value.
            val bean = ImageBean(it, "")
            list.add(bean)
        }

        // A null or empty path list gives 0.
        mSize = list.size

        _binding?.run {
            tvIndex.text = "1/$mSize"
        }

        return list
    }

    /**
     * 保存当前图片
     */
    private fun saveCurrentImage()
    {
        // Works on the pager's own data and current position rather than imagePaths.
        _binding?.imageBanner?.data?.run {
            if(isNotEmpty())
            {
                _binding?.imageBanner?.currentItem?.run {
                    // return@run leaves only this inner block when the position is outside the
                    // data, so nothing is saved.
                    if (this < 0 || this >= size) return@run
                    val bean = get(this)

                    if(bean is ImageBean)
                    {
                        bean.image?.run {
                            if(isNotEmpty())
                            {
                                // The load is asynchronous: saving happens only in
                                // onResourceReady, and no other callback is overridden, so a
                                // failed load saves nothing and shows no message.
                                Glide.with(mContext).asBitmap().load(this)
                                    .into(object : SimpleTarget<Bitmap?>() {
                                        override fun onResourceReady(
                                            resource: Bitmap,
                                            transition: Transition<in Bitmap?>?
                                        ) {
                                            saveBitmap2ScopedStore(mContext, resource, null)
                                        }
                                    })
                            }
                        }
                    }
                }
            }
        }
    }

    private fun saveBitmap2ScopedStore(context: Context?, bitmap: Bitmap?, fileName: String?) {
        // Nothing is saved, and no message is shown, when the context or bitmap is missing or the
        // bitmap is recycled.
        if (context == null || bitmap == null || bitmap.isRecycled) {
            return
        }
        val callback: SaveBitmapHelper.OnSaveBitmapCallback = object : SaveBitmapHelper.OnSaveBitmapCallback {
            override fun onSaveBitmapSuccess(path: String) {
                JLog.d("save result path: $path")
                // An SZTVActivity shows the message with its own toast; any other context gets a
                // JToast at the bottom.
                if (context is SZTVActivity) {
                    context.toastMessage(R.string.save_success)
                } else {
                    JToast.makeTextBottom(
                        context,
                        context.getString(R.string.save_success),
                        Toast.LENGTH_SHORT
                    )
                }
            }

            override fun onSaveBitmapFailed(errorMsg: String?) {
                if (context is SZTVActivity) {
                    context.toastMessage(R.string.save_failed)
                } else {
                    JToast.makeTextBottom(
                        context,
                        context.getString(R.string.save_failed),
                        Toast.LENGTH_SHORT
                    )
                }
                // The error text is only logged, after the failure toast.
                JLog.w(errorMsg)
            }

            override fun onSavingBitmap() {}
        }
        // The helper takes an Activity, so the context is cast to one here.
        SaveBitmapHelper.saveBitmap2ScopedStore(context as Activity, bitmap, fileName, callback)
    }
}
