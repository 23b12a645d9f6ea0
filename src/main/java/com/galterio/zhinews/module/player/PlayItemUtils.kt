/*
 * Converts news and news-detail beans into ExoPlayer MediaItems, and recovers a NewsBean from an
 * item. Each builder first resolves a play URL through its private getter, keyed by mediaType (1
 * audio, 2 video, and 3 live for detail beans only), and drops the bean when no URL is found. The
 * item's id is the URL's hash, and its metadata comes from the bean's title, catalogname and logo.
 * The bean itself is stored as the tag, which mediaItem2NewsBean reads back.
 */
package com.galterio.zhinews.module.player

import android.net.Uri
import android.os.Bundle

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.norvirio.library.common.debug.JLog

object PlayItemUtils {

    /**
     * Beans whose URL cannot be resolved are skipped, so the result can be shorter than the input.
     * For example, with mediaType 2, three beans where only the second lacks video formats give
     * two items. Null or empty input gives an empty mutable list, never null.
     */
    fun newsBean2MediaItem(list: List<NewsBean>?, mediaType: Int): MutableList<MediaItem> {

        val mediaItemList = mutableListOf<MediaItem>()

        if (list.isNullOrEmpty()){
            return mediaItemList
        }

        list.forEach { newsBean ->
            newsBean2MediaItem(newsBean, mediaType)?.let {
                mediaItemList.add(it)
            }
        }

        return mediaItemList
    }

    /**
     * NewsBean 转 MediaItem
     */
    fun newsBean2MediaItem(newsBean: NewsBean?, mediaType: Int): MediaItem? {

        if (newsBean == null) {
            return null
        }

        val playUrl = getNewsBeanMediaUrl(newsBean, mediaType)

        if (playUrl.isNullOrEmpty()){
            JLog.e("playUrl is empty, playUrl:$playUrl, can not transform bean to MediaItem.")
            return null
        }

        // Equal URLs give equal ids, so two beans playing the same URL share a mediaId.
        val mediaId = playUrl.hashCode().toString()

        val title = newsBean.title
        val displayTitle = newsBean.title
        val albumTitle = newsBean.catalogname
        // A null logo becomes an empty string before parsing, so the artwork URI is never null.
        val logoUri = Uri.parse(newsBean.logo.orEmpty())

        // Left empty: items from NewsBean carry none of the live flags that the detail variant
        // writes.
        val extras = Bundle()

        val mediaMetadata = MediaMetadata.Builder().setTitle(title).setDisplayTitle(displayTitle)
            .setSubtitle("").setAlbumArtist("").setAlbumTitle(albumTitle).setArtworkUri(logoUri)
            .setIsPlayable(true).setExtras(extras).build()

        // The tag keeps the source bean so that mediaItem2NewsBean can return it later.
        return MediaItem.Builder().setUri(playUrl).setMediaId(mediaId)
            .setMediaMetadata(mediaMetadata).setTag(newsBean).build()

    }

    /**
     * MediaItem 转 NewsBean
     */
    fun mediaItem2NewsBean(mediaItem: MediaItem?): NewsBean? {
        // Returns null when the item, its local configuration or its tag is missing, or when the
        // tag is not a NewsBean. The explicit cast is needed because the nullable property chain
        // does not smart-cast.
        return if (mediaItem?.localConfiguration?.tag is NewsBean) {
            mediaItem.localConfiguration?.tag as NewsBean
        } else {
            null
        }
    }

    /**
     * NewDetailsBean 转 MediaItem
     */
    fun newsDetailsBean2MediaItem(detailsBean: NewDetailsBean?, mediaType: Int, isLive: Boolean = false): MediaItem? {

        if (detailsBean == null) {
            return null
        }

        val playUrl = getNewDetailsBeanMediaUrl(detailsBean, mediaType)

        if (playUrl.isNullOrEmpty()){
            JLog.e("playUrl is empty, playUrl:$playUrl, can not transform bean to MediaItem.")
            return null
        }

        val mediaId = playUrl.hashCode().toString()

        val title = detailsBean.title
        val displayTitle = detailsBean.title
        val albumTitle = detailsBean.catalogname
        val logoUri = Uri.parse(detailsBean.logo.orEmpty())

        val extras = Bundle()
        // The seekbar and position/duration flags are the inverse of isLive: isLive true writes
        // true, false, false, and the default false writes false, true, true.
        extras.putBoolean("player_is_live", isLive)
        extras.putBoolean("player_show_seekbar_view", !isLive)
        extras.putBoolean("player_show_seekbar_position_duration_view", !isLive)


        val mediaMetadata = MediaMetadata.Builder().setTitle(title).setDisplayTitle(displayTitle)
            .setSubtitle("").setAlbumArtist("").setAlbumTitle(albumTitle).setArtworkUri(logoUri)
            .setIsPlayable(true).setExtras(extras).build()

        return MediaItem.Builder().setUri(playUrl).setMediaId(mediaId)
            .setMediaMetadata(mediaMetadata).setTag(detailsBean).build()

    }

    /**
     * 获取当前所需的 url（1 音频，2 视频）
     */
    private fun getNewsBeanMediaUrl(newsBean: NewsBean?, mediaType: Int): String? {

        if (newsBean == null) {
            return null
        }

        // Only the first audio or video entry is read. Any mediaType other than 1 or 2, including
        // 3, returns null because this bean type has no live branch.
        when(mediaType){
            1 -> {
                val audioBeans = newsBean.audio

                if (audioBeans.isNullOrEmpty()) {
                    return null
                }

                val audioBean = audioBeans[0]

                val formatBeans = audioBean.formats

                if (formatBeans.isNullOrEmpty()) {
                    return null
                }

                // The last format in the list wins, e.g. three formats give formats[2].url.
                return formatBeans[formatBeans.size - 1].url
            }

            2 -> {
                val videoBeans = newsBean.video

                if (videoBeans.isNullOrEmpty()) {
                    return null
                }

                val videoBean = videoBeans[0]

                val formatBeans = videoBean.formats

                if (formatBeans.isNullOrEmpty()) {
                    return null
                }

                return formatBeans[formatBeans.size - 1].url
            }


        }
        return null
    }


    /**
     * 获取当前所需的 url（1 音频，2 视频，3 直播）
     */
    private fun getNewDetailsBeanMediaUrl(detailsBean: NewDetailsBean?, mediaType: Int): String? {

        if (detailsBean == null) {
            return null
        }

        when(mediaType){
            1 -> {
                val audioBeans = detailsBean.audio

                if (audioBeans.isNullOrEmpty()) {
                    return null
                }

                val audioBean = audioBeans[0]

                val formatBeans = audioBean.formats

                if (formatBeans.isNullOrEmpty()) {
                    return null
                }

                return formatBeans[formatBeans.size - 1].url
            }

            2 -> {
                val videoBeans = detailsBean.video

                if (videoBeans.isNullOrEmpty()) {
                    return null
                }

                val videoBean = videoBeans[0]

                val formatBeans = videoBean.formats

                if (formatBeans.isNullOrEmpty()) {
                    return null
                }

                return formatBeans[formatBeans.size - 1].url
            }

            3 -> {
                // The live URL is returned as is; a null or empty value is rejected by the
                // caller's isNullOrEmpty check.
                return detailsBean.liveurl
            }
        }
        return null
    }
}
