/*
 * Builds and fires the Intents that open each app screen, so callers only pass ids and options.
 * Most screens are fragments shown inside FragmentContainerActivity: the private
 * startFragmentContainerActivity puts the fragment's class name into the extras under key_clazz
 * and launches that one host activity. The other screens start their own activity directly with
 * the same string keys in the extras, so each key must match the one the receiving screen reads.
 * startNewsWithType picks the detail screen from a news type, and getType maps some composite
 * types onto a second type.
 */
package com.galterio.zhinews

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.galterio.zhinews.module.author.v.AuthorListFragment
import com.galterio.zhinews.module.author.v.AuthorPersonalActivity
import com.galterio.zhinews.module.author.v.MyAttentionAuthorFragment
import com.galterio.zhinews.module.author.v.SearchAuthorFragment
import com.galterio.zhinews.module.comment.v.CommentListFragment
import com.galterio.zhinews.module.common.FragmentContainerActivity
import com.galterio.zhinews.module.graphicnews.v.GraphicNewsFragment
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.v.MainActivity
import com.galterio.zhinews.module.listen.v.SongDetailActivity
import com.galterio.zhinews.module.live.v.LiveNormalFragment
import com.galterio.zhinews.module.live.v.LiveVerticalActivity
import com.galterio.zhinews.module.login.v.LoginActivity
import com.galterio.zhinews.module.lookback.v.LookBackDetailsFragment
import com.galterio.zhinews.module.person.v.AboutUsFragment
import com.galterio.zhinews.module.person.v.ContactUsFragment
import com.galterio.zhinews.module.person.v.FeedbackFragment
import com.galterio.zhinews.module.person.v.FontSettingFragment
import com.galterio.zhinews.module.person.v.HistoryFragment
import com.galterio.zhinews.module.person.v.IntroduceFragment
import com.galterio.zhinews.module.person.v.MyCollectMainFragment
import com.galterio.zhinews.module.person.v.MyMessageChildFragment
import com.galterio.zhinews.module.person.v.MyMessageMainFragment
import com.galterio.zhinews.module.person.v.PrivacyAgreementFragment
import com.galterio.zhinews.module.person.v.SettingFragment
import com.galterio.zhinews.module.person.v.SysPermissionManageFragment
import com.galterio.zhinews.module.person.v.account.BindPhoneFragment
import com.galterio.zhinews.module.person.v.account.BindSocialAccountsFragment
import com.galterio.zhinews.module.person.v.account.EditPersonalNickNameFragment
import com.galterio.zhinews.module.person.v.account.PersonalInfoFragment
import com.galterio.zhinews.module.picturenews.v.PictureNewsFragment
import com.galterio.zhinews.module.search.v.SearchFragment
import com.galterio.zhinews.module.special.v.SpecialDetailsFragment
import com.galterio.zhinews.module.test.TestRongMediaTokenFragment
import com.galterio.zhinews.module.videoplay.bean.PlayerBean
import com.galterio.zhinews.module.videoplay.v.PlayerActivity
import com.galterio.zhinews.module.videoplay.v.VerticalVideoActivity
import com.galterio.zhinews.module.web.v.WebActivity
import com.norvirio.library.common.debug.JLog

/**
 * 跳转
 */
object PageJumpUtils {

    /**
     * The caller's extras are copied onto the Intent only when present. No FLAG_ACTIVITY_NEW_TASK
     * is added here, so the context is expected to be an Activity.
     */
    fun startMainActivity(context: Context, extras: Bundle? = null, pathName: String? = "") {
        val intent = Intent(context, MainActivity::class.java)
        if (extras != null) {
            intent.putExtras(extras)
        }
        intent.attachPath(pathName)
        context.startActivity(intent)
    }

    /**
     * With openInApp true, the agreement page is loaded inside the app by
     * PrivacyAgreementFragment, with its URL under KEY_NEWS_URL. Otherwise an ACTION_VIEW Intent
     * hands the same URL to whatever external app handles it.
     */
    fun startPrivacyAgreementPage(context: Context, openInApp: Boolean) {
        if (openInApp) {
            val bundle = Bundle()
            bundle.putString("KEY_NEWS_URL", "https://app.example/h5/agreement?articleId=28246211")
            startFragmentContainerActivity(context, PrivacyAgreementFragment::class.java, bundle)
        } else {
            // startActivity throws when no installed app can handle the VIEW Intent. The exception
            // is only logged, so the call returns normally and nothing opens.
            try {
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse("https://app.example/h5/agreement?articleId=28246211")
                context.startActivity(intent)
            } catch (e: Exception) {
                JLog.e(e)
            }
        }
    }

