/*
 * Full-screen host for VerticalVideoFragment. onCreate draws edge to edge behind transparent dark
 * system bars, and initData copies all intent extras into the fragment arguments unchanged.
 */
package com.galterio.zhinews.module.videoplay.v

import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

class VerticalVideoActivity: SZTVActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
    }

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initViews() {

    }

    override fun initVariables() {

    }

    override fun initData() {
        val fragmentBundle = Bundle()
        // Without extras the fragment still gets an empty bundle rather than null arguments.
        intent?.extras?.let {
            fragmentBundle.putAll(it)
        }
        addFragment(R.id.fragmentContainer, VerticalVideoFragment::class.java, fragmentBundle)
    }
}
