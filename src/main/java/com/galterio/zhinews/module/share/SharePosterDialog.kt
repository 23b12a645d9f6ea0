/*
 * Shows a full-height poster dialog with a title, a QR code of the share URL and a poster body,
 * above a five-column grid of share targets. Tapping a target turns the poster view into a bitmap.
 * The bitmap is either saved to the scoped media store, or cached to a file whose path goes to a
 * UMeng ShareAction for the chosen platform. show() must run before any tap, since it sets the
 * share bean, the listener, the platform list and mPoster, which the click handler and
 * dispatchSharePlatform read.
 */
package com.galterio.zhinews.module.share

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.GridLayoutManager

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.layout.LGItemDecoration
import com.galterio.zhinews.common.mediaStore.SaveBitmapHelper
import com.galterio.zhinews.common.utils.QRCodeUtils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.SharePosterDialogBinding
import com.galterio.zhinews.module.share.Share.PlatformBuilder
import com.galterio.zhinews.module.share.adapter.SharePlatformActionAdapter
import com.galterio.zhinews.module.share.bean.PlatformBean
import com.galterio.zhinews.module.share.bean.ShareBean
import com.galterio.zhinews.module.share.poster.BackgroundPoster
import com.galterio.zhinews.module.share.poster.BasePoster
import com.galterio.zhinews.module.share.poster.CommonPoster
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
import java.util.ArrayList

/**
 * The dialog keeps the Activity in a field, because it needs it for inflation, bitmap saving and
 * the UMeng share calls.
 */
@SuppressLint("StaticFieldLeak")
class SharePosterDialog : SZTVDialog {

    private val mActivity: Activity
    private val mInflater: LayoutInflater
    /**
     * Set in initViews only when a content view is given, so every use goes through safe calls.
     */
    private var _binding: SharePosterDialogBinding? = null

    /**
     * Passed unchanged to ShareAction as its callback; it may be null when show() gets no
     * listener.
     */
    private var mUMShareListener: UMShareListener? = null
    /**
     * Recreated on every show(); the click handler asks it whether poster data is still loading.
     */
    private var mPoster: BasePoster<*>? = null
    private var mShareBean: ShareBean? = null

    /**
     * Backing list shared with the adapter; refreshSharePanelData clears and refills it in place,
     * so the adapter keeps the same list.
     */
    private val mPlatformList: MutableList<PlatformBean> = ArrayList()
    private var mSharePosterAdapter: SharePlatformActionAdapter? = null

    /**
     * Found by id in initViews; it switches between a loading state while saving and the normal
     * state after.
     */
    @JvmField
    var additionalView: AdditionalView? = null

    /**
     * A null inflater falls back to one from the activity. init() builds the adapter here so that
     * initViews has it to attach.
     */
    constructor(activity: Activity, inflater: LayoutInflater? = null) : super(activity) {
        mActivity = activity
        mInflater = inflater ?: LayoutInflater.from(activity)
        init()
    }

    /**
     * Wires the platform click flow: refuse while the poster is loading, snapshot the poster, then
     * save it locally or cache it and share it.
     */
    private fun init() {
        mSharePosterAdapter = SharePlatformActionAdapter(mActivity, mPlatformList, mInflater)
        mSharePosterAdapter?.setOnItemViewClickListener(OnItemViewClickListener { view, position, bean ->
            val platformType = bean?.platformAction ?: Share.Constants.PLATFORM_ACTION_UNDEFINED
            // 分享时必须等待海报内容加载完成
            if (mPoster?.isPosterDataLoading() == true) {
                // A snapshot taken now would capture an unfinished poster, so the tap is ignored
                // and the dialog stays open.
                showToast(R.string.share_poster_loading)
                return@OnItemViewClickListener
            }
            // 先将当前需要分享的海报转为图片
            val viewBitmap: Bitmap? = ViewUtils.toBitmap(_binding?.posterView)
            // With no bitmap there is nothing to save or share, so the user sees a failure toast,
            // it is logged and the dialog closes.
            if (viewBitmap == null) {
                val failMsg = getStringById(R.string.share_failed)
                showToast(failMsg)
                JLog.w("$failMsg, viewBitmap=null")
                dismiss()
                return@OnItemViewClickListener
            } else {
                // 保存到本地
                if (platformType == Share.Constants.PLATFORM_LOCAL) {
                    // Local save writes straight to the scoped store and skips the cache file used
                    // for sharing.
                    saveBitmap2ScopedStore(viewBitmap)
                    return@OnItemViewClickListener
                }

                // 缓存当前待分享图片
                SaveBitmapHelper.saveBitmap2SpecificStore(mActivity, viewBitmap, "${mShareBean?.shareUrl?.hashCode() ?: "img"}" + ".png",
                        object : SaveBitmapHelper.OnSaveBitmapCallback {
                            // The cache name is the share URL's hashCode plus .png, e.g. a hash of
                            // 12345 gives 12345.png and a null URL gives img.png, so repeat shares
                            // of one URL reuse one name.
                            override fun onSavingBitmap() {
                                additionalView?.showLoadingView()
                            }

                            // The cached file path becomes the media handed to the platform share.
                            override fun onSaveBitmapSuccess(path: String) {
                                additionalView?.showNormalView()
                                dispatchSharePlatform(path, platformType)
                            }

                            override fun onSaveBitmapFailed(errorMsg: String?) {
                                showToast(getStringById(R.string.share_failed))
                                dismiss()
                            }
                        }
                )
            }
        })
    }

