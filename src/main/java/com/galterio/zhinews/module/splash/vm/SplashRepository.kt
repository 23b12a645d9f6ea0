/*
 * Assembles the splash screen's data: the app init config plus an optional launch ad picked from a
 * news list. getSplashData always loads the config first, and only when the config's refresh value
 * is "1" does it ask getAppAd for an ad. getAppAd chooses between a once-per-day top ad, random
 * choice and sequential rotation. The rotation and top-ad logic keep their state in SPUtils
 * preferences (last top-ad open time, the serialized ad list, the last shown index), so each
 * result depends on earlier calls.
 */
package com.galterio.zhinews.module.splash.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.splash.bean.AppConfigBean
import com.galterio.zhinews.module.splash.bean.SplashBean
import com.galterio.zhinews.parser.GsonUtils
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.RandomUtils

class SplashRepository(context: Context) : SZTVRepository(context) {

    fun getSplashData(): SplashBean {
        // A config failure is not caught here, so it propagates and aborts the whole splash load.
        val appConfigBean = getAppConfig()
        var splashAdBean: NewsBean? = null
        if (appConfigBean.advertisementInfo?.refreshValue == "1") {
            try {
                splashAdBean = getAppAd(appConfigBean.advRandom?.update)
            } catch (e: Exception) {
                JLog.w(e)
            }
        }
        return SplashBean(appConfigBean, splashAdBean)
    }

    private fun getAppConfig(): AppConfigBean {
        val requestUrl = ApiUrl.GET_APP_INIT
        val params = Http.RequestParams()
        val json = getJsonDataByKey("returnData", newOkRequest().get(requestUrl).params(params).execute())
        // A parse result of null becomes an SZTVException carrying the parser error text for this
        // JSON.
        return GsonUtils.parserJson2Object(json, AppConfigBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(json))
    }

    private fun getAppAd(advRandomFlag: Int?): NewsBean? {
        val params = Http.RequestParams()
        params.put("catalogId", "7998")
        params.put("specialtype", "1")
        params.put("extendtype", "1")
        val newsListBean = getNewsList(params)
        val list = newsListBean.news
        if (list.isNullOrEmpty()) {
            JLog.d("系统未配置启动广告...")
            return null
        }
        // A single ad is returned directly, skipping the top-ad check and leaving the rotation
        // preferences unchanged.
        if (list.size == 1) {
            JLog.d("系统只配置了一条启动广告...")
            return list[0]
        }
        // Only the first entry whose adTop is "1" is considered as the top ad.
        val topUpIndex = list.indexOfFirst {
            "1" == it.adTop
        }
        if (topUpIndex != -1) {
            val tmp = list[topUpIndex]
            val lastOpenTime = SPUtils.getLong(appContext, "key_open_top_up_ad_time", 0)
            if (!TimeUtils.isToday(lastOpenTime)) {
                JLog.d("topAdInfo exist and today has not open it, will open top up ad: ${tmp.title}")
                // The timestamp is stored before returning, so a later launch on the same day (as
                // judged by TimeUtils.isToday) falls through to random or sequential choice.
                SPUtils.putLong(appContext, "key_open_top_up_ad_time", System.currentTimeMillis())
                return tmp
            } else {
                JLog.d("topAdInfo exist but today has opened it, ignore top up ad...")
            }
        }
        if (advRandomFlag == 1) {
            val showIndex = RandomUtils.limitInt(list.size)
            JLog.d("总共配置了${list.size}条广告，获取广告的模式是：随机，当前获取的广告index为：$showIndex")
            return list[showIndex]
        } else {
            // Sequential mode: advance the stored index while the ad list is unchanged, restart at 0 otherwise
            var showIndex: Int
            val oldData = SPUtils.getString(appContext, "key_ad_origin_data", "")
            val gsonStr = GsonUtils.parserObject2Json(list)
            // The whole list is compared as JSON, so any change in content or order restarts the
            // rotation at index 0.
            if (oldData != null && oldData == gsonStr) {
                val tmp = SPUtils.getInt(appContext, "key_ad_show_index", -1)
                // The stored -1 means nothing has been shown yet; the modulo wraps the index, e.g.
                // 3 ads with stored index 2 gives (2+1)%3 = 0.
                showIndex = (if (tmp == -1) 0 else tmp + 1) % list.size
                SPUtils.putInt(appContext, "key_ad_show_index", showIndex)
                JLog.d("总共配置了${list.size}条广告（旧），获取广告的模式是：顺序，当前获取的广告index为：$showIndex")
            } else {
                showIndex = 0
                SPUtils.putString(appContext, "key_ad_origin_data", gsonStr)
                SPUtils.putInt(appContext, "key_ad_show_index", showIndex)
                JLog.d("总共配置了${list.size}条广告（新），获取广告的模式是：顺序，当前获取的广告index为：$showIndex")
            }
            return list[showIndex]
        }
    }
}
