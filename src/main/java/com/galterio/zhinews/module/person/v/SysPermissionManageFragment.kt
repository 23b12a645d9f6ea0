/*
 * Lists the system permissions the app uses, with a hint that names the app and a button that
 * hands off to PermissionHelper.goIntentSetting. initVariables fills mList with PermissionBean
 * rows chosen by API level. initViews builds a SysPermissionManageAdapter over that same list
 * instance and wires up the RecyclerView and the button. The adapter is told to rebind when the
 * list is filled and on every resume.
 */
package com.galterio.zhinews.module.person.v

import android.Manifest
import android.os.Build
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.databinding.SysPermissionManageFragmentBinding
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.person.adapter.SysPermissionManageAdapter
import com.galterio.zhinews.module.person.bean.PermissionBean
import com.galterio.zhinews.permission.PermissionHelper

class SysPermissionManageFragment : SZTVFragment(), OnItemViewClickListener<PermissionBean> {

    /**
     * Null until initViews binds the view, and every later use is null-safe, so calls made before
     * binding do nothing.
     */
    private var _binding: SysPermissionManageFragmentBinding? = null
    private var mAdapter: SysPermissionManageAdapter? = null

    /**
     * The adapter receives this same instance, so rows added in initVariables are visible to it
     * once notifyDataSetChanged runs, whether or not the adapter existed when they were added.
     */
    private val mList: MutableList<PermissionBean> = ArrayList()

    override fun onResume() {
        super.onResume()
        // Rebinds every row each time the fragment resumes, so any per-row state the adapter shows
        // is recomputed rather than kept from the last bind.
        mAdapter?.notifyDataSetChanged()
    }

    override fun createView(): Int {
        return R.layout.sys_permission_manage_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = SysPermissionManageFragmentBinding.bind(it)
        }
        setBarTitle(R.string.sys_permission_manager)
        val hintText = getStringById(R.string.permission_allow_access_to)
        // The hint resource is used as a format pattern filled with the app name, and the !!
        // throws if the string lookup returns null.
        _binding?.tvHint?.text = String.format(hintText!!, Properties.get().appName)
        val layoutManager = LinearLayoutManager(mActivity)
        mAdapter = SysPermissionManageAdapter(mActivity, mList).apply {
            setOnItemViewClickListener(this@SysPermissionManageFragment)
        }
        _binding?.recyclerView?.layoutManager = layoutManager
        _binding?.recyclerView?.adapter = mAdapter
        _binding?.btnGoToSystemSetting?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initData() {

    }

    override fun initVariables() {
        var bean = PermissionBean(
            Manifest.permission.CAMERA,
            getStringById(R.string.permission_camera),
            getStringById(R.string.permission_camera_describe)
        )
        mList.add(bean)
        // From API 33 the storage row asks for READ_MEDIA_IMAGES instead of READ_EXTERNAL_STORAGE,
        // and both use the same title and description. For example, API 32 gives three rows
        // (camera, storage, location), while API 33 gives four, adding notifications.
        if (Build.VERSION.SDK_INT >= 33) {//android 13
            bean = PermissionBean(
                Manifest.permission.READ_MEDIA_IMAGES,
                getStringById(R.string.permission_read_storage),
                getStringById(R.string.permission_read_storage_describe)
            )
            mList.add(bean)
        } else {
            bean = PermissionBean(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                getStringById(R.string.permission_read_storage),
                getStringById(R.string.permission_read_storage_describe)
            )
            mList.add(bean)
        }
        bean = PermissionBean(
            Manifest.permission.ACCESS_FINE_LOCATION,
            getStringById(R.string.permission_location),
            getStringById(R.string.permission_location_describe)
        )
        mList.add(bean)
        if (Build.VERSION.SDK_INT >= 33) {//android 13
            bean = PermissionBean(
                Manifest.permission.POST_NOTIFICATIONS,
                getStringById(R.string.permission_notification),
                getStringById(R.string.permission_notification_describe)
            )
            mList.add(bean)
        }
        // If the adapter is not built yet this call does nothing, and the rows are bound when the
        // adapter is later created over mList.
        mAdapter?.notifyDataSetChanged()

    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.itemPrivacy -> {
                PageJumpUtils.startPrivacyAgreementPage(mActivity!!, true)
            }

            R.id.btnGoToSystemSetting -> {
                PermissionHelper.goIntentSetting(mActivity)
            }
        }
    }

    override fun onItemViewClick(v: View?, position: Int, permission: PermissionBean?) {

    }


}
