/*
 * Sends the follow or unfollow request for one author, but only for a logged-in user. It blocks on
 * the network call, and AuthorOperationManager runs it on an io scheduler.
 */
package com.galterio.zhinews.module.operation

import android.content.Context
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.UnLoginException
import com.galterio.zhinews.module.user.UserManager

class AuthorOperationRepository(context: Context) : SZTVRepository(context) {

    @Throws(Exception::class)
    fun doAttentionUnAttention(authorId: String?, action: Int): Boolean {
        // Action 0 selects the unfollow endpoint, and any other value selects the follow endpoint.
        val url = if (action == 0) ApiUrl.RONG_UN_ATTENTION_AUTHOR else ApiUrl.RONG_ATTENTION_AUTHOR
        if (!UserManager.getInstance(appContext).isLogged()) {
            throw UnLoginException()
        }
        val params = Http.RequestParams()
        params.put("appId", "APP001")
        params.put("userId", ensureNotNull(authorId))
        newOkRequest().post(url).params(params).execute()
        return true
    }
}
