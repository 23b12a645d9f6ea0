/*
 * Fetches one special's detail by id with a blocking GET request, with user info added by
 * appendUserInfoIfLogged. It then reads the returnData value from the response and parses it into
 * a ReturnSpecialBean.
 */
package com.galterio.zhinews.module.special.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.special.bean.ReturnSpecialBean
import com.galterio.zhinews.parser.GsonUtils

class SpecialRepository(context: Context) : SZTVRepository(context) {

    @Throws(Exception::class)
    fun getSpecialDetail(specialId: String?): ReturnSpecialBean {
        val url = ApiUrl.GET_SPECIAL_DETAIL
        val requestParams = Http.RequestParams()
        requestParams.put("id", ensureNotNull(specialId))
        appendUserInfoIfLogged(requestParams)


        // execute() runs synchronously, so callers must stay off the main thread, as the view
        // model's IO coroutine does.
        val data =
            newOkRequest().get(url).params(requestParams).execute()

        val dataJson = getJsonDataByKey("returnData", data)

        // If parsing gives null, an SZTVException with the parse-error description for that
        // returnData text is thrown.
        return GsonUtils.parserJson2Object(dataJson, ReturnSpecialBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(dataJson))
    }
}
