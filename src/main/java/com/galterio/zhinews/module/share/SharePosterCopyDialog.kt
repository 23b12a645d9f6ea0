/*
 * Shows a share dialog that renders a poster into a container and offers share platforms in a
 * five-column grid. Tapping a platform snapshots the poster view into a bitmap. "Save locally"
 * writes it to scoped storage under a timestamped name. Every other platform first saves it to a
 * specific store, then passes the file path to dispatchSharePlatform, which sends it through
 * UMeng's ShareAction. show() stores the bean and listener, rebuilds mPlatformList in place (the
 * adapter holds that same list), and then builds the poster using the binding set up in initViews.
 */
package com.galterio.zhinews.module.share

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.layout.LGItemDecoration
import com.galterio.zhinews.common.mediaStore.SaveBitmapHelper
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.SharePosterCopyDialogBinding
import com.galterio.zhinews.module.bigdata.DataCollectManager
import com.galterio.zhinews.module.share.adapter.SharePlatformActionAdapter
import com.galterio.zhinews.module.share.bean.PlatformBean
import com.galterio.zhinews.module.share.bean.ShareBean
import com.galterio.zhinews.module.share.poster.BackgroundPoster
import com.galterio.zhinews.module.share.poster.BasePoster
import com.galterio.zhinews.module.share.poster.CommonPosterCopy
import com.galterio.zhinews.views.AdditionalView
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.DateUtils
import com.norvirio.library.common.utils.DisplayUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

import java.io.File

/**
 * The inflater is optional; when null, one is taken from the activity, so callers can pass a
 * themed inflater or none.
 */
class SharePosterCopyDialog(activity: Activity, inflater: LayoutInflater? = null) : SZTVDialog(activity) {

    private val mActivity = activity
    private val mInflater = inflater ?: LayoutInflater.from(activity)

    private var mBinding: SharePosterCopyDialogBinding? = null
    private var mShareBean: ShareBean? = null

    private var mSharePosterAdapter: SharePlatformActionAdapter? = null
    /**
     * Owned by this dialog but shared by reference with the adapter, so it is only cleared and
     * refilled, never reassigned.
     */
    private val mPlatformList = mutableListOf<PlatformBean>()

    /**
     * Set anew on each show() and handed to ShareAction.setCallback; it may be null, in which case
     * no share result is reported back.
     */
    private var mUMShareListener: UMShareListener? = null

    /**
     * 海报对象
     */
    private var mPoster: BasePoster<*>? = null

    /**
     * Toggles between a loading state while a bitmap is saved and the normal state; show() and
     * dismiss() both reset it to normal.
     */
    private var additionalView: AdditionalView? = null

    protected override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Kotlin runs initializers in declaration order, so mPlatformList must stay declared above
     * this block or the adapter built in init() would receive null.
     */
    init {
        init()
    }

    /**
     * Builds the adapter and its click handler once at construction, so initViews can attach a
     * ready adapter to the RecyclerView.
     */
    private fun init() {
        val onItemViewClickListener =
            OnItemViewClickListener<PlatformBean> { _, _, model ->
                val sharePlatform = model?.platformAction ?: Share.Constants.PLATFORM_ACTION_UNDEFINED
                // 海报数据还在加载中
                if (mPoster?.isPosterDataLoading() == true) {
                    showToast(R.string.share_poster_loading)
                    return@OnItemViewClickListener
                }

                // Snapshots whatever posterView currently shows; a null result ends the share
                // attempt and closes the dialog.
                val viewBitmap = ViewUtils.toBitmap(mBinding?.posterView)
                if (null == viewBitmap) {
                    val msg = getStringById(R.string.share_failed)
                    showToast(msg)
                    JLog.w("$msg, viewBitmap=null")
                    dismiss()
                    return@OnItemViewClickListener
                }

                // sharePlatform = 101, 保存至本地
                if (sharePlatform == Share.Constants.PLATFORM_LOCAL) {
                    saveBitmap2ScopedStore(viewBitmap)
                    return@OnItemViewClickListener
                }
                // Bridges the asynchronous-style save to the share step: the platform is
                // dispatched only once a file path exists.
                val callback: SaveBitmapHelper.OnSaveBitmapCallback =
                    object : SaveBitmapHelper.OnSaveBitmapCallback {
                        override fun onSavingBitmap() {
                            additionalView?.showLoadingView()
                        }

                        override fun onSaveBitmapSuccess(path: String) {
                            additionalView?.showNormalView()
                            // 分享到第三方平台
                            dispatchSharePlatform(path, sharePlatform)
                        }

                        override fun onSaveBitmapFailed(error: String?) {
                            val msg = getStringById(R.string.share_failed)
                            showToast(msg)
                            dismiss()
                        }
                    }
                // 分享到第三方平台之前, 先将 posterView 转化为 bitmp 并保存. 后续统一以图片的形式分享.
                // 需要注意的是:该文件一定要存在, 以便能够读取成功.
                var fileName = "img.png"
                if (null != mShareBean?.shareUrl) {
                    fileName = "${mShareBean?.shareUrl.hashCode()}.png"
                }
                SaveBitmapHelper.saveBitmap2SpecificStore(mActivity, viewBitmap, fileName, callback)
            }
        mSharePosterAdapter =
            SharePlatformActionAdapter(mActivity, mPlatformList, mInflater).also {
                it.setOnItemViewClickListener(onItemViewClickListener)
            }
    }

