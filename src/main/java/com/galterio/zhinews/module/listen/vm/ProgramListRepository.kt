/*
 * Requests the listen section's catalog menu and paged news lists over HTTP using request helpers
 * inherited from SZTVRepository. The catalog call issues a GET, takes the "returnData" field from
 * the response JSON and parses it into HomeMenuBean items. The news call only builds parameters
 * and hands them to the inherited getNewsList.
 */
package com.galterio.zhinews.module.listen.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.parser.GsonUtils

import java.util.LinkedHashMap

class ProgramListRepository(context: Context) : SZTVRepository(context) {

    suspend fun getListenNewsCatalog(): List<HomeMenuBean> {
        val catalogJson = newOkRequest().get(ApiUrl.GET_HOME_MENU)
            .params(Http.RequestParams().apply {
                put("isTree", "0")
                put("parentId", "6990")
                put("appcode", "1")
            }).execute()
        val returnDataJsonStr = getJsonDataByKey("returnData", catalogJson)
        // A null parse result becomes an SZTVException built from the returnData text, so callers
        // never receive a null list.
        return GsonUtils.parserJson2List(returnDataJsonStr, HomeMenuBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(returnDataJsonStr))
    }

    suspend fun getListenNewsListData(
        catalogIds: List<String>,
        pageIndex: Int
    ): NewsReturnDataBean {
        return getNewsList(Http.RequestParams().apply {
            // Ids are sent as a JSON array string, e.g. ["12"], and the sort map below likewise
            // becomes a JSON object such as {"publishdate":"0"}.
            put("catalogids", GsonUtils.parserObject2Json(catalogIds))
            put("page", pageIndex.toString())
            put("pagesize", "20")
            put("sort", GsonUtils.parserObject2Json(LinkedHashMap<String, String>().apply {
                put("publishdate", "0")
            }))
        })
    }
}
