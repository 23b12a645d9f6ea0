/*
 * Shows a picture-set news item as a non-looping image banner with an index counter, the set's
 * title and each image's note. initVariables creates the view model, observes its
 * newDetailsLiveData and reads the news id from the arguments, and initData then requests details
 * for that id. The observer switches on the response state, and on data it fills mImageList,
 * refreshes the banner and shows the info for the current page. The page-change callback and the
 * observer both read the shared mImageList and mNewDetailsBean.
 */
package com.galterio.zhinews.module.picturenews.v

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.PictureNewsFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.ImageBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.picturenews.adapter.TopBannerAdapter
import com.galterio.zhinews.module.picturenews.vm.PictureNewsViewModel
import com.galterio.zhinews.module.share.ShareUtils

class PictureNewsFragment : SZTVFragment() {
    /**
     * Stays null until initViews gets a non-null view, and every use goes through ?., so calls
     * before that point change nothing.
     */
    private var _binding: PictureNewsFragmentBinding? = null
    private var mViewModel: PictureNewsViewModel? = null
    private var mNewsId: String? = null
    /**
     * Set only when a response with data arrives, so sharing before then passes null.
     */
    private var mNewDetailsBean: NewDetailsBean? = null // 图集新闻对应的实体对象
    /**
     * The same list is handed to the banner and indexed by showSelectedImageInfo, so banner
     * positions line up with its entries.
     */
    private val mImageList: MutableList<ImageBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true) // 设置此Fragment有OptionMenu
    }

    override fun createView(): Int {
        return R.layout.picture_news_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding = PictureNewsFragmentBinding.bind(view)
        }

        // 默认隐藏序号视图
        _binding?.tvIndex?.setVisible(false)

        _binding?.bannerView?.apply {
            setCanLoop(false) // 不循环轮播
            setLifecycleRegistry(lifecycle)
            setAdapter(TopBannerAdapter(mActivity))
            registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Each page change rewrites the counter, title and note for the new position.
                    showSelectedImageInfo(position)
                }
            })
            create()
        }

        // 为轮播页面底部留出28dp的边距
        _binding?.bannerView?.findViewById<View>(R.id.vp_main)?.layoutParams?.also {
            // Only MarginLayoutParams carry bottomMargin, so other layout param types are left
            // unchanged.
            if (it is ViewGroup.MarginLayoutParams) {
                it.bottomMargin = 28f.dip2px(mActivity)
            }
        }
    }

    override fun initVariables() {
        val viewModelProvider = ViewModelProvider(this, defaultCustomViewModelProviderFactory)
        mViewModel = viewModelProvider.get(PictureNewsViewModel::class.java).also { viewModel ->
            viewModel.newDetailsLiveData.observe(this) { onGetNewsDetailsDataChanged(it) }
        }

        // 接收参数
        val arguments = arguments
        // A missing argument leaves mNewsId null, and initData handles that case.
        mNewsId = arguments?.getString("key_news_id")
    }

    override fun initData() {
        val newsId = mNewsId
        // A null id and an empty id both end in a toast and finish(0), with no request sent.
        if (!newsId.isNullOrEmpty()) {
            mViewModel?.getNewsDetails(newsId)
        } else {
            showToast(getIllegalArgumentHint("mNewsId"))
            finish(0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_picture, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.share -> {
                ShareUtils.shareNewsDetail(mActivity, mNewDetailsBean, null)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * 获取新闻详情的返回结果数据变化
     * @param responseWrapper
     */
    private fun onGetNewsDetailsDataChanged(responseWrapper: ResponseWrapper<NewDetailsBean>?) {
        // A null wrapper reaches the else branch and toasts its state as null.
        when (responseWrapper?.state) {
            1553 -> showLoadingView()
            1555 -> showNormalView()
            1556 -> {
                showToast(responseWrapper.msg)
                showErrorView()
            }
            1554 -> {
                showNormalView()
                responseWrapper.data?.let {
                    // 解析图集
                    mNewDetailsBean = it
                    val images = it.image
                    // Clearing first means a repeated response replaces the images rather than
                    // appending to them.
                    mImageList.clear() // 先清空数据再添加数据
                    if (images != null) mImageList.addAll(images)
                    // The no-data view is shown, yet the banner below is still refreshed with the
                    // empty list.
                    if (mImageList.isEmpty()) showNoDataView()

                    // 刷新图集轮播
                    _binding?.tvIndex?.setVisible(mImageList.isNotEmpty()) // 图片为空需要隐藏序号
                    _binding?.bannerView?.refreshData(mImageList)
                    // Reuses the banner's current page, so a refreshed list keeps its position,
                    // falling back to 0 when there is no binding.
                    val currentItem = _binding?.bannerView?.currentItem ?: 0
                    showSelectedImageInfo(currentItem)
                } ?: let {
                    showErrorView()
                }
            }
            else -> {
                // 未处理的状态码
                showToast("Not handler the state code:" + responseWrapper?.state)
            }
        }
    }

    /**
     * 显示当前选中图片的索引和备注信息
     * @param position
     */
    private fun showSelectedImageInfo(position: Int) {
        // With 5 images, position 4 shows "5/5"; position 5, or any position on an empty list,
        // takes the else branch.
        if (position >= 0 && position < mImageList.size) {
            _binding?.tvIndex?.text = "${position + 1}/${mImageList.size}" // index从0开始，图片索引从1开始
            _binding?.tvIndex?.setVisible(mImageList.isNotEmpty())
            _binding?.tvTitle?.text = mNewDetailsBean?.title ?: "" // 显示图集标题
            _binding?.tvContent?.text = mImageList[position].note // 显示图片备注信息
        } else { // 无数据
            // Clears every field so text from an earlier image set is not left on screen.
            _binding?.tvIndex?.text = "0"
            _binding?.tvIndex?.setVisible(false)
            _binding?.tvTitle?.text = ""
            _binding?.tvContent?.text = ""
        }
    }
}
