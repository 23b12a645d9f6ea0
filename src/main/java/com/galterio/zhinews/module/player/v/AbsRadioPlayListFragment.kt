/*
 * List-screen counterpart of AbsRadioPlayFragment: points BasePlayListFragment at RadioPlayService
 * and starts that service in onCreate when it is not already running.
 */
package com.galterio.zhinews.module.player.v

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable

import com.galterio.zhinews.module.player.services.RadioPlayService
import com.norvirio.library.common.utils.Utils
import com.norvirio.library.player.PlayerListener

abstract class AbsRadioPlayListFragment<PageData, D: Parcelable>: BasePlayListFragment<RadioPlayService.RadioPlayBinder, PageData, D>(),
    PlayerListener {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ensureRadioPlayServiceRunning()
    }

    /**
     * Final, so subclasses cannot swap the service; ensureRadioPlayServiceRunning reads the
     * component class name from this intent.
     */
    final override fun createPlayServiceIntent(): Intent {
        return Intent(mActivity, RadioPlayService::class.java)
    }

    private fun ensureRadioPlayServiceRunning(){
        val audioServiceIntent: Intent = createPlayServiceIntent()
        val className: String? = audioServiceIntent.component?.className
        // startService runs only for a non-empty class name whose service is not reported running.
        if(!className.isNullOrEmpty() && !Utils.isServiceRunning(mActivity, className)){
            mActivity.startService(audioServiceIntent)
        }

    }

}
