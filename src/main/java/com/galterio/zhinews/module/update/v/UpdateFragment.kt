/*
 * Shows either a hint view with the new version name, changelog and update button, or a download
 * progress view, chosen by view type 1 versus anything else. When the view is created it binds to
 * UpdateService, and once connected it registers a listener on the binder so download callbacks
 * drive the progress view. On destroy it unbinds and clears that listener. Pressing update goes
 * through an optional notification-permission request, then either starts the service to download
 * the APK or opens a browser URL. Forced updates keep the screen open and hide the close button;
 * other updates finish right after the action.
 */
package com.galterio.zhinews.module.update.v

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.IBinder
import android.view.View
import com.liulishuo.okdownload.DownloadTask
import com.liulishuo.okdownload.core.cause.ResumeFailedCause
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.compat.BundleCompat
import com.galterio.zhinews.databinding.UpdateDownloadingViewBinding
import com.galterio.zhinews.databinding.UpdateFragmentBinding
import com.galterio.zhinews.databinding.UpdateHintViewBinding
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.download.DownloadListener6
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.update.UpdateService
import com.galterio.zhinews.module.update.UpdateUtils
import com.galterio.zhinews.module.update.bean.AppUpdateBean
import com.galterio.zhinews.permission.PermissionHelper
import com.norvirio.library.common.debug.JLog
import java.text.DecimalFormat

class UpdateFragment : SZTVFragment() {

    private var mAppUpdateBean: AppUpdateBean? = null        // 更新信息
    private var mBinder: UpdateService.UpdateBinder? = null
    private var _hintView: UpdateHintViewBinding? = null
    private var _downloadingView: UpdateDownloadingViewBinding? = null

    override fun createView(): Int {
        return R.layout.update_fragment
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binder arrives later in onServiceConnected, so progress callbacks reach this
        // fragment only after the connection is made.
        bindServices()
    }

    override fun onDestroy() {
        // unbindService throws if the connection was never bound, which is why unBindServices
        // wraps it in a try.
        unBindServices()

        mBinder?.setDownloadListener(null)
        mBinder = null
        super.onDestroy()
    }

    override fun initViews(view: View?) {
        view?.let {
            val ui = UpdateFragmentBinding.bind(it)
            _hintView = ui.hintView
            _downloadingView = ui.downloadingView
        }

        // onSingleClick below dispatches these two view ids.
        _hintView?.btnUpdate?.setOnClickListener(mOnSingleClickListener)
        _hintView?.ivClose?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initVariables() {
        // If the key is missing this yields null, which initData turns into a toast and a
        // cancelled finish; a missing view type defaults to 0, the hint view.
        mAppUpdateBean = BundleCompat.getParcelable(arguments, "key_app_update_bean", AppUpdateBean::class.java)

        // 展示当前是更新窗口或者升级窗口。
        showCurrentView(arguments?.getInt("key_app_update_view_type", 0))
    }

    override fun initData() {
        if (mAppUpdateBean == null) {
            showToast(getIllegalArgumentHint("mUpdateBoolean"))
            finish(Activity.RESULT_CANCELED)
            return
        }

        val versionFormat = getStringById(R.string.update_version_format)
        // Missing nested fields fall back to an empty version and an empty changelog list instead
        // of failing.
        val version = mAppUpdateBean?.info?.appVersion?.android?.version ?: ""
        val summary = mAppUpdateBean?.info?.appVersion?.android?.summary ?: ArrayList<String>()
        // 拼接非空的更新说明，每条一行
        val updateContent = StringBuilder()
        // Example: summary ["Fix crash", "", "New UI"] becomes "Fix crash\nNew UI\n"; empty or
        // null lines are dropped.
        for (line in summary) {
            if (!line.isNullOrEmpty()) {
                updateContent.append(line)
                updateContent.append("\n")
            }
        }

        _hintView?.apply{
            tvAppName?.text = Properties.get().appName
            // The !! assumes the version format string resource resolves to a non-null value.
            tvNewVersionName?.text = String.format(versionFormat!!, version)
            tvUpdateContent?.text = updateContent.toString()
            // The close button is shown only when the update is not forced.
            closeView?.setVisible(!UpdateUtils.isForeUpdate(mActivity, mAppUpdateBean))
        }
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.btnUpdate -> {
                startUpdate()
            }
            R.id.ivClose -> {
                // 取消更新
                finish(0)
            }
            else -> Unit
        }
    }

