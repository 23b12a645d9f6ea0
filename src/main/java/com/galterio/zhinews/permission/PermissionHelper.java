/*
 * Requests Android runtime permissions for an activity or fragment while a popup explains why they
 * are needed. When a refusal is permanent, it offers a dialog that opens the app's system settings
 * page. Each request builds a PermissionHintPop, shows it if needed, then hands the array to
 * XPermissions, whose callback dismisses the popup and routes the outcome to the listener. A
 * permission's status comes from three checks: the granted state, the platform's rationale flag,
 * and whether PermissionSP holds a stored answer for it. XPermissionsFragment writes that stored
 * answer after each request, so a permanent status only appears after a request made through this
 * code has been answered.
 */
package com.galterio.zhinews.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galterio.zhinews.R;
import com.galterio.zhinews.base.SZTVAlertDialog;
import com.norvirio.library.common.debug.JLog;

import java.util.ArrayList;
import java.util.List;

public class PermissionHelper {

    /**
     * DEFAULT means never answered through this code, DENIED means refused but the rationale flag
     * is set, GRANTED means granted, and DENIED_PERMANENT means refused with no rationale after a
     * stored answer.
     */
    public static final int PERMISSION_STATUS_DEFAULT = 2;
    public static final int PERMISSION_STATUS_DENIED = -1;
    public static final int PERMISSION_STATUS_GRANTED = 0;
    public static final int PERMISSION_STATUS_DENIED_PERMANENT = 1;

    public static void request(FragmentActivity activity, String permission, String permissionUseDes, OnRequestPermissionListener requestPermissionListener) {
        request(activity, new String[]{permission}, permissionUseDes, requestPermissionListener);
    }

    public static void request(FragmentActivity activity, String[] permission, String permissionUseDes, OnRequestPermissionListener requestPermissionListener) {
        // The popup is shown before the system prompt is launched and dismissed in the result
        // callback, so it stays up only while the request is pending.
        PermissionHintPop permissionHintPop = new PermissionHintPop(activity, permission, permissionUseDes);
        //执行
        permissionHintPop.showIfNeed();

        new XPermissions(activity).request(permission, new XPermissions.RequestPermissionCallBack() {
            @Override
            public void onRequestPermissionsResult(boolean allGranted, List<String> granted, List<String> denied) {
                permissionHintPop.dismiss();
                if (allGranted) {
                    if (requestPermissionListener != null) {
                        requestPermissionListener.onAllPermissionGranted(granted);
                    }
                } else {
                    // A listener that returns true from onPermissionDenied takes over the denial,
                    // and the settings dialog is skipped; with no listener the default handling
                    // runs.
                    if (requestPermissionListener == null || !requestPermissionListener.onPermissionDenied(granted, denied)) {
                        // Example: denied [CAMERA, RECORD_AUDIO] with statuses [DENIED,
                        // DENIED_PERMANENT] contains 1, so the dialog opens and lists both denied
                        // permissions, including the one that can still be asked.
                        List<Integer> list = getPermissionStatus(activity, denied.toArray(new String[0]));
                        if (list.contains(PERMISSION_STATUS_DENIED_PERMANENT)) {
                            showPermissionDeniedDialog(activity, denied);
                        }
                    }
                }
            }
        });
    }

    public static void request(Fragment fragment, String permission, String permissionUseDes, OnRequestPermissionListener requestPermissionListener) {
        request(fragment, new String[]{permission}, permissionUseDes, requestPermissionListener);
    }

    public static void request(Fragment fragment, String[] permission, String permissionUseDes, OnRequestPermissionListener requestPermissionListener) {
        PermissionHintPop permissionHintPop = new PermissionHintPop(fragment.getActivity(), permission, permissionUseDes);
        //执行
        permissionHintPop.showIfNeed();

        new XPermissions(fragment).request(permission, new XPermissions.RequestPermissionCallBack() {
            @Override
            public void onRequestPermissionsResult(boolean allGranted, List<String> granted, List<String> denied) {
                permissionHintPop.dismiss();
                if (allGranted) {
                    if (requestPermissionListener != null) {
                        requestPermissionListener.onAllPermissionGranted(granted);
                    }
                } else {
                    // Same denial handling as the activity variant, with the status checked
                    // against the fragment's host activity.
                    if (requestPermissionListener == null || !requestPermissionListener.onPermissionDenied(granted, denied)) {
                        List<Integer> list = getPermissionStatus(fragment.getActivity(), denied.toArray(new String[0]));
                        if (list.contains(PERMISSION_STATUS_DENIED_PERMANENT)) {
                            showPermissionDeniedDialog(fragment.getContext(), denied);
                        }
                    }
                }
            }
        });
    }

