/*
 * Fetches one catalog's detail from ApiUrl.GET_CATALOG_DETAIL and parses the response's
 * "returnData" into a CatalogDetailBean.
 */
package com.galterio.zhinews.module.lookback.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.lookback.bean.CatalogDetailBean
import com.galterio.zhinews.parser.GsonUtils

class LookBackRepository(context: Context) : SZTVRepository(context) {

    fun getCatalogDetail(id: String?): CatalogDetailBean {
        val url = ApiUrl.GET_CATALOG_DETAIL
        val params = Http.RequestParams()
        params.put("liveid", id)
        // Adds user fields only when someone is logged in, on top of liveid.
        appendUserInfoIfLogged(params)
        val jsonData = getJsonDataByKey(
            "returnData",
            newOkRequest()[url].params(params).execute()
        )
        // A null parse result becomes an SZTVException, which reaches the caller's exception
        // handler.
        return GsonUtils.parserJson2Object(jsonData, CatalogDetailBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(jsonData))
    }
}
