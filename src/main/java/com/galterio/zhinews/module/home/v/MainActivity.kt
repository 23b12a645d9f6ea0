/*
 * Hosts MainFragment and opens whatever page the launching intent carries, then the splash ad
 * saved earlier. initData adds the fragment before any jump, so the tab host is underneath the
 * opened page. onNewIntent reuses the same intent handling, so a deep link or push tapped while
 * this activity already exists still opens its page.
 */
package com.galterio.zhinews.module.home.v

import android.content.Intent
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.jpush.bean.JpushNotifactionBean
import com.galterio.zhinews.parser.GsonUtils

/**
 * 首页：承载底部 Tab（MainFragment），并打开启动页转来的深度链接、推送或所点广告所指的页面。
 */
class MainActivity : SZTVActivity() {

    override fun createView(): Int = R.layout.common_fragment_container

    override fun initViews() {}

    override fun initVariables() {}

    override fun initData() {
        addFragment(R.id.fragmentContainer, MainFragment::class.java)
        openExtrasPage(intent)
        openSplashAd()
    }

    /**
     * The launch ad the user tapped on the splash (SPLASH_AD_DATA), opened once by its type.
     */
    private fun openSplashAd() {
        val ad = SPUtils.getObject(this, Constants.MMKV.SPLASH_AD_DATA, NewsBean::class.java) ?: return
        // The ad is removed before the jump, so a later call finds nothing and does not open it
        // again.
        SPUtils.remove(this, Constants.MMKV.SPLASH_AD_DATA)
        PageJumpUtils.startNewsWithType(this, ad.id, PageJumpUtils.getType(ad.type, ad.secondType), ad.url, ad.verticalScreen)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        openExtrasPage(intent)
    }

    /**
     * "KEY_CHROME": the deep link's article (key_news_id), or its live H5 page when
     * KEY_CHROME_IS_LIVEH5 is "1"; "push_message": the notification's extras (JPush's
     * "cn.jpush.android.EXTRA" json), opened by their type like a news item.
     */
    private fun openExtrasPage(intent: Intent?) {
        intent?.getBundleExtra("KEY_CHROME")?.let { chrome ->
            val newsId = chrome.getString("key_news_id")
            val liveH5Url = chrome.getString("KEY_CHROME_IS_LIVEH5_URL")
            // The live page wins only when the flag is exactly "1" and the URL is non-empty.
            // Otherwise a non-empty news id opens the article; with neither, nothing opens.
            if ("1" == chrome.getString("KEY_CHROME_IS_LIVEH5") && !liveH5Url.isNullOrEmpty()) {
                PageJumpUtils.startWeb(this, newsId, liveH5Url)
            } else if (!newsId.isNullOrEmpty()) {
                PageJumpUtils.startGraphicNews(this, newsId)
            }
        }
        intent?.getBundleExtra("push_message")?.let { push ->
            val bean = GsonUtils.parserJson2Object(push.getString("cn.jpush.android.EXTRA"), JpushNotifactionBean::class.java)
            // This return leaves openExtrasPage itself (let is inline) when parsing yields null or
            // there is no extra; any KEY_CHROME jump has already run. The URL falls back to
            // redirect_url when extra.url is null.
            val extra = bean?.extra ?: return
            PageJumpUtils.startNewsWithType(this, extra.id.toString(), extra.type, extra.url ?: bean.redirect_url, null)
        }
    }
}
