/*
 * Screen for editing the user's nickname. A text watcher mirrors the edit box into nickName and
 * toggles the clear icon and the save icon. Saving is triggered either by the custom action view
 * or by the menu item, and both paths go through commitName, which sends the name via
 * PersonalInfoViewModel.upInfo. The view model's upInfoLiveData then switches between the loading
 * and normal views. On success, the returned nickname is written into the cached user info,
 * persisted, and the screen finishes with RESULT_OK.
 */
package com.galterio.zhinews.module.person.v.account

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.databinding.EditPersonalNickNameFragmentBinding
import com.galterio.zhinews.databinding.MenuItemSaveBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.person.bean.Data
import com.galterio.zhinews.module.person.vm.PersonalInfoViewModel
import com.galterio.zhinews.module.user.UserManager

class EditPersonalNickNameFragment : SZTVFragment() {

    private var _binding: EditPersonalNickNameFragmentBinding? = null

    private var menuItemVieBinding: MenuItemSaveBinding? = null


    private var mViewModel: PersonalInfoViewModel? = null

    /**
     * Kept in sync with the edit box by afterTextChanged; commitName validates and sends this
     * value, not the widget text.
     */
    private var nickName = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the save action never appears.
        setHasOptionsMenu(true)
    }

    override fun createView(): Int {
        return R.layout.edit_personal_nick_name_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding = EditPersonalNickNameFragmentBinding.bind(view)
        }

        setBarVisibility(View.VISIBLE)
        setBarTitle(R.string.edit_nick_name)

        _binding?.ivClear?.setOnClickListener(mOnSingleClickListener)
        editTextListener()
    }

    override fun initData() {
    }

    override fun initVariables() {
        // The view model is scoped to this fragment, and the observer lives as long as the
        // fragment's own lifecycle.
        mViewModel = ViewModelProvider(this, getDefaultCustomViewModelProviderFactory()).get( PersonalInfoViewModel::class.java)
        mViewModel?.upInfoLiveData?.observe(this,{ wrapper ->
            onUpInfoDataChanged(wrapper)
        })
    }

    override fun onSingleClick(v: View?) {

        when (v?.id) {
            R.id.ivClear ->{
                // setText("") also fires afterTextChanged, which hides the clear icon and greys
                // out the save icon.
                nickName = ""
                _binding?.editText?.setText("")
            }

            R.id.ivSaveTip -> {
                commitName()
            }
        }

    }


    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_edit_nick_name, menu)

        // As a custom action view, this layout's taps reach onSingleClick through ivSaveTip rather
        // than onOptionsItemSelected, so both handlers call commitName.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.menu_item_save, null, false)
        menuItemVieBinding = MenuItemSaveBinding.bind(view)

        val saveItem = menu.findItem(R.id.save)
        saveItem.actionView = view

        menuItemVieBinding?.ivSaveTip?.setOnClickListener(mOnSingleClickListener)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.save -> {
                commitName()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    private fun commitName(){

        // Names are counted in chars and not trimmed: "A" is rejected, while "Ab" or two spaces
        // are sent.
        if (nickName.length < 2){
            showToast(R.string.edit_nick_name_tip)
            return
        }
        Utils.hideInput(requireContext(),_binding?.editText)
        mViewModel?.upInfo(nickName)
    }

    private fun editTextListener(){

        _binding?.editText?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int) {

            }

            override fun onTextChanged(
                p0: CharSequence?,
                p1: Int,
                p2: Int,
                p3: Int) {

            }

            override fun afterTextChanged(p0: Editable?) {
                // Only a non-null empty text hides the clear icon; a null Editable falls to the
                // else branch and shows it.
                if (p0 != null && p0.isEmpty()){
                    _binding?.ivClear?.setVisible(false)
                }else{
                    _binding?.ivClear?.setVisible(true)
                }

                p0?.run {

                    nickName = this.toString()
                    // This uses the same two-char threshold as commitName, so the enabled icon
                    // matches what will be accepted.
                    if (this.length >= 2){
                        // menuItemVieBinding is null until the menu is created, so edits made
                        // before that leave the icon unchanged.
                        menuItemVieBinding?.ivSaveTip?.setImageResource(R.mipmap.ic_complete_enable)
                    }else{
                        menuItemVieBinding?.ivSaveTip?.setImageResource(R.mipmap.ic_complete_disable)
                    }
                }
            }
        })

    }

    private fun onUpInfoDataChanged(wrapper:ResponseWrapper<Data>){
        // request states: 1553 loading, 1554 success, 1556 failure with message
        when (wrapper.state){
            1553 -> {
                showLoadingView()
            }
            1554 -> {
                showNormalView()
                showToast(getStringById(R.string.edit_nick_name_up_success))
                // The stored nickname comes from the response data, not from the local nickName,
                // so a null data yields a null nickname.
                val userInfo = UserManager.getInstance(requireContext()).userInfo
                userInfo?.run {
                    nickname = wrapper.data?.nickName
                }
                SPUtils.putObject(mActivity,"login_user_info_bean_v1",userInfo)
                // RESULT_OK tells the caller that the nickname changed.
                finish(Activity.RESULT_OK)
            }

            1556 -> {
                showNormalView()
                showToast(wrapper.msg)
            }

            // State 1555 only restores the normal view, with no toast.
            1555 -> {
                showNormalView()
            }
        }

    }

}
