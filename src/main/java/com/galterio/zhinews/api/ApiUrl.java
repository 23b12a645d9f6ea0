/*
 * Builds the full endpoint URLs the app calls by joining fixed paths onto four base addresses read
 * once from Properties when the class is initialized. Java runs static initializers top to bottom,
 * so the base fields must stay declared above the endpoint constants. If they were moved below,
 * each base would still be null when its helper ran, and every URL would start with "null". The
 * endpoints fall into four groups, one per base address: content API, member account service,
 * media community service and data collector. One collector address is written out in full instead
 * of being derived from a base.
 */
package com.galterio.zhinews.api;

import com.galterio.zhinews.module.global.Properties;

public final class ApiUrl {
    public static final String SCHEME_HTTP = "http://";
    public static final String SCHEME_HTTPS = "https://";

    /**
     * Each value is fetched once during class initialization and kept in a static final field, so
     * later changes made through Properties never reach the constants below.
     */
    private static final String BASE_URL = Properties.get().getBaseUrl();
    private static final String MEMBER_URL = Properties.get().getMemberUrl();
    private static final String RONG_MEDIA_URL = Properties.get().getRongMediaUrl();
    private static final String BIG_DATA_BASE_URL = Properties.get().getBigDataBaseUrl();

    /**
     * Absolute address; it stays the same whatever base URLs Properties supplies.
     */
    public static final String PROVINCIAL_PROPAGANDA_COLLECT = "https://collector.newsapp.example/v1/events/report";

    public static final String GET_HOME_MENU = getBaseUrl("/api/com/catalog/getCatalogList");
    public static final String GET_NEWS_LIST = getBaseUrl("/api/com/article/getArticleList");
    public static final String GET_COMMENT_LIST = getBaseUrl("/api/com/comment/list");
    public static final String ADD_COMMENT = getBaseUrl("/api/com/comment/add");
    public static final String ADD_COMMENT_REPLAY = getBaseUrl("/api/com/comment/addReply");
    public static final String DO_FOLLOW = getBaseUrl("/api/com/follow/doFollow");
    public static final String DO_PRAISE = getBaseUrl("/api/com/praise/doPraise");
    public static final String GET_SPECIAL_DETAIL = getBaseUrl("/api/com/article/getSpecialDetail");
    public static final String GET_NEWS_DETAILS = getBaseUrl("/api/com/article/getArticleDetail");
    public static final String GET_LIVE_DETAILS_LIST = getBaseUrl("/api/com/live/getLiveArticleDetailList");
    public static final String GET_LIVE_SUBSCRIP = getBaseUrl("/api/com/subscrip/articleSubscrip");
    public static final String GET_APP_INIT = getBaseUrl("/api/com/appConfig/getInitConfigParams");
    public static final String REVELATION_ADD = getBaseUrl("/api/com/revelation/add");
    public static final String GET_SEARCH_HOT_LABEL = getBaseUrl("/api/com/search/getSearchHot");
    public static final String GET_CATALOG_DETAIL = getBaseUrl("/api/com/catalog/getCatalogDetail");
    public static final String GET_SEARCH_ALL = getBaseUrl("/api/com/article/getEachArticleList");
    public static final String CHECK_APP_UPDATE = getBaseUrl("/api/com/appConfig/getConfig");
    public static final String ADD_ARTICLE_HIT_COUNT = getBaseUrl("/api/com/article/addArticleHitCount");
    public static final String MY_FOLLOWS = getBaseUrl("/api/com/follow/myFollows");
    public static final String LIST_TYPE_MESSAGE = getBaseUrl("/api/com/message/listTypeMessage");
    public static final String MESSAGE_DETAIL = getBaseUrl("/api/com/message/detailMessage");
    public static final String UNREAD_MESSAGE_COUNT_EACH = getBaseUrl("/api/com/message/unReadMessageCountEach");
    public static final String READ_ALL_MESSAGE = getBaseUrl("/api/com/message/readAllMessage");
    public static final String UPLOAD_IMAGE_URL = getBaseUrl("/api/revelation/uploadImg");
    public static final String TEXT_TRANSLATE = getBaseUrl("/api/com/translate/tmt/text-translate");

    /**
     * Account endpoints are resolved against MEMBER_URL rather than BASE_URL, all under the
     * "/memberapi/api" prefix.
     */
    public static final String USER_GET_SMS_CODE = getMemberUrl("/memberapi/api/SMS/send");
    public static final String USER_MOBILE_REGIST = getMemberUrl("/memberapi/api/user/mobileRegist");
    public static final String USER_OTHER_REGISTER = getMemberUrl("/memberapi/api/other/otherRegister");
    public static final String USER_GET_DETAIL = getMemberUrl("/memberapi/api/user/detail");
    public static final String USER_UPDATE_INTEGRAL = getMemberUrl("/memberapi/api/integral/handerIntegral");
    public static final String UP_USER_HEAD_FILE = getMemberUrl("/memberapi/api/userinfo/avatar");
    public static final String UP_USER_INFO = getMemberUrl("/memberapi/api/userinfo/editNickname");
    public static final String CHANGE_PHONE = getMemberUrl("/memberapi/api/userinfo/phoneNumber");
    public static final String BIND_PHONE = getMemberUrl("/memberapi/api/other/bindingUserFromAppactory");
    public static final String DELETE_ACCOUNT = getMemberUrl("/memberapi/api/user/deleteMember");
    public static final String DELETE_SOCIAL = getMemberUrl("/memberapi/api/other/deleteOtherRegisterByUid");

    /**
     * These endpoints are resolved against RONG_MEDIA_URL.
     */
    public static final String RONG_AUTH_TOKEN = getRongMediaUrl("/auth/auth/token");
    public static final String RONG_CLIENT_FIND_PAGE = getRongMediaUrl("/community/communityUser/client/findPage");
    public static final String RONG_ATTENTION_AUTHOR = getRongMediaUrl("/community/communityUser/client/attention");
    public static final String RONG_UN_ATTENTION_AUTHOR = getRongMediaUrl("/community/communityUser/client/unAttention");
    public static final String RONG_MY_ATTENTION = getRongMediaUrl("/community/communityUser/client/myAttention");
    public static final String RONG_AUTHOR_DETAIL = getRongMediaUrl("/community/communityUser/client/heHome");

    /**
     * Resolved against BIG_DATA_BASE_URL through getBigDataUrl.
     */
    public static final String DATA_COLLECT = getBigDataUrl("/ott/collector");

    /**
     * Plain string concatenation: no slash is inserted or collapsed. A base ending in "/" joined
     * with a path starting with "/" therefore gives "//".
     */
    private static String getBaseUrl(String path) {
        return BASE_URL + path;
    }

    /**
     * Same concatenation as getBaseUrl, using the member host.
     */
    private static String getMemberUrl(String path) {
        return MEMBER_URL + path;
    }

    /**
     * Same concatenation, using the media community host.
     */
    private static String getRongMediaUrl(String path) {
        return RONG_MEDIA_URL + path;
    }

    /**
     * Same concatenation, using the data collector host.
     */
    private static String getBigDataUrl(String path) {
        return BIG_DATA_BASE_URL + path;
    }

}
