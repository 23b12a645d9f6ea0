/*
 * Shows a live item's comment list as a child fragment, with two bottom bars (bottomParent and
 * bottomWhiteParent) that each offer a write-comment entry, a share button and a praise button.
 * initData copies the bundle arguments into fields, adds the chosen child comment fragment and
 * writes the praise count into both bars. Every view access goes through the nullable _binding
 * with safe calls, so nothing happens to the views until initViews has bound the root view. Clicks
 * from either bar go through onSingleClick by view id. The praise count lives in mPraiseCount and
 * is copied into both bars after each praise result.
 */
package com.galterio.zhinews.module.live.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.compat.BundleCompat
import com.galterio.zhinews.common.utils.LottieAnimUtils
import com.galterio.zhinews.databinding.LiveNormalCommentFragmentBinding
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.comment.v.IncludeCommentFragment
import com.galterio.zhinews.module.comment.v.IncludeLiveCommentFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.user.UserManager

class LiveNormalComment: SZTVFragment() {
    /**
     * Set in initViews; while it is null, every view update in this class is silently skipped.
     */
    private var _binding: LiveNormalCommentFragmentBinding? = null
    private var mType: Int = 0
    private var mRelaid: String = ""
    private var mPraiseCount = 0
    private var mNewDetailsBean: NewDetailsBean? = null
    /**
     * Inflater themed with AppBaseTheme; it is built in createView and handed to the share helper.
     */
    private var mBaseThemeInflater: LayoutInflater? = null
    private var mFlag: String = ""
    private var mStartTime: String = ""
    /**
     * Default 2; the value 3 switches the visible bottom bar to bottomWhiteParent.
     */
    private var mAdapterType: Int = 2

    override fun createView(): Int {
        mBaseThemeInflater = LayoutInflater.from(ContextThemeWrapper(mActivity, R.style.AppBaseTheme))
        return R.layout.live_normal_comment_fragment
    }

