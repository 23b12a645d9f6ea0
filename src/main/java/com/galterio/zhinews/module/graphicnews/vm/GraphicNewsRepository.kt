/*
 * Fetches the graphic-news ad list and translates Chinese text through blocking HTTP calls, which
 * must run off the main thread. postTranslateContent splits its input into chunks of at most ten
 * and passes each chunk to postTranslateContentInternal, joining the translated strings in input
 * order. getGraphicNewsAd reuses the inherited getNewsList with fixed parameters.
 */
package com.galterio.zhinews.module.graphicnews.vm

import android.content.Context
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.parser.GsonUtils

class GraphicNewsRepository(context: Context) : SZTVRepository(context) {
    fun getGraphicNewsAd(): List<NewsBean> {
        //图文新闻广告位取自图文新闻专题
        val params = Http.RequestParams()
        // Catalog and type flags are fixed, so every call requests the same topic list; a null
        // news field yields an empty list instead of null.
        params.put("catalogId", "20309")
        params.put("specialtype", "1")
        params.put("extendtype", "1")
        val newsReturnDataBean: NewsReturnDataBean = getNewsList(params)
        return newsReturnDataBean.news?: mutableListOf()
    }

    /**
     * 每次请求最多传10条
     */
    fun postTranslateContent(target: String, sourceTextList: MutableList<String>?): MutableList<String> {
        //每次请求最多传10条
        val tempList = mutableListOf<String>()
        // Null or empty input sends no request and returns the empty tempList.
        if (!sourceTextList.isNullOrEmpty()) {
            if (sourceTextList.size <= 10) {
                //不用拆分
                return postTranslateContentInternal(target, sourceTextList)
            } else {
                //拆分
                val mutableList = mutableListOf<String>()
                // Works on a copy, so removing items while batching never changes the caller's
                // list.
                mutableList.addAll(sourceTextList)
                // Batch count is the ceiling of size / 10, e.g. 23 items give 3 batches.
                val size = if (mutableList.size % 10 == 0) {
                    mutableList.size / 10
                } else {
                    mutableList.size / 10 + 1
                }
                for (index in 0 until size) {
                    // The last batch sends whatever is left in the copy, between 1 and 10 items;
                    // for 23 items the batches are 10, 10 and 3.
                    if (index == size - 1) {
                        tempList += postTranslateContentInternal(target, mutableList)
                    } else {
                        val subList = mutableListOf<String>()
                        for (i in 0 until 10) {
                            // Removing from index 0 keeps the original order, so the joined
                            // results line up with the input.
                            subList += mutableList.removeAt(0)
                        }
                        tempList += postTranslateContentInternal(target, subList)
                    }
                }
            }
        }
        return tempList
    }

    /**
     * Sends one batch as JSON with the source language fixed to zh, packed into a single _json_
     * form field, and blocks on execute until the response arrives.
     */
    private fun postTranslateContentInternal(target: String, sourceTextList: MutableList<String>): MutableList<String> {
        val url = ApiUrl.TEXT_TRANSLATE
        val jsonParams = HashMap<String, Any>()
        jsonParams["source"] = "zh"
        jsonParams["target"] = target
        jsonParams["sourceTextList"] = sourceTextList
        jsonParams["projectId"] = "0"
        val params = Http.RequestParams()
        params.put("_json_", GsonUtils.parserObject2Json(jsonParams))
        val call = newOkRequest().post(url).params(params).execute()
        // Only the data field of the response is parsed, as a list of strings; a parse yielding
        // null throws SZTVException, which fails the whole postTranslateContent call, including
        // batches already translated.
        val result = getJsonDataByKey("data", call)
        val elements =
                GsonUtils.parserJson2List(result, String::class.java)
                        ?: throw SZTVException(getParserDataErrorDes(result))
        return elements
    }
}