    override fun createContentView(): View {
        return mInflater.inflate(R.layout.share_poster_dialog, null)
    }

    @SuppressLint("CheckResult")
    override fun initViews(contentView: View?) {
        // The binding and additionalView are looked up separately; additionalView is found by id
        // rather than through the binding.
        contentView?.let { v -> _binding = SharePosterDialogBinding.bind(v) }
        additionalView = contentView?.findViewById(R.id.additionalView)

        // Five columns, with the decoration getting a 19dp margin for the items.
        val itemMargin: Int = DisplayUtils.dip2px(mActivity, 19f)
        _binding?.rvPlatform?.layoutManager = GridLayoutManager(mActivity, 5)
        _binding?.rvPlatform?.addItemDecoration(LGItemDecoration(5, 0, itemMargin))
        _binding?.rvPlatform?.adapter = mSharePosterAdapter
        // Cancel goes through the shared single-click listener, which ends in onSingleClick.
        _binding?.btnCancel?.setOnClickListener(mOnSingleClickListener)
    }

    /**
     * Calls super.show() first, then resets the loading view and fills the panel and the poster
     * from this bean.
     */
    fun show(shareBean: ShareBean, platformBuilder: PlatformBuilder? = null, listener: UMShareListener? = null) {
        super.show()
        JLog.d("shareBean:$shareBean, listener:$listener")
        additionalView?.showNormalView()
        mShareBean = shareBean
        mUMShareListener = listener
        // Local save is forced on even when the caller's builder turns it off. A null builder uses
        // a default PlatformBuilder plus that forced flag.
        val usePlatformBuilder = platformBuilder ?: PlatformBuilder()
        usePlatformBuilder.showLocal(true) // 海报分享始终展示保存到本地
        refreshSharePanelData(usePlatformBuilder)
        showPosterInfo(shareBean)
    }

    /**
     * Several paths can call this, such as a save callback after the dialog is already closed, so
     * super.dismiss() runs only while showing.
     */
    override fun dismiss() {
        additionalView?.showNormalView()
        if (this.isShowing) {
            super.dismiss()
        }
    }

