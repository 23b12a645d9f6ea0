/*
 * A headless fragment that registers a RequestMultiplePermissions launcher in onCreate, launches
 * it for a permission array, and splits the result map into granted and denied lists. Each answer
 * is stored in PermissionSP, which lets PermissionHelper later tell a permanent refusal from a
 * never-asked permission. The single callback field receives the outcome, and it must be set
 * before request for the result to be reported.
 */
package com.galterio.zhinews.permission;

import android.os.Bundle;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norvirio.library.common.debug.JLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class XPermissionsFragment extends Fragment {
    private ActivityResultLauncher<String[]> mPermissionLauncher;
    private XPermissions.RequestPermissionCallBack mPermissionCallBack;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册监听，监听后onActivityResult 方法会执行
        mPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {
            @Override
            public void onActivityResult(Map<String, Boolean> result) {
                onRequestPermissionResult(result);
            }
        });
    }

    void request(String[] permissions) {
        if (permissions == null || permissions.length < 1) {
            // An empty or null array is rejected before anything is logged or launched.
            throw new IllegalArgumentException("permissions can not be null or empty");
        }
        final StringBuilder builder = new StringBuilder();
        builder.append("[");
        for (int i = 0; i < permissions.length; i++) {
            builder.append(permissions[i]);
            if (i < permissions.length - 1) {
                builder.append(",");
            }
        }
        builder.append("]");
        JLog.d("start request permissions:" + builder.toString());
        // launch needs the launcher registered in onCreate to exist.
        mPermissionLauncher.launch(permissions);
    }

    void setRequestPermissionCallBack(XPermissions.RequestPermissionCallBack requestPermissionCallBack) {
        mPermissionCallBack = requestPermissionCallBack;
    }

    private void onRequestPermissionResult(Map<String, Boolean> result) {
        //记录授权权限、拒绝权限
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        // Each permission goes into exactly one list and is stored under its own name as true or
        // false; elsewhere only the key's existence is read.
        for (Map.Entry<String, Boolean> entry : result.entrySet()) {
            String key = entry.getKey();
            Boolean value = entry.getValue();
            if (value) {
                granted.add(key);
            } else {
                denied.add(key);
            }
            //保存权限授权结果
            PermissionSP.putBoolean(getContext(), key, value);
        }
        //是否全部同意
        boolean allGranted = (!result.isEmpty() && granted.size() == result.size() && denied.isEmpty());
        // allGranted is false for an empty result map. For {CAMERA=true, RECORD_AUDIO=false},
        // granted is [CAMERA], denied is [RECORD_AUDIO], and allGranted is false.
        JLog.d("allGranted:" + allGranted + ", result:" + result);
        // With no callback set, the answers are still stored but nothing is reported.
        if (mPermissionCallBack != null) {
            mPermissionCallBack.onRequestPermissionsResult(allGranted, granted, denied);
        }
    }
}
