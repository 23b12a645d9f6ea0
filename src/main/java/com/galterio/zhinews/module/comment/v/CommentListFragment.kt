/*
 * Hosts the comment list screen. It sets the bar title and divider, reads the related id and type
 * from its arguments, and embeds an IncludeCommentFragment in R.id.fragment, passing both values
 * on under the same keys.
 */
package com.galterio.zhinews.module.comment.v

import android.app.Activity
import android.os.Bundle
import android.view.View

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment

/**
 * 评论列表界面
 */
class CommentListFragment : SZTVFragment() {
    private var mId: String = ""
    private var mType = 0

    override fun createView(): Int {
        return R.layout.comment_list_fragment
    }

    override fun initViews(view: View?) {
        setBarDividerVisibility(View.VISIBLE)
        setBarTitle(getStringById(R.string.comment))
    }

    override fun initData() {
        val bundle = arguments
        if (bundle != null) {
            mId = bundle.getString("key_relaid") ?: ""
            mType = bundle.getInt("key_type")
        }


        // A missing or null id becomes an empty string above, which ends the screen with
        // RESULT_OK.
        if (mId.isEmpty()) {
            finish(Activity.RESULT_OK)
        }

        // These keys must match the ones IncludeCommentFragment.initData reads.
        val args = Bundle().apply {
            putInt("key_type", mType)
            putString("key_relaid", mId)
        }

        addFragment(R.id.fragment, IncludeCommentFragment::class.java, args)

    }


    override fun initVariables() {

    }
}
