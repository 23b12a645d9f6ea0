/*
 * Drives the personal tab: a header with avatar, nickname and a registration-day subtitle, plus
 * six menu rows that open other pages. initViews sets each row's icon and title and sends every
 * click to one listener. onSingleClick dispatches by view id and asks checkIsLogged(true) before
 * the profile, attention, collect and message pages. showUserInfo rebuilds the header from
 * UserManager on every resume, login and logout.
 */
package com.galterio.zhinews.module.person.v

import android.view.View

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.TabPersonalFragmentBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.home.v.BaseTabFragment
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.user.m.UserInfoBean
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.DateUtils

class TabPersonFragment : BaseTabFragment() {

    private var _binding: TabPersonalFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.tab_personal_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = TabPersonalFragmentBinding.bind(it)
        }
        // The four header views share one click target, and onSingleClick treats them as a single
        // action.
        _binding?.llJump?.setOnClickListener(mOnSingleClickListener)
        _binding?.ivAvatar?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvUserName?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvSubTitle?.setOnClickListener(mOnSingleClickListener)

        //我的关注
        _binding?.itemAttention?.root?.apply {
            // Each menu item is an included layout whose root takes the include's id, which is why
            // onSingleClick can match R.id.itemAttention and its sibling ids on the root view.
            setOnClickListener(mOnSingleClickListener)
        }
        _binding?.itemAttention?.ivLogo?.setImageResource(R.mipmap.ic_person_attention)
        _binding?.itemAttention?.tvTitle?.setText(R.string.person_attention)

        //浏览历史
        _binding?.itemHistory?.root?.apply {
            setOnClickListener(mOnSingleClickListener)
        }
        _binding?.itemHistory?.ivLogo?.setImageResource(R.mipmap.ic_person_history)
        _binding?.itemHistory?.tvTitle?.setText(R.string.person_history)

        //我的收藏
        _binding?.itemCollect?.root?.apply {
            setOnClickListener(mOnSingleClickListener)
        }
        _binding?.itemCollect?.ivLogo?.setImageResource(R.mipmap.ic_person_collect)
        _binding?.itemCollect?.tvTitle?.setText(R.string.person_collect)

        //我的消息
        _binding?.itemMessage?.root?.apply {
            setOnClickListener(mOnSingleClickListener)
        }
        _binding?.itemMessage?.ivLogo?.setImageResource(R.mipmap.ic_person_message)
        _binding?.itemMessage?.tvTitle?.setText(R.string.personal_message)

        //意见反馈
        _binding?.itemFeedback?.root?.apply {
            setOnClickListener(mOnSingleClickListener)
        }
        _binding?.itemFeedback?.ivLogo?.setImageResource(R.mipmap.ic_person_feedback)
        _binding?.itemFeedback?.tvTitle?.setText(R.string.person_feedback)
        // Feedback and settings hide their hint text, while the other four rows leave tvHint as
        // the layout defines it.
        _binding?.itemFeedback?.tvHint?.setVisible(false)

        //设置
        _binding?.itemSetting?.root?.apply {
            setOnClickListener(mOnSingleClickListener)
        }
        _binding?.itemSetting?.ivLogo?.setImageResource(R.mipmap.ic_person_setting)
        _binding?.itemSetting?.tvTitle?.setText(R.string.person_setting)
        _binding?.itemSetting?.tvHint?.setVisible(false)
        _binding?.itemSetting?.bottomDiver?.setVisible(false)

    }

    override fun initVariables() {
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {

            // The profile page opens only when checkIsLogged(true) returns true.
            R.id.ivAvatar, R.id.llJump, R.id.tvUserName, R.id.tvSubTitle -> {
                if (checkIsLogged(true)) {
                    PageJumpUtils.startPersonalInfoPage(requireContext())
                }
            }

            R.id.itemAttention -> {
                if (checkIsLogged(true)) {
                    PageJumpUtils.startMyAttentionAuthorPage(mActivity)
                }
            }

            // History, feedback and settings open without a login check.
            R.id.itemHistory -> {
                PageJumpUtils.startHistoryPage(mActivity)
            }

            R.id.itemCollect -> {
                if (checkIsLogged(true)) {
                    PageJumpUtils.startMyCollectPage(mActivity)
                }
            }

            R.id.itemMessage -> {
                if (checkIsLogged(true)) {
                    PageJumpUtils.startMyMessagePage(mActivity)
                }
            }

            R.id.itemFeedback -> {
                PageJumpUtils.startFeedbackPage(mActivity)
            }

            R.id.itemSetting -> {
                PageJumpUtils.startSettingPage(mActivity)
            }

        }
    }

    override fun initData() {}


    override fun onResume() {
        super.onResume()
        showUserInfo()
        // The header is refreshed on every resume, so changes made on other pages show on return,
        // and the status bar font style is reapplied as well.
        setStatusBarFontStyle(true)
    }

    override fun onUserLogin(user: UserInfoBean) {
        showUserInfo()
    }

    override fun onUserLogOut() {
        showUserInfo()
    }

    private fun showUserInfo() {
        // Both branches set every header view, so the result does not depend on what was shown
        // before.
        if (UserManager.getInstance(mActivity).isLogged) {
            //头像
            _binding?.llJump?.setVisible(true)
            _binding?.ivAvatarEdit?.setVisible(true)
            val user = UserManager.getInstance(mActivity).userInfo
            ImageLoader.with(this)
                .load(user?.avatar)
                .placeholder(R.mipmap.default_image_place_holder_circle)
                .radius(dip2px(35f, mActivity!!))
                .into(_binding?.ivAvatar)
            //昵称
            _binding?.tvUserName?.text = user?.nickname

            // Stays 0 unless the date math completes, so a parse failure hides the subtitle rather
            // than showing a count.
            var registerDays = 0
            try {
                // A missing regtime falls back to "0" and is parsed with the pattern yyyy-MM-dd
                // HH:mm:ss, and any exception is logged and skipped.
                val regtime = user?.regtime ?: "0"
                val createTime: Long = DateUtils.stringToLong(regtime, "yyyy-MM-dd HH:mm:ss")
                val now = System.currentTimeMillis()
                // The difference is offset by one so the registration day counts as day 1: a
                // difference of 0 shows 1, and a difference of 29 shows 30.
                registerDays = DateUtils.calcDifferentDays(createTime, now) + 1
            } catch (e: Exception) {
                JLog.w(e)
            }
            if (registerDays > 0) {
                //已注册天数
                val content = getStringById(R.string.has_register_time)
                // The app name and day count are joined into one string, for example appName
                // followed by 30, which becomes the single argument of the has_register_time
                // pattern. The !! throws on a null lookup.
                val time = Properties.get().appName + registerDays
                _binding?.tvSubTitle?.text = String.format(content!!, time)
                _binding?.tvSubTitle?.setVisible(true)
            } else {
                // INVISIBLE keeps the subtitle's space in the layout, so the header does not shift
                // when no day count is shown.
                _binding?.tvSubTitle?.visibility = View.INVISIBLE
            }
        } else {
            _binding?.llJump?.setVisible(false)
            _binding?.ivAvatarEdit?.setVisible(false)
            _binding?.ivAvatar?.setImageResource(R.mipmap.ic_login_default_avatar)
            _binding?.tvUserName?.setText(R.string.person_unlogin)
            _binding?.tvSubTitle?.visibility = View.INVISIBLE
        }
    }

}
