/*
 * Declares a single no-argument callback that callers implement to be notified.
 */
package com.galterio.zhinews.common.interfaces

interface OnCallBackListener {
    fun onCallBack();
}
