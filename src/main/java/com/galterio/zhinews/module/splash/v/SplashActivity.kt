/*
 * Shows SplashFragment in the shared container and picks its arguments from how the activity was
 * opened. A deep-link URI has its query values repacked under "KEY_CHROME". A "push_message"
 * bundle extra is passed on as is. Otherwise the fragment gets no arguments.
 */
package com.galterio.zhinews.module.splash.v

import android.os.Bundle

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

/** 启动 Splash */
class SplashActivity : SZTVActivity() {

    override fun createView(): Int = R.layout.common_fragment_container

    override fun initVariables() {}

    override fun initViews() {}

    override fun initData() {
        // The URI is checked first, so it wins if a push bundle is also present.
        val data = intent.data
        if (data != null) {
            // A missing query key gives null, and the null is stored in the bundle unchanged.
            val articleId = data.getQueryParameter("articleId")
            val islive = data.getQueryParameter("isLiveH5")
            val islivewindowurl = data.getQueryParameter("windowURL")
            var bundle = Bundle()
            bundle.putString("key_news_id", articleId)
            bundle.putString("KEY_CHROME_IS_LIVEH5", islive)
            bundle.putString("KEY_CHROME_IS_LIVEH5_URL", islivewindowurl)

            var fragmentBundle = Bundle()
            fragmentBundle.putBundle("KEY_CHROME", bundle)

            addFragment(R.id.fragmentContainer, SplashFragment::class.java, fragmentBundle)
        } else if (intent.getBundleExtra("push_message") != null) {
            var fragmentBundle = Bundle()
            fragmentBundle.putBundle(
                    "push_message",
                    intent.getBundleExtra("push_message")
            )
            addFragment(R.id.fragmentContainer, SplashFragment::class.java, fragmentBundle)
        } else addFragment(R.id.fragmentContainer, SplashFragment::class.java)
    }
}
