/*
 * Hosts LiveVerticalFragment in a common container layout and passes the launching intent's extras
 * through to it. It draws edge to edge with a transparent dark status bar style.
 */
package com.galterio.zhinews.module.live.v

import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

class LiveVerticalActivity: SZTVActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // SystemBarStyle.dark with a transparent color keeps light status bar icons over content
        // drawn behind the bar.
        enableEdgeToEdge(statusBarStyle = SystemBarStyle.dark(Color.TRANSPARENT))
    }

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initData() {
        val bundle = Bundle()
        // Extras are copied into a new bundle, so the fragment still receives an empty bundle when
        // the intent has none.
        intent?.extras?.let {
            bundle.putAll(it)
        }
        addFragment(R.id.fragmentContainer, LiveVerticalFragment::class.java,bundle)
    }

    override fun initVariables() {

    }

    override fun initViews() {

    }

}
