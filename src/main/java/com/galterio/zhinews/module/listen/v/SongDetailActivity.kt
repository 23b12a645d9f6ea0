/*
 * Hosts a SongDetailFragment in a container layout, hands it a copy of the launch intent's extras
 * and forwards later intents to it, while the window is drawn edge to edge with a transparent
 * status bar.
 */
package com.galterio.zhinews.module.listen.v

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

class SongDetailActivity : SZTVActivity() {
    private var songDetailFragment: SongDetailFragment? = null

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initVariables() {

    }

    override fun initViews() {

    }

    override fun initData() {
        // Copying into a new Bundle gives the fragment an empty, non-null bundle when the intent
        // has no extras.
        val args = Bundle().apply {
            intent?.extras?.let { extras ->
                putAll(extras)
            }
        }
        songDetailFragment = addFragment(
            R.id.fragmentContainer,
            SongDetailFragment::class.java,
            args
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Skipped while the fragment reference is still null.
        songDetailFragment?.onActivityNewIntent(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge(
            statusBarStyle = SystemBarStyle.dark(
                Color.TRANSPARENT
            )
        )
    }
}
