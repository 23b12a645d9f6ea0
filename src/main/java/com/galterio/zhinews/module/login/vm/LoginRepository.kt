/*
 * Login data source that adds nothing to its SZTVRepository base class.
 */
package com.galterio.zhinews.module.login.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVRepository

class LoginRepository(context: Context) : SZTVRepository(context)
