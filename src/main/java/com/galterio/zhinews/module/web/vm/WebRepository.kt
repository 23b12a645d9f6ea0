/*
 * Declares a repository that adds no members of its own and only passes the Context to
 * SZTVRepository.
 */
package com.galterio.zhinews.module.web.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVRepository

class WebRepository(context: Context) : SZTVRepository(context) {
}
