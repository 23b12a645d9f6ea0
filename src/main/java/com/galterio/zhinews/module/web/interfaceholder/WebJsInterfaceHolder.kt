/*
 * Lets JavaScript in a web page call into the app through methods marked as JavaScript interfaces.
 * getLoginToken answers with a JSON description of the user, while the other methods pass page
 * requests to the WebLiveJsCallBack given at construction. pageUrl is called on every token
 * request, so the check uses the page shown at that moment.
 */
package com.galterio.zhinews.module.web.interfaceholder

import android.content.Context
import android.net.Uri
import android.webkit.JavascriptInterface

import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.user.m.UserForJsBean
import com.galterio.zhinews.parser.GsonUtils
import com.norvirio.library.common.debug.JLog

class WebJsInterfaceHolder(
    val context: Context,
    val webLiveJsCallBack: WebLiveJsCallBack,
    val pageUrl: () -> String
) {

    /**
     * The login is handed only to a page of the app's own news or share site (same scheme and
     * host); any other page, such as one reached by a link, is told that no one is logged in.
     */
    @JavascriptInterface
    fun getLoginToken(): String {
        val userForJsBean = UserForJsBean()
        val page = Uri.parse(pageUrl())
        val appPage = listOf(Properties.get().baseUrl, Properties.get().shareBaseUrl).map { Uri.parse(it) }
            .any { it.scheme == page.scheme && it.authority == page.authority }
        // An app page with no user logged in also gets login "false".
        if (appPage && UserManager.getInstance(context).isLogged) {
            val userInfo = UserManager.getInstance(context).userInfo
            // If userInfo is null, these fields stay null even though login is "true".
            userForJsBean.token = userInfo?.token
            userForJsBean.login = "true"
            userForJsBean.userid = userInfo?.userid
            // The same user id and nickname are set under two field names each.
            userForJsBean.uid = userInfo?.userid
            userForJsBean.avatar = userInfo?.avatar
            userForJsBean.nickName = userInfo?.nickname
            userForJsBean.nickname = userInfo?.nickname
        } else {
            userForJsBean.login = "false"
        }
        // Set on every reply, whether or not anyone is logged in.
        userForJsBean.app = "true"
        return GsonUtils.parserObject2Json(userForJsBean)
    }

    @JavascriptInterface
    fun jumpToLogin() {
        webLiveJsCallBack?.login()
    }

    @JavascriptInterface
    fun backToPre() {
        webLiveJsCallBack?.destoryActivity()
    }

    @JavascriptInterface
    fun subscrip(id: Int) {
        webLiveJsCallBack?.subscrip(id)
    }

    @JavascriptInterface
    fun inputFocus() {
        webLiveJsCallBack?.requestInput()
    }

    @JavascriptInterface
    fun setShareInfo(
        title: String,
        desc: String,
        imagePath: String,
        url: String
    ) {
        JLog.d("setShareInfo")
        // The four strings are passed on unchanged.
        webLiveJsCallBack?.share(title, desc, imagePath, url)
    }

}
