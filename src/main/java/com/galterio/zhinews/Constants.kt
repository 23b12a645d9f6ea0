/*
 * Groups the app's fixed values into nested objects by use: storage keys, bundle and intent keys,
 * event-bus keys, request parameters, news and SMS type codes, and catalog IDs. Each is a
 * compile-time const val, so its value is copied into every call site. Code that writes and reads
 * the same key must use the same constant. Changing a string cuts the link to data already stored
 * or sent under the old one. The objects hold no mutable state and need no call order.
 */
package com.galterio.zhinews

/**
 * 通用常量
 */
object Constants {

    object Common {
        /**
         * Same value as ErrorCode.UNDEFINED, so a value checked against either constant matches
         * the other.
         */
        const val UNDEFINED_INT = -1111   //未定义的Int值

        const val RONG_MEDIA_APP_ID = "YOUR_RONG_MEDIA_APP_ID"  //融媒体APP标识
        /**
         * SITE_ID is a String rather than an Int, so it is compared and sent as text.
         */
        const val SITE_ID = "69"  //站点ID

    }

    /**
     * Point type codes are Strings, so comparing one against an Int such as 2 never matches; "2"
     * must be used.
     */
    object IntegralType {
        const val TYPE_LOGIN = "2"  //登录积分
        const val TYPE_SHARE = "4"  //分享积分
        const val TYPE_GENERAL_NEWS = "15"  //阅读新闻积分(图文)
        const val TYPE_VIDEO_NEWS = "22"    //音频/视频新闻积分
    }

    /**
     * MMKV的Key
     */
    object MMKV {
        /**
         * A value saved in MMKV under one key can only be read back through the identical string.
         * Changing a key, for example moving a _v1 suffix to _v2, leaves anything saved under the
         * old key unread and returns the default instead.
         */
        const val KEY_APPLICATION_RESET = "key_application_reset"   //是否已执行重置
        const val KEY_APP_CONFIG_BEAN = "app_config_bean_v1" //app配置信息
        const val KEY_LOGIN_USER = "login_user_info_bean_v1"   //登录信息
        const val KEY_COUNT_DOWN_BEAN = "count_down_bean_v1" //倒计时信息
        const val KEY_HAS_AGREE_PRIVACY = "has_agree_privacy" //用户是否同意隐私条例
        const val SPLASH_AD_DATA = "splash_ad_data"  //广告数据(Json)

        const val KEY_CURRENT_VERSION_NAME = "c_version_name"   //当前版本名称
        const val KEY_FIRST_OPEN_GRAPHIC_NEWS_FRAGMENT = "key_first_open_graphic_news_fragment"   //图文新闻列表页是否第一次打开

        const val KEY_COLLECT_ENTER = "key_collect_enter" //广播积分统计事件：事件类型_点击的位置
        const val KEY_SYSTEM_BAR_HEIGHT = "key_system_bar_height"   //状态栏高度
        const val KEY_FONT_SCALE = "key_font_scale"   //手机字体缩放
        const val KEY_HAS_SHOW_GUIDE = "has_show_guide_v1"   //是否展示过引导页面
    }

    /**
     * RequestParam方面的Key和Value
     */
    object RequestParam {
        const val KEY_SIGN_SALT = "_SignSalt_"

        const val VALUE_CMS_SIGN_USERNAME = "YOUR_CMS_SIGN_USERNAME"
        const val VALUE_CMS_SIGN_SECRET = "YOUR_CMS_SIGN_SECRET"

        const val VALUE_BIG_DATA_USERNAME = "YOUR_BIG_DATA_USERNAME"
        const val VALUE_BIG_DATA_SIGN_SECRET = "YOUR_BIG_DATA_SIGN_SECRET"

        const val VALUE_MEMBER_SIGN_USERNAME = "YOUR_MEMBER_SIGN_USERNAME"
        const val VALUE_MEMBER_SIGN_SECRET = "YOUR_MEMBER_SIGN_SECRET"
        const val VALUE_MEMBER_REST_SIGN_SALT = "YOUR_MEMBER_REST_SIGN_SALT"
    }

    object LookBackAdapterType {
        /**
         * View types run from 0 to 5 with no gaps or repeats, so each adapter variant maps to
         * exactly one case.
         */
        const val MAIN_LIST = 0
        const val LOOK_BACK_LIST = 1       //回看主页
        const val LOOK_BACK_DETAILS = 2    //详情页
        const val LOOK_BACK_CLIPS = 3      //转码剪辑
        const val LOOK_BACK_PREVIOUS = 4  //往期数据列表
        const val LOOK_BACK_DIALOG = 5      //对话框
    }

    object LoginPlatform {
        /**
         * Platform identifiers are plain strings matched by exact value, so spelling and case must
         * agree wherever they are compared.
         */
        const val TYPE_APP_ANDROID = "app_android"   //手机APP
        const val TYPE_APP_QQ = "app_qq"              //QQ
        const val TYPE_APP_WECHAT = "app_wechat"      //微信
        const val TYPE_APP_SINA = "app_wb"         //新浪微博
    }

