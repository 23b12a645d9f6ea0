/*
 * Shows a news page in an AgentWeb-backed WebView and lets the page call native code. Arguments
 * supply the news id, the page URL and a flag that hides sharing; an empty URL closes the screen
 * with a cancel result, otherwise the view model is asked for the news details and the page is
 * loaded. The details reply is kept for the share menu item. A JavaScript bridge named callNative
 * lets the page start login, close the screen or open a comment box whose text is sent back to the
 * page. The WebView client blocks scripts whose path contains j1.js, tracks the current URL and
 * hides the progress bar.
 */
package com.galterio.zhinews.module.web.v

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider

import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebSettingsImpl
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.PermissionInterceptor
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.databinding.WebFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.popup.interfaces.PopupListener
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.web.interfaceholder.WebJsInterfaceHolder
import com.galterio.zhinews.module.web.interfaceholder.WebLiveJsCallBack
import com.galterio.zhinews.module.web.vm.WebViewModel
import com.galterio.zhinews.widget.CoolIndicatorLayout
import com.norvirio.library.common.debug.JLog

import java.util.HashMap
import java.util.Locale

class WebFragment : SZTVFragment() {
    /**
     * Null until setWeb builds it, and it stays null if the view binding was never made, so
     * callers use safe calls.
     */
    internal var mAgentWeb: AgentWeb? = null
    private var mId: String = ""
    // The page shown now: the one opened, then each page the WebView starts loading.
    @Volatile
    private var url: String = ""
    private var hideShareButton: Boolean = false
    private var mNewDetailsBean: NewDetailsBean? = null
    private var mWebViewModel: WebViewModel? = null
    private var _binding: WebFragmentBinding? = null
    /**
     * Result of the latest long press, read again by the long-click listener when it checks the
     * hit type.
     */
    private var hitTestResult: WebView.HitTestResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun createView(): Int {
        return R.layout.web_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = WebFragmentBinding.bind(view)
        }
        setBarVisibility(View.VISIBLE)
        setBarDividerVisibility(View.VISIBLE)
        setBarTitle(R.string.app_name)
    }

    override fun initVariables() {
        mWebViewModel = ViewModelProvider(
            this,
            getDefaultCustomViewModelProviderFactory(),
        ).get(WebViewModel::class.java)

        mWebViewModel?.newDetailsLiveData?.observe(
            this,
        ) { onGetNewsDetailsDataChanged(it) }
    }

    override fun initData() {
        arguments?.apply {
            // A missing id becomes an empty string and the page still loads; only a missing or
            // empty URL stops the screen.
            mId = getString("key_news_id") ?: ""
            url = getString("KEY_NEWS_URL") ?: ""
            hideShareButton = getBoolean("KEY_HIDE_SHARE")
        }
        if (url.isEmpty()) {
            showToast(R.string.news_is_not_exist)
            finish(Activity.RESULT_CANCELED)
        } else {
            mWebViewModel?.getNewsDetails(mId)
            setWeb()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // With sharing hidden no menu is inflated, so the share item and its click path are
        // absent.
        if (!hideShareButton) {
            inflater.inflate(R.menu.menu_picture, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.share) {
            // mNewDetailsBean is null until a matching details reply arrives, so sharing before
            // then passes null.
            ShareUtils.shareNewsDetail(mActivity, mNewDetailsBean, null)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    private fun onGetNewsDetailsDataChanged(it: ResponseWrapper<NewDetailsBean>?) {
        // A reply is kept only when its state equals 1554 and it carries data; any other reply
        // leaves the previously kept bean unchanged.
        it?.state?.takeIf { state -> state == 1554 }?.apply {
            it.data?.let { newDetailsBean ->
                mNewDetailsBean = newDetailsBean
            }
        }
    }

    override fun onBackClicked(): Boolean {
        val webView = mAgentWeb?.webCreator?.webView

        // Back moves through the WebView's history first and lets the base class handle it only
        // when there is no earlier page.
        if (webView != null && webView.canGoBack()) {
            mAgentWeb?.webCreator?.webView?.goBack()
            return true
        }
        return super.onBackClicked()
    }

    override fun onDestroy() {
        // The web lifecycle is ended before the fragment's own teardown, and the container is
        // emptied afterwards so the WebView is detached from the layout.
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
        _binding?.llWeb?.removeAllViews()
    }

    private fun setWeb() {
        val indicatorLayout = CoolIndicatorLayout(requireActivity())

        _binding?.llWeb?.let {
            // The WebView is created inside llWeb, filling it, with the middleware clients below,
            // and then starts loading url.
            mAgentWeb =
                AgentWeb.with(this)
                    .setAgentWebParent(
                        it,
                        LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT,
                        ),
                    )
                    .setCustomIndicator(indicatorLayout)
                    .setAgentWebWebSettings(AgentWebSettingsImpl.getInstance())
                    .useMiddlewareWebClient(mWebViewClient)
                    .useMiddlewareWebChrome(mWebChromeClient)
                    .setPermissionInterceptor(mPermissionInterceptor)
                    .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                    .interceptUnkownUrl()
                    .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.DISALLOW)
                    .createAgentWeb()
                    .ready()
                    .go(url)
        }
        val jsInterfaceHolder = mAgentWeb?.jsInterfaceHolder
        jsInterfaceHolder?.addJavaObject(
            "callNative",
            WebJsInterfaceHolder(
                requireContext(),
                object : WebLiveJsCallBack {
                    override fun login() {
                        // The login page opens only for a user who is not logged in; otherwise the
                        // call does nothing.
                        UserManager.getInstance(requireContext()).takeIf { manager -> !manager.isLogged() }?.run {
                            PageJumpUtils.startLoginPage(requireContext())
                        }
                    }

                    override fun destoryActivity() {
                        finish(Activity.RESULT_OK)
                    }

                    override fun share(shareTitle: String, shareDes: String, shareImagePath: String, shareUrl: String) {
                        JLog.d("分享")
                    }

                    override fun subscrip(columnId: Int) {
                        mutableSetOf(columnId.toString())
                    }

                    override fun requestInput() {
                        val popUp = XPopup.Builder(requireContext()).autoOpenSoftInput(true).asCustom(
                            EditCommentPopUp(
                                requireContext(),
                                object : PopupListener {
                                    override fun edit(str: String) {
                                        // Text typed in the popup is handed to the page's
                                        // getAppContent JavaScript function.
                                        mAgentWeb?.jsAccessEntrace?.quickCallJs("getAppContent", str)
                                    }
                                },
                            ),
                        )
                        popUp.show()
                    }
                },
            ) { url },
        )

        // 长按图片时消费事件
        mAgentWeb!!.webCreator.webView.setOnLongClickListener {
            // The hit test reports what lies under the press; its extra is the image or link URL,
            // or null when there is none.
            hitTestResult = mAgentWeb?.webCreator?.webView?.hitTestResult

            val extra = hitTestResult?.extra?.let { extra -> extra }

            return@setOnLongClickListener extra?.let {
                if (hitTestResult!!.type == WebView.HitTestResult.IMAGE_TYPE || hitTestResult!!.type == WebView.HitTestResult.SRC_ANCHOR_TYPE) {
                    if (it.startsWith("http") && (it.contains("jpg") || it.contains("png") || it.contains("jpeg"))) {
                        return@let true
                    }
                }

                // Inline base64 PNG or JPEG images are consumed whatever the hit type is.
                if (it.startsWith("data:image/png;base64,") || it.startsWith("data:image/jpeg;base64,") || it.startsWith("data:image/jpg;base64,")) {
                    return@let true
                }
                // Returning false, and also returning false for a null extra, leaves the long
                // press to the WebView's default handling.
                false
            } ?: false
        }
    }

    private fun hideIndicator() {
        // Called from both the page-finished and the HTTP-error callbacks so the progress bar does
        // not stay visible.
        mAgentWeb?.indicatorController?.offerIndicator()?.hide()
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            // Only titles of 1 to 12 characters replace the bar title; a 13-character title is
            // ignored, leaving the app name or the last short title.
            if (title.isEmpty() || title.length > 12) {
                return
            } else {
                setBarTitle(title)
            }
        }
    }

    /**
     * 权限申请
     */
    protected var mPermissionInterceptor: PermissionInterceptor = PermissionInterceptor { _, _, _ -> false }

    protected var mWebViewClient: WebViewClient = object : WebViewClient() {
        // Keyed by nullable strings; the callbacks below do not read or write it.
        private val timer: MutableMap<String?, Long?> = HashMap()

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // 会拦截所有网络请求，屏蔽路径中含 j1.js 的脚本
            request.url?.let {
                // Only the URL path is checked, so a query such as ?f=j1.js does not match.
                val host = it.path

                // The path is lowercased first, so /static/J1.JS is blocked as well.
                if (host?.lowercase(Locale.getDefault())?.contains("j1.js") == true) {
                    // The request is answered with a response that has no MIME type, encoding or
                    // body, in place of the real resource.
                    return WebResourceResponse(null, null, null)
                }
            }

            return super.shouldInterceptRequest(view, request)
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return super.shouldOverrideUrlLoading(view, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // The request-based overload forwards to the string overload, so both WebView entry
            // points share one behaviour.
            return shouldOverrideUrlLoading(view, request.url.toString())
        }

        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
        }

        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            super.onReceivedSslError(view, handler, error)
        }

        // Only the shown page's URL is kept, for the bridge; no super is called.
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            this@WebFragment.url = url
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // The indicator is hidden after super has run, once loading has ended.
            hideIndicator()
        }

        override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
            super.onReceivedHttpError(view, request, errorResponse)
            // An HTTP error status also ends the progress display, because onPageFinished alone
            // does not cover every failed load.
            hideIndicator()
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
            super.onReceivedError(view, errorCode, description, failingUrl)
        }
    }
}
