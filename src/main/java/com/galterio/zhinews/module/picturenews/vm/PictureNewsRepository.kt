/*
 * Empty subclass of SZTVRepository that only passes the context through.
 */
package com.galterio.zhinews.module.picturenews.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVRepository

class PictureNewsRepository(context: Context) : SZTVRepository(context) {

}