    object SmsType {
        /**
         * SMS purposes are string codes 1 to 6 and 9; the values 7 and 8 are not defined here.
         */
        const val TYPE_REGISTER = "1"        //注册
        const val TYPE_RESET_PASSWORD = "2"  //重置密码
        const val TYPE_RESET_PHONE = "3"     //更换手机号
        const val TYPE_VERIFY_PHONE = "4"    //三方登录绑定手机号
        const val TYPE_PHONE_LOGIN = "5"     //手机验证码登录
        const val TYPE_BIND_PHONE = "6"      //绑定手机号
        const val TYPE_DELETE_PHONE = "9"    //删除账号
    }

    /**
     * 新闻类型
     */
    object NewsType {
        /**
         * Type codes are not listed in numeric order (LINK is 4, LIVE_1 is 3), but no value
         * repeats, so a when over them has no overlapping branch.
         */
        const val NORMAL = 1    //普通新闻/文章
        const val PICTURES = 2  //组图
        const val LINK = 4      //新闻链接
        const val LIVE_1 = 3    //直播
        const val AD = 7        //广告
        const val VIDEO = 5     //视频
        const val HUA_TI = 9    //话题
        const val SPECIAL = 8   //专题
        const val SPECIAL_51 = 51   //训练宝典专题
        const val LIVE_AUDIO = 10   //语音新闻
        const val LIVE_15 = 15  //图文直播
        const val LIVE_VR = 12  //VR直播
        const val VR = 13  //VR
        const val JU_JI = 14  //专辑
        const val HU_DONG = 16  //互动
        const val AUDIO = 11    //音频新闻
        const val AD_50 = 50    //广告
        const val MORNING = 52   //早晚报


        /**
         * The codes from 999 upward sit well above the lower type codes, including 52, so they
         * never collide with them.
         */
        const val MAIN_HOME_MENU = 1001
        const val SEARCH_ZIXUN = 1002
        const val SEARCH_VIDEO = 1003
        const val SEARCH_AUDIO = 1004
        const val SEARCH_LOOK_BACK = 1005
        const val SEARCH_LIVE = 1006
        const val SEARCH_SPECIAL = 1007
        const val NORMAL_BIG = 1009  //大图新闻
        const val LOOK_BACK_HISTORY = 1008   //回看往期
        const val MAIN_LOOK_BACK = 1000  //回看
        const val DOUBLE_VIDEO = 999

        const val VIDEO_SMALL = 1010
        const val MOVIE = 17  //视频广告
    }

    /**
     * Intent的Action
     */
    object Intent {
        /**
         * These are custom broadcast actions; a receiver gets the intent only if its filter names
         * the exact same action string.
         */
        const val ACTION_SCREEN_SIZE_CHANGED = "app.intent.action.SCREEN_SIZE_CHANGED"   //Application注册屏幕变化广播并发送此Action和安卓自带Configuration_CHANGED是一样的
        const val ACTION_MAIN_ACTIVITY_DESTROYED = "app.intent.action.MAIN_ACTIVITY_DESTROYED"    //MainActivity销毁时发送此Intent，可以用于全局捕获
    }

    /**
     * Bundle的Key
     */
    object Bundle {
        /**
         * Bundle keys mix upper and lower case, and lookups are exact, so writer and reader must
         * share the same constant. Every key here is distinct, so no two extras overwrite each
         * other in one Bundle.
         */
        const val KEY_NEWS_BEAN = "KEY_NEWS_BEAN"
        const val KEY_SMS_TYPE = "sms_type"
        const val KEY_TYPE_NEW = "KEY_TYPE_NEW"
        const val KEY_PHONE = "phone"
        const val KEY_SMS_CODE = "sms_code"
        const val KEY_HIDE_SHARE = "KEY_HIDE_SHARE"
        const val KEY_CHROME = "KEY_CHROME"
        const val KEY_CHROME_IS_LIVEH5 = "KEY_CHROME_IS_LIVEH5"
        const val KEY_CHROME_IS_LIVEH5_URL = "KEY_CHROME_IS_LIVEH5_URL"
        const val KEY_NEWS_TYPE = "KEY_NEWS_TYPE"
        const val KEY_NEWS_URL = "KEY_NEWS_URL"
        const val KEY_AUTHOR_ID = "key_author_id"
        const val KEY_NAV_SUMMARY = "key_nav_summary"
        const val KEY_CATALOG_ID = "key_catalog_id"
        const val KEY_NEWS_DETAILS_BEAN = "KEY_NEWS_DETAILS_BEAN"
        const val KEY_TO_CHILD = "key_to_child"
        const val KEY_POSITION = "key_position"
        const val KEY_LIVE_START_TIME = "KEY_LIVE_START_TIME"
        const val KEY_LIVE_FLAG = "KEY_LIVE_FLAG"
        const val KEY_LIVE_SFKQDY = "KEY_LIVE_SFKQDY"
        const val KEY_COMMENT_ADAPTER_TYPE = "KEY_COMMENT_ADAPTER_TYPE"
        const val KEY_PRAISE_COUNT = "KEY_PRAISE_COUNT"
        const val KEY_PLAYER_BEAN = "key_player_bean"
        const val KEY_COMMENT_SHOW_PRAISE_VIEW = "key_comment_show_praise_view"
        const val KEY_AUTHOR_NAME = "key_author_name"
        const val KEY_NAV_NAME = "key_nav_name"
        const val KEY_LIVE_SUMMARY = "KEY_LIVE_SUMMARY"
        const val KEY_AD_BEAN = "key_ad_bean"
        const val KEY_TYPE = "key_type"
        const val KEY_COMMENT_MORE = "KEY_COMMENT_MORE"
        const val KEY_RELAID = "key_relaid"
        const val KEY_J_PUSH_MESSAGE = "push_message"
        const val KEY_TITLE = "key_title"
        const val KEY_NEWS_ID = "key_news_id"  //新闻ID
        const val KEY_SYSTEM_MENU_ID = "key_system_menu_id"  //侧栏数据ID
        const val KEY_SYSTEM_MENU_HOME = "KEY_SYSTEM_MENU_HOME"  //侧栏特殊主页，在MainActivity Fragment_HOME 成员变量startUrl可以用到

