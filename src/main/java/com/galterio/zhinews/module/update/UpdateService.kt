package com.galterio.zhinews.module.update

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.galterio.zhinews.R
import com.galterio.zhinews.common.compat.IntentCompat
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.download.DownloadListener6
import com.galterio.zhinews.module.download.DownloadUtils
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.update.bean.AppUpdateBean
import com.galterio.zhinews.module.update.v.UpdateActivity
import com.galterio.zhinews.module.update.vm.UpdateRepository
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.UnifiedListenerManager
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Checks for a new version (command "command_check_new_version") and downloads the apk
 * (command "command_download_apk"), installing it once the download completes. UpdateFragment
 * binds it to follow the download through UpdateBinder.
 */
class UpdateService : Service() {

    companion object {
        /**
         * A fixed id, so each progress update replaces the same notification and onTaskEnd can
         * cancel it.
         */
        private const val NOTIFICATION_ID = 0x7570
        private const val CHANNEL_ID = "app_update"

        /**
         * @param auto true：自动检查，没有新版本或出错时不提示；false：用户手动检查
         */
        fun checkNewVersion(context: Context, auto: Boolean) {
            // The command and the auto flag travel as extras. onStartCommand reads auto with true
            // as the default.
            val intent = Intent(context, UpdateService::class.java).apply {
                putExtra("command", "command_check_new_version")
                putExtra("auto", auto)
            }
            // There is no guard here, so each call starts a new check even if one is already
            // running.
            context.startService(intent)
        }
    }

    private val mBinder = UpdateBinder()
    /**
     * The client's listener, kept so it can be attached to a download that starts after the client
     * has bound.
     */
    private var mDownloadListener: DownloadListener6? = null
    /**
     * Non-null while a download is running. It also serves as the one-at-a-time guard in
     * downloadApk.
     */
    private var mDownloadTask: DownloadTask? = null
    /**
     * Lets several listeners follow one task. The service's own listener is added through
     * enqueueTaskWithUnifiedListener.
     */
    private val mListenerManager = UnifiedListenerManager()

    inner class UpdateBinder : Binder() {
        fun setDownloadListener(listener: DownloadListener6?) {
            // Any previous client listener is detached first, so only one is registered at a time,
            // and passing null just detaches. A new listener is attached at once if a task is
            // already running.
            mDownloadListener?.let { mListenerManager.detachListener(it) }
            mDownloadListener = listener
            val task = mDownloadTask
            if (listener != null && task != null) {
                mListenerManager.attachListener(task, listener)
            }
        }
    }

    override fun onBind(intent: Intent?): IBinder = mBinder

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A null intent or an unknown command does nothing.
        when (intent?.getStringExtra("command")) {
            "command_check_new_version" -> checkNewVersion(intent.getBooleanExtra("auto", true))
            "command_download_apk" -> downloadApk(
                IntentCompat.getParcelable(intent, "key_app_update_bean", AppUpdateBean::class.java)
            )
        }
        // If the process is killed, the service is not recreated with a null intent.
        return START_NOT_STICKY
    }

    private fun checkNewVersion(auto: Boolean) {
        // The seed value is ignored. map runs UpdateRepository.checkNewVersion on an io thread,
        // and the result is handled on the main thread.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map { UpdateRepository(this).checkNewVersion() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ bean ->
                if (UpdateUtils.hasNewVersion(bean)) {
                    // A newer version opens UpdateActivity in both modes, passing 0 as the third
                    // argument.
                    UpdateActivity.start(this, bean, 0)
                } else if (!auto) {
                    Utils.tryToastMsg(this, R.string.update_already_latest)
                }
            }, { e ->
                JLog.e(e)
                // Errors are always logged, but they are shown to the user only on a manual check.
                if (!auto) {
                    Utils.tryToastMsg(this, SZTVException.parserError(e))
                }
            })
    }

    private fun downloadApk(appUpdateBean: AppUpdateBean?) {
        // A null at any level of the nested fields gives a null url, which the empty check below
        // rejects.
        val apkUrl = appUpdateBean?.info?.appVersion?.android?.apkUrl
        if (apkUrl.isNullOrEmpty()) {
            JLog.w("apk url is null or empty, ignore download.")
            return
        }
        // 同一时间只下载一个安装包
        if (mDownloadTask != null) {
            JLog.w("apk is downloading, ignore download, url:$apkUrl")
            return
        }
        // The file goes to the apk download directory, named from the url, with a single
        // connection and progress callbacks at most every 500 ms.
        val task = DownloadTask.Builder(apkUrl, DownloadUtils.getDownloadDir(this, "apk"), FileUtils.extractName(apkUrl))
            .setConnectionCount(1)
            .setMinIntervalMillisCallbackProcess(500)
            .build()
        // Set before enqueueing, so a second download command that arrives in the meantime is
        // refused.
        mDownloadTask = task
        JLog.d("start download apk, url:$apkUrl")
        // A client that bound before this download started is attached here.
        mDownloadListener?.let { mListenerManager.attachListener(task, it) }
        mListenerManager.enqueueTaskWithUnifiedListener(task, mApkDownloadListener)
    }

    private fun notifyProgress(currentOffset: Long, totalLength: Long) {
        val manager = NotificationManagerCompat.from(this)
        // Nothing is posted when notifications are disabled for the app.
        if (!manager.areNotificationsEnabled()) {
            return
        }
        // Notification channels exist only from Android O on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(CHANNEL_ID, Properties.get().appName, NotificationManager.IMPORTANCE_LOW)
            )
        }
        val max = 100
        // Percent of bytes done: 25000000 of 50000000 gives 25000000*100/50000000 = 50.
        // Multiplying before dividing keeps whole-percent precision. An unknown length (0 or less)
        // gives 0 and an indeterminate bar.
        val progress = if (totalLength > 0) (currentOffset * max / totalLength).toInt() else 0
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(Properties.get().appName)
            .setContentText("$progress%")
            .setProgress(max, progress, totalLength <= 0)
            .setOnlyAlertOnce(true)
            .build()
        try {
            // A SecurityException from notify is logged as a warning, and that update is skipped.
            manager.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            JLog.w(e)
        }
    }

    /**
     * Updates the notification and installs the apk on completion; the bound UpdateFragment's
     * listener is attached to the same task through mListenerManager.
     */
    private val mApkDownloadListener = object : DownloadListener6() {
        // These callbacks have nothing to do for the service.
        override fun started(task: DownloadTask) {}

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {}

        override fun connected(task: DownloadTask, blockCount: Int, currentOffset: Long, totalLength: Long) {}

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            notifyProgress(currentOffset, totalLength)
        }

        override fun completed(task: DownloadTask) {
            // The task is cleared and the notification cancelled before the install starts, so a
            // new download can be accepted.
            onTaskEnd()
            // task.file may be null, and a null path is then passed to install.
            ApkUtils.install(this@UpdateService, task.file?.absolutePath)
        }

        override fun canceled(task: DownloadTask) {
            onTaskEnd()
        }

        override fun error(task: DownloadTask, e: Exception) {
            JLog.e(e)
            onTaskEnd()
        }

        override fun warn(task: DownloadTask) {}
    }

    private fun onTaskEnd() {
        // Clearing the field opens downloadApk to another task. The client listener stays set and
        // is attached to that task too.
        mDownloadTask = null
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
    }
}
