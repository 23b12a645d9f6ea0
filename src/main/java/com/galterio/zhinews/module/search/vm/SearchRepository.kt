/*
 * Fetches search data over HTTP and turns it into beans. getHotLabel asks for one page of hot
 * labels and parses the "returnData" part of the response into a HotListBean. getSearchAll sends a
 * keyword together with six section specs, parses "returnData" as a list, and list2Object flattens
 * that list into one NewsReturnDataBean with a header entry before each section. Both public
 * methods return the parsed result directly, so they wait on the response, and they throw
 * SZTVException when parsing yields nothing.
 */
package com.galterio.zhinews.module.search.vm

import android.content.Context

import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.search.bean.HotListBean
import com.galterio.zhinews.parser.GsonUtils

class SearchRepository(context: Context) : SZTVRepository(context) {

    /**
     * Page size and scope are fixed, so only the page number varies between calls, and each page
     * asks for six labels.
     */
    fun getHotLabel(page: Int): HotListBean {
        val url = ApiUrl.GET_SEARCH_HOT_LABEL
        val params = Http.RequestParams()
        params.put("page", page.toString())
        params.put("pageSize", "6")
        params.put("scope", "1")
        val jsonToParser = getJsonDataByKey(
            "returnData",
            newOkRequest().get(url).params(params).execute()
        )
        val bean = GsonUtils.parserJson2Object(jsonToParser, HotListBean::class.java)

        if (bean == null) {
            // an unparseable response is reported as an error
            throw SZTVException(getParserDataErrorDes(jsonToParser))
        }

        return bean
    }

    fun getSearchAll(keyWord: String): NewsReturnDataBean {
        val url = ApiUrl.GET_SEARCH_ALL
        val params = Http.RequestParams()
        params.put("searchType", "2")
        // The keyword is sent as a one-element JSON array, so "news" goes out as ["news"].
        params.put("keyWord", GsonUtils.parserObject2Json(arrayOf(keyWord)))

        // The sort map is serialized as a JSON object, {"publishdate":"0"} for this entry.
        val sortMap = mutableMapOf("publishdate" to "0")
        params.put("sort", GsonUtils.parserObject2Json(sortMap))
        params.put("banner", "0")
        params.put("extendType", "1")
        // Page and page size are fixed, so every search asks for the first page only.
        params.put("pageSize", "2")
        params.put("page", "1")

        val userinfo = mutableMapOf("type" to "1")


        val videoList = mutableMapOf("type" to "5")
        val slideTalk1 = mutableMapOf("catalogIds" to arrayOf("20012", "19951", "19952"), "type" to "11")
        val horizontalTags = mutableMapOf("catalogIds" to arrayOf("5690", "5691", "5692", "14772", "18306", "5693"), "pageSize" to "1")
        val verticalTags = mutableMapOf("catalogIds" to arrayOf("7088"), "type" to "15", "pageSize" to "1")
        val slideTalk2 = mutableMapOf("catalogIds" to arrayOf("19953"))

        // Six specs are sent in this order, and list2Object labels the returned entries by
        // position alone, with branches for indexes 0 to 5.
        val each = mutableListOf(userinfo, videoList, slideTalk1, horizontalTags, verticalTags, slideTalk2)
        params.put("each", GsonUtils.parserObject2Json(each))

        appendUserInfoIfLogged(params)

        val jsonToParser = getJsonDataByKey(
            "returnData",
            newOkRequest().get(url).params(params).execute()
        )

        val list = GsonUtils.parserJson2List(jsonToParser, NewsReturnDataBean::class.java)

        // An empty list is rejected here as well as a null one, so list2Object is never reached
        // with zero entries from this path.
        if (list == null || list.isEmpty()) {
            // an empty or unparseable response is reported as an error
            throw SZTVException(getParserDataErrorDes(jsonToParser))
        }


        return list2Object(
            GsonUtils.parserJson2List(
                jsonToParser,
                NewsReturnDataBean::class.java
            )
        )
    }

    /**
     * For each entry with a non-empty news list, every item's catalogname is overwritten with that
     * section's label, then a header NewsBean carrying the label and a search type is appended,
     * followed by the items. For example, entries of [2 items, empty, 1 item] yield
     * header(listen_news), 2 items, header(listen_news_title), 1 item, which is five beans. A null
     * list gives an empty result, and entries whose news is null or empty add nothing, not even a
     * header.
     */
    private fun list2Object(list: List<NewsReturnDataBean>?): NewsReturnDataBean {

        val result = mutableListOf<NewsBean>()
        list?.forEachIndexed { index, newsReturnDataBean ->
            when (index) {
                0 -> {
                    // The items are changed in place, so the beans inside the input list carry the
                    // new catalogname too.
                    newsReturnDataBean.news?.takeIf { it.isNotEmpty() }?.let { news ->
                        news.forEach {
                            it.catalogname = getStringById(R.string.listen_news)
                        }
                        result.add(
                            NewsBean(
                                catalogname = getStringById(R.string.listen_news),
                                type = Constants.NewsType.SEARCH_ZIXUN,
                            )
                        )
                        result.addAll(news)
                    }
                }
                1 -> {
                    newsReturnDataBean.news?.takeIf { it.isNotEmpty() }?.let { news ->
                        news.forEach {
                            it.catalogname = getStringById(R.string.video)
                        }
                        result.add(
                            NewsBean(
                                catalogname = getStringById(R.string.video),
                                type = Constants.NewsType.SEARCH_VIDEO,
                            )
                        )
                        result.addAll(news)
                    }
                }
                2 -> {
                    newsReturnDataBean.news?.takeIf { it.isNotEmpty() }?.let { news ->
                        news.forEach {
                            it.catalogname = getStringById(R.string.listen_news_title)
                        }
                        result.add(
                            NewsBean(
                                catalogname = getStringById(R.string.listen_news_title),
                                type = Constants.NewsType.SEARCH_AUDIO,
                            )
                        )
                        result.addAll(news)
                    }
                }
                3 -> {
                    newsReturnDataBean.news?.takeIf { it.isNotEmpty() }?.let { news ->
                        news.forEach {
                            it.catalogname = getStringById(R.string.nav_title_lookback)
                        }
                        result.add(
                            NewsBean(
                                catalogname = getStringById(R.string.nav_title_lookback),
                                type = Constants.NewsType.SEARCH_LOOK_BACK,
                            )
                        )
                        result.addAll(news)
                    }
                }
                4 -> {
                    newsReturnDataBean.news?.takeIf { it.isNotEmpty() }?.let { news ->
                        news.forEach {
                            it.catalogname = getStringById(R.string.news_live)
                        }
                        result.add(
                            NewsBean(
                                catalogname = getStringById(R.string.news_live),
                                type = Constants.NewsType.SEARCH_LIVE,
                            )
                        )
                        result.addAll(news)
                    }
                }
                // Index 5 is the last case handled, so any entry at index 6 or later is dropped
                // without notice.
                5 -> {
                    newsReturnDataBean.news?.takeIf { it.isNotEmpty() }?.let { news ->
                        news.forEach {
                            it.catalogname = getStringById(R.string.nav_title_special)
                        }
                        result.add(
                            NewsBean(
                                catalogname = getStringById(R.string.nav_title_special),
                                type = Constants.NewsType.SEARCH_SPECIAL
                            )
                        )
                        result.addAll(news)
                    }
                }
            }
        }
        // The sections keep the order of the input list, because entries are walked once from
        // index 0 upward.
        return NewsReturnDataBean(news = result)
    }
}