    /**
     * The extras are copied into a fresh Bundle, so the caller's Bundle is not changed. From an
     * Activity, startActivityForResult with REQUEST_CODE_LOGIN lets that Activity receive the
     * login outcome. A non-Activity context cannot receive a result, so it gets a plain start with
     * FLAG_ACTIVITY_NEW_TASK.
     */
    fun startLoginPage(context: Context, extras: Bundle? = null, pathName: String? = null) {
        val bundle = Bundle()
        if (extras != null) {
            bundle.putAll(extras)
        }
        val intent = Intent(context, LoginActivity::class.java)
        intent.putExtras(bundle)
        // Starting an activity from a context that is not an Activity requires
        // FLAG_ACTIVITY_NEW_TASK. This also replaces any flags already on the Intent.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.attachPath(pathName)
        if (context is Activity) {
            context.startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * This overload routes the login result to the fragment's own onActivityResult under
     * REQUEST_CODE_LOGIN, instead of its host activity. It relies on the fragment being attached
     * so that fragment.context is available.
     */
    fun startLoginPage(fragment: Fragment, extras: Bundle? = null, pathName: String? = null) {
        val bundle = Bundle()
        if (extras != null) {
            bundle.putAll(extras)
        }
        val intent = Intent(fragment.context, LoginActivity::class.java)
        intent.putExtras(bundle)
        intent.attachPath(pathName)
        fragment.startActivityForResult(intent, LoginActivity.REQUEST_CODE_LOGIN)//request code
    }

    /**
     * The id goes under key_news_id, the key the other news detail screens also use. The NewsBean
     * is optional and is stored as a Parcelable, or as null when absent.
     */
    fun startLookBackDetails(context: Context, id: String?, newsBean: NewsBean? = null, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_news_id", id)
        bundle.putParcelable("KEY_NEWS_BEAN", newsBean)
        startFragmentContainerActivity(context, LookBackDetailsFragment::class.java, bundle, pathName)
    }

    //跳转专题详情
    fun startSpecialDetails(context: Context, id: String?, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_news_id", id)
        startFragmentContainerActivity(context, SpecialDetailsFragment::class.java, bundle, pathName)
    }

    //verticalScreen 是否为竖屏
    fun startLiveDetails(context: Context, id: String?, verticalScreen: String?, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_news_id", id)
        if (verticalScreen == "1") {
            val intent = Intent(context, LiveVerticalActivity::class.java)
            intent.putExtras(bundle)
            intent.attachPath(pathName)
            context.startActivity(intent)
        } else {
            startFragmentContainerActivity(context, LiveNormalFragment::class.java, bundle, pathName)
        }
    }

    //图文详情
    fun startGraphicNews(context: Context, id: String?, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_news_id", id)
        startFragmentContainerActivity(context, GraphicNewsFragment::class.java, bundle, pathName)
    }

    //图集详情
    fun startPictureNews(context: Context, id: String?, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_news_id", id)
        startFragmentContainerActivity(context, PictureNewsFragment::class.java, bundle, pathName)
    }

    //跳转网页
    fun startWeb(context: Context, id: String?, url: String? = "", pathName: String? = null, keyHideShare: Boolean = false) {
        val bundle = Bundle()
        bundle.putString("key_news_id", id)
        bundle.putString("KEY_NEWS_URL", url)
        bundle.putBoolean("KEY_HIDE_SHARE", keyHideShare)
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtras(bundle)
        intent.attachPath(pathName)
        context.startActivity(intent)
    }

    //搜索页
    fun startSearch(context: Context, label: String = "", pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("KEY_SEARCH_LABEL", label)
        startFragmentContainerActivity(context, SearchFragment::class.java, bundle, pathName)
    }

    /**
     * The id goes under key_relaid and the numeric type under key_type, which defaults to 1.
     */
    fun startCommentList(context: Context, id: String?, type: Int = 1, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putInt("key_type", type)
        bundle.putString("key_relaid", id)
        startFragmentContainerActivity(context, CommentListFragment::class.java, bundle)
    }

    /**
     * 根据type跳转不同新闻详情
     */
    fun startNewsWithType(context: Context, id: String?, type: Int, url: String?, verticalScreen: String?) {
        when (type) {
            Constants.NewsType.PICTURES -> {
                startPictureNews(context, id, null)
            }
            Constants.NewsType.SPECIAL -> {
                startSpecialDetails(context, id, null)
            }
            Constants.NewsType.LIVE_1, Constants.NewsType.LIVE_15 -> {
                startLiveDetails(context, id, verticalScreen, null)
            }
            Constants.NewsType.LINK -> {//webview
                startWeb(context, id, url, null, keyHideShare = false)
            }

            Constants.NewsType.VIDEO -> {
                startVerticalVideoPage(context, id, null)
            }

            Constants.NewsType.LIVE_VR, Constants.NewsType.VR -> {
                startVerticalVideoPage(context, id, null)
            }
            Constants.NewsType.SPECIAL_51 -> {
                startSpecialDetails(context, id, null)
            }
            else -> {
                startGraphicNews(context, id, null)
            }
        }
    }

    fun startSongDetailPage(context: Context?, pathName: String? = null) {
        // A null context returns without doing anything, instead of failing when the Intent is
        // built.
        if (context == null) return
        // The Bundle is empty, so SongDetailActivity receives no extras from this call.
        val bundle = Bundle()
        val intent = Intent(context, SongDetailActivity::class.java)
        intent.putExtras(bundle)
        intent.attachPath(pathName)
        context?.startActivity(intent)
    }

    //跳转历史记录页
    fun startHistoryPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, HistoryFragment::class.java, pathName = pathName)
    }

