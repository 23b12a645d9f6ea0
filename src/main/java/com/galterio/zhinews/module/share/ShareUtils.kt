/*
 * Turns several kinds of content (special topics, article details, news and review list items,
 * menu entries and invite codes) into a ShareBean and opens a ShareDialog with it. Each public
 * share function does the same steps: return silently on a null bean, build a share link, pick
 * poster types, configure a Share.PlatformBuilder, then call ShareDialog.show with the caller's
 * listener. The link templates are read from Properties once, when the object is first used. Two
 * helpers map the integer platform codes to a localized label or to the Umeng SHARE_MEDIA value.
 */
package com.galterio.zhinews.module.share

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import com.galterio.zhinews.R
import com.galterio.zhinews.module.global.Properties
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.share.bean.ShareBean
import com.galterio.zhinews.module.share.bean.ShareInviteWrapper
import com.galterio.zhinews.module.special.bean.ReturnSpecialBean
import com.umeng.socialize.bean.SHARE_MEDIA

object ShareUtils {

    /**
     * Templates are filled with String.format. Because they are built at object initialization, a
     * later change to shareBaseUrl is not picked up. Example: base "B" and id 42 give
     * "B/#/index?catalogId=42".
     */
    private var SHARE_SPECIAL_URL = Properties.get().shareBaseUrl + "/#/index?catalogId=%s"

    /**
     * The two placeholders are filled in order: article id first, then language code.
     */
    private var SHARE_NEWS_URL = Properties.get().shareBaseUrl + "/#/index?articleId=%s&language=%s"

    private var SHARE_LOOKBACK_URL = Properties.get().shareBaseUrl + "/#/review?articleId=%s"

    //分享专题
    fun shareSpecial(
        activity: Activity,
        specialBean: ReturnSpecialBean?,
        onShareListener: OnShareListener?,
        inflater: LayoutInflater? = null
    ) {
        // A null bean ends the call before any dialog is created, so onShareListener is never
        // invoked.
        if (specialBean == null)
            return
        val shareBean = ShareBean(
            specialBean.id,
            String.format(SHARE_SPECIAL_URL, specialBean.id),
            specialBean.logo,
            specialBean.title,
            if (specialBean.summary == null) " " else specialBean.summary,
            "",
            specialBean,
            false,
            mutableListOf(
                Share.Constants.POSTER_SPECIAL,
                Share.Constants.POSTER_NO_TEXT
            )
        )
        // Only QZone and Sina visibility are set here; every other platform keeps the builder's
        // default.
        val platformList =
            Share.PlatformBuilder().showQZone(false)
                .showSina(true)
        val shareDialog = ShareDialog(activity, inflater)
        shareDialog.show(shareBean, platformList, onShareListener)
    }

    //新闻详情分享
    fun shareNewsDetail(
        activity: Activity,
        newDetailsBean: NewDetailsBean?,
        onShareListener: OnShareListener?,
        inflater: LayoutInflater? = null
    ) {
        // Passes showTranslate = false, so the translate entry is hidden and the ShareBean's
        // translate flag is false.
        shareNewsDetail(activity, newDetailsBean, onShareListener, false, inflater)
    }

    //新闻详情分享
    fun shareNewsDetail(
        activity: Activity,
        newDetailsBean: NewDetailsBean?,
        onShareListener: OnShareListener?,
        showTranslate: Boolean,
        inflater: LayoutInflater? = null
    ) {
        if (newDetailsBean == null)
            return
        // The last argument is true only when the caller asks for translation and the article's
        // own translate flag is set. The English title and summary are always passed, with an
        // empty English summary replaced by a single space like the Chinese one.
        val shareBean = ShareBean(
            newDetailsBean.id,
            //有语言则传对应语言，未设置则传中文
            String.format(
                SHARE_NEWS_URL,
                newDetailsBean.id,
                if (newDetailsBean.language.isNullOrEmpty()) "zh" else newDetailsBean.language
            ),
            newDetailsBean.logo,
            newDetailsBean.title,
            if (newDetailsBean.summary.isNullOrEmpty()) " " else newDetailsBean.summary,
            newDetailsBean.publishdate,
            newDetailsBean,
            false,
            getPosterType(newDetailsBean.posteroptions),
            newDetailsBean.enTitle,
            if (newDetailsBean.enSummary.isNullOrEmpty()) " " else newDetailsBean.enSummary,
            showTranslate && newDetailsBean.translate
        )
        // Of the share functions here, only this one turns on the report entry and forwards
        // showTranslate to the platform list.
        val platformList =
            Share.PlatformBuilder().showQZone(false).showSina(true).showReport(true)
                .showTranslate(showTranslate)
        val shareDialog = ShareDialog(activity, inflater)
        shareDialog.show(shareBean, platformList, onShareListener)
    }

