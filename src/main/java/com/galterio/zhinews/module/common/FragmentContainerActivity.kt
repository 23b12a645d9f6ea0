package com.galterio.zhinews.module.common

import android.os.Bundle
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity
import com.galterio.zhinews.base.SZTVFragment

/**
 * Shows the fragment whose class name comes in extra "key_clazz" (PageJumpUtils), with the
 * caller's extras as its arguments; key and back events go to that fragment first.
 */
class FragmentContainerActivity : SZTVActivity() {

    private var mFragment: Fragment? = null

    override fun createView(): Int = R.layout.common_fragment_container

    override fun initViews() {}

    override fun initVariables() {}

    override fun initData() {
        val args = Bundle()
        // Every extra, "key_clazz" included, is passed on as the fragment's arguments.
        intent?.extras?.let { args.putAll(it) }
        val clazzName = args.getString("key_clazz")
        if (clazzName.isNullOrEmpty()) {
            finish()
            return
        }
        @Suppress("UNCHECKED_CAST")
        val clazz = Class.forName(clazzName) as Class<out Fragment>
        mFragment = addFragment(R.id.fragmentContainer, clazz, args)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The fragment sees the key first; only a true answer stops it reaching super.
        if ((mFragment as? SZTVFragment)?.onKeyDown(keyCode, event) == true) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onBackClicked(): Boolean {
        // For an SZTVFragment its answer stands, false included. super is asked only for other
        // fragments or none.
        return (mFragment as? SZTVFragment)?.onBackClicked() ?: super.onBackClicked()
    }
}
