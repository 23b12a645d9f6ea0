/*
 * Fetches one page of the user's follows and turns the "returnData" part of the JSON reply into a
 * FollowReturnDataBean. The request parameters depend on articleTypes, and user info is added when
 * someone is logged in.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.person.bean.FollowReturnDataBean
import com.galterio.zhinews.parser.GsonUtils

class CollectRepository(context: Context) : SZTVRepository(context) {
    @Throws(Exception::class)
    fun getMyFollows(pageIndex: Int, articleTypes: String?): FollowReturnDataBean {

        val url = ApiUrl.MY_FOLLOWS
        val params = Http.RequestParams()

        params.put("page", pageIndex.toString())

        // articleTypes "1", "5" or "8" send type=1 plus articleTypes. Any other value, including
        // null, sends only type=5; for example "3" gives type=5 with no articleTypes.
        when (articleTypes) {

            "1", "5", "8" -> {

                params.put("type", "1") //  回看频道 默认是1

                params.put("articleTypes", articleTypes) // 回看分类type

            }

            else -> {

                params.put("type", "5") // 新闻资讯： type=5

            }


        }

        // This runs after the type parameters are set, so the user fields go out in the same
        // request.
        appendUserInfoIfLogged(params)

        val json =
            getJsonDataByKey("returnData", newOkRequest().post(url).params(params).execute())
        // A null parse result becomes an SZTVException carrying the parser error text, so callers
        // never get a null bean.
        return GsonUtils.parserJson2Object(json, FollowReturnDataBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(json))
    }

}
