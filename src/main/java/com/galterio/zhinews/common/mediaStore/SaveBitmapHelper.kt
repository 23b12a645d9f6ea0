/*
 * Entry points that run a Bitmap save off the main thread and report back through
 * OnSaveBitmapCallback. Each method calls onSavingBitmap at once and runs the matching store's
 * saveBitmap on the RxJava io scheduler. It then delivers the path, or the error message, on the
 * Android main thread. The scoped-store method first ensures that the write permission is held
 * below Android 10, requesting it and retrying when it is missing.
 */
package com.galterio.zhinews.common.mediaStore

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.galterio.zhinews.R
import com.galterio.zhinews.permission.PermissionHelper
import com.norvirio.library.common.debug.JLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 保存Bitmap的辅助类。
 */
object SaveBitmapHelper {

    /**
     * 保存Bitmap的回调。
     */
    interface OnSaveBitmapCallback {
        fun onSavingBitmap()
        fun onSaveBitmapSuccess(path: String)
        fun onSaveBitmapFailed(errorMsg: String?)
    }

    /**
     * 保存图片到公共图片目录。
     */
    fun saveBitmap2ScopedStore(activity: Activity, bitmap: Bitmap?, fileName: String?, callback: OnSaveBitmapCallback?) {
        // Below Android 10 without WRITE_EXTERNAL_STORAGE the save is deferred. The permission is
        // requested and, once granted, this method runs again from the top; the callback gets no
        // event until then.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                && ContextCompat.checkSelfPermission(activity.applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            val listener = object : PermissionHelper.OnRequestPermissionListener {
                override fun onAllPermissionGranted(grantedList: MutableList<String>) {
                    saveBitmap2ScopedStore(activity, bitmap, fileName, callback)
                }

                // On denial false is returned and no callback method is invoked, so the caller
                // gets neither a start nor a failure event.
                override fun onPermissionDenied(grantedList: MutableList<String>, deniedList: MutableList<String>): Boolean {
                    return false
                }
            }
            // The cast throws ClassCastException if the activity is not a FragmentActivity.
            PermissionHelper.request(
                    activity as FragmentActivity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    activity.getString(R.string.permission_hint_write_storage),
                    listener
            )
            return
        }

        callback?.onSavingBitmap()
        // The empty string only starts the chain; map replaces it with the saved location, and any
        // exception thrown there goes to the error consumer.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    return@map ScopedStore.saveBitmap(activity, bitmap, fileName)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.onSaveBitmapSuccess(it)
                }, {
                    JLog.w(it)
                    // The message may be null, which the callback signature allows.
                    callback?.onSaveBitmapFailed(it.message)
                })
    }

    /**
     * 保存图片到特定的目录。
     */
    fun saveBitmap2SpecificStore(context: Context, bitmap: Bitmap?, fileName: String?, callback: OnSaveBitmapCallback?) {
        // Unlike the scoped variant, no permission is checked before saving.
        callback?.onSavingBitmap()
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    return@map SpecificStore.saveBitmap(context, bitmap, fileName)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    callback?.onSaveBitmapSuccess(it)
                }, {
                    JLog.w(it)
                    callback?.onSaveBitmapFailed(it.message)
                })
    }
}
