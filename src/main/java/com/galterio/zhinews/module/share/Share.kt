/*
 * Groups sharing configuration under one outer class: integer codes for share platforms, poster
 * styles and custom actions, plus a builder of on/off flags for which entries to show.
 * PlatformBuilder keeps each flag as mutable state behind an overloaded pair: a setter that
 * returns the same builder so calls chain, and a no-argument getter that reads the flag back. No
 * code here ties a flag to its numeric code.
 */
package com.galterio.zhinews.module.share

class Share {
    
    /**
     * Codes sit in separate ranges: platforms 101–107, custom actions 201–206, posters 300–303,
     * and -1111 for an unknown choice, so a value's range alone shows its category.
     */
    object Constants {
        //分享平台定义
        const val PLATFORM_LOCAL = 101  //站内分享，收藏文件
        const val PLATFORM_WECHAT = 102  //微信
        const val PLATFORM_WECHAT_CIRCLE = 103  //微信朋友圈
        const val PLATFORM_QQ = 104  //QQ
        const val PLATFORM_QZONE = 105  //QQ空间
        const val PLATFORM_SINA = 106  //新浪微博
        const val PLATFORM_POSTER = 107  //晒图
        
        //分享海报定义
        const val POSTER_BIG = 300  //大海报
        const val POSTER_MID = 301  //中幅海报
        const val POSTER_NO_TEXT = 302  //无文字海报
        const val POSTER_SPECIAL = 303  //纪念海报
        
        //自定义操作定义
        const val ACTION_HOME = 201  //内容首页
        const val ACTION_REFRESH = 202  //内容刷新
        const val ACTION_COLLECT = 203  //收藏或取消收藏
        const val ACTION_COPY_URL = 204  //复制链接
        const val ACTION_REPORT = 205  //举报
        const val ACTION_TRANSLATE = 206  //一键翻译
        
        
        //未知自定义方式
        const val PLATFORM_ACTION_UNDEFINED = -1111  //未知操作
    }
    
    /**
     * By default WeChat, WeChat Moments, QQ, QZone and copy-link are shown; every other entry
     * stays hidden until its setter is passed true.
     */
    class PlatformBuilder {
        
        private var showLocal = false
        private var showWechat = true
        private var showWechatCircle = true
        private var showQQ = true
        private var showQZone = true
        private var showSina = false
        private var showPoster = false
        private var showHome = false
        private var showRefresh = false
        private var showCollect = false
        /**
         * Copy-link is the only custom action turned on by default.
         */
        private var showCopyUrl = true
        private var showReport = false
        private var showTranslate = false
        
        /**
         * Setter and getter share a name and differ only by the argument; the setter returns this,
         * so PlatformBuilder().showSina(true).showQQ(false) changes both flags on one instance.
         */
        fun showLocal(show: Boolean): PlatformBuilder {
            showLocal = show
            return this
        }
        
        fun showLocal(): Boolean {
            return showLocal
        }
        
        fun showWechat(show: Boolean): PlatformBuilder {
            showWechat = show
            return this
        }
        
        fun showWechat(): Boolean {
            return showWechat
        }
        
        fun showWechatCircle(show: Boolean): PlatformBuilder {
            showWechatCircle = show
            return this
        }
        
        fun showWechatCircle(): Boolean {
            return showWechatCircle
        }
        
        fun showQQ(show: Boolean): PlatformBuilder {
            showQQ = show
            return this
        }
        
        fun showQQ(): Boolean {
            return showQQ
        }
        
        fun showQZone(show: Boolean): PlatformBuilder {
            showQZone = show
            return this
        }
        
        fun showQZone(): Boolean {
            return showQZone
        }
        
        fun showSina(show: Boolean): PlatformBuilder {
            showSina = show
            return this
        }
        
        fun showSina(): Boolean {
            return showSina
        }
        
        fun showPoster(show: Boolean): PlatformBuilder {
            showPoster = show
            return this
        }
        
        fun showPoster(): Boolean {
            return showPoster
        }
        
        fun showHome(show: Boolean): PlatformBuilder {
            showHome = show
            return this
        }
        
        fun showHome(): Boolean {
            return showHome
        }
        
        fun showRefresh(show: Boolean): PlatformBuilder {
            showRefresh = show
            return this
        }
        
        fun showRefresh(): Boolean {
            return showRefresh
        }
        
        fun showCollect(show: Boolean): PlatformBuilder {
            showCollect = show
            return this
        }
        
        fun showCollect(): Boolean {
            return showCollect
        }
        
        fun showCopyUrl(show: Boolean): PlatformBuilder {
            showCopyUrl = show
            return this
        }
        
        fun showCopyUrl(): Boolean {
            return showCopyUrl
        }
        
        fun showReport(show: Boolean): PlatformBuilder {
            showReport = show
            return this
        }
        
        fun showReport(): Boolean {
            return showReport
        }
        
        fun showTranslate(show: Boolean): PlatformBuilder {
            showTranslate = show
            return this
        }
        
        /**
         * Getters only read their flag, so each returns the last value set or else the field
         * default.
         */
        fun showTranslate(): Boolean {
            return showTranslate
        }
        
    }
}
