/*
 * Fetches the home menu from ApiUrl.GET_HOME_MENU with a GET request and turns the returnData part
 * of the response into HomeMenuBean objects.
 */
package com.galterio.zhinews.module.home.vm

import android.content.Context
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.parser.GsonUtils

/**
 * 首页Repository
 */
class HomeRepository(context: Context) : SZTVRepository(context) {

    @Throws(Exception::class)
    fun getHomeMenu(parentId: String?): List<HomeMenuBean> {
        // parentId有可能是null，照常传入
        val url = ApiUrl.GET_HOME_MENU
        val requestParams = Http.RequestParams()
                .put("parentId", parentId)
                .put("isTree", "0")
                .put("appcode", "1")
        val response = newOkRequest().get(url).params(requestParams).execute()
        // Only the returnData element is parsed. If GsonUtils cannot build a list from it, an
        // SZTVException describing that element is thrown, so callers get either a list or an
        // exception.
        val dataJsonElement = getJsonDataByKey("returnData", response)
        return GsonUtils.parserJson2List(dataJsonElement, HomeMenuBean::class.java)
                ?: throw SZTVException(getParserDataErrorDes(dataJsonElement))
    }

}
