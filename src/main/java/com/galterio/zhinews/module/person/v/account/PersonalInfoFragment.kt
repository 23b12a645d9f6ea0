/*
 * Shows the signed-in user's avatar, nickname, mobile number and social-account binding status,
 * and lets the user change the avatar or open pages to edit the other entries. An avatar change
 * flows from a tap on the head row to SelectPicTakePhotoDialog, then to the camera or gallery
 * through PictureSelectorHelper, then to mOnResultCallbackListener and on to the view model's
 * upHead. The view model reports upload progress through upInfoLiveData to onUpHeadDataChanged. On
 * success, the new avatar URL is written into the cached user in UserManager and the screen is
 * redrawn from that cache. showUserInfo also runs on every resume, so edits made on other pages
 * appear when the user comes back.
 */
package com.galterio.zhinews.module.person.v.account

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.PersonalInfoFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.person.bean.Data
import com.galterio.zhinews.module.person.helper.PictureSelectorHelper
import com.galterio.zhinews.module.person.vm.PersonalInfoViewModel
import com.galterio.zhinews.module.splash.AppConfigManager
import com.galterio.zhinews.module.user.UserManager
import java.io.File

class PersonalInfoFragment : SZTVFragment() {

    /**
     * Stays null until initViews receives a non-null view; every later use goes through ?., so
     * calls made before that do nothing.
     */
    private var _binding: PersonalInfoFragmentBinding? = null
    private var mViewModel: PersonalInfoViewModel? = null
    /**
     * Created once in initVariables and reused; both of its choices send their picked media to
     * mOnResultCallbackListener.
     */
    private var mSelectPicTakePhotoDialog: SelectPicTakePhotoDialog? = null

    override fun createView(): Int {
        return R.layout.personal_info_fragment
    }

    override fun initViews(v: View?) {
        v?.let {
            _binding = PersonalInfoFragmentBinding.bind(it)
        }

        setBarTitle(R.string.my_information)

        // All rows share the fragment's single click listener, and onSingleClick tells them apart
        // by view id, so the row root ids must match R.id.constraintLayoutHead, nickName, phone
        // and third.
        _binding?.apply {
            constraintLayoutHead.setOnClickListener(mOnSingleClickListener)

            nickName.apply {
                root.setOnClickListener(mOnSingleClickListener)
                tvTitle.text = getStringById(R.string.nick_name)
            }

            phone.apply {
                root.setOnClickListener(mOnSingleClickListener)
                tvTitle.text = getStringById(R.string.mobile_number)
            }

            third.apply {
                root.setOnClickListener(mOnSingleClickListener)
                tvTitle.text = getStringById(R.string.third_account)
            }
        }

    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory)
            .get(PersonalInfoViewModel::class.java)

        // Uses the fragment as lifecycle owner; each upload state posted by the view model is
        // handled by onUpHeadDataChanged.
        mViewModel?.upInfoLiveData?.observe(this) {
            onUpHeadDataChanged(it)
        }

        mSelectPicTakePhotoDialog =
            SelectPicTakePhotoDialog(mActivity, object : SelectPicTakePhotoDialog.IPhotoControlListener {
                override fun takePhoto() {
                    PictureSelectorHelper.openCamera(this@PersonalInfoFragment,mOnResultCallbackListener)
                }

                override fun takeAlbum() {
                    PictureSelectorHelper.openGallery(this@PersonalInfoFragment,1,mOnResultCallbackListener)
                }
            })
    }

    override fun initData() {
        UserManager.getInstance(mActivity).isLogged()
    }

    override fun onResume() {
        super.onResume()
        // Reloads from UserManager each time the page becomes visible, so changes made on the
        // nickname, phone or social-account pages show on return.
        showUserInfo()
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.constraintLayoutHead -> {
                // Avatar and nickname edits depend on the app config flag, while the phone and
                // social-account rows open regardless of it.
                if (AppConfigManager.getInstance(mActivity).canEditUserInfo()) {
                    // Avoids calling show() again while the dialog is already visible.
                    if (mSelectPicTakePhotoDialog == null || !mSelectPicTakePhotoDialog!!.isShowing) {
                        mSelectPicTakePhotoDialog?.show()
                    }
                } else {
                    showToast(R.string.un_update_userinfo)
                }
            }

            R.id.nickName -> {
                if (AppConfigManager.getInstance(mActivity).canEditUserInfo()) {
                    PageJumpUtils.startEditPersonNickNamePage(mActivity)
                } else {
                    showToast(R.string.un_update_userinfo)
                }
            }

            R.id.phone -> {
                PageJumpUtils.startBindPhonePage(mActivity,1)
            }

            R.id.third -> {
                PageJumpUtils.startBindSocialAccountsPage(mActivity)
            }
        }
    }

    /**
     * Reads only the cached user from UserManager; a null user leaves the placeholder image and
     * sets both hint texts to null.
     */
    private fun showUserInfo(){
        val userInfo = UserManager.getInstance(mActivity).getUserInfo()

        // The corner radius is 35dp converted to pixels for the current screen density.
        ImageLoader.with(this)
            .load(userInfo?.avatar)
            .placeholder(R.mipmap.default_image_place_holder_circle)
            .radius(dip2px(35f, mActivity))
            .into(_binding?.ivHead)

        _binding?.nickName?.tvHint?.text = userInfo?.nickname
        _binding?.phone?.tvHint?.text = userInfo?.mobile

        // A missing user or an empty or null member_other list shows the unbound text in the
        // tertiary color; any entry shows the bound text in the primary tint.
        if (userInfo?.member_other.isNullOrEmpty()){
            _binding?.third?.tvHint?.text = getStringById(R.string.third_unbind)
            _binding?.third?.tvHint?.setTextColor(getColorStateListById(R.color.default_text_tertiary_colors))
        }else{
            _binding?.third?.tvHint?.text = getStringById(R.string.third_bind)
            _binding?.third?.tvHint?.setTextColor(getColorStateListById(R.color.tint_primary_colors))
        }

    }

    /**
     * For state 1553 this shows a loading view with the upload text. For 1556 it shows the server
     * message and restores the normal view. For 1554 it confirms success and updates the avatar.
     * For 1555 it only restores the normal view. Any other code, including a null wrapper, shows a
     * toast naming the state.
     */
    private fun onUpHeadDataChanged(dataWrapper: ResponseWrapper<Data>?) {
        when (dataWrapper?.state) {
            1553 -> {
                showLoadingView(getStringById(R.string.up_picture))
            }

            1556 -> {
                showToast(dataWrapper.msg)
                showNormalView()
            }

            1554 -> {
                showNormalView()
                showToast(R.string.head_change_success)

                val userInfo = UserManager.getInstance(mActivity).getUserInfo()
                // The URL must be stored in the cached user and passed to refreshUserInfo before
                // showUserInfo, because showUserInfo reads only from UserManager.
                userInfo?.avatar = dataWrapper.data?.avatarURL
                UserManager.getInstance(mActivity).refreshUserInfo(userInfo)
                showUserInfo()
            }

            1555 -> {
                showNormalView()
            }

            else -> {
                showToast("Not handler the state code:${dataWrapper?.state}")
            }
        }
    }

    /**
     * Used for both camera and gallery results. Only the first item's realPath is uploaded, and a
     * null or empty result does nothing. Cancelling leaves the page unchanged.
     */
    private val mOnResultCallbackListener: OnResultCallbackListener<LocalMedia> =
        object : OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>?) {
                if (result.isNullOrEmpty()) return

                mViewModel?.upHead(File(result[0].realPath))
            }

            override fun onCancel() {
            }
        }

}
