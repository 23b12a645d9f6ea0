/*
 * Shows article HTML in a WebView and connects the page's scripts to native code. The constructor
 * sets up the settings and a touch listener. doLoadRichData loads the HTML and installs a client
 * that sends http links elsewhere and reports when the page finishes. setCallBackOnPageFinished
 * stores one listener and exposes a JSInterface that wraps it to page scripts as callNative.
 * Through that bridge, scripts read login and device data as JSON and send share, image and video
 * events back to the listener. setFontSize drives a page-side setFontSize function from a stored
 * scale preference.
 */
package com.galterio.zhinews.views

import android.app.Activity
import android.content.Context
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.common.utils.DeviceUtils
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.WebViewUtils
import com.galterio.zhinews.module.bigdata.DataCollectUtils
import com.galterio.zhinews.module.global.ScreenAdapter
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.user.m.UserForJsBean
import com.galterio.zhinews.parser.GsonUtils
import com.norvirio.library.common.debug.JLog

import org.jsoup.Jsoup

class CustomWebView : WebView {
    /**
     * Set from getSettings in init, so it is non-null once construction ends.
     */
    private var webSettings: WebSettings? = null
    /**
     * Kept for the font-scale preference lookup and handed to every JSInterface this view creates.
     */
    private var mContext: Context? = null
    /**
     * Read when each page finishes, so replacing it changes later notifications, while an existing
     * JSInterface keeps the listener it was built with.
     */
    private var callBackOnPageFinished: CallBackOnPageFinished? = null

    constructor(context: Context) : super(context) {
        // Density adaptation runs only for an Activity context, and mContext is set before init so
        // later calls can use it.
        if (context is Activity) {
            ScreenAdapter.autoConvertDensityOfGlobal(context)
        }
        mContext = context
        init()
    }

