/*
 * Fetches pages of authors from one paged endpoint, and each public method adds its own filters to
 * a shared request. Every query goes through searchAuthorList. It sets the fixed appId, the page
 * number, a page size of 20 and userType "2", adds an orderType when one is given, and then merges
 * in the caller's parameters before posting. The response's data value is parsed into
 * AuthorReturnData and its pageRecords are returned. A null parse result becomes an SZTVException.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.author.bean.AuthorReturnData
import com.galterio.zhinews.parser.GsonUtils

/**
 * 作者列表Repository
 */
class AuthorListRepository(context: Context) : SZTVRepository(context) {

    ///////////////////////////////////////// 获取作者列表 /////////////////////////////////////////////////

    /**
     * 获取热门作者列表
     * @return  List<AuthorBean>
     */
    @Throws(Exception::class)
    fun getAllAuthorList(pageIndex: Int): List<AuthorBean> {
        // Only this query sends orderType, with the value "1". Its extra parameters are empty.
        return searchAuthorList(extraParams = Http.RequestParams(), pageIndex = pageIndex, orderType = "1")
    }

    /**
     * 获取业务推广作者列表
     * @return  List<AuthorBean>
     */
    @Throws(Exception::class)
    fun getBusinessPromotionAuthorList(pageIndex: Int): List<AuthorBean> {
        val httpParams = Http.RequestParams().apply {
            put("businessRecommend", "1")
            put("orderField", "recommendSort")
            // As in getRecommendAuthorList, "desc" goes under orderDirection, leaving the base
            // userType "2" in place.
            put("orderDirection", "desc")
            // Besides the business flag and sort order, results are limited to statusCode "4", the
            // same value getRecommendAuthorList uses.
            put("statusCode", "4")
        }
        return searchAuthorList(extraParams = httpParams, pageIndex = pageIndex, orderType = null)
    }

    /**
     * 获取精选推荐作者列表
     * @return  List<AuthorBean>
     */
    @Throws(Exception::class)
    fun getRecommendAuthorList(pageIndex: Int): List<AuthorBean> {
        val httpParams = Http.RequestParams().apply {
            put("orderField", "sortNo")
            put("orderDirection", "desc")
            put("statusCode", "4")
            put("recommendedStatus", "1")
        }
        return searchAuthorList(extraParams = httpParams, pageIndex = pageIndex, orderType = null)
    }

    /**
     * 按照标签查询作者列表
     * @param attributeCode  标签代码
     * @param attributeValue  标签值
     * @return  List<AuthorBean>
     */
    @Throws(Exception::class)
    fun searchAuthorByTag(attributeCode: String?, attributeValue: String?, pageIndex: Int): List<AuthorBean> {
        val httpParams = Http.RequestParams().apply {
            // Only one tag is sent, as the first element of an indexed attributeVoList. Both
            // values pass through ensureNotNull before being put.
            put("attributeVoList[0].attributeCode", ensureNotNull(attributeCode))
            put("attributeVoList[0].attributeValue", ensureNotNull(attributeValue))
        }
        return searchAuthorList(extraParams = httpParams, pageIndex = pageIndex, orderType = null)
    }

    /**
     * 按照用户名称查询作者列表
     * @param userNameByLike  用户名称
     * @return  List<AuthorBean>
     */
    @Throws(Exception::class)
    fun searchAuthorByName(userNameByLike: String?, pageIndex: Int): List<AuthorBean> {
        val httpParams = Http.RequestParams().apply {
            put("userNameByLike", ensureNotNull(userNameByLike))
        }
        return searchAuthorList(extraParams = httpParams, pageIndex = pageIndex, orderType = null)
    }

    /**
     * 查询作者列表(http请求)
     * @param extraParams  额外参数
     * @param orderType  排序方法
     * @return  List<AuthorBean>
     */
    @Throws(Exception::class)
    private fun searchAuthorList(extraParams: Http.RequestParams?, orderType: String?, pageIndex: Int): List<AuthorBean> {
        val url = ApiUrl.RONG_CLIENT_FIND_PAGE
        //参数
        val httpParams = Http.RequestParams().apply {
            put("appId", "APP001")
            put("pageNumber", pageIndex.toString())
            put("pageSize", "20")
            put("userType", "2")
            // A null orderType leaves the key out entirely, which is the case for every caller
            // except getAllAuthorList.
            orderType?.let {
                put("orderType", it)
            }
            extraParams?.let {
                // The caller's parameters are added after the base set and travel in the same
                // request. A null extraParams adds nothing.
                putAll(it)
            }
        }
        //发起请求
        val dataJson = getJsonDataByKey("data", newOkRequest().post(url).params(httpParams).execute())
        val authorReturnDataBean: AuthorReturnData? = GsonUtils.parserJson2Object(dataJson, AuthorReturnData::class.java)
        authorReturnDataBean?.let {
            // A parsed result with no pageRecords gives an empty list, so an empty page is not an
            // error. Only a null parse result falls through to the throw below.
            return it.pageRecords ?: mutableListOf()
        }
        throw SZTVException(getParserDataErrorDes(dataJson))
    }
}