    override fun getWindowHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.btnCancel -> dismiss()
        }
    }

    /**
     * Item order follows the order of the checks: a builder allowing local and QQ gives [local,
     * QQ] whatever order its flags were set in.
     */
    private fun refreshSharePanelData(platformBuilder: PlatformBuilder) {
        mPlatformList.clear()
        if (platformBuilder.showLocal()) {
            mPlatformList!!.add(PlatformBean(Share.Constants.PLATFORM_LOCAL, getStringById(R.string.share_platform_local), R.mipmap.ic_share_save_local))
        }
        if (platformBuilder.showWechat()) {
            mPlatformList!!.add(PlatformBean(Share.Constants.PLATFORM_WECHAT, getStringById(R.string.share_platform_wechat), R.mipmap.ic_share_wechat))
        }
        if (platformBuilder.showWechatCircle()) {
            mPlatformList!!.add(PlatformBean(Share.Constants.PLATFORM_WECHAT_CIRCLE, getStringById(R.string.share_platform_wechat_circle), R.mipmap.ic_share_wehat_circle))
        }
        if (platformBuilder.showQQ()) {
            mPlatformList!!.add(PlatformBean(Share.Constants.PLATFORM_QQ, getStringById(R.string.share_platform_qq), R.mipmap.ic_share_qq))
        }
        if (platformBuilder.showQZone()) {
            mPlatformList!!.add(PlatformBean(Share.Constants.PLATFORM_QZONE, getStringById(R.string.share_platform_qzone), R.drawable.umeng_socialize_qzone))
        }
        if (platformBuilder.showSina()) {
            mPlatformList!!.add(PlatformBean(Share.Constants.PLATFORM_SINA, getStringById(R.string.share_platform_sina), R.mipmap.ic_share_sina))
        }
        mSharePosterAdapter?.notifyDataSetChanged()
    }

    private fun showPosterInfo(shareBean: ShareBean) {
        // 设置标题
        _binding?.tvTitle?.text = shareBean.shareTitle
        // 设置二维码
        val qrCodeWidth: Int = DisplayUtils.dip2px(mContext, 58f)
        // A square 58dp QR code; a null share URL is encoded as an empty string.
        _binding?.ivQrCode?.setImageBitmap(QRCodeUtils.createQRCode(mContext, shareBean.shareUrl ?: "", qrCodeWidth, qrCodeWidth))
        // 设置海报主要内容
        val contentView: FrameLayout? = _binding?.contentView
        // Without the poster container no poster can be built, so the dialog shows a toast and
        // closes.
        if (contentView == null) {
            showToast("contentView 不能为空！")
            dismiss()
            return
        }
        // 所有分享类型都使用通用海报
        mPoster = when (shareBean.shareObject) {
            else -> CommonPoster(mActivity, shareBean, contentView)
        }
        // Only posters that are BackgroundPoster also get the background image view.
        mPoster?.show()
        if (mPoster is BackgroundPoster<*>) {
            val backgroundPoster: BackgroundPoster<*> = mPoster as BackgroundPoster<*>
            backgroundPoster.showPosterBackground(_binding?.ivBackground)
        }
    }

    /**
     * Maps the platform constant to UMeng media, checks that the app is installed, then shares the
     * image file.
     */
    internal fun dispatchSharePlatform(filePath: String?, sharePlatform: Int) {
        val platFormName = ShareUtils.getPlatFormName(mActivity, sharePlatform)
        val shareMedia: SHARE_MEDIA? = ShareUtils.getSupportShareMedia(sharePlatform)
        // A platform with no UMeng media shows an unsupported-platform tip, is logged and closes
        // the dialog.
        if (shareMedia == null) {
            val tips = getStringById(R.string.share_unsupported_share_to) + platFormName
            showToast(tips)
            JLog.w(tips)
            dismiss()
            return
        }
        // When the target app is missing, the tip is chosen by media family (WeChat, QQ, Weibo or
        // other) and the dialog stays open.
        val isAppInstalled: Boolean = UMShareAPI.get(mContext.applicationContext).isInstall(mActivity, shareMedia)
        if (!isAppInstalled) {
            when (shareMedia) {
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE -> showToast(R.string.share_failed_not_install_wechat)
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> showToast(R.string.share_failed_not_install_qq)
                SHARE_MEDIA.SINA -> showToast(R.string.share_failed_not_install_sina)
                else -> showToast(R.string.share_failed_not_install_app)
            }
            return
        }
        // 拼接分享参数
        val shareUMImage = UMImage(mActivity, File(filePath))
        // The thumbnail is built from the same file as the main image.
        shareUMImage.setThumb(UMImage(mActivity, File(filePath)))
        // The share starts and the dialog closes right away; results reach only mUMShareListener.
        ShareAction(mActivity).withMedia(shareUMImage).setPlatform(shareMedia).setCallback(mUMShareListener).share()
        dismiss()
    }

    /**
     * The file name carries the current time to the second in the yyyy_MM_dd_HH_mm_ss pattern,
     * with share_image_ before it and .png after it.
     */
    private fun saveBitmap2ScopedStore(bitmap: Bitmap?) {
        SaveBitmapHelper.saveBitmap2ScopedStore(mActivity, bitmap,
                "share_image_" + DateUtils.getCurrentTime("yyyy_MM_dd_HH_mm_ss") + ".png",
                object : SaveBitmapHelper.OnSaveBitmapCallback {
                    override fun onSavingBitmap() {
                        additionalView?.showLoadingView(getStringById(R.string.saving))
                    }

                    // Success resets the loading view, shows the saved tip and closes the dialog.
                    override fun onSaveBitmapSuccess(path: String) {
                        val tips = getStringById(R.string.save_success)
                        JLog.d("$tips, path: $path")
                        additionalView?.showNormalView()
                        showToast(tips)
                        dismiss()
                    }

                    // Failure logs the helper's message and closes the dialog.
                    override fun onSaveBitmapFailed(errorMsg: String?) {
                        val tips = getStringById(R.string.save_failed)
                        showToast(tips)
                        JLog.e(errorMsg)
                        dismiss()
                    }
                }
        )
    }
}