    override fun createContentView(): View? {
        return mInflater.inflate(R.layout.share_poster_copy_dialog, null)
    }

    /**
     * mBinding stays null when no content view is given, which is why every later binding access
     * is null-safe.
     */
    override fun initViews(contentView: View?) {
        if (contentView != null) {
            mBinding = SharePosterCopyDialogBinding.bind(contentView)
        }
        additionalView = contentView?.findViewById(R.id.additionalView)
        // The five columns here must match rowItems in the decoration; the 19 dp gap is applied
        // only vertically.
        val itemSpacing = DisplayUtils.dip2px(mActivity, 19f)
        mBinding?.rvPlatform?.layoutManager = GridLayoutManager(mActivity, 5)
        mBinding?.rvPlatform?.addItemDecoration(
            LGItemDecoration(
                rowItems = 5,
                itemHorizontalSpace = 0,
                itemVerticalSpace = itemSpacing
            )
        )
        mBinding?.rvPlatform?.adapter = mSharePosterAdapter
        mBinding?.btnCancel?.setOnClickListener(mOnSingleClickListener)

    }

    /**
     * 显示分享窗口
     * @param shareBean 分享的数据
     * @param posterType 装载的布局类型
     * @param platformBuilder 需要显示的平台(显示在dialog中的分享平台)
     */
    fun show(
        shareBean: ShareBean,
        posterType: Int,
        platformBuilder: Share.PlatformBuilder? = null,
        listener: UMShareListener? = null
    ) {
        // Called before touching additionalView or mBinding, which the later steps read.
        super.show()
        JLog.d("shareBean:$shareBean, listener:$listener")
        additionalView?.showNormalView()
        mShareBean = shareBean
        mUMShareListener = listener
        // Without a builder, the defaults are used, but the local-save entry is always forced on,
        // so it becomes the first grid item.
        val newPlatformBuilder = platformBuilder ?: Share.PlatformBuilder()
        // 显示保存到本地的图标
        newPlatformBuilder.showLocal(true)
        refreshSharePanelData(newPlatformBuilder)
        // Runs after the panel is filled; if the poster container is missing, this step closes the
        // dialog.
        showPosterInfo(shareBean, posterType)
    }

    /**
     * The isShowing guard makes repeated calls from save callbacks, failures and cancel harmless;
     * the loading view is reset even when the dialog is already hidden.
     */
    override fun dismiss() {
        additionalView?.showNormalView()
        if (isShowing) {
            super.dismiss()
        }
    }

    override fun onSingleClick(view: View?) {
        when (view?.id) {
            R.id.btnCancel -> {
                dismiss()
            }
        }
    }

    /**
     * @param platformBuilder 需要显示的平台
     */
    private fun refreshSharePanelData(platformBuilder: Share.PlatformBuilder) {
        // The order of the checks below fixes the grid order: local, WeChat, WeChat moments, QQ,
        // QZone, Sina.
        mPlatformList.clear()

        // 本地
        if (platformBuilder.showLocal()) {
            val itemBean = PlatformBean(
                Share.Constants.PLATFORM_LOCAL,
                getStringById(R.string.share_platform_local),
                R.mipmap.ic_share_save_local
            )
            mPlatformList.add(itemBean)
        }

        // 微信
        if (platformBuilder.showWechat()) {
            val itemBean = PlatformBean(
                Share.Constants.PLATFORM_WECHAT,
                getStringById(R.string.share_platform_wechat),
                R.mipmap.ic_share_wechat
            )
            mPlatformList.add(itemBean)
        }

        // 微信朋友圈
        if (platformBuilder.showWechatCircle()) {
            val itemBean = PlatformBean(
                Share.Constants.PLATFORM_WECHAT_CIRCLE,
                getStringById(R.string.share_platform_wechat_circle),
                R.mipmap.ic_share_wehat_circle
            )
            mPlatformList.add(itemBean)
        }

        // QQ
        if (platformBuilder.showQQ()) {
            val itemBean = PlatformBean(
                Share.Constants.PLATFORM_QQ,
                getStringById(R.string.share_platform_qq),
                R.mipmap.ic_share_qq
            )
            mPlatformList.add(itemBean)
        }

        // QQ空间
        if (platformBuilder.showQZone()) {
            val itemBean = PlatformBean(
                Share.Constants.PLATFORM_QZONE,
                getStringById(R.string.share_platform_qzone),
                R.drawable.umeng_socialize_qzone
            )
            mPlatformList.add(itemBean)
        }

        // 新浪微博
        if (platformBuilder.showSina()) {
            val itemBean = PlatformBean(
                Share.Constants.PLATFORM_SINA,
                getStringById(R.string.share_platform_sina),
                R.mipmap.ic_share_sina
            )
            mPlatformList.add(itemBean)
        }
        // A full refresh is needed because the list was mutated in place rather than replaced.
        mSharePosterAdapter?.notifyDataSetChanged()
    }

