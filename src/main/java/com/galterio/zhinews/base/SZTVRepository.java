/*
 * Base repository that issues blocking HTTP calls through newOkRequest and turns the JSON replies
 * into beans. Several requests pass through appendUserInfoIfLogged to carry the user's id,
 * nickname, avatar and token, and replies are unwrapped with getJsonDataByKey before Gson parsing,
 * throwing SZTVException when parsing yields null. Failures surface as thrown exceptions to the
 * caller. Requests are grouped by the base class's request tag, which lets SZTVViewModel cancel
 * this repository's pending calls when it is cleared unless autoCancelRequest is switched off.
 */
package com.galterio.zhinews.base;

import android.content.Context;

import androidx.annotation.NonNull;

import com.galterio.zhinews.Constants;
import com.galterio.zhinews.api.ApiUrl;
import com.galterio.zhinews.common.okhttp.HttpRequest;
import com.galterio.zhinews.common.okhttp.request.Http;
import com.galterio.zhinews.exceptions.SZTVException;
import com.galterio.zhinews.module.bigdata.DataCollectManager;
import com.galterio.zhinews.module.global.Properties;
import com.galterio.zhinews.module.home.bean.AppCustomParamsBean;
import com.galterio.zhinews.module.home.bean.HomeMenuBean;
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean;
import com.galterio.zhinews.module.live.bean.NewDetailsBean;
import com.galterio.zhinews.module.person.bean.UploadFileBean;
import com.galterio.zhinews.module.user.UserManager;
import com.galterio.zhinews.module.user.m.UserInfoBean;
import com.galterio.zhinews.parser.GsonUtils;
import com.norvirio.library.common.debug.JLog;

import java.io.File;
import java.util.List;
import java.util.Map;

public abstract class SZTVRepository extends BaseRepository {

    /**
     * Read by SZTVViewModel when it is cleared; true means the requests under getRequestTag are
     * cancelled at that point.
     */
    private boolean autoCancelRequest = true;

    public SZTVRepository(@NonNull Context context) {
        super(context);
    }


    protected boolean isAutoCancelRequest() {
        return autoCancelRequest;
    }

    public void setAutoCancelRequest(boolean autoCancelRequest) {
        this.autoCancelRequest = autoCancelRequest;
    }

    /**
     * Cancels only the requests issued with this repository's own tag, leaving other repositories'
     * calls running.
     */
    public final void cancelSelfRequest() {
        cancelRequest(getRequestTag());
    }

    public final void cancelRequest(final Object requestTag) {
        HttpRequest.with(getAppContext()).cancelRequest(requestTag);
    }


    @NonNull
    protected final String ensureNotNull(String ms) {
        // Lets request parameters always get a value, e.g. a user with no avatar sends avatar as
        // an empty string.
        return (ms == null) ? "" : ms;
    }

    /**
     * Pulls one top-level field out of a JSON object reply: null input or a missing or null field
     * gives null, a string field is returned as is, and any other value (object, array, number) is
     * re-serialized to JSON for a second parse by the caller. Input that does not parse to a map
     * throws SZTVException.
     */
    protected String getJsonDataByKey(String key, String json) throws Exception {
        if (json == null) {
            return null;
        }
        Map<String, Object> jsonMap = GsonUtils.parserJson2Map(json);
        if (jsonMap == null) {
            throw new SZTVException(getParserDataErrorDes(json));
        }

        Object data = jsonMap.get(key);
        if (data == null) {
            return null;
        } else if (data instanceof String) {
            return String.valueOf(data);
        } else {
            return GsonUtils.parserObject2Json(data);
        }

    }

    /**
     * Posts the mobile and type to request an SMS code; the reply body is discarded and a fixed
     * confirmation text is returned.
     */
    public final String getSmsCode(String mobile, String type) throws Exception {
        String url = ApiUrl.USER_GET_SMS_CODE;
        Http.RequestParams params = new Http.RequestParams();
        params.put("mobile", mobile);
        params.put("type", type);
        newOkRequest().post(url).params(params).execute();
        return "sms code has send to " + mobile;
    }

