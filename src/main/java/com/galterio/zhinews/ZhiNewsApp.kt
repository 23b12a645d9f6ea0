package com.galterio.zhinews

import android.app.Application
import com.liulishuo.okdownload.OkDownloadProvider
import com.galterio.zhinews.module.global.SZTVCore
import com.galterio.zhinews.module.global.ScreenAdapter

/**
 * The app's Application (named in the manifest): starts the app core and the screen adaptation.
 */
class ZhiNewsApp : Application() {

    /**
     * Runs once per process, before any activity, service or receiver is created, so the setup
     * below is ready for all of them.
     */
    override fun onCreate() {
        super.onCreate()
        // OkDownload reads the app context that its content provider would set; set here, as not
        // every host starts manifest providers before the Application (Robolectric starts none)
        OkDownloadProvider.context = this
        SZTVCore.init(this)
        ScreenAdapter.init(this)
    }
}