    //新闻或回看分享
    fun shareNewsBean(
        activity: Activity,
        newsBean: NewsBean?,
        onShareListener: OnShareListener?,
        inflater: LayoutInflater? = null
    ) {
        if (newsBean == null)
            return
        // The ShareBean id comes from articleId, while the link is formatted from id. The language
        // part of the link is always "zh".
        val shareBean = ShareBean(
            newsBean.articleId,
            //语言固定传中文
            String.format(SHARE_NEWS_URL, newsBean.id, "zh"),
            newsBean.logo,
            newsBean.title,
            if (newsBean.summary.isNullOrEmpty()) " " else newsBean.summary,
            newsBean.publishDate,
            newsBean,
            false,
            getPosterType(newsBean.posterOptions)
        )
        val platformList =
            Share.PlatformBuilder().showQZone(false).showSina(true)
        val shareDialog = ShareDialog(activity, inflater)
        shareDialog.show(shareBean, platformList, onShareListener)
    }

    //新闻或回看分享
    fun shareLookBackNewsBean(
        activity: Activity,
        newsBean: NewsBean?,
        onShareListener: OnShareListener?,
        inflater: LayoutInflater? = null
    ) {
        if (newsBean == null)
            return
        // Uses the review template, which takes only the id, so no language parameter is added.
        val shareBean = ShareBean(
            newsBean.articleId,
            String.format(SHARE_LOOKBACK_URL, newsBean.id),
            newsBean.logo,
            newsBean.title,
            if (newsBean.summary.isNullOrEmpty()) " " else newsBean.summary,
            newsBean.publishDate,
            newsBean,
            false,
            getPosterType(newsBean.posterOptions)
        )
        val platformList =
            Share.PlatformBuilder().showQZone(false).showSina(true)
        val shareDialog = ShareDialog(activity, inflater)
        shareDialog.show(shareBean, platformList, onShareListener)
    }

    //回看分享
    fun shareLookBackDetail(
        activity: Activity,
        homeMenuBean: HomeMenuBean?,
        onShareListener: OnShareListener?,
        inflater: LayoutInflater? = null
    ) {
        if (homeMenuBean == null)
            return
        // The link is taken unchanged from homeMenuBean.url instead of being built from a
        // template. The poster choices are fixed rather than parsed from options.
        val shareBean = ShareBean(
            homeMenuBean.id,
            homeMenuBean.url,
            homeMenuBean.logo,
            homeMenuBean.name,
            if (homeMenuBean.desc.isNullOrEmpty()) " " else homeMenuBean.desc,
            "",
            homeMenuBean,
            false,
            mutableListOf(
                Share.Constants.POSTER_BIG,
                Share.Constants.POSTER_NO_TEXT
            )
        )
        val platformList =
            Share.PlatformBuilder().showQZone(false).showSina(true)
        val shareDialog = ShareDialog(activity, inflater)
        shareDialog.show(shareBean, platformList, onShareListener)
    }

