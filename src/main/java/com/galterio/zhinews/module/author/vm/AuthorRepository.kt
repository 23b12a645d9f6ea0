/*
 * Fetches one author's detail by posting the id as hisUserId to the author detail endpoint and
 * parsing the response's data value into AuthorDetailBean.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.author.bean.AuthorDetailBean
import com.galterio.zhinews.parser.GsonUtils

/**
 * 作者个人主页
 */
class AuthorRepository(context: Context) : SZTVRepository(context) {

    /**
     * 获取作者信息
     * @param authorId  作者id
     * @return AuthorDetailBean
     * @throws SZTVException /
     */
    @Throws(Exception::class)
    fun getAuthorDetail(authorId: String?): AuthorDetailBean {
        val url = ApiUrl.RONG_AUTHOR_DETAIL
        //参数
        val httpParams = Http.RequestParams().apply {
            put("hisUserId", ensureNotNull(authorId))
        }
        //发起请求
        val dataJson = getJsonDataByKey("data", newOkRequest().post(url).params(httpParams).execute())
        val authorDetailBean: AuthorDetailBean? = GsonUtils.parserJson2Object(dataJson, AuthorDetailBean::class.java)
        // A null parse result is turned into an SZTVException described by
        // getParserDataErrorDes(dataJson). Any exception from the request itself propagates to the
        // caller, as the @Throws(Exception) declaration states.
        authorDetailBean?.let {
            return it
        }
        throw SZTVException(getParserDataErrorDes(dataJson))
    }
}
