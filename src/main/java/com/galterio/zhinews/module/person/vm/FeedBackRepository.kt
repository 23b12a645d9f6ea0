/*
 * Sends one feedback entry to ApiUrl.REVELATION_ADD with the text, a nickname, the image list as
 * JSON, and fixed catalog, source, visibility and type values.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context

import com.galterio.zhinews.R
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.person.bean.FeedBackImageBean
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.parser.GsonUtils

class FeedBackRepository(context: Context) : SZTVRepository(context) {
    @Throws(Exception::class)
    fun feedBackSubmit(content: String, imgList: List<FeedBackImageBean>): Boolean {
        val url = ApiUrl.REVELATION_ADD

        val userRsp = UserManager.getInstance(appContext).userInfo
        // Without user info, the nickname falls back to the anonymous-user string.
        val userName = userRsp?.nickname ?: getStringById(R.string.anonymous_user)
        val params = Http.RequestParams().apply {
            put("content",content)
            put("nickname", userName)
            put("catalogid","11677")
            // The list is serialized even when it is empty, so a text-only entry still sends
            // resourcelist.
            put("resourcelist", GsonUtils.parserObject2Json(imgList))
            put("source","App")
            put("ispublic","0")
            put("type", "1")
        }
        // The reply is not read. The method returns true whenever execute() does not throw, so
        // failures reach the caller only as exceptions.
        newOkRequest().post(url).params(params).execute()
        return true
    }
}
