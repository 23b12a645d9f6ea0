/*
 * Builds a bottom-anchored share panel with three lists (share platforms, extra actions and
 * posters), each shown through a RecyclerView adapter. show() stores the ShareBean and caller
 * listener, refills the platform and action lists from a Share.PlatformBuilder, opens the dialog
 * and then fills the poster list. Platform taps go to dispatchSharePlatform, which handles report
 * and translate itself or sends a UMWeb or UMMin through the Umeng ShareAction; action taps go to
 * dispatchShareAction and then close the panel; poster taps open SharePosterCopyDialog. Umeng
 * reports back through mUMShareListener, which forwards each event to the caller's
 * OnShareListener, shows a toast and dismisses. The lists stay empty until show() runs.
 */
package com.galterio.zhinews.module.share

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialog
import com.galterio.zhinews.common.layout.LGItemDecoration
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.ShareDialogBinding
import com.galterio.zhinews.module.bigdata.DataCollectManager
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.share.adapter.SharePlatformActionAdapter
import com.galterio.zhinews.module.share.adapter.SharePosterBitmapAdapter
import com.galterio.zhinews.module.share.bean.PlatformBean
import com.galterio.zhinews.module.share.bean.ShareBean
import com.galterio.zhinews.module.share.vm.ShareRepository
import com.galterio.zhinews.views.AdditionalView
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.DisplayUtils
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMMin
import com.umeng.socialize.media.UMWeb

/**
 * 分享面板弹窗：分享平台、操作按钮与海报
 */