    override fun initViews(rootView: View?) {
        if (rootView != null) {
            _binding = LiveNormalCommentFragmentBinding.bind(rootView)
        }

        // Both bars share one listener, and their children use the same ids, so onSingleClick
        // cannot tell which bar was tapped.
        _binding?.bottomParent?.tvLetMeSay?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.ivBottomShare?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.rlLove?.setOnClickListener(mOnSingleClickListener)

        _binding?.bottomWhiteParent?.tvLetMeSay?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomWhiteParent?.ivBottomShare?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomWhiteParent?.rlLove?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initData() {
        mRelaid = arguments?.getString("key_relaid") ?: ""
        // getInt without a default gives 0 for a missing key; the Elvis 0 covers null arguments.
        mType = arguments?.getInt("key_type") ?: 0
        // The default 2 applies both when the key is absent and when arguments is null.
        mAdapterType = arguments?.getInt("KEY_COMMENT_ADAPTER_TYPE", 2) ?: 2
        mPraiseCount = arguments?.getInt("KEY_PRAISE_COUNT") ?: 0
        // May be null; the child fragment then falls back to the plain comment list, and share
        // receives null.
        mNewDetailsBean = BundleCompat.getParcelable(arguments, "KEY_NEWS_BEAN", NewDetailsBean::class.java)
        mFlag = arguments?.getString("KEY_LIVE_FLAG") ?: ""
        mStartTime = arguments?.getString("KEY_LIVE_START_TIME") ?: ""

        // Adds a child only when the container holds none yet; the getter builds a fresh instance
        // on every read.
        if (childFragmentManager.findFragmentById(R.id.fragment) == null) {
            childFragmentManager.beginTransaction().add(R.id.fragment, commentFragment).commit()
        }

        // A zero count shows an empty label instead of "0", e.g. 5 gives "5" and 0 gives "".
        _binding?.bottomParent?.tvCommentNumber?.text = if (mPraiseCount != 0) mPraiseCount.toString() else ""
        _binding?.bottomWhiteParent?.tvCommentNumber?.text = if (mPraiseCount != 0) mPraiseCount.toString() else ""

        // Only type 3 changes visibility; for any other type both bars keep their layout-defined
        // visibility.
        if (mAdapterType == 3) {
            _binding?.bottomParent?.root?.setVisible(false)
            _binding?.bottomWhiteParent?.root?.setVisible(true)
        }
    }

    // Live activity flags "0" and "1" use the live comment list, anything else the plain one
    private val commentFragment: Fragment
        get() {
            // A null bean or a null flag compares unequal to both strings, so it selects
            // IncludeCommentFragment.
            return if (mNewDetailsBean?.liveactivityflag == "0" || mNewDetailsBean?.liveactivityflag == "1") {
                IncludeLiveCommentFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_type", mType)
                        putString("key_relaid", mRelaid)
                        // The live list takes the flag and start time from the bean, not from the
                        // mFlag and mStartTime arguments.
                        putString("KEY_LIVE_FLAG", mNewDetailsBean?.liveactivityflag)
                        putString("KEY_LIVE_START_TIME", mNewDetailsBean?.livestarttime)
                        putInt("KEY_COMMENT_ADAPTER_TYPE", mAdapterType)
                    }
                }
            } else {
                IncludeCommentFragment().apply {
                    arguments = Bundle().apply {
                        putInt("key_type", mType)
                        putString("key_relaid", mRelaid)
                        putInt("KEY_COMMENT_ADAPTER_TYPE", mAdapterType)
                    }
                }
            }
        }

    override fun onSingleClick(view: View?){
        when (view?.id) {
            // Opens the comment editor with the soft keyboard raised, passing the type as a string
            // and the relaid.
            R.id.tvLetMeSay -> XPopup.Builder(context).autoOpenSoftInput(true).offsetY(0).asCustom(
                EditCommentPopUp(
                    requireContext(),
                    SendCommentReplayBean("", mType.toString(), mRelaid.toString())
                )
            ).show()
            R.id.ivBottomShare -> {
                ShareUtils.shareNewsDetail(
                    mActivity,
                    mNewDetailsBean,
                    null,
                    mBaseThemeInflater
                )
            }
            R.id.rlLove -> {
                doPraise()
            }
        }
    }

    private fun doPraise()
    {
        // Users who are not logged in are sent to the login page, and no praise request is made.
        if (!UserManager.getInstance(mActivity).isLogged()) {
            PageJumpUtils.startLoginPage(mActivity)
            return
        }
        OperateManager.getInstance(requireContext()).doPraise(1, mRelaid, object :
            IOperateStateChangeListener {
            override fun onOperateSuccess(flag: Int?, msg: String?) {
                // A null flag leaves the count and labels unchanged and shows no toast.
                if (null != flag) {
                    // Flag 1 adds a praise and plays the like animation; any other flag removes
                    // one, never going below 0, e.g. count 0 with flag 0 stays 0 and shows "".
                    if (flag == 1) {
                        mPraiseCount += 1
                        _binding?.lottieLike?.let {
                            LottieAnimUtils.showLottie(
                                it,
                                "like.json"
                            )
                        }
                        showToast(msg)
                    } else {
                        if (mPraiseCount > 0) mPraiseCount -= 1
                        showToast(msg)
                    }
                    // Both bars are refreshed so they show the same count whichever one was
                    // tapped.
                    _binding?.bottomParent?.tvCommentNumber?.setText(if (mPraiseCount > 0) mPraiseCount.toString() else "")
                    _binding?.bottomWhiteParent?.tvCommentNumber?.setText(if (mPraiseCount > 0) mPraiseCount.toString() else "")
                }
            }

            // On failure, only the message is shown; the count is not changed.
            override fun onOperateError(errorMsg: String?) {
                showToast(errorMsg)
            }
        })
    }

    override fun initVariables() {}
}
