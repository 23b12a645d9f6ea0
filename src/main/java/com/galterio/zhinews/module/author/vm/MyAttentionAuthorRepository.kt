/*
 * Fetches one page of the authors the logged-in user follows. It posts paging and ordering
 * parameters to the follow endpoint, takes the response's "data" JSON, parses it into
 * AuthorReturnData and returns its pageRecords. A logged-out user gets UnLoginException before any
 * request is built, and unparsable data raises SZTVException.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.exceptions.UnLoginException
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.author.bean.AuthorReturnData
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.parser.GsonUtils

class MyAttentionAuthorRepository(context: Context) : SZTVRepository(context) {

    @Throws(Exception::class)
    fun getMyAttentionAuthorList(pageIndex: Int): List<AuthorBean> {
        val url = ApiUrl.RONG_MY_ATTENTION
        if (!UserManager.getInstance(appContext).isLogged) {
            throw UnLoginException()
        }
        val params = Http.RequestParams()
        params.put("appId", "APP001")
        params.put("pageNumber", pageIndex.toString())
        params.put("pageSize", "20")
        params.put("orderField", "createTime")
        val requestBuilder = newOkRequest().post(url)
        val jsonData = getJsonDataByKey("data", requestBuilder.params(params).execute())
        // A null parse result becomes SZTVException, whose description is built from the raw JSON.
        val data = GsonUtils.parserJson2Object(jsonData, AuthorReturnData::class.java)
                ?: throw SZTVException(getParserDataErrorDes(jsonData))
        var list: List<AuthorBean>? = data.pageRecords
        // Missing pageRecords become an empty list, so callers never receive null.
        if (list == null) {
            list = ArrayList<AuthorBean>()
        }
        return list
    }
}
