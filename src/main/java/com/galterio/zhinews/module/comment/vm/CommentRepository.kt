/*
 * Builds form parameters for the comment, reply, favourite and like endpoints and runs each
 * request synchronously through newOkRequest().execute(). The JSON reply is parsed into beans with
 * GsonUtils, and an SZTVException is thrown when parsing yields null. Every write method first
 * checks UserManager login and throws before any request or report. The view model in this package
 * calls getCommentList on an IO dispatcher, since these calls block.
 */
package com.galterio.zhinews.module.comment.vm

import android.content.Context

import com.galterio.zhinews.R
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.common.utils.DeviceUtils
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.bigdata.DataCollectManager
import com.galterio.zhinews.module.comment.bean.ReturnCommentBean
import com.galterio.zhinews.module.comment.bean.ReturnStatusBean
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.parser.GsonUtils

class CommentRepository(context: Context) : SZTVRepository(context) {

    /**
     * isLive switches the sizes: a live request asks for 50 replies per comment and 100 comments
     * per page, otherwise 2 and 10.
     */
    fun getCommentList(page: Int, relaid: String?, type: Int, isLive: Boolean = false): ReturnCommentBean {
        val url = ApiUrl.GET_COMMENT_LIST
        val params = Http.RequestParams()

        params.put("replaysize", if (isLive) "50" else "2")
        params.put("type", type.toString())
        params.put("page", page.toString())
        params.put("pageSize", if (isLive) "100" else "10")
        params.put("relaid", ensureNotNull(relaid))
        // mutableMapOf keeps insertion order, so the sort value holds AddTime then SupporterCount,
        // both 0, serialized to JSON by GsonUtils.
        val sortMap: MutableMap<String, Any> = mutableMapOf()
        sortMap["AddTime"] = 0
        sortMap["SupporterCount"] = 0
        params.put("sort", GsonUtils.parserObject2Json(sortMap))

        appendUserInfoIfLogged(params)
        val json = newOkRequest().get(url).params(params).execute()

        // Only the "returnData" part is parsed here, while the write methods below parse the whole
        // response.
        val jsonData = getJsonDataByKey("returnData", json)
        return GsonUtils.parserJson2Object(jsonData, ReturnCommentBean::class.java) ?: throw SZTVException(getParserDataErrorDes(jsonData))
    }

    /**
     * 发表评论
     */
    fun addComment(comment: SendCommentReplayBean?): ReturnStatusBean {
        // The login check comes before the big-data report, so a logged-out user triggers neither
        // the report nor the request.
        if (!UserManager.getInstance(appContext).isLogged()) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        //评论大数据上报
        DataCollectManager.getInstance(appContext)
            .onArticleCommented(comment?.relaid)


        val url = ApiUrl.ADD_COMMENT
        val params = Http.RequestParams()
        // These fields are read from a nullable bean, so a null comment passes null values to put.
        params.put("content", comment?.content)
        params.put("type", comment?.type)
        params.put("relaid", comment?.relaid)
        params.put("isanonymous", "0")
        params.put("siteid", "69")
        params.put("devices", DeviceUtils.getDeviceId(appContext))
        appendUserInfoIfLogged(params)

        val json = newOkRequest().post(url).params(params).execute()

        return GsonUtils.parserJson2Object(json, ReturnStatusBean::class.java) ?: throw SZTVException(getParserDataErrorDes(json))
    }

    /**
     * 评论回复功能
     */
    fun addReplayComment(comment: SendCommentReplayBean?): ReturnStatusBean {
        // Unlike addComment, a reply sends no big-data report.
        if (!UserManager.getInstance(appContext).isLogged()) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        val url = ApiUrl.ADD_COMMENT_REPLAY
        val params = Http.RequestParams()
        params.put("content", comment?.content)
        params.put("beReplyAvatar", comment?.beReplyAvatar)
        params.put("beReplyNickName", comment?.beReplyNickName)
        params.put("beReplyUid", comment?.beReplyUid)
        // The reply is tied to the parent comment by commentid and to the replied-to entry by
        // recommentid.
        params.put("commentid", comment?.commentid)
        params.put("recommentid", comment?.recommentid)
        appendUserInfoIfLogged(params)

        val json = newOkRequest().post(url).params(params).execute()
        return GsonUtils.parserJson2Object(json, ReturnStatusBean::class.java) ?: throw SZTVException(getParserDataErrorDes(json))
    }

    /**
     * 收藏
     */
    fun collect(type: Int, relaid: String?): ReturnStatusBean {
        if (!UserManager.getInstance(appContext).isLogged()) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        // Favouriting posts to the DO_FOLLOW endpoint with the same type, relaid and siteid shape
        // as doPraise.
        val url = ApiUrl.DO_FOLLOW

        val params = Http.RequestParams()
        params.put("type", type.toString())
        params.put("relaid", ensureNotNull(relaid))
        params.put("siteid", "69")
        appendUserInfoIfLogged(params)

        val json = newOkRequest().post(url).params(params).execute()
        return GsonUtils.parserJson2Object(json, ReturnStatusBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(json))
    }

    /**
     * 点赞
     */
    fun doPraise(type: Int, relaid: String?): ReturnStatusBean {
        if (!UserManager.getInstance(appContext).isLogged()) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        val url = ApiUrl.DO_PRAISE

        val params = Http.RequestParams()
        params.put("type", type.toString())
        params.put("relaid", ensureNotNull(relaid))
        params.put("siteid", "69")
        appendUserInfoIfLogged(params)

        val json = newOkRequest().post(url).params(params).execute()
        // The result is kept nullable here so the report check can run before the null check
        // below.
        val returnStatusBean = GsonUtils.parserJson2Object(json, ReturnStatusBean::class.java)

        //点赞成功后大数据上报
        if (returnStatusBean?.returnData?.flag == 1 && type == 1) {
            DataCollectManager.getInstance(appContext).onArticleLiked(relaid)
        }

        // A parse failure throws only after the report check, which cannot have fired because the
        // flag test needs a non-null bean.
        return returnStatusBean ?: throw SZTVException(getParserDataErrorDes(json))
    }
}
