/*
 * Extends okdownload's DownloadListener2 with abstract callbacks for adding a task, removing one,
 * and removing all tasks.
 */
package com.galterio.zhinews.module.download

import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.listener.DownloadListener2

abstract class DownloadListener5 : DownloadListener2() {

    abstract fun onAddDownloadTask(task: DownloadTask)

    abstract fun onRemoveDownloadTask(task: DownloadTask)

    abstract fun onRemoveAllDownloadTask()


}
