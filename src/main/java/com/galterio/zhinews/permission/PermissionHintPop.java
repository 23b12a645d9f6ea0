/*
 * Shows a full-screen, transparent popup with a text explaining why permissions are being
 * requested, over the activity while the request is pending. showIfNeed requires a window and
 * decor view, then asks isNeedShow, and posts the actual show to the decor view's message queue.
 * PermissionHelper dismisses the popup from the request callback.
 */
package com.galterio.zhinews.permission;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.luck.picture.lib.permissions.PermissionUtil;
import com.galterio.zhinews.R;

public class PermissionHintPop extends PopupWindow {
    private Activity mActivity;
    private String[] mPermissions;

    public PermissionHintPop(Activity context, String[] permissions, String hint) {
        // MATCH_PARENT in both dimensions makes the popup cover the whole window; the transparent
        // background drawable is set below.
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mActivity = context;
        mPermissions = permissions;
        View view = LayoutInflater.from(context).inflate(R.layout.permission_hint_pop, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.transparent)));
        TextView tvHint = view.findViewById(R.id.tvHint);
        tvHint.setText(hint);
    }

    @Override
    public void showAsDropDown(View anchor) {
        super.showAsDropDown(anchor);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showIfNeed() {
        if (mActivity == null || mActivity.getWindow() == null) {
            return;
        }
        View contentView = mActivity.getWindow().getDecorView();
        if (contentView == null) {
            return;
        }
        if (!isNeedShow()) {
            return;
        }
        // Posting defers showAsDropDown to a later turn of the decor view's message queue instead
        // of showing it during this call.
        contentView.post(new Runnable() {
            @Override
            public void run() {
                showAsDropDown(contentView);
            }
        });
    }

    /**
     * 判断是否需要显示
     *
     * @return 需要弹出权限弹窗则返回=true
     */
    private boolean isNeedShow() {
        // Returns true as soon as one permission that is not yet granted is never-asked or
        // refused-but-askable; permanently refused ones do not trigger the popup. For example,
        // [CAMERA granted, ACCESS_FINE_LOCATION DENIED_PERMANENT] yields false.
        if (mPermissions == null || mPermissions.length == 0) {
            return false;
        }
        // 权限已全部授予则无需显示
        if (PermissionHelper.checkSelfPermissions(mActivity, mPermissions)) {
            return false;
        }
        for (String permission : mPermissions) {
            // A permission the picture library finds already granted is skipped.
            if (PermissionUtil.hasPermissions(mActivity, permission)) {
                continue;
            }
            int permissionStatus = PermissionHelper.getPermissionStatus(mActivity, permission);
            //第一次申请时
            if (permissionStatus == PermissionHelper.PERMISSION_STATUS_DEFAULT
                    //拒绝了权限，但没有勾选“不再询问”。
                    || permissionStatus == PermissionHelper.PERMISSION_STATUS_DENIED) {
                return true;
            }
        }
        return false;
    }
}
