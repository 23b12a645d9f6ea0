/*
 * Empty subclass of NewsDetailViewModel that only forwards the context to it.
 */
package com.galterio.zhinews.module.picturenews.vm

import android.content.Context

import com.galterio.zhinews.module.common.NewsDetailViewModel

class PictureNewsViewModel(context: Context) : NewsDetailViewModel(context) {

}