    /**
     * Called by UpdateActivity when it receives a new intent; a missing extra yields 0, which
     * shows the hint view.
     */
    fun onNewIntent(intent: Intent?) {
        showCurrentView(intent?.getIntExtra("key_app_update_view_type", 0))
    }

    /**
     * 展示当前是更新窗口或者升级窗口。
     */
    private fun showCurrentView(viewType: Int?) {
        // Only 1 selects the download view; 0, null or any other value selects the hint view, and
        // the two views are never visible together.
        when (viewType) {
            1 -> {
                _hintView?.root?.setVisible(false)
                _downloadingView?.root?.setVisible(true)
            }
            else -> {
                _hintView?.root?.setVisible(true)
                _downloadingView?.root?.setVisible(false)
            }
        }
    }

    private fun startUpdate() {
        // 检查权限
        if (Build.VERSION.SDK_INT >= 33) {
            if (!UpdateUtils.isForeUpdate(mActivity, mAppUpdateBean)) {
                val hint = getStringById(R.string.permission_hint_update_download_notification)
                PermissionHelper.request(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS,
                    hint,
                    object : PermissionHelper.OnRequestPermissionListener {

                        override fun onAllPermissionGranted(grantedList: MutableList<String>) {
                            startUpdateImmediately()
                        }

                        override fun onPermissionDenied(
                            grantedList: MutableList<String>,
                            deniedList: MutableList<String>
                        ): Boolean {
                            startUpdateImmediately()
                            return true
                        }
                    })
                // The permission callbacks start the update themselves, so returning here keeps it
                // from starting twice.
                return
            }
        }

        startUpdateImmediately()
    }

    private fun startUpdateImmediately() {
        // Only updateFlag "1" downloads the APK through the service; any other value, including
        // null, opens the URL in a browser instead.
        val isDownloadAppFile = "1" == mAppUpdateBean?.info?.appVersion?.android?.updateFlag
        if (isDownloadAppFile) {
            // 启动Service来下载apk
            startUpdateService()

            // 显示下载提示
            if (UpdateUtils.isForeUpdate(mActivity, mAppUpdateBean)) {
                // A forced update stays on screen with the progress view until completed or error;
                // a non-forced one finishes at once while the started service keeps downloading.
                showCurrentView(1)
            } else {
                finish(Activity.RESULT_OK)
            }
        } else {
            // 打开浏览器
            val url = mAppUpdateBean?.info?.appVersion?.android?.url

            if (url.isNullOrEmpty()) {
                JLog.w("update url is null or empty, ignore update acion.")
                showToast(R.string.update_app_market_download_url_empty)
                finish(Activity.RESULT_CANCELED)
                return
            }

            try {
                // startActivity throws if no app can handle the URL, and the catch below then
                // finishes with RESULT_CANCELED.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                startActivity(intent)

                // For a forced update the screen stays open behind the browser, so the user cannot
                // dismiss the update.
                if (!UpdateUtils.isForeUpdate(mActivity, mAppUpdateBean)) {
                    finish(Activity.RESULT_OK)
                }
            } catch (exp: Exception) {
                JLog.w(exp)
                finish(Activity.RESULT_CANCELED)
            }
        }
    }

