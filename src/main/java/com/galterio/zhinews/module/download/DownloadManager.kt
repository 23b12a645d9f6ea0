package com.galterio.zhinews.module.download

import com.liulishuo.okdownload.core.Util
import com.liulishuo.okdownload.core.dispatcher.DownloadDispatcher
import com.norvirio.library.common.debug.JLog

/**
 * OkDownload setup for the app's downloads (update apk, skin packages).
 */
object DownloadManager {

    /**
     * At most this many OkDownload tasks download at the same time.
     */
    private const val MAX_PARALLEL_RUNNING_COUNT = 3

    /**
     * Limits the tasks that run at once and sends OkDownload's log to JLog. OkDownload has its
     * context already (ZhiNewsApp).
     */
    @JvmStatic
    fun initOkDownload() {
        DownloadDispatcher.setMaxParallelRunningCount(MAX_PARALLEL_RUNNING_COUNT)
        Util.setLogger(object : Util.Logger {
            // The exception is folded into the message text, so a null exception prints as "null".
            override fun e(tag: String, msg: String, e: Exception?) = JLog.e(tag, "$msg, e:$e")
            override fun w(tag: String, msg: String) = JLog.w(tag, msg)
            override fun d(tag: String, msg: String) = JLog.d(tag, msg)
            // OkDownload's info messages are logged at debug level.
            override fun i(tag: String, msg: String) = JLog.d(tag, msg)
        })
    }
}