    private fun showPosterInfo(shareBean: ShareBean, posterType: Int) {
        val container = mBinding?.contentView
        // Without the container the poster cannot be drawn, so the dialog closes instead of
        // showing an empty panel.
        if (null == container) {
            showToast("contentView 不能为空！")
            dismiss()
            return
        }
        shareBean.shareObject
        // Each show() builds a fresh poster, replacing any previous one; its loading state is what
        // the click handler checks.
        mPoster = CommonPosterCopy(mActivity, posterType, shareBean, container)
        mPoster?.show()
        val posterBg = mPoster
        // Only posters of the background kind draw into ivBackground; other posters leave it
        // untouched.
        if (null != posterBg && posterBg is BackgroundPoster<*>) {
            // 显示海报的背景图片
            posterBg.showPosterBackground(mBinding?.ivBackground)
        }
    }

    /**
     * Takes the path of the already-saved poster image. An unsupported platform closes the dialog,
     * while a missing app leaves it open.
     */
    fun dispatchSharePlatform(filePath: String, sharePlatform: Int) {
        val platName = ShareUtils.getPlatFormName(mActivity, sharePlatform)
        val shareMedia = ShareUtils.getSupportShareMedia(sharePlatform)
        // 不支持分享到第三方平台时, 提示一下再退出
        if (shareMedia == null) {
            val msg = getStringById(R.string.share_unsupported_share_to) + platName
            showToast(msg)
            JLog.w(msg)
            dismiss()
            return
        }
        // 判断是否安装对应的 app
        if (!UMShareAPI.get(mContext.applicationContext).isInstall(mActivity, shareMedia)) {
            when (shareMedia) {
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN_FAVORITE -> {
                    showToast(R.string.share_failed_not_install_wechat)
                }
                SHARE_MEDIA.QQ,
                SHARE_MEDIA.QZONE -> {
                    showToast(R.string.share_failed_not_install_qq)
                }
                SHARE_MEDIA.SINA -> {
                    showToast(R.string.share_failed_not_install_sina)
                }
                else -> {
                    showToast(R.string.share_failed_not_install_app)
                }
            }
            return
        }

        // 分享图片
        val shareImage = UMImage(mActivity, File(filePath))
        shareImage.setThumb(UMImage(mActivity, File(filePath)))
        // 第三方平台分享
        ShareAction(mActivity)
            .withMedia(shareImage)
            .setPlatform(shareMedia)
            .setCallback(mUMShareListener)
            .share()
        // The dialog closes right after the share is launched, without waiting for the listener's
        // result.
        dismiss()
        // 没有文章 id, 不进行数据统计
        if (mShareBean?.articleId != null) {
            DataCollectManager.getInstance(mActivity)
                .onArticleShared(mShareBean?.articleId, sharePlatform)
        }
    }

    /**
     * 保存至本地(采用的是分区存储).
     */
    private fun saveBitmap2ScopedStore(viewBitmap: Bitmap) {
        val callback: SaveBitmapHelper.OnSaveBitmapCallback =
            object : SaveBitmapHelper.OnSaveBitmapCallback {
                override fun onSavingBitmap() {
                    additionalView?.showLoadingView(getStringById(R.string.saving))
                }

                override fun onSaveBitmapSuccess(path: String) {
                    val msg = getStringById(R.string.save_success)
                    JLog.d("$msg, path: $path")
                    additionalView?.showNormalView()
                    showToast(msg)
                    dismiss()
                }

                override fun onSaveBitmapFailed(error: String?) {
                    val msg = getStringById(R.string.save_failed)
                    showToast(msg)
                    JLog.e(error)
                    dismiss()
                }
            }

        // 获取当前时间,精确到秒
        val dateString = DateUtils.getCurrentTime("yyyy_MM_dd_HH_mm_ss")
        val fileName = "share_image_$dateString.png"
        SaveBitmapHelper.saveBitmap2ScopedStore(mActivity, viewBitmap, fileName, callback)

        // 没有文章Id, 不进行数据统计
        if (null != mShareBean?.articleId) {
            DataCollectManager.getInstance(mActivity)
                .onArticleShared(mShareBean?.articleId, Share.Constants.PLATFORM_LOCAL)
        }
    }
}
