/*
 * Full-screen host for PlayerFragment. onCreate draws edge to edge behind transparent dark system
 * bars, and initData hands every intent extra to the fragment as its arguments.
 */
package com.galterio.zhinews.module.videoplay.v

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

class PlayerActivity: SZTVActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
    }

    override fun initViews() {

    }

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initVariables() {

    }

    override fun initData() {
        val fragmentBundle = Bundle()
        // With no extras the bundle stays empty, so PlayerFragment finds no bean, shows a hint and
        // finishes.
        intent?.extras?.let {
            fragmentBundle.putAll(it)
        }
        addFragment(R.id.fragmentContainer, PlayerFragment::class.java, fragmentBundle)
    }
}