    /**
     * @param integralType 2:签到 4:分享 15:浏览文章 22:观看视频
     */
    public final boolean updateIntegral(String integralType, String articleId, int videoWatchTimes) throws Exception {
        // Not being logged in is a silent false rather than an error, so points are only reported
        // for a logged-in user; the null check on the type comes after this.
        if (!UserManager.getInstance(getAppContext()).isLogged()) {
            return false;
        }
        if (integralType == null) {
            throw new SZTVException("integralType cannot be null.");
        }
        String url = ApiUrl.USER_UPDATE_INTEGRAL;
        Http.RequestParams params = new Http.RequestParams();
        params.put("type", "1");
        appendUserInfoIfLogged(params);
        params.put("logtype", integralType);

        // Each known type adds its own fixed log message, and reading also sends the article id as
        // sourceId. A type matching none of the four still posts, with only type, logtype and the
        // user fields.
        if (integralType.equals(Constants.IntegralType.TYPE_LOGIN)) {
            params.put("logmessage", "签到");
        } else if (integralType.equals(Constants.IntegralType.TYPE_SHARE)) {
            params.put("logmessage", "分享");
        } else if (integralType.equals(Constants.IntegralType.TYPE_GENERAL_NEWS)) {
            params.put("logmessage", "阅读");
            params.put("sourceId", articleId);
        } else if (integralType.equals(Constants.IntegralType.TYPE_VIDEO_NEWS)) {
            String message;
            String location;
            // Buckets the watch count by strict thresholds: 25 gives location 2, exactly 20 or 15
            // gives 1, 5 gives 0, and 3 or less gives an empty location with the unknown-duration
            // message.
            if (videoWatchTimes > 20) {
                message = "观看视频20分钟";
                location = "2";
            } else if (videoWatchTimes > 10) {
                message = "观看视频10分钟";
                location = "1";
            } else if (videoWatchTimes > 3) {
                message = "观看视频3分钟";
                location = "0";
            } else {
                message = "观看视频-时长未知";
                location = "";
            }
            params.put("logmessage", message);
            params.put("location", location);
        }

        newOkRequest().post(url).params(params).execute();
        return true;
    }

    public final List<HomeMenuBean> getLookBack() throws Exception {
        String url = ApiUrl.GET_HOME_MENU;
        Http.RequestParams params = new Http.RequestParams();
        /// appcode:21 回看接口appcode固定为21
        params.put("appcode", "21");
        appendUserInfoIfLogged(params);

        String data = newOkRequest().get(url).params(params).execute();
        // The menu list sits under returnData; if list parsing yields null, an SZTVException
        // carries the data that failed.
        data = getJsonDataByKey("returnData", data);
        List<HomeMenuBean> homeMenuList = GsonUtils.parserJson2List(data, HomeMenuBean.class);
        if (homeMenuList == null) {
            throw new SZTVException(getParserDataErrorDes(data));
        }
        return homeMenuList;
    }

    public final NewsReturnDataBean getNewsList(Http.RequestParams params) throws Exception {
        String url = ApiUrl.GET_NEWS_LIST;
        // Adds the user fields to the caller's own params object before the GET, so the caller's
        // instance is changed.
        appendUserInfoIfLogged(params);
        String jsonString = newOkRequest().get(url).params(params).execute();
        jsonString = getJsonDataByKey("returnData", jsonString);
        appendUserInfoIfLogged(params);
        NewsReturnDataBean returnData = GsonUtils.parserJson2Object(jsonString, NewsReturnDataBean.class);
        if (returnData == null) {
            throw new SZTVException(getParserDataErrorDes(jsonString));
        }
        return returnData;

    }