class ShareDialog(
    activity: Activity,
    inflater: LayoutInflater? = null,
) : SZTVDialog(activity) {

    /**
     * Set only in initViews when a content view is given, so every view access below goes through
     * ?. and does nothing before binding.
     */
    private var _binding: ShareDialogBinding? = null
    private var additionalView: AdditionalView? = null
    private val mRepository: ShareRepository = ShareRepository(activity)
    private val mActivity: Activity = activity
    /**
     * Falls back to an inflater built from the activity when the caller passes none; this one
     * inflater serves the panel, its adapters and the poster dialog.
     */
    private val mInflater: LayoutInflater = inflater ?: LayoutInflater.from(activity)

    /**
     * These three lists are handed to the adapters once in init(); later refreshes clear and
     * refill them in place and then call notifyDataSetChanged, so the lists themselves are never
     * replaced.
     */
    private val mPlatformList: MutableList<PlatformBean> = ArrayList()
    private val mPosterList: MutableList<PlatformBean> = ArrayList()
    private val mActionList: MutableList<PlatformBean> = ArrayList()

    private var mPlatformAdapter: SharePlatformActionAdapter? = null
    private var mPosterAdapter: SharePosterBitmapAdapter? = null
    private var mActionAdapter: SharePlatformActionAdapter? = null
    /**
     * Set by show() and read by the click handlers, so a tap always acts on the most recently
     * shown ShareBean.
     */
    private var mShareBean: ShareBean? = null
    private var mPlatformBuilder: Share.PlatformBuilder? = null
    /**
     * Created on the first poster tap and reused after that.
     */
    private var mSharePosterCopyDialog: SharePosterCopyDialog? = null
    private var mShareListener: OnShareListener? = null

    init {
        init()
    }

    /**
     * Runs from the init block, before mUMShareListener further down is initialised; the listener
     * is only read inside click lambdas, which run after construction has finished.
     */
    private fun init() {
        mPlatformAdapter = SharePlatformActionAdapter(
            mActivity,
            mPlatformList,
            mInflater,
            false
        ).also {
            // A missing model maps to PLATFORM_ACTION_UNDEFINED, which matches no case in
            // dispatchSharePlatform except the Umeng lookup path.
            it.setOnItemViewClickListener { view, position, model ->
                dispatchSharePlatform(
                    mShareBean, model?.platformAction ?: Share.Constants.PLATFORM_ACTION_UNDEFINED
                )
            }
        }
        mActionAdapter = SharePlatformActionAdapter(
            mActivity,
            mActionList,
            mInflater
        ).also {
            it.setOnItemViewClickListener { view, position, model ->
                dispatchShareAction(
                    mShareBean, model?.platformAction ?: Share.Constants.PLATFORM_ACTION_UNDEFINED
                )
                // The panel closes after every action tap, including ACTION_HOME, which does
                // nothing else.
                dismiss()
            }
        }
        mPosterAdapter = SharePosterBitmapAdapter(
            mActivity,
            mPosterList
        ).also {
            // The model's platformAction carries the poster type taken from sharePosterType in
            // showPanelPosterData; a missing model falls back to POSTER_NO_TEXT.
            it.setOnItemViewClickListener { view, position, model ->
                val posterType = model?.platformAction ?: Share.Constants.POSTER_NO_TEXT
                if (mSharePosterCopyDialog == null)
                    mSharePosterCopyDialog = SharePosterCopyDialog(mActivity, mInflater)
                // The isShowing check keeps a double tap from opening the copy dialog twice, and
                // nothing opens when no ShareBean has been set yet.
                if (mSharePosterCopyDialog?.isShowing != true) { // 防重复弹出
                    if (mShareBean != null)
                        mSharePosterCopyDialog?.show(
                            mShareBean!!,
                            posterType,
                            mPlatformBuilder,
                            mUMShareListener
                        )
                }
                // 延迟关闭当前Dialog
                _binding?.rvPlatform?.postDelayed({ dismiss() }, 100);
            }
        }
    }

    /**
     * Inflated with a null root, so the dialog base class decides how the returned view is
     * attached.
     */
    override fun createContentView(): View {
        return mInflater.inflate(R.layout.share_dialog, null)
    }

    /**
     * Both grids are configured here, but their contents come only later, from show().
     */
    override fun initViews(contentView: View?) {
        if (contentView != null)
            _binding = ShareDialogBinding.bind(contentView)
        additionalView = contentView?.findViewById(R.id.additionalView)
        val layoutManagerPlatform =
            LinearLayoutManager(mActivity).also { it.orientation = RecyclerView.HORIZONTAL }

        // The action grid takes its column count from the platform list as it stands when
        // initViews runs: with 4 platforms, the actions are laid out 4 per row with 12dp spacing
        // from LGItemDecoration.
        val platformSize = mPlatformList.size
        val margin = DisplayUtils.dip2px(mActivity, 12f)
        _binding?.rvPlatform?.layoutManager = layoutManagerPlatform
        _binding?.rvPlatform?.adapter = mPlatformAdapter
        _binding?.rvAction?.layoutManager = GridLayoutManager(mActivity, platformSize)
        _binding?.rvAction?.addItemDecoration(LGItemDecoration(platformSize, 0, margin))
        _binding?.rvAction?.adapter = mActionAdapter
        _binding?.rvPoster?.adapter = mPosterAdapter

        // 点击动作
        _binding?.extraView?.setOnClickListener(mOnSingleClickListener)
        _binding?.btnCancel?.setOnClickListener(mOnSingleClickListener)
    }

    /**
     * The lists are refilled before super.show(), and the poster list after it. Passing no builder
     * uses a default Share.PlatformBuilder.
     */
    fun show(
        shareBean: ShareBean,
        platformBuilder: Share.PlatformBuilder? = null,
        listener: OnShareListener? = null
    ) {
        JLog.d("shareBean:$shareBean, listener:$listener")
        // Resets the additional view so that state left from an earlier session does not carry
        // into this one.
        additionalView?.showNormalView()
        this.mShareBean = shareBean
        this.mShareListener = listener
        refreshSharePanelData(platformBuilder ?: Share.PlatformBuilder())
        super.show()
        showPanelPosterData()
    }

    /**
     * The isShowing guard makes repeated calls harmless; a share can close the panel both in
     * dispatchSharePlatform and again in the Umeng result callback.
     */
    override fun dismiss() {
        additionalView?.showNormalView()
        if (isShowing) super.dismiss()
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.extraView, R.id.btnCancel -> dismiss()
        }
    }

    /**
     * Order of the add calls is the on-screen order. For example, a builder enabling only wechat,
     * QQ and copy-URL gives platforms [WECHAT, QQ] and actions [COPY_URL]. The builder is also
     * kept for the poster dialog.
     */
    private fun refreshSharePanelData(platformBuilder: Share.PlatformBuilder) {
        mPlatformBuilder = platformBuilder
        mPlatformList.clear()
        if (platformBuilder.showLocal()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_LOCAL,
                    getStringById(R.string.share_platform_local),
                    R.mipmap.ic_share_save_local
                )
            )
        }

        if (platformBuilder.showWechat()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_WECHAT,
                    getStringById(R.string.share_platform_wechat),
                    R.mipmap.ic_share_wechat
                )
            )
        }

        if (platformBuilder.showWechatCircle()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_WECHAT_CIRCLE,
                    getStringById(R.string.share_platform_wechat_circle),
                    R.mipmap.ic_share_wehat_circle
                )
            )
        }

        if (platformBuilder.showPoster()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_POSTER,
                    getStringById(R.string.share_platform_poster),
                    R.mipmap.ic_share_poster
                )
            )
        }

        if (platformBuilder.showQQ()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_QQ,
                    getStringById(R.string.share_platform_qq),
                    R.mipmap.ic_share_qq
                )
            )
        }

        if (platformBuilder.showQZone()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_QZONE,
                    getStringById(R.string.share_platform_qzone),
                    R.mipmap.ic_share_qzone
                )
            )
        }

        if (platformBuilder.showSina()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.PLATFORM_SINA,
                    getStringById(R.string.share_platform_sina),
                    R.mipmap.ic_share_sina
                )
            )
        }

        // Report and translate, when enabled, are added to both lists; a platform-row tap goes
        // through dispatchSharePlatform, and an action-row tap goes through dispatchShareAction.
        if (platformBuilder.showReport()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.ACTION_REPORT,
                    getStringById(R.string.report),
                    R.mipmap.ic_share_jubao
                )
            )
        }

        if (platformBuilder.showTranslate()) {
            mPlatformList.add(
                PlatformBean(
                    Share.Constants.ACTION_TRANSLATE,
                    getStringById(R.string.share_action_translate),
                    R.mipmap.ic_share_translate
                )
            )
        }

        mPlatformAdapter?.notifyDataSetChanged()
        mActionList.clear()
        if (platformBuilder.showHome()) {
            mActionList.add(
                PlatformBean(
                    Share.Constants.ACTION_HOME,
                    getStringById(R.string.share_action_home),
                    R.mipmap.ic_share_home
                )
            )
        }
        if (platformBuilder.showRefresh()) {
            mActionList.add(
                PlatformBean(
                    Share.Constants.ACTION_REFRESH,
                    getStringById(R.string.share_action_refresh),
                    R.mipmap.ic_share_refresh
                )
            )
        }
        if (platformBuilder.showCollect()) {
            mActionList.add(
                PlatformBean(
                    Share.Constants.ACTION_COLLECT,
                    getStringById(R.string.share_action_collect),
                    R.mipmap.ic_share_collect
                )
            )
        }
        if (platformBuilder.showCopyUrl()) {
            mActionList.add(
                PlatformBean(
                    Share.Constants.ACTION_COPY_URL,
                    getStringById(R.string.share_action_copy_url),
                    R.mipmap.ic_share_copy
                )
            )
        }

        // Same ACTION_REPORT code as in the platform list, but with its own label and icon.
        if (platformBuilder.showReport()) {
            mActionList.add(
                PlatformBean(
                    Share.Constants.ACTION_REPORT,
                    getStringById(R.string.share_action_report),
                    R.mipmap.ic_share_report
                )
            )
        }

        if (platformBuilder.showTranslate()) {
            mActionList.add(
                PlatformBean(
                    Share.Constants.ACTION_TRANSLATE,
                    getStringById(R.string.share_action_translate),
                    R.mipmap.ic_share_translate
                )
            )
        }
        mActionAdapter?.notifyDataSetChanged()
    }

    /**
     * A null ShareBean hides the poster title and list. An empty sharePosterType returns early
     * without touching the views or mPosterList, so whatever was there before stays. A null
     * sharePosterType clears the list, and the views are then hidden.
     */
    private fun showPanelPosterData() {
        if (mShareBean == null) {
            _binding?.tvPoster?.setVisible(false)
            _binding?.rvPoster?.setVisible(false)
            return
        }
        if (mShareBean?.sharePosterType?.isEmpty() == true) {
            return
        }

        mPosterAdapter?.setShareBean(mShareBean)
        mPosterList.clear()
        // Each poster type becomes one entry whose platformAction is the type itself; label and
        // icon are the same for all entries, so two types give two otherwise identical cells.
        mShareBean?.sharePosterType?.forEach { posterType ->
            mPosterList.add(
                PlatformBean(
                    posterType,
                    getStringById(R.string.share_platform_poster),
                    R.mipmap.iv_desktop_logo
                )
            )
        }
        _binding?.tvPoster?.setVisible(mPosterList.isNotEmpty())
        _binding?.rvPoster?.setVisible(mPosterList.isNotEmpty())
        mPosterAdapter?.notifyDataSetChanged()
    }

    /**
     * Returns with no effect for a null ShareBean. Report and translate are handled before any
     * Umeng lookup, so they work for any platform mapping.
     */
    private fun dispatchSharePlatform(shareBean: ShareBean?, sharePlatform: Int) {
        if (shareBean == null) return
        // Code 205 opens the feedback page as a report, with no third-party share.
        if (sharePlatform == Share.Constants.ACTION_REPORT) {
            // Unlike the action-row report, this passes a fixed label to the feedback page. The
            // panel is not dismissed on this path.
            PageJumpUtils.startFeedbackPage(mActivity, "举报")
            return
        }
        if (sharePlatform == Share.Constants.ACTION_TRANSLATE) {
            //分享页点击海外化翻译业务
            mShareListener?.onShareTranslateButtonClick(shareBean)
            dismiss()
            return
        }
        val platformName = ShareUtils.getPlatFormName(mActivity, sharePlatform)
        // Save-to-local is listed as a platform but is refused here with a toast, and the panel
        // stays open.
        if (sharePlatform == Share.Constants.PLATFORM_LOCAL) {
            val errorTips = getStringById(R.string.share_unsupported) + platformName
            showToast(errorTips)
            JLog.w(errorTips)
            return
        }
        val shareMedia = ShareUtils.getSupportShareMedia(sharePlatform)
        // A platform code with no Umeng media mapping shows an unsupported message and closes the
        // panel.
        if (shareMedia == null) {
            val errorTips = getStringById(R.string.share_unsupported_share_to) + platformName
            showToast(errorTips)
            JLog.w(errorTips)
            dismiss()
            return
        }

        // 检查app是否安装
        if (!UMShareAPI.get(mContext.applicationContext).isInstall(mActivity, shareMedia)) {
            when (shareMedia) {
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.WEIXIN_FAVORITE -> {
                    showToast(R.string.share_failed_not_install_wechat)
                }
                SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE -> {
                    showToast(R.string.share_failed_not_install_qq)
                }
                SHARE_MEDIA.SINA -> {
                    showToast(R.string.share_failed_not_install_sina)
                }
                else -> {
                    showToast(R.string.share_failed_not_install_app)
                }
            }
        } else {
            // An empty or null shareLogo falls back to shareDefaultLogo for the thumbnail.
            val logo = if (shareBean.shareLogo.isNullOrEmpty()) {
                UMImage(mActivity, shareBean.shareDefaultLogo)
            } else {
                UMImage(mActivity, shareBean.shareLogo)
            }

            //小程序分享
            if (!shareBean.wechatAppletPath.isNullOrEmpty()) {
                val umMin = UMMin(shareBean.shareUrl)
                umMin.setThumb(logo)
                umMin.title = shareBean.shareTitle
                umMin.setDescription(shareBean.shareDescription)
                umMin.setPath(shareBean.wechatAppletPath)
                umMin.userName = ""
                ShareAction(mActivity).withMedia(umMin).setPlatform(shareMedia)
                    .setCallback(mUMShareListener).share()
            } else {
                val umWeb = UMWeb(shareBean.shareUrl)
                umWeb.setThumb(logo)
                // With shareEn set, the web card uses the English title and description; otherwise
                // it uses the default ones.
                umWeb.title = if (shareBean.shareEn) shareBean.shareEnTitle else shareBean.shareTitle
                umWeb.setDescription(if (shareBean.shareEn) shareBean.shareEnDescription else shareBean.shareDescription)
                ShareAction(mActivity).withMedia(umWeb).setPlatform(shareMedia)
                    .setCallback(mUMShareListener).share()
            }
            // Dismisses right after starting the share, without waiting for the Umeng callback,
            // and records the share for analytics only when articleId is not null.
            dismiss()
            shareBean.articleId?.let {
                DataCollectManager.getInstance(mActivity).onArticleShared(it, sharePlatform)
            }
        }
    }

    /**
     * Reached only from the action row, whose click handler dismisses the panel afterwards
     * whatever branch runs here.
     */
    private fun dispatchShareAction(shareBean: ShareBean?, shareAction: Int) {
        when (shareAction) {
            Share.Constants.ACTION_REFRESH -> {
                mShareListener?.onShareRefreshButtonClick(shareBean)
            }
            Share.Constants.ACTION_COLLECT -> {
                mShareListener?.onShareCollectButtonClick(shareBean)
            }
            Share.Constants.ACTION_COPY_URL -> {
                // An empty URL reports failure without touching the clipboard; otherwise the toast
                // follows the value copy2Clipboard returns.
                if (Utils.isEmpty(shareBean?.shareUrl)) {
                    showToast(R.string.share_copy_url_failed)
                } else {
                    val isSuccess = Utils.copy2Clipboard(mActivity, shareBean?.shareUrl)
                    if (isSuccess) showToast(R.string.share_copy_url_success)
                    else showToast(R.string.share_copy_url_failed)
                }
            }
            Share.Constants.ACTION_HOME -> {
            }
            // Opens the feedback page without the label that the platform-row report passes.
            Share.Constants.ACTION_REPORT -> {
                PageJumpUtils.startFeedbackPage(mActivity)
            }
            Share.Constants.ACTION_TRANSLATE -> {
                mShareListener?.onShareTranslateButtonClick(shareBean)
            }
            else -> {
                val errorTips = getStringById(R.string.share_unsupported_action)
                showToast(errorTips)
                JLog.w(errorTips)
            }
        }
    }

    /**
     * Anchors the panel to the bottom edge of the window.
     */
    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }

    // 分享回调
    private val mUMShareListener = object : UMShareListener {
        override fun onStart(shareMedia: SHARE_MEDIA?) {
            JLog.d("onStart, share to $shareMedia")
            mShareListener?.onShareStart(shareMedia)
        }

        // Success toasts are skipped for WEIXIN and WEIXIN_CIRCLE; every other platform gets one.
        // The caller is notified before the toast and the dismiss.
        override fun onResult(shareMedia: SHARE_MEDIA?) {
            JLog.d("onResult, share to $shareMedia")
            mShareListener?.onShareResult(shareMedia)
            if (shareMedia != SHARE_MEDIA.WEIXIN && shareMedia != SHARE_MEDIA.WEIXIN_CIRCLE) {
                showToast(R.string.share_success)
            }
            dismiss()
        }

        // Logs the throwable and shows a generic failure toast; the caller receives the throwable
        // unchanged.
        override fun onError(shareMedia: SHARE_MEDIA?, throwable: Throwable?) {
            mShareListener?.onShareError(shareMedia, throwable)
            JLog.w(throwable)
            showToast(R.string.share_failed)
            dismiss()
        }

        // Cancellation also closes the panel, so the user has to reopen it to try again.
        override fun onCancel(shareMedia: SHARE_MEDIA?) {
            JLog.d("share to $shareMedia, onCancel")
            mShareListener?.onShareCancel(shareMedia)
            showToast(R.string.share_cancel_share)
            dismiss()
        }
    }
}
