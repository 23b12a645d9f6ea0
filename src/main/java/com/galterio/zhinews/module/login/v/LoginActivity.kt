/*
 * Hosts the login screen by filling a single fragment container with a LoginFragment.
 */
package com.galterio.zhinews.module.login.v

import android.os.Bundle

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVActivity

class LoginActivity : SZTVActivity() {
    companion object {
        const val REQUEST_CODE_LOGIN = 153
    }

    override fun createView(): Int {
        return R.layout.common_fragment_container
    }

    override fun initVariables() {
    }

    override fun initViews() {
    }

    override fun initData() {
        val arg = Bundle()
        // A null intent or null extras leaves the bundle empty, and the fragment is still added.
        intent?.extras?.let {
            arg.putAll(it)
        }

        addFragment(R.id.fragmentContainer, LoginFragment::class.java, arg)
    }

}
