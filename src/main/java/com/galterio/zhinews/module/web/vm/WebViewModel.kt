/*
 * Declares a view model that adds nothing to NewsDetailViewModel and only passes the Context
 * through.
 */
package com.galterio.zhinews.module.web.vm

import android.content.Context

import com.galterio.zhinews.module.common.NewsDetailViewModel

class WebViewModel(context: Context) : NewsDetailViewModel(context) {
}
