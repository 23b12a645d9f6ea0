/*
 * Hosts the author's personal page. The window draws edge to edge with transparent, dark-styled
 * system bars, and an AuthorPersonalFragment is placed in the container layout.
 */
package com.galterio.zhinews.module.author.v

import android.graphics.Color
import android.os.Bundle

import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

/**
 * 作者个人主页
 */
class AuthorPersonalActivity : SZTVActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(SystemBarStyle.dark(Color.TRANSPARENT))
    }

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initVariables() {

    }

    override fun initData() {
        // All intent extras are copied into a new bundle that is passed to the fragment. With no
        // extras the fragment receives an empty bundle.
        val bundle = Bundle()
        val extras = intent?.extras
        extras?.apply {
            bundle.putAll(this)
        }
        addFragment(R.id.fragmentContainer, AuthorPersonalFragment::class.java, bundle)
    }

    override fun initViews() {

    }
}
