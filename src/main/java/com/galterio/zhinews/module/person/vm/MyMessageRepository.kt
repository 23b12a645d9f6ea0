/*
 * Wraps the signed-in user's message endpoints: unread counts per category, one category listed
 * page by page, and marking one or all messages as read. Each method first checks UserManager. If
 * no one is logged in, it throws SZTVException with the "not logged in" string before any request
 * is built. Otherwise it fills RequestParams, including the user id, and runs a GET through
 * newOkRequest. The reading methods pull JSON out of the "returnData" key and parse it with
 * GsonUtils. The marking methods ignore the response body.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context
import com.galterio.zhinews.R
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.person.bean.MyMessageBean
import com.galterio.zhinews.module.person.bean.UnReadMessageCountBean
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.parser.GsonUtils

class MyMessageRepository(context: Context) : SZTVRepository(context) {

    /**
     * 获取未读消息数量
     */
    suspend fun getUnReadMessageCountEach(): List<UnReadMessageCountBean> {
        val api = ApiUrl.UNREAD_MESSAGE_COUNT_EACH
        if (!UserManager.getInstance(getAppContext()).isLogged) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        val standard = HashMap<String, String>()
        standard["type"] = "7"
        standard["typenew"] = "4"
        val system = HashMap<String, String>()
        system["type"] = "1"
        system["typenew"] = "1"
        val topic = HashMap<String, String>()
        topic["type"] = "1"
        topic["typenew"] = "6"
        val interaction = HashMap<String, String>()
        interaction["type"] = "1"
        interaction["typenew"] = "3,5"
        // Only the standard and topic maps go into the list, so "each" is sent as a JSON array of
        // two objects: type "7" with typenew "4", and type "1" with typenew "6".
        val params = arrayListOf<HashMap<String, String>>()
        params.add(standard)
        params.add(topic)
        val requestParams = Http.RequestParams()
        requestParams.put("each", GsonUtils.parserObject2Json(params))
        requestParams.put("uid", UserManager.getInstance(getAppContext()).userId)
        // Takes the value under "returnData" from the raw response; the parse error message is
        // then built from this extracted text.
        val json = getJsonDataByKey(
            "returnData",
            newOkRequest().get(api).params(requestParams).execute()
        )
        val list = GsonUtils.parserJson2List(json, UnReadMessageCountBean::class.java)
        // A null parse result becomes SZTVException so callers never receive null; an empty list
        // is returned as is.
        if (list == null) {
            throw SZTVException(getParserDataErrorDes(json))
        } else {
            return list
        }
    }

    /**
     * 读消息
     */
    suspend fun markAllMessageRead(): Boolean {
        val api = ApiUrl.READ_ALL_MESSAGE
        if (!UserManager.getInstance(getAppContext()).isLogged) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        val requestParams = Http.RequestParams()
        requestParams.put("uid", UserManager.getInstance(getAppContext()).userId)
        newOkRequest().get(api)
            .params(requestParams)
            .execute()
        // Returns true whenever execute completes without throwing; the server's answer is not
        // checked.
        return true
    }

    /*
* 获取(官方、系统、话题、互动、互动回应等)消息
*/
    suspend fun getListTypeMessage(
        type: String?, typeNew: String?,
        pageIndex: Int
    ): List<MyMessageBean> {
        val api = ApiUrl.LIST_TYPE_MESSAGE
        if (!UserManager.getInstance(getAppContext()).isLogged) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        val requestParams = Http.RequestParams()
        // Both filters pass through ensureNotNull before they are set.
        requestParams.put("type", ensureNotNull(type))
        requestParams.put("typenew", ensureNotNull(typeNew))
        // Page size is fixed at 10, and page is the caller's index sent as text, so the caller
        // decides whether counting starts at 0 or 1.
        requestParams.put("pageSize", "10")
        requestParams.put("page", pageIndex.toString())
        requestParams.put("uid", UserManager.getInstance(getAppContext()).userId)
        val result = getJsonDataByKey(
            "returnData",
            newOkRequest().get(api).params(requestParams).execute()
        )
        // The list sits one level deeper than in the unread count call: under "data" inside
        // "returnData".
        val json = getJsonDataByKey("data", result)
        val list = GsonUtils.parserJson2List(json, MyMessageBean::class.java)
        if (list == null) {
            throw SZTVException(getParserDataErrorDes(json))
        } else {
            return list
        }
    }

    /**
     * Marks a single message read by requesting the detail endpoint with type "1". Like
     * markAllMessageRead, it returns true whenever the request does not throw.
     */
    suspend fun markMsgAsRead(msgId: String?): Boolean {
        val api = ApiUrl.MESSAGE_DETAIL
        if (!UserManager.getInstance(getAppContext()).isLogged) {
            throw SZTVException(getStringById(R.string.unlogin))
        }
        val requestParams = Http.RequestParams()
        requestParams.put("id", ensureNotNull(msgId))
        requestParams.put("type", "1")
        requestParams.put("uid", UserManager.getInstance(getAppContext()).userId)
        newOkRequest().get(api)
            .params(requestParams)
            .execute()
        return true
    }
}
