/*
 * Shows a WebFragment inside a container layout and passes it the launch intent's extras. Back
 * presses are routed to that fragment.
 */
package com.galterio.zhinews.module.web.v

import android.os.Bundle
import android.view.KeyEvent

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

class WebActivity : SZTVActivity() {

    private var webFragment: WebFragment? = null

    override fun createView(): Int = R.layout.common_fragment_container

    override fun initVariables() {
    }

    override fun initData() {
        // A new Bundle gives the fragment arguments even when the intent has no extras.
        var bundle = Bundle()
        intent?.extras?.let { bundle.putAll(it) }
        webFragment =
            addFragment(R.id.fragmentContainer, WebFragment::class.java, bundle) as WebFragment
    }

    override fun initViews() {
    }

    override fun onBackClicked(): Boolean {
        // With no fragment this returns false. Otherwise the fragment's result says whether the
        // back press was handled.
        return webFragment != null && webFragment!!.onBackClicked()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onBackClicked()
        }
        return super.onKeyDown(keyCode, event)
    }

}