        const val KEY_CHANGE_OR_BIND_PHONE = "KEY_CHANGE_OR_BIND_PHONE"
        const val KEY_BIND_PHONE_OPEN_ID = "KEY_BIND_PHONE_OPEN_ID"
        const val KEY_BIND_PHONE_PLATFORM = "KEY_BIND_PHONE_PLATFORM"
        const val KEY_BIND_PHONE_SHOW_PHONE = "KEY_BIND_PHONE_SHOW_PHONE"
        const val KEY_SEARCH_LABEL = "KEY_SEARCH_LABEL"
        const val KEY_SEARCH_TYPE = "KEY_SEARCH_TYPE"    //搜索类型 视频 音频 回看 直播 图文


    }

    /**
     * DB相关
     */
    object DB {
        /**
         * The search types are Strings while HISTORY_USER_WHERE_NEWS is an Int, so the two kinds
         * cannot be compared with each other directly.
         */
        const val SEARCH_TYPE_COMMON = "0"  //普通的
        const val SEARCH_TYPE_AUTHOR = "1"  //作者

        const val HISTORY_USER_WHERE_NEWS = 0   //历史记录用户相关 新闻标识
    }

    /**
     * RxBus的key
     */
    object RxEventKey {
        /**
         * Poster and subscriber match on the exact key string; every key here is distinct, so no
         * two events share a channel.
         */
        const val SKIN_REFRESH_ICON = "SKIN_REFRESH_ICON"  //刷新夜间模式ICON
        const val SW_SKIN = "SW_SKIN"
        const val OPEN_DEBUG_NAV = "OPEN_DEBUG_NAV"  //打开调试页面
        const val SEND_COLLECT_ENTER = "SEND_COLLECT_ENTER" //发送埋点积分统计
        const val LOOK_BACK_ID = "LOOK_BACK_ID" //点击回看传递回看id给MainActivity
        const val LOOK_BACK_PLAY_NEW = "LOOK_BACK_PLAY_NEW"
        const val LOOK_BACK_PLAY_NEXT = "LOOK_BACK_PLAY_NEXT"
        const val JPUS_MESSAGE = "JPUS_MESSAGE" //极光推送的消息
        const val LOOK_BACK_ADAPTER_REFRESH = "LOOK_BACK_ADAPTER_REFRESH"
    }

    /**
     * Catalog IDs are Strings and are used as-is, so a changed digit selects a different catalog
     * rather than failing.
     */
    object CatalogId {
        //首页栏目ID
        const val HOME_ID = "6920"

        const val LIVE_ID = "7088"
        const val HONG_KONG_ID = "19921"   //香港专区ID
        const val NEWS_DETAIL_AD = "20309"   //新闻详情页广告
        const val SPECIAL_ID = "19953"     //专属专题ID
        const val FEEDBACK_PAGE_ID = "11677"   //意见反馈栏目ID
        const val SPLASH_AD_ID = "7998" //开屏广告栏目ID

        const val SEARCH_LISTEN_NEWS_WONDERFUL_BODAN_ID = "20012"  //听闻新闻搜索精彩回顾栏目ID
        const val SEARCH_LISTEN_NEWS_WONDERFUL_PROGRAM_ID = "19951" //听闻新闻搜索精彩节目栏目ID
        const val SEARCH_LISTEN_NEWS_SPECIAL_ID = "19952" //听闻新闻搜索圈子ID

        const val LISTEN_NEWS_ID = "6990" //听闻新闻栏目ID（包括精彩回顾、精彩节目）

         const val LOOK_BACK_ZBGAT = "5690"//直播港澳台
         const val LOOK_BACK_JQZBJ = "5691"//警情直播间
         const val LOOK_BACK_JSZGD = "5692"//警声在广东
         const val LOOK_BACK_GJDCL = "5693"//国际大巡逻
         const val LOOK_BACK_DWQHKT = "18306"//大湾区海空讨
         const val LOOK_BACK_ZWKTX = "14772"//直升机空中行

        const val TEST_WANG_QU_TONG_ID = "20113" //测试栏目ID


    }

}
