/*
 * Redeclares okdownload's DownloadListener3 start, completion, cancel, error and warning callbacks
 * as abstract, so each concrete subclass must implement those five itself.
 */
package com.galterio.zhinews.module.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener3

abstract class DownloadListener6 : DownloadListener3() {
    abstract override fun started(task: DownloadTask)

    abstract override fun completed(task: DownloadTask)

    abstract override fun canceled(task: DownloadTask)

    abstract override fun error(task: DownloadTask, e: Exception)

    abstract override fun warn(task: DownloadTask)

}