    fun shareInviteCode(
        activity: Activity,
        inviteWrapper: ShareInviteWrapper?,
        onShareListener: OnShareListener?,
        inflater: LayoutInflater? = null
    ) {
        if (inviteWrapper == null) return
        // Builds the path and query for the invite link. Example: code "AB12" with versionName
        // "1.0" gives "/inviteCode?inviteCode=AB12&version=1.0". The code is appended exactly as
        // given, with no URL encoding.
        val stringBuilder = StringBuilder("/inviteCode?inviteCode=")
        stringBuilder.append(inviteWrapper.invitationCode)
        if (getShareUrlCommonParams().isNotEmpty()) {
            stringBuilder.append("&")
            stringBuilder.append(getShareUrlCommonParams())
        }
        // The path is added to a fixed host rather than to shareBaseUrl.
        val url = "http://www.google.com$stringBuilder"

        // No content id and no poster types are given. The title and description are fixed text,
        // and the wrapper is kept as the attached data object.
        val shareBean = ShareBean(
            null,
            url,
            "",
            "邀请你加入我们",
            "这里是描述",
            "",
            inviteWrapper,
            false,
            null
        )
        // An unmodified builder, so every platform keeps the builder's default visibility.
        val platformList = Share.PlatformBuilder()
        val shareDialog = ShareDialog(activity, inflater)
        shareDialog.show(shareBean, platformList, onShareListener)
    }

    /**
     * Returns the query parameters shared by generated links; right now it holds only the app
     * version name.
     */
    private fun getShareUrlCommonParams(): String {
        val params = StringBuilder(
            "version=${Properties.get().versionName}"
        )
        return params.toString()
    }

    /**
     * Null and unrecognized codes both fall back to the "undefined" label, so this never returns
     * an empty result from a missing case.
     */
    fun getPlatFormName(context: Context, platform: Int?): String {
        return when (platform) {
            Share.Constants.PLATFORM_LOCAL -> context.getString(R.string.share_platform_local)
            Share.Constants.PLATFORM_WECHAT -> context.getString(R.string.share_platform_wechat)
            Share.Constants.PLATFORM_WECHAT_CIRCLE -> context.getString(R.string.share_platform_wechat_circle)
            Share.Constants.PLATFORM_QQ -> context.getString(R.string.share_platform_qq)
            Share.Constants.PLATFORM_QZONE -> context.getString(R.string.share_platform_qzone)
            Share.Constants.PLATFORM_SINA -> context.getString(R.string.share_platform_sina)
            Share.Constants.PLATFORM_POSTER -> context.getString(R.string.share_platform_poster)
            else -> context.getString(R.string.share_platform_undefined)
        }
    }

    /**
     * Local, poster, null and unknown codes have no SHARE_MEDIA counterpart and return null, so
     * callers must handle null before passing the result to the Umeng SDK.
     */
    fun getSupportShareMedia(platform: Int?): SHARE_MEDIA? {
        return when (platform) {
            Share.Constants.PLATFORM_WECHAT -> SHARE_MEDIA.WEIXIN
            Share.Constants.PLATFORM_WECHAT_CIRCLE -> SHARE_MEDIA.WEIXIN_CIRCLE
            Share.Constants.PLATFORM_QQ -> SHARE_MEDIA.QQ
            Share.Constants.PLATFORM_QZONE -> SHARE_MEDIA.QZONE
            Share.Constants.PLATFORM_SINA -> SHARE_MEDIA.SINA
            else -> null
        }
    }

    // 将逗号分隔的海报选项 "1"/"2"/"3" 转换为海报类型 300/301/302
    private fun getPosterType(posterOptions: String?): List<Int>? {
        // Although the return type is nullable, this function always returns a list; missing or
        // empty options give an empty list.
        val types = ArrayList<Int>()
        if (posterOptions.isNullOrEmpty()) {
            return types
        }
        val options = posterOptions.split(",")
        if (options.isEmpty()) {
            return types
        }
        // Tokens are matched exactly and in order, and duplicates are kept. Unrecognized tokens,
        // including padded ones such as " 2", are dropped. Example: "1,3,x" gives [POSTER_BIG,
        // POSTER_NO_TEXT].
        for (option in options) {
            when (option) {
                "1" -> types.add(Share.Constants.POSTER_BIG)
                "2" -> types.add(Share.Constants.POSTER_MID)
                "3" -> types.add(Share.Constants.POSTER_NO_TEXT)
            }
        }
        return types
    }
}
