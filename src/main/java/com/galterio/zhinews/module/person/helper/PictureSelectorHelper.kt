/*
 * Opens the PictureSelector camera or image gallery from an Activity or a Fragment, with custom
 * handling for permission prompts and denials. Each public entry point returns silently when its
 * host or the host's context is null, then builds a selector and hands it to a private builder.
 * Each builder creates two listeners. One shows a single PermissionHintPop per launch, replacing
 * any popup still showing. The other reacts to denials and offers a system-settings dialog only
 * when hasDeniedPermanentPermission reports a permission that will not be asked for again. The
 * picked media reaches the caller's listener through forResult.
 */
package com.galterio.zhinews.module.person.helper

import android.app.Activity
import android.content.Context
import android.content.DialogInterface

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.luck.picture.lib.PictureSelectorFragment
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.permissions.PermissionChecker
import com.luck.picture.lib.permissions.PermissionUtil
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.common.utils.CacheDirUtils
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.permission.PermissionHintPop
import com.norvirio.library.common.debug.JLog

object PictureSelectorHelper {
    fun openCamera(activity: Activity?, listener: OnResultCallbackListener<LocalMedia>) {
        if (activity == null) {
            return
        }
        openCameraInternal(activity, PictureSelector.create(activity), listener)
    }

    fun openCamera(fragment: Fragment?, listener: OnResultCallbackListener<LocalMedia>) {
        // The context check is required because the builder reads storage permissions through it;
        // the non-null assertion below depends on it.
        if (fragment == null || fragment.context == null) {
            return
        }
        openCameraInternal(
            fragment.context!!,
            PictureSelector.create(fragment),
            listener
        )
    }