    /**
     * 启动下载Service下载更新。
     */
    private fun startUpdateService() {
        // The "command" extra tells the service which action to run. Because the service is
        // started and not only bound, it keeps running after this fragment unbinds.
        val bundle = Bundle().apply {
            putParcelable("key_app_update_bean", mAppUpdateBean)
            putString("command", "command_download_apk")
        }
        val intent = Intent(mActivity, UpdateService::class.java).apply {
            putExtras(bundle)
        }
        mActivity.startService(intent)
    }

    private fun bindServices() {
        try {
            val intent = Intent(mActivity, UpdateService::class.java)
            // BIND_AUTO_CREATE creates the service if it is not running, and
            // BIND_ADJUST_WITH_ACTIVITY ties the service's priority to this activity's visibility.
            mActivity.bindService(intent, mUpdateServiceConnection,
                Context.BIND_AUTO_CREATE or Context.BIND_ADJUST_WITH_ACTIVITY)
        } catch (exp: Exception) {
            JLog.e("Exception e:" + exp.message)
        }
    }

    private fun unBindServices() {
        try {
            mActivity.unbindService(mUpdateServiceConnection)
        } catch (exp: Exception) {
            JLog.e("Exception e:" + exp.message)
        }
    }

    private val mUpdateServiceConnection: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
            JLog.d("onServiceConnected, component name:$componentName")
            // A binder of any other type is ignored, leaving mBinder null so no progress is shown.
            if (service is UpdateService.UpdateBinder) {
                mBinder = service
                mBinder?.setDownloadListener(mDownloadListener)
            }
        }

        // mBinder is kept here; it is cleared only in onDestroy.
        override fun onServiceDisconnected(componentName: ComponentName?) {
            JLog.d("onServiceDisconnected, component name:$componentName")
        }
    }

    /**
     * The "0%" pattern multiplies by 100 and rounds to a whole number, for example 0.456 becomes
     * "46%".
     */
    private val mDecimalFormat = DecimalFormat("0%")
    private var mDownloadListener = object : DownloadListener6() {

        override fun warn(task: DownloadTask) {
            // empty
        }

        override fun progress(task: DownloadTask, currentOffset: Long, totalLength: Long) {
            // An unknown or zero total length is skipped, which also avoids dividing by zero
            // below.
            if (totalLength <= 0) {
                return
            }
            // Example: total 5,000,000 bytes and current 1,250,000 set the bar to a quarter and
            // the text to "25%".
            _downloadingView?.pbProgress?.max = totalLength.toInt()
            _downloadingView?.pbProgress?.progress = currentOffset.toInt()

            val percent = currentOffset / totalLength.toFloat()
            _downloadingView?.tvProgress?.text = mDecimalFormat.format(percent)
        }

        // Completion finishes the screen with RESULT_OK for both forced and non-forced updates.
        override fun completed(task: DownloadTask) {
            // 下载成功
            finish(Activity.RESULT_OK)
        }

        override fun canceled(task: DownloadTask) {

        }

        override fun connected(
            task: DownloadTask,
            blockCount: Int,
            currentOffset: Long,
            totalLength: Long
        ) {
        }

        override fun started(task: DownloadTask) {

        }

        override fun error(task: DownloadTask, e: Exception) {
            // Any download error replaces the progress view's outcome with a dialog that can only
            // be closed through its button.
            showUpdateDownloadErrorDialog()
        }

        override fun retry(task: DownloadTask, cause: ResumeFailedCause) {
            // The retry text replaces the percentage until the next progress callback writes a new
            // value.
            _downloadingView?.tvProgress?.setText(R.string.update_download_retry)
        }
    }

    /**
     * Because the dialog cannot be cancelled, its confirm button is the only way out, and it
     * finishes with result code 0, the value of RESULT_CANCELED.
     */
    private fun showUpdateDownloadErrorDialog() {
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(R.string.update_downloading_error)
            .setPositiveButton(R.string.sure) { dialog, which ->
                finish(0)
            }
            .setCancelable(false)
            .create()
            .show()
    }
}
