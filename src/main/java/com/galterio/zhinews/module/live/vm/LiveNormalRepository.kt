/*
 * Fetches speaker data for a live detail page and sends subscription requests, each method
 * building GET parameters and executing the request synchronously. Each method then pulls the
 * "returnData" node out of the response and parses a part of it. Missing or unparsable data raises
 * SZTVException. The calls block the calling thread, which is why the ViewModel runs them on
 * Dispatchers.IO.
 */
package com.galterio.zhinews.module.live.vm

import android.content.Context
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.comment.bean.ReturnStatusDataBean
import com.galterio.zhinews.module.live.bean.SpeakerBean
import com.galterio.zhinews.parser.GsonUtils

class LiveNormalRepository(context: Context) : SZTVRepository(context) {

    /**
     * Asks the list endpoint for page 1 with a pageSize of 1, so only the "total" count under
     * returnData is used and the single returned item is ignored. toInt throws
     * NumberFormatException if total is not an integer string, for example "12.0".
     */
    fun getLiveDetailsTotal(id: String): Int? {
        val url = ApiUrl.GET_LIVE_DETAILS_LIST

        val params = Http.RequestParams()
        params.put("id", id)
        params.put("page", "1")
        params.put("pageSize", "1")
        // Sends the same sort JSON as getLiveDetailsList, so the total is counted under the same
        // ordering as the pages.
        params.put(
            "sort",
            GsonUtils.parserObject2Json(mapOf("publishdate" to "0", "topFlag" to "1"))
        )

        appendUserInfoIfLogged(params)

        val response = newOkRequest().get(url).params(params).execute()
        val returnData = getJsonDataByKey("returnData", response)
        val translateTotal = getJsonDataByKey("total", returnData)
            ?: throw SZTVException(getParserDataErrorDes(returnData))
        return translateTotal.toInt()
    }

    /**
     * Parses the "data" array under returnData into SpeakerBean items, one page at a time. A null
     * parse result raises SZTVException with the description built from data.
     */
    fun getLiveDetailsList(id: String, page: Int, pageSize: Int): List<SpeakerBean> {
        val url = ApiUrl.GET_LIVE_DETAILS_LIST

        val params = Http.RequestParams()
        params.put("id", id)
        params.put("page", page.toString())
        params.put("pageSize", pageSize.toString())
        params.put(
            "sort",
            GsonUtils.parserObject2Json(mapOf("publishdate" to "0", "topFlag" to "1"))
        )


        appendUserInfoIfLogged(params)

        val response = newOkRequest().get(url).params(params).execute()
        val returnData = getJsonDataByKey("returnData", response)
        val data = getJsonDataByKey("data", returnData)
        return GsonUtils.parserJson2List(data, SpeakerBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(data))
    }

    /**
     * Passes status through unchanged as a string and parses the whole returnData node into a
     * ReturnStatusDataBean.
     */
    fun subscribe(id: String?, status: Int): ReturnStatusDataBean {
        val url = ApiUrl.GET_LIVE_SUBSCRIP

        val params = Http.RequestParams()
        params.put("relationid", ensureNotNull(id))
        params.put("siteId", "69")
        params.put("status", "$status")

        appendUserInfoIfLogged(params)

        val response = newOkRequest().get(url).params(params).execute()
        val returnData = getJsonDataByKey("returnData", response)
        return GsonUtils.parserJson2Object(returnData, ReturnStatusDataBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(returnData))
    }
}