    public final NewDetailsBean getNewsDetails(final String newsId) throws Exception {
        try {
            // Hit counting runs first and its failure is only logged, so a failed count does not
            // stop the details load.
            addArticleHitCount(newsId);
        } catch (Exception e) {
            JLog.e(e);
        }

        String url = ApiUrl.GET_NEWS_DETAILS;
        Http.RequestParams params = new Http.RequestParams();
        params.put("id", ensureNotNull(newsId));
        params.put("znews", "1");
        params.put("spiderflag", "1");

        appendUserInfoIfLogged(params);
        String jsonString = newOkRequest().get(url).params(params).execute();

        jsonString = getJsonDataByKey("returnData", jsonString);
        // The appcustomparams entry is removed from the map and parsed on its own into
        // AppCustomParamsBean; the remaining map is re-serialized, parsed into NewDetailsBean, and
        // the custom params are set back onto the result.
        Map<String, Object> jsonMap = GsonUtils.parserJson2Map(jsonString);
        AppCustomParamsBean appCustomParamsBean = GsonUtils.parserJson2Object(GsonUtils.parserObject2Json(jsonMap.remove("appcustomparams")), AppCustomParamsBean.class);


        jsonString = GsonUtils.parserObject2Json(jsonMap);
        NewDetailsBean newsDetailsResult = GsonUtils.parserJson2Object(jsonString, NewDetailsBean.class);
        if (newsDetailsResult == null) {
            throw new SZTVException(getParserDataErrorDes(jsonString));
        }
        newsDetailsResult.setAppcustomparams(appCustomParamsBean);

        return newsDetailsResult;

    }

    public final void addArticleHitCount(String newsId) throws Exception {
        // Reports the open to DataCollectManager before the network call, so that record is made
        // even if the request then throws.
        DataCollectManager.getInstance(getAppContext()).onArticleOpened(newsId);



        String url = ApiUrl.ADD_ARTICLE_HIT_COUNT;
        Http.RequestParams params = new Http.RequestParams();
        params.put("id", ensureNotNull(newsId));
        params.put("type", "1");
        // Only the user id is added here, taken straight from UserManager, instead of the full set
        // from appendUserInfoIfLogged.
        if (UserManager.getInstance(getAppContext()).isLogged()) {
            params.put("uid", UserManager.getInstance(getAppContext()).getUserId());
        }
        params.put("viewcount", "1");
        newOkRequest().get(url).params(params).execute();
    }

    /**
     * @param imgFile the image file to upload
     * @return list of {@link UploadFileBean}
     * @throws Exception the request exception
     */
    public final List<UploadFileBean> upLoadImageFile(File imgFile) throws Exception {
        String url = ApiUrl.UPLOAD_IMAGE_URL;
        // The tenant id from global Properties is sent alongside the file.
        String mTenantID = Properties.get().getTenantId();
        Http.RequestParams params = new Http.RequestParams();
        params.put("TenantID", mTenantID);
        params.putFile("file", imgFile);

        String data = newOkRequest().post(url).params(params).execute();
        // This reply keeps its list under data, not returnData as the other calls do.
        data = getJsonDataByKey("data", data);
        List<UploadFileBean> uploadFileBeanList = GsonUtils.parserJson2List(data, UploadFileBean.class);
        if (uploadFileBeanList == null) {
            throw new SZTVException(getParserDataErrorDes(data));
        }
        return uploadFileBeanList;


    }

    protected final Http.RequestParams appendUserInfoIfLogged(Http.RequestParams params) {
        boolean isLogged = UserManager.getInstance(getAppContext()).isLogged();
        UserInfoBean userInfoBean = UserManager.getInstance(getAppContext()).getUserInfo();
        // Adds nothing unless the user is both logged in and has user info; the nickname is sent
        // under both the nickname and nickName keys. Returns the same params object so calls can
        // be chained.
        if (isLogged && userInfoBean != null) {
            params.put("uid", ensureNotNull(userInfoBean.getUserid()));
            params.put("nickname", ensureNotNull(userInfoBean.getNickname()));
            params.put("nickName", ensureNotNull(userInfoBean.getNickname()));
            params.put("avatar", ensureNotNull(userInfoBean.getAvatar()));
            params.put("token", ensureNotNull(userInfoBean.getToken()));

        }
        return params;
    }
}
