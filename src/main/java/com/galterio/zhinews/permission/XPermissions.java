/*
 * Runs permission requests through a headless XPermissionsFragment, attached to the given
 * activity's or fragment's fragment manager under a fixed tag. If a fragment with that tag already
 * exists, it is reused. The fragment is looked up or added lazily on the first request, and the
 * holder caches it per XPermissions instance. Each request sets the callback on the fragment
 * before launching, so a later request on the same fragment replaces the earlier callback.
 */
package com.galterio.zhinews.permission;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.List;

public class XPermissions {
    private final String TAG = XPermissions.class.getName();
    private final Lazy<XPermissionsFragment> mPermissionsFragment;

    public XPermissions(final Fragment fragment) {
        // The child fragment manager ties the helper fragment to this fragment's lifecycle.
        mPermissionsFragment = getLazySingleton(fragment.getChildFragmentManager());
    }

    public XPermissions(final FragmentActivity activity) {
        mPermissionsFragment = getLazySingleton(activity.getSupportFragmentManager());
    }

    private Lazy<XPermissionsFragment> getLazySingleton(final FragmentManager fragmentManager) {
        return new Lazy<XPermissionsFragment>() {
            private XPermissionsFragment mFragment;

            @Override
            public synchronized XPermissionsFragment get() {
                if (mFragment == null) {
                    mFragment = getPermissionsFragment(fragmentManager);
                }
                return mFragment;
            }
        };
    }

    private XPermissionsFragment getPermissionsFragment(final FragmentManager fragmentManager) {
        XPermissionsFragment fragment = findPermissionsFragment(fragmentManager);
        if (fragment == null) {
            fragment = new XPermissionsFragment();
            // commitNow adds the fragment synchronously, so when the host is already created,
            // onCreate registers the launcher before request launches it.
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
        }
        return fragment;
    }

    private XPermissionsFragment findPermissionsFragment(final FragmentManager fragmentManager) {
        return (XPermissionsFragment) fragmentManager.findFragmentByTag(TAG);
    }

    public void request(String permission, RequestPermissionCallBack requestPermissionCallBack) {
        // The callback is set before launching so this call's result reaches this call's callback.
        mPermissionsFragment.get().setRequestPermissionCallBack(requestPermissionCallBack);
        mPermissionsFragment.get().request(new String[]{permission});
    }

    public void request(String[] permissions, RequestPermissionCallBack requestPermissionCallBack) {
        mPermissionsFragment.get().setRequestPermissionCallBack(requestPermissionCallBack);
        mPermissionsFragment.get().request(permissions);
    }

    @FunctionalInterface
    private interface Lazy<V> {
        V get();
    }


    public interface RequestPermissionCallBack {
        /**
         * 权限申请回调
         *
         * @param allGranted 是否全部允许
         * @param granted    结果：授权的
         * @param denied     结果：拒绝
         */
        void onRequestPermissionsResult(boolean allGranted, List<String> granted, List<String> denied);
    }
}
