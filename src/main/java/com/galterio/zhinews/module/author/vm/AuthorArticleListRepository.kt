/*
 * Builds the query for one author's article list and hands it to the getNewsList call inherited
 * from SZTVRepository, which returns the NewsReturnDataBean.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context

import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.parser.GsonUtils

/**
 * 作者回文列表
 */
class AuthorArticleListRepository(context: Context) : SZTVRepository(context) {

    /**
     * 获取作者的文章列表
     * @param authorId  作者id
     * @param pageIndex 页码
     * @return NewsReturnDataBean
     */
    fun getAuthorArticleList(authorId: String?, pageIndex: Int): NewsReturnDataBean {
        //转换列表
        val list = mutableListOf<String>().apply {
            // A null authorId leaves the list empty instead of adding a null entry, so keyWord is
            // still built from a list.
            authorId?.let {
                add(it)
            }
        }
        //参数
        val httpParams = Http.RequestParams().apply {
            put("searchType", "9")
            put("keyWord", GsonUtils.parserObject2Json(list))
            put("specialtype", "1")
            put("sort", "{\"topFlag\":\"0\",\"publishdate\":\"0\"}")
            put("banner", "0")
            put("extendtype", "1")
            // Each page holds 10 items. pageIndex is sent as given, so 3 becomes "3", and its
            // range is not checked.
            put("page", pageIndex.toString())
            put("pageSize", "10")
        }
        return getNewsList(httpParams)
    }
}
