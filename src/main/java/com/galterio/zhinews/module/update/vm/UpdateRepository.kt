/*
 * Checks the server for a newer app build: one GET to the update URL with an appid parameter, then
 * the "returnData" part of the JSON reply is mapped to an AppUpdateBean.
 */
package com.galterio.zhinews.module.update.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.update.bean.AppUpdateBean
import com.galterio.zhinews.parser.GsonUtils

class UpdateRepository(context: Context) : SZTVRepository(context) {

    @Throws(Exception::class)
    fun checkNewVersion(): AppUpdateBean {
        val url = ApiUrl.CHECK_APP_UPDATE

        val params = Http.RequestParams()
        params.put("appid", "2")
        val resultJson = getJsonDataByKey("returnData", newOkRequest().get(url).params(params).execute())
        // A null parse result becomes an SZTVException built from the raw JSON, so callers never
        // receive null.
        GsonUtils.parserJson2Object(resultJson, AppUpdateBean::class.java)?.let {
            return it
        } ?: run {
            throw SZTVException(getParserDataErrorDes(resultJson))
        }
    }
}
