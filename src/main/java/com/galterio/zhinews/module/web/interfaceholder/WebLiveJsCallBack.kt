/*
 * Declares five host callbacks: login, destoryActivity, subscrip by id, requestInput and share
 * with four strings.
 */
package com.galterio.zhinews.module.web.interfaceholder

interface WebLiveJsCallBack {
    fun login()
    fun destoryActivity()
    fun subscrip(id: Int)
    fun requestInput()
    fun share(shareTitle: String, shareDes: String, shareImagePath: String, shareUrl: String)
}