    private fun openCameraInternal(
        context: Context,
        selector: PictureSelector,
        listener: OnResultCallbackListener<LocalMedia>
    ) {
        // The popup field lives inside this anonymous object, so each camera launch tracks its own
        // popup and nothing is shared between launches.
        val permissionDescriptionListener: OnPermissionDescriptionListener =
            object : OnPermissionDescriptionListener {
                private var permissionHintPop: PermissionHintPop? = null
                override fun onPermissionDescription(
                    fragment: Fragment?,
                    permissionArray: Array<String>?
                ) {
                    if (fragment?.activity == null) {
                        JLog.w("onPermissionDescription, fragment.getActivity() is null.")
                        return
                    }
                    // An earlier popup still on screen is dismissed before a new one is built, so
                    // repeated description callbacks never stack popups.
                    if (permissionHintPop != null && permissionHintPop!!.isShowing) {
                        permissionHintPop?.dismiss()
                    }
                    val hint = fragment.getString(R.string.permission_hint_camera_take_photo)
                    permissionHintPop = PermissionHintPop(fragment.activity, permissionArray, hint)
                    permissionHintPop!!.showIfNeed()
                }

                // Closes the popup when the library ends the permission request; the field stays
                // null if no description was ever shown, and then nothing happens.
                override fun onDismiss(fragment: Fragment?) {
                    if (permissionHintPop != null) {
                        permissionHintPop!!.dismiss()
                    }
                }
            }
        // A plain denial is ignored here and the camera request just ends; the dialog appears only
        // for a permanent denial. A null fragment activity makes hasDeniedPermanentPermission
        // return false, so no dialog is built without an activity.
        val permissionDeniedListener =
            OnPermissionDeniedListener { fragment, permissionArray, requestCode, call ->
                if (!hasDeniedPermanentPermission(fragment.activity, permissionArray)) {
                    return@OnPermissionDeniedListener
                }

                // Opens the app's system settings page with request code 0.
                val toSettingListener =
                    DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int ->
                        PermissionUtil.goIntentSetting(fragment, 0)
                    }

                // The string resource is a format template that receives the app name from
                // Properties.
                val notice = String.format(
                    fragment.getString(R.string.no_camera_permission),
                    Properties.get().appName
                )
                // The dialog cannot be dismissed by back or an outside tap. Cancel has a null
                // listener, so it only closes the dialog.
                SZTVAlertDialog.Builder(fragment.activity)
                    .setMessage(notice)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.go_to_system_app_setting, toSettingListener)
                    .setCancelable(false)
                    .create()
                    .show()
            }


        // Stays null when both storage read and write permissions are granted. If either is
        // missing, photos are written to the external image cache directory from CacheDirUtils
        // instead.
        var outputCameraDir: String? = null
        val isReadExternalStorage = PermissionChecker.isCheckReadExternalStorage(context)
        val isWriteExternalStorage = PermissionChecker.isCheckWriteExternalStorage(context)
        if (!isReadExternalStorage || !isWriteExternalStorage) {
            outputCameraDir = CacheDirUtils.getExternalImageCacheDir(context)
        }

        // Both listeners and the output directory must be set before forResult, which launches the
        // camera with this configuration.
        selector.openCamera(SelectMimeType.ofImage())
            .setPermissionDescriptionListener(permissionDescriptionListener) // 自定义权限授权提示
            .setPermissionDeniedListener(permissionDeniedListener)
            .setOutputCameraDir(outputCameraDir)
            .forResult(listener)
    }

    /**
     * 打开相册
     *
     */
    fun openGallery(activity: Activity?, maxSelectNum: Int, listener: OnResultCallbackListener<LocalMedia>) {
        if (activity == null) {
            return
        }
        openGalleryInternal(activity, PictureSelector.create(activity), maxSelectNum, listener)
    }

    /**
     * 打开相册
     *
     */
    fun openGallery(fragment: Fragment?, maxSelectNum: Int, listener: OnResultCallbackListener<LocalMedia>) {
        if (fragment == null || fragment.context == null) {
            return
        }
        openGalleryInternal(fragment.context!!, PictureSelector.create(fragment), maxSelectNum, listener)
    }

    /**
     * 打开相册
     *
     */
    private fun openGalleryInternal(context: Context, selector: PictureSelector, maxSelectNum: Int, listener: OnResultCallbackListener<LocalMedia>) {
        val permissionDescriptionListener: OnPermissionDescriptionListener =
            object : OnPermissionDescriptionListener {
                private var permissionHintPop: PermissionHintPop? = null
                // Unlike the camera version, this listener picks the hint text from the
                // permissions being requested.
                override fun onPermissionDescription(fragment: Fragment?, permissionArray: Array<String>?) {
                    if (fragment?.activity == null) {
                        JLog.w("onPermissionDescription, fragment.getActivity() is null.")
                        return
                    }
                    var isCameraPermission = false
                    // The request counts as a camera request only when the array holds exactly one
                    // entry equal to the CAMERA permission. For example, CAMERA plus
                    // READ_EXTERNAL_STORAGE yields the storage hint.
                    if (permissionArray != null && permissionArray.size == 1 && "android.permission.CAMERA" == permissionArray[0]) {
                        isCameraPermission = true
                    }
                    if (permissionHintPop != null && permissionHintPop!!.isShowing) {
                        permissionHintPop?.dismiss()
                    }
                    val hint = if (isCameraPermission) fragment.getString(R.string.permission_hint_camera_take_photo) else fragment.getString(
                        R.string.permission_hint_read_storage
                    )
                    permissionHintPop = PermissionHintPop(fragment.activity, permissionArray, hint)
                    permissionHintPop!!.showIfNeed()
                }

                override fun onDismiss(fragment: Fragment?) {
                    if (permissionHintPop != null) {
                        permissionHintPop!!.dismiss()
                    }
                }
            }
        val permissionDeniedListener: OnPermissionDeniedListener = object : OnPermissionDeniedListener {
            // In the gallery, a plain denial of the storage permission closes the picker at once.
            // A permanent denial instead shows a settings dialog, where Cancel also closes the
            // picker.
            override fun onDenied(fragment: Fragment?, permissionArray: Array<String>?, requestCode: Int, call: OnCallbackListener<Boolean>?) {
                if (fragment == null) {
                    return
                }
                // Uses the same single-entry CAMERA test as the description listener, so the hint
                // and the denial handling agree on which case applies.
                val isCameraPermission =
                    permissionArray != null && permissionArray.size == 1 && "android.permission.CAMERA" == permissionArray[0]
                if (!hasDeniedPermanentPermission(
                        fragment.activity,
                        permissionArray
                    )
                ) {
                    exitPermissionRequest(fragment, isCameraPermission)
                    return
                }
                // Cancel runs the same exit path as a plain denial, so refusing to go to settings
                // still leaves the picker for storage denials.
                val exitPermissionRequestListener =
                    DialogInterface.OnClickListener { dialog, which -> exitPermissionRequest(fragment, isCameraPermission) }
                // Settings is opened with request code 1102, unlike the camera flow, which uses 0.
                val toSettingListener =
                    DialogInterface.OnClickListener { dialog, which ->
                        PermissionUtil.goIntentSetting(fragment, 1102)
                    }
                // Both resources are templates that take the app name through String.format below.
                val notice: String = if (isCameraPermission) fragment.getString(R.string.no_camera_permission)
                else fragment.getString(R.string.no_read_storage_permission)
                SZTVAlertDialog.Builder(fragment.activity)
                    .setMessage(String.format(notice, Properties.get().appName))
                    .setNegativeButton(R.string.cancel, exitPermissionRequestListener)
                    .setPositiveButton(R.string.go_to_system_app_setting, toSettingListener)
                    .setCancelable(false)
                    .create()
                    .show()
            }

            // A camera denial inside the gallery never closes anything, and the picker stays open.
            // For storage, a PictureSelectorFragment is closed through its own back-finish method;
            // any other fragment finishes its host activity.
            private fun exitPermissionRequest(fragment: Fragment?, isCameraPermission: Boolean) {
                if (!isCameraPermission) {
                    if (fragment is PictureSelectorFragment) {
                        fragment.onKeyBackFragmentFinish()
                    } else if (fragment != null) {
                        fragment.activity?.finish()
                    }
                }
            }
        }

        // The in-gallery camera tile is hidden, and maxSelectNum is passed through unchanged as
        // the selection limit.
        selector.openGallery(SelectMimeType.ofImage())
            .setPermissionDescriptionListener(permissionDescriptionListener) // 自定义权限授权提示
            .setPermissionDeniedListener(permissionDeniedListener) // 自定义权限拒绝处理
            .setImageEngine(PicImageEngine()) // 图片引擎
            .setMaxSelectNum(maxSelectNum) // 最多选择
            .isDisplayCamera(false)
            .forResult(listener)
    }

    /**
     * 是否存在被拒绝并不再提示的权限
     */
    internal fun hasDeniedPermanentPermission(activity: Activity?, permissionArray: Array<String>?): Boolean {
        // A null array means nothing was requested, so the result is false.
        if (permissionArray == null) {
            return false
        }
        for (permission in permissionArray) {
            // A permission still not granted, with no rationale to show any more, was denied and
            // will not be asked again. Any one such permission in the array makes the whole
            // request count as permanently denied.
            if (activity != null && !PermissionUtil.hasPermissions(activity, permission) &&
                !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                // Returns on the first match without checking the remaining permissions.
                return true
            }
        }
        // Also reached when the activity is null or the array is empty, because the condition
        // above can never hold then.
        return false
    }
}
