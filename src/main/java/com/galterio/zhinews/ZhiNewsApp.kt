package com.galterio.zhinews

import android.app.Application
import com.galterio.zhinews.module.global.SZTVCore
import com.galterio.zhinews.module.global.ScreenAdapter

/**
 * The app's Application (named in the manifest): starts the app core and the screen adaptation.
 */
class ZhiNewsApp : Application() {

    override fun onCreate() {
        super.onCreate()
        SZTVCore.init(this)
        ScreenAdapter.init(this)
    }
}
