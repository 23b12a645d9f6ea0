/*
 * Records opened news items in a history table and reads them back page by page. insertBean(Any)
 * checks the runtime type of the item (a news list item, a news detail or a home menu entry) and
 * maps it to a NewsHistoryBean with the matching converter. The private insertBean then replaces
 * any existing row with the same news id. queryListBySize returns rows with user_where 0,
 * optionally filtered by menu, newest first, in pages of 30. Row access goes through the inherited
 * queryList, insert and delete helpers.
 */
package com.galterio.zhinews.module.db.dao

import androidx.room.Dao
import com.galterio.zhinews.Constants
import com.galterio.zhinews.module.db.entity.NewsHistoryBean
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.norvirio.library.common.debug.JLog

@Dao
abstract class NewsHistoryDao : BaseDao<NewsHistoryBean>() {

    fun insertBean(bean: Any) {
        // Any other type of object falls through the when and nothing is stored.
        when (bean) {
            is NewsBean -> insertBean(newsBean2HistoryBean(bean))
            is NewDetailsBean -> insertBean(newsDetailsBean2HistoryBean(bean))
            is HomeMenuBean -> insertBean(homeBean2HistoryBean(bean))
        }
    }

    /**
     * insertBean(Any) never passes userWhere or menuId, so rows from this path get userWhere 0 and
     * a null menuId, which matches the user_where=0 filter in queryListBySize.
     */
    private fun newsBean2HistoryBean(bean: NewsBean, userWhere:Int=0,menuId:String?=null): NewsHistoryBean {
        return NewsHistoryBean(newsId = "").apply {
            newsId = bean.id
            title = bean.title
            type = bean.type
            secondtype = bean.secondType
            // A logo equal to the fixed default-image URL is stored as an empty string, so the
            // history entry keeps no placeholder image.
            if (bean.logo == "https://zbgat.scms.norvirio.com.cn/zbgat/newsdefault.jpg") {
                logo = ""
            } else {
                logo = bean.logo
            }
            url = bean.url
            publishDate = bean.publishDate
            summary = bean.summary
            duration = bean.duration.toString()
            liveActivityFlag = bean.liveActivityFlag
            endTime = bean.appCustomParams?.movie?.endTime
            startTime = bean.appCustomParams?.movie?.startTime
            catalogname = bean.catalogname
            catalogId = bean.catalogId
            twoVideoFlag = bean.appCustomParams?.movie?.twoVideoFlag
            twoVideoPath = bean.appCustomParams?.movie?.twoVideoPath
            twoVideoTitle = bean.appCustomParams?.movie?.twoVideoTitle
            this.userWhere = userWhere
            this.menuId = menuId

            // The extra video paths are filled only when twoVideoFlag is "1" and the first video
            // has formats. For example, one format sets only path1 and duration1, while two or
            // more also set path2 and duration2 from the second format.
            if (twoVideoFlag == "1" && !bean.video.isNullOrEmpty() && !bean.video?.get(0)?.formats.isNullOrEmpty()) {
                twoVideoPath1 = bean.video?.get(0)?.formats?.get(0)?.url
                twoVideoDuration1=bean.video?.get(0)?.formats?.get(0)?.duration
                if ((bean.video?.get(0)?.formats?.size ?: 0) > 1) {
                    twoVideoPath2 = bean.video?.get(0)?.formats?.get(1)?.url
                    twoVideoDuration2 = bean.video?.get(0)?.formats?.get(1)?.duration
                }
            }
            adFlag = bean.appCustomParams?.movie?.adFlag
        }
    }

    private fun newsDetailsBean2HistoryBean(bean: NewDetailsBean): NewsHistoryBean {
        return NewsHistoryBean(newsId = "").apply {
            newsId = bean.id
            title = bean.title
            type = bean.type
            secondtype = bean.secondtype
            // Detail items always get userWhere 0 and keep the default menuId.
            userWhere = 0
            if (bean.logo == "https://zbgat.scms.norvirio.com.cn/zbgat/newsdefault.jpg") {
                logo = ""
            } else {
                logo = bean.logo
            }
            url = bean.url
            publishDate = bean.publishdate
            summary = bean.summary
            duration = bean.duration
            liveActivityFlag = bean.liveactivityflag
            endTime = bean.appcustomparams?.movie?.endTime
            startTime = bean.appcustomparams?.movie?.startTime
            catalogname = bean.catalogname
            catalogId = bean.catalogid
            twoVideoFlag = bean.appcustomparams?.movie?.twoVideoFlag
            twoVideoPath = bean.appcustomparams?.movie?.twoVideoPath
            twoVideoTitle = bean.appcustomparams?.movie?.twoVideoTitle

            if (twoVideoFlag == "1" && !bean.video.isNullOrEmpty() && !bean.video?.get(0)?.formats.isNullOrEmpty()) {
                twoVideoPath1 = bean.video?.get(0)?.formats?.get(0)?.url
                twoVideoDuration1=bean.video?.get(0)?.formats?.get(0)?.duration
                if ((bean.video?.get(0)?.formats?.size ?: 0) > 1) {
                    twoVideoPath2 = bean.video?.get(0)?.formats?.get(1)?.url
                    twoVideoDuration2 = bean.video?.get(0)?.formats?.get(1)?.duration
                }
            }
            adFlag = bean.appcustomparams?.movie?.adFlag
        }
    }

    private fun homeBean2HistoryBean(bean: HomeMenuBean,userWhere:Int=0,menuId:String?=null): NewsHistoryBean {
        return NewsHistoryBean(newsId = "").apply {
            newsId = bean.id
            title = bean.name
            // Home menu entries take a fixed look-back type and have no summary or video fields.
            // Their publishDate comes from the first article, if any.
            type = Constants.NewsType.LOOK_BACK_HISTORY
            logo = bean.logo
            url = bean.url
            this.userWhere=userWhere
            this.menuId=menuId
            if (!bean.articleList.isNullOrEmpty()) {
                publishDate = bean.articleList?.get(0)?.publishDate
            }
        }
    }

    /**
     * Deleting old rows before inserting keeps one row per newsId. The fresh row also gets the
     * highest _id, so a re-opened item moves to the top of the "_id desc" ordering.
     */
    private fun insertBean(bean: NewsHistoryBean) {
        queryList("news_id=?", arrayOf(bean.newsId), null)?.let {
            JLog.d("新闻历史表删除old：${delete(it)}》》》新闻ID:${bean.newsId}")
        }
        val insertId = insert(bean)
        JLog.d("新闻历史表插入新数据：$insertId》》》新闻ID:${bean.type}")
    }

    fun queryListBySize(menuId: String?,pageIndex: Int): List<NewsHistoryBean> {
        val where = StringBuilder("user_where=?")
        val listWhere=ArrayList<Any?>()
        listWhere.add(0)
        if (!menuId.isNullOrEmpty()){
            where.append(" AND menu_id=?")
            listWhere.add(menuId)
        }
        // pageIndex counts from 1: page 1 gives "0, 30" and page 2 gives "30, 30". A negative
        // pageIndex passes no limit and returns all matching rows.
        val limit=if (pageIndex>=0) "${(pageIndex-1)*30}, 30" else null
        val list= queryList(where.toString(), listWhere.toTypedArray(),
                "_id desc", limit)
       // A null result from queryList becomes an empty list, so callers never receive null.
       return list?:ArrayList()
    }
}
