/*
 * Points BasePlayFragment at RadioPlayService and, in onCreate, starts that service if it is not
 * already running, before the base class binds to it in onViewCreated.
 */
package com.galterio.zhinews.module.player.v

import android.content.Intent
import android.os.Bundle

import com.galterio.zhinews.module.player.services.RadioPlayService
import com.norvirio.library.common.utils.Utils

/**
 * 正在播放音频
 */
abstract class AbsRadioPlayFragment: BasePlayFragment<RadioPlayService.RadioPlayBinder>() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureRadioPlayServiceRunning()
    }

    final override fun createPlayServiceIntent(): Intent {
        return Intent(mActivity, RadioPlayService::class.java)
    }

    private fun ensureRadioPlayServiceRunning(){
        val audioServiceIntent: Intent = createPlayServiceIntent()
        val className: String? = audioServiceIntent.component?.className
        // The class name comes from the explicit component set in createPlayServiceIntent;
        // startService is skipped when the name is absent or empty, or when the service is already
        // reported running.
        if(!className.isNullOrEmpty() && !Utils.isServiceRunning(mActivity, className)){
            mActivity.startService(audioServiceIntent)
        }

    }

}