    fun init() {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        webSettings = getSettings()
        webSettings?.builtInZoomControls = false
        webSettings?.setJavaScriptEnabled(true)
        webSettings?.setJavaScriptCanOpenWindowsAutomatically(true)
        webSettings?.cacheMode = WebSettings.LOAD_DEFAULT
        webSettings?.setGeolocationEnabled(true)
        webSettings?.domStorageEnabled = true

        webSettings?.databaseEnabled = true
        webSettings?.useWideViewPort = true
        webSettings?.allowFileAccess = false
        webSettings?.setSupportZoom(true)
        webSettings?.loadWithOverviewMode = true
        webSettings?.setAllowUniversalAccessFromFileURLs(false)
        // Requests focus on press and release when the view lacks it, then returns false so the
        // WebView still handles the event itself.
        setOnTouchListener { v, event ->
            val action = event.action
            if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) {
                if (!v.hasFocus()) {
                    v.requestFocus()
                }
            }
            false
        }
    }

    /**
     * 修改html里面的img标签
     */
    private fun changeHtml(htmltext: String?): String {
        // Null input is parsed as an empty document.
        val doc = Jsoup.parse(htmltext ?: "")
        val elements = doc.getElementsByTag("img")
        // Only img tags with a non-empty data-src and a non-empty src are rewritten. The real src
        // overwrites data-src, src becomes the bundled loading image and the lazyload class is
        // added. For example, an img with data-src="a" and src="b" ends up with data-src="b", src
        // set to the placeholder and class="lazyload".
        for (element in elements) {
            val linkHref = element.attr("data-src")
            var linkText = ""
            if (linkHref.isNotEmpty()) {
                linkText = element.attr("src")
                if (linkText.isNotEmpty()) {
                    element.attr("data-src", linkText)
                    element.attr("src", "file:///android_asset/ic_html_loading.png")
                    element.removeAttr("href")
                    element.addClass("lazyload")
                }
            }
        }

        // Drops paragraphs that have no non-blank text and no child elements, such as an empty or
        // whitespace-only p. A p holding only a br stays, because it has a child.
        val elementsByTag = doc.getElementsByTag("p")
        for (p in elementsByTag) {
            if (!p.hasText() && p.children().isEmpty()) {
                p.remove()
            }
        }
        // Serializes the whole document, including the html, head and body wrapper that Jsoup
        // adds.
        return doc.toString()
    }

    /**
     * 前战的数据
     */
    @JavascriptInterface
    fun doLoadRichData(content: String?) {
        // The content is passed through WebViewUtils.setWebViewText before loading, with no base
        // URL.
        loadDataWithBaseURL(null, WebViewUtils.setWebViewText(content), "text/html", "utf-8", null)
        // Every call installs a new client and replaces the one set before.
        webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest
            ): Boolean {
                // The request-based overload delegates to the string overload, so both callback
                // forms follow one rule.
                val url = request.url.toString()
                return shouldOverrideUrlLoading(view, url)
            }

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                if (url.contains("http") || url.contains("https")) {
                    if (!(url.contains(".jpg") || url.contains(".png") || url.contains(".jpeg") || url.contains(
                            ".mp4"
                        ) || url.contains(".mp3") ||
                                url.contains(".wav") || url.contains(".avi") || url.contains(".mov") || url.contains(
                            ".gif"
                        ))
                    ) {
                        PageJumpUtils.startWeb(context, "", url)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun shouldInterceptRequest(
                view: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                return super.shouldInterceptRequest(view, request)
            }

            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                // Does nothing when no listener has been set.
                callBackOnPageFinished?.onPageFinished(view, url)
            }
        }
        webChromeClient = WebChromeClient()
    }


    fun setFontSize(webview: WebView?) {
        // Worked through: the size is 46 times the stored scale, then halved, minus 6. A scale of
        // 1 gives "46.0", so the script receives setFontSize("17.0"). A scale of 1.5 gives 69.0,
        // so it receives 28.5. Without a context, "46" also yields 17.0. The script goes to the
        // WebView passed in, not necessarily this one.
        var fontSize = "46"
        if (mContext != null) {
            fontSize =
                (46 * SPUtils.getFloat(mContext, "key_font_scale", 1f)).toString()
        }
        webview?.loadUrl("javascript:setFontSize(\"" + ((fontSize.toFloat() / 2) - 6) + "\")")
    }

    fun setCallBackOnPageFinished(callBackOnPageFinished: CallBackOnPageFinished?) {
        this.callBackOnPageFinished = callBackOnPageFinished
        // Each call registers a new JSInterface under callNative and replaces the earlier one.
        // WebView exposes an injected object to scripts only after the next page load, so this
        // must run before content is loaded.
        addJavascriptInterface(JSInterface(mContext, callBackOnPageFinished), "callNative")
    }

    /**
     * onPageFinished comes from the client installed by doLoadRichData. The other four methods are
     * triggered by page scripts through JSInterface.
     */
    public interface CallBackOnPageFinished {
        fun onPageFinished(view: WebView?, url: String?)
        fun getImages(aryImages: Array<String>?)

        fun openImage(position: Int, src: String?, aryImages: Array<String>?)

        fun openVideo(currentSrc: String?, currentDur: String?)

        fun share(shareTitle: String?, shareDes: String?, shareImagePath: String?, shareUrl: String?)
    }


    /**
     * WebView calls these bridge methods on its own background thread, not the main thread, so
     * every listener method they forward to runs there too.
     */
    class JSInterface constructor(
        val context: Context?,
        var callBackOnPageFinished: CallBackOnPageFinished?
    ) {
        @JavascriptInterface
        fun getLoginToken(): String {
            var isLogged = UserManager.getInstance(context).isLogged()
            var userForJsBean = UserForJsBean()
            // When logged in, the user id is written to both userid and uid, and the nickname to
            // both nickName and nickname. The login field is the string "true" or "false", and app
            // is always "true".
            if (isLogged == true) {
                var userinfo = UserManager.getInstance(context).getUserInfo()
                userForJsBean.token = userinfo?.token
                userForJsBean.login = "true"
                userForJsBean.userid = userinfo?.userid
                userForJsBean.uid = userinfo?.userid
                userForJsBean.avatar = userinfo?.avatar
                userForJsBean.nickName = userinfo?.nickname
                userForJsBean.nickname = userinfo?.nickname
            } else {
                userForJsBean.login = "false"
            }
            userForJsBean.app = "true"
            return GsonUtils.parserObject2Json(userForJsBean)
        }

        /**
         * 设置分享信息
         */
        @JavascriptInterface
        fun setShareInfo(
            shareTitle: String,
            desc: String,
            shareImagePath: String,
            shareUrl: String
        ) {
            JLog.d("setShareInfo")
            // Like the other forwarding methods, this does nothing when the listener is null.
            callBackOnPageFinished?.share(shareTitle, desc, shareImagePath, shareUrl)
        }

        /**
         * H5端的视频播放
         */
        @JavascriptInterface
        fun openVideo(currentSrc: String?, currentDur: String) {
            JLog.d("openVideo")
            callBackOnPageFinished?.openVideo(currentSrc, currentDur)
        }

        /**
         * 显示图集
         */
        @JavascriptInterface
        fun openImage(position: Int, src: String?, aryImages: Array<String>?) {
            JLog.d("openImage" + aryImages?.size)
            callBackOnPageFinished?.openImage(position, src, aryImages)
        }

        @JavascriptInterface
        fun getImages(aryImages: Array<String>?) {
            JLog.d("getImages")
            callBackOnPageFinished?.getImages(aryImages)
        }

        @JavascriptInterface
        fun getAppDeviceId(): String {
            // Returns a JSON object with the keys deviceId, sxDeviceId and scDeviceId. It needs a
            // non-null context, because the second lookup asserts one with !!.
            var deviceId = DeviceUtils.getDeviceId(context)
            var sxDeviceId = DataCollectUtils.getSXDeviceId(context!!)
            var scDeviceId = DataCollectUtils.getSCDeviceId(context)
            return GsonUtils.parserObject2Json(mapOf(Pair("deviceId",deviceId), Pair("sxDeviceId", sxDeviceId), Pair("scDeviceId",scDeviceId)))
        }
    }
}