    private static void showPermissionDeniedDialog(Context context, List<String> permissions) {
        // The resource text is used as a format pattern that receives the joined permission names
        // below.
        String msg = context.getString(R.string.please_authorization_permission);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i);
            // Labels are joined with "、", e.g. [CAMERA, READ_EXTERNAL_STORAGE] gives 相机、读写手机存储;
            // two permissions sharing a label, such as read and write storage, make that label
            // appear twice.
            builder.append(getPermissionDes(permission));
            if (i < permissions.size() - 1) {
                builder.append("、");
            }
        }
        msg = String.format(msg, builder.toString());

        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The positive button opens the app's settings page; the negative button has a
                // null listener and only closes the dialog, and setCancelable(false) forces one of
                // the two.
                goIntentSetting(context);
            }
        };
        SZTVAlertDialog permissionDeniedDialog = new SZTVAlertDialog.Builder(context)
                .setMessage(msg)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.go_to_system_app_setting, listener)
                .setCancelable(false)
                .create();
        permissionDeniedDialog.show();
    }

    /**
     * Returns true only if every permission is granted, stopping at the first one that is not; an
     * empty array yields true.
     */
    public static boolean checkSelfPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * The order of checks matters: granted wins first, and a true rationale flag means the user
     * refused but can be asked again. When both checks fail, the platform alone cannot tell
     * never-asked from permanently refused, so a stored PermissionSP answer marks the refusal as
     * permanent.
     */
    public static int getPermissionStatus(Activity activity, String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return PERMISSION_STATUS_GRANTED;
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return PERMISSION_STATUS_DENIED;
        } else {
            if (!PermissionSP.contains(activity, permission)) {
                return PERMISSION_STATUS_DEFAULT;
            }
            return PERMISSION_STATUS_DENIED_PERMANENT;
        }
    }

    /**
     * Returns one status per permission in input order; null or empty input gives an empty list.
     */
    public static List<Integer> getPermissionStatus(Activity activity, String[] permissions) {
        List<Integer> status = new ArrayList<>();
        if (permissions == null || permissions.length == 0) {
            return status;
        }
        for (String permission : permissions) {
            status.add(getPermissionStatus(activity, permission));
        }
        return status;
    }

    /**
     * 跳转到设置界面
     *
     * @param context
     */
    public static void goIntentSetting(Context context) {
        // Opens the system details screen for this app through a package: URI; any failure to
        // start it is logged and ignored.
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            context.startActivity(intent);
        } catch (Exception e) {
            JLog.w(e);
        }
    }

    /**
     * Maps a permission name to the Chinese label shown in the denial dialog; several permissions
     * share one label and any unlisted name gives 未知.
     */
    private static String getPermissionDes(String permission) {
        switch (permission) {
            case "android.permission.CAMERA":
                return "相机";
            case "android.permission.RECORD_AUDIO":
                return "麦克风";
            case "android.permission.READ_EXTERNAL_STORAGE":
            case "android.permission.WRITE_EXTERNAL_STORAGE":
                return "读写手机存储";
            case "android.permission.ACCESS_COARSE_LOCATION":
            case "android.permission.ACCESS_FINE_LOCATION":
                return "位置";
            case "android.permission.SEND_SMS":
            case "android.permission.RECEIVE_SMS":
            case "android.permission.RECEIVE_MMS":
            case "android.permission.RECEIVE_WAP_PUSH":
            case "android.permission.READ_SMS":
                return "短信";
            case "android.permission.CALL_PHONE":
            case "android.permission.KILL_BACKGROUND_PROCESSES":
            case "android.permission.READ_CALL_LOG":
            case "android.permission.READ_PHONE_STATE":
            case "android.permission.USE_SIP":
            case "android.permission.WRITE_CALL_LOG":
            case "com.android.voicemail.permission.ADD_VOICEMAIL":
                return "手机";
            case Manifest.permission.GET_ACCOUNTS:
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.WRITE_CONTACTS:
                return "联系人";
            case "android.permission.READ_CALENDAR":
            case "android.permission.WRITE_CALENDAR":
                return "读写日历";
            case Manifest.permission.BODY_SENSORS:
                return "传感器";
            case Manifest.permission.POST_NOTIFICATIONS:
                return "通知";
            default:
                return "未知";
        }
    }

    /**
     * The boolean from onPermissionDenied decides whether PermissionHelper's own settings dialog
     * handling still runs.
     */
    public interface OnRequestPermissionListener {
        /**
         * 所有授权
         *
         * @param granted 已授权的权限列表
         */
        void onAllPermissionGranted(List<String> granted);

        /**
         * 有权限被拒绝
         *
         * @param granted 已授权的权限列表
         * @param denied  被拒绝的权限列表
         * @return 是否对拒绝的权限进行拦截处理
         */
        boolean onPermissionDenied(List<String> granted, List<String> denied);
    }
}