    /**
     * 跳转我的收藏主页
     */
    fun startMyCollectPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, MyCollectMainFragment::class.java, pathName = pathName)
    }

    //跳转我的消息
    fun startMyMessagePage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, MyMessageMainFragment::class.java, pathName = pathName)
    }

    /**
     * All three strings are stored even when null. type and typeNew go under separate keys,
     * key_type and KEY_TYPE_NEW.
     */
    fun startMyMessageChildPage(context: Context, title: String?, type: String?, typeNew: String?, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_title", title)
        bundle.putString("key_type", type)
        bundle.putString("KEY_TYPE_NEW", typeNew)
        startFragmentContainerActivity(context, MyMessageChildFragment::class.java, bundle, pathName)
    }

    /**
     * The title is placed under key_title so the caller can override the default heading. Passing
     * null stores a null title.
     */
    fun startFeedbackPage(context: Context, title: String? = "意见反馈", pathName: String? = null) {
        val bundle = Bundle()
        bundle.putString("key_title", title)
        startFragmentContainerActivity(context, FeedbackFragment::class.java, bundle, pathName)
    }

    fun startSettingPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, SettingFragment::class.java, pathName = pathName)
    }

    fun startFontSettingPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, FontSettingFragment::class.java, pathName = pathName)
    }

    fun startAboutUsPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, AboutUsFragment::class.java, pathName = pathName)
    }

    fun startSysPermissionManagePage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, SysPermissionManageFragment::class.java, pathName = pathName)
    }

    fun startIntroducePage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, IntroduceFragment::class.java, pathName = pathName)
    }

    fun startContactUsPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, ContactUsFragment::class.java, pathName = pathName)
    }

    fun startPersonalInfoPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, PersonalInfoFragment::class.java, pathName = pathName)
    }

    fun startEditPersonNickNamePage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, EditPersonalNickNameFragment::class.java, pathName = pathName)
    }

    /**
     * type under KEY_CHANGE_OR_BIND_PHONE picks the page's mode. openid and platForm stay null
     * unless the caller supplies them. socialBind is stored under KEY_BIND_PHONE_SHOW_PHONE.
     */
    fun startBindPhonePage(context: Context, type: Int, openid: String? = null, socialBind: Boolean = false, platForm: String? = null, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putInt("KEY_CHANGE_OR_BIND_PHONE", type)
        bundle.putString("KEY_BIND_PHONE_OPEN_ID", openid)
        bundle.putString("KEY_BIND_PHONE_PLATFORM", platForm)
        bundle.putBoolean("KEY_BIND_PHONE_SHOW_PHONE", socialBind)
        startFragmentContainerActivity(context, BindPhoneFragment::class.java, bundle, pathName)
    }

    fun startBindSocialAccountsPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, BindSocialAccountsFragment::class.java, pathName = pathName)
    }

    /**
     * The PlayerBean travels as a Parcelable under key_player_bean and may be null.
     */
    fun startPlayerPage(context: Context, playerBean: PlayerBean?, pathName: String? = null) {
        val bundle = Bundle()
        bundle.putParcelable("key_player_bean", playerBean)
        val intent = Intent(context, PlayerActivity::class.java)
        intent.putExtras(bundle)
        intent.attachPath(pathName)
        context.startActivity(intent)
    }

    //跳转竖版视频播放页
    fun startVerticalVideoPage(context: Context, articleId: String?, pathName: String? = null) {
        // The article id uses key_news_id, the same key as the other news screens, so
        // startNewsWithType can route video types here with just the id.
        val bundle = Bundle().apply {
            putString("key_news_id", articleId)
        }
        val intent = Intent(context, VerticalVideoActivity::class.java)
        intent.putExtras(bundle)
        intent.attachPath(pathName)
        context.startActivity(intent)
    }

    fun startAuthorListPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, AuthorListFragment::class.java, pathName = pathName)
    }

    fun startMyAttentionAuthorPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, MyAttentionAuthorFragment::class.java, pathName = pathName)
    }

    fun startSearchAuthorPage(context: Context, pathName: String? = null) {
        startFragmentContainerActivity(context, SearchAuthorFragment::class.java, pathName = pathName)
    }

    /**
     * The author id and display name are both passed, so the personal page has a name for the
     * author alongside the id.
     */
    fun startAuthorPersonalPage(context: Context, authorId: String?, authorName: String?, pathName: String? = null) {
        val bundle = Bundle().apply {
            putString("key_author_id", authorId)
            putString("key_author_name", authorName)
        }
        val intent = Intent(context, AuthorPersonalActivity::class.java)
        intent.putExtras(bundle)
        intent.attachPath(pathName)
        context.startActivity(intent)
    }

    /**
     * This is the shared path for every fragment screen. The fragment is identified only by its
     * fully qualified class name string, so renaming or moving a fragment class changes the
     * key_clazz value sent. The caller's Bundle is changed in place, and any key_clazz already in
     * it is overwritten.
     */
    private fun startFragmentContainerActivity(context: Context, clazz: Class<*>, extras: Bundle? = null,
            pathName: String? = null) {
        var bundle = extras
        // A Bundle must exist before key_clazz can be added, so calls without extras get an empty
        // one.
        if (bundle == null) {
            bundle = Bundle()
        }
        bundle.putString("key_clazz", clazz.name)
        val intent = Intent(context, FragmentContainerActivity::class.java)
        intent.putExtras(bundle)
        // Like startLoginPage, this adds FLAG_ACTIVITY_NEW_TASK only for non-Activity contexts, so
        // these fragment screens can also be opened from an application or service context.
        if (context !is Activity) {
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        intent.attachPath(pathName)
        context.startActivity(intent)
    }

    @Deprecated(message = "")
    private fun Intent.attachPath(pathName: String?) {
    }

    /**
     * 重新定义type值
     */
    fun getType(type: Int, secondType: Int): Int {
        when (type) {
            Constants.NewsType.AD_50, Constants.NewsType.SPECIAL_51, Constants.NewsType.MORNING -> {
                return secondType
            }
        }
        return type
    }

    /**
     * 跳转融云媒体 Token 测试页
     */
    fun starTestRongMediaTokenPage(context: Context, pathName: String? = null) {
        // This opens TestRongMediaTokenFragment through the same container path as the other
        // fragment screens, with no extras besides key_clazz.
        startFragmentContainerActivity(context, TestRongMediaTokenFragment::class.java, pathName = pathName)
    }
}
