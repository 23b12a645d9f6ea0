/*
 * Callbacks notified when the user logs in, logs out or changes profile.
 */
package com.galterio.zhinews.module.user

import com.galterio.zhinews.module.user.m.UserInfoBean

interface IUserStateChangedListener {


    fun onUserLogin(user: UserInfoBean)

    fun onUserLogOut()

    fun onUserInfoChanged(user: UserInfoBean)
}
