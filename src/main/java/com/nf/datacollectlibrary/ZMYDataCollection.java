/*
 * Records app-usage and article events and reports each one as an HTTP GET to an analytics
 * endpoint. Static entry points build a parameter map holding a dataType code from Action, an
 * origin or article ID, and the user UUID, then pass it to sendData, which checks the init flag
 * and sends from a new thread through the shared AnalyticsRecorder. State lives in static fields:
 * launch and wake-up timestamps feed the durations reported on back and exit, and playback
 * begin/end pairs add up a reading time that is reported on the next wake-up. init must run first,
 * because events are dropped until it succeeds with both a tenant code and an app key.
 */
package com.nf.datacollectlibrary;

import android.app.Application;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.util.Log;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class ZMYDataCollection {
    /**
     * Share channel codes are sent as the shareChanel parameter, and shareArticle also accepts the
     * constant names spelled out, such as "ChannelQQ".
     */
    public static final String ChannelAlbum = "6";
    public static final String ChannelMeeTime = "5";
    public static final String ChannelOther = "-1";
    public static final String ChannelQQ = "4";
    public static final String ChannelSina = "3";
    public static final String ChannelTimeLine = "2";
    public static final String ChannelWechat = "1";
    public static boolean isDebugEnable;
    /**
     * Starts false, so events are dropped before init, and init leaves it true only when both
     * tenantCode and appKey are non-empty.
     */
    private static boolean isCollectAble;
    /**
     * Start time in milliseconds, set on launch and on wake-up; back and exit report time elapsed
     * since it and zero it only when that elapsed time is positive.
     */
    private static long openAppTime;
    /**
     * Set only by applicationLaunch and read only by applicationExit, so a wake-up does not
     * restart the readingLengthExt duration.
     */
    private static long openAppTimeNotWakeUP;
    private static long playBackBeginTime;
    private static long playBackEndTime;
    /**
     * Milliseconds summed over finished playback intervals, reported and cleared by the next
     * applicationActive.
     */
    private static long playBackTime;
    /**
     * The worker thread in sendData sends nothing while this is null.
     */
    private static Application sApplication;
    public static String DATA_COLLECTION_TAG = "ZMYDataCollection";

    private ZMYDataCollection() {
    }

    /**
     * Restarts openAppTime but not openAppTimeNotWakeUP. Example: playback began at 10,000 ms with
     * no end yet, and now is 25,000, so 15,000 is added to playBackTime and readingLength becomes
     * "15.0".
     */
    public static void applicationActive(String mUserUUID) {
        openAppTime = System.currentTimeMillis();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_OPEN_APP.code));
        arrayMap.put("origin", "wakeUpAPP");
        arrayMap.put("userUuid", mUserUUID);
        // Close a playback interval that is still open
        if (playBackBeginTime != 0) {
            long endTime = playBackEndTime;
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
            }
            playBackTime += endTime - playBackBeginTime;
            playBackEndTime = 0L;
            playBackBeginTime = 0L;
        }
        if (playBackTime != 0) {
            // Sent in seconds as a double, so 1,500 ms becomes "1.5".
            arrayMap.put("readingLength", String.valueOf(playBackTime / 1000.0d));
            playBackTime = 0L;
        }
        getInstance().sendData(arrayMap, false);
    }

    /**
     * Shares the exit dataType with applicationExit and is told apart by origin "2". If the clock
     * has moved backwards, no readingLength is sent and openAppTime is kept.
     */
    public static void applicationBack(String userUUID) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_EXIT.code));
        arrayMap.put("origin", "2");
        arrayMap.put("userUuid", userUUID);
        if (openAppTime != 0) {
            long elapsed = System.currentTimeMillis() - openAppTime;
            if (elapsed > 0) {
                arrayMap.put("readingLength", String.valueOf(elapsed / 1000.0d));
                openAppTime = 0L;
            }
        }
        getInstance().sendData(arrayMap, false);
    }

    /**
     * Reports two durations: readingLengthExt since the cold launch and readingLength since the
     * last launch or wake-up.
     */
    public static void applicationExit(String mUserUUID) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_EXIT.code));
        arrayMap.put("origin", "1");
        arrayMap.put("userUuid", mUserUUID);
        if (openAppTimeNotWakeUP != 0) {
            long elapsedNotWakeUp = System.currentTimeMillis() - openAppTimeNotWakeUP;
            if (elapsedNotWakeUp > 0) {
                arrayMap.put("readingLengthExt", String.valueOf(elapsedNotWakeUp / 1000.0d));
                openAppTimeNotWakeUP = 0L;
            }
        }
        if (openAppTime != 0) {
            long elapsed = System.currentTimeMillis() - openAppTime;
            if (elapsed > 0) {
                arrayMap.put("readingLength", String.valueOf(elapsed / 1000.0d));
                openAppTime = 0L;
            }
        }
        getInstance().sendData(arrayMap, false);
    }

    public static void applicationLaunch(String userUuid) {
        openAppTime = System.currentTimeMillis();
        // A second clock read, so this may differ from openAppTime by a millisecond.
        openAppTimeNotWakeUP = System.currentTimeMillis();
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_OPEN_APP.code));
        arrayMap.put("origin", "app");
        arrayMap.put("userUuid", userUuid);
        getInstance().sendData(arrayMap, false);
    }

    public static void applicationPlayBackBegin(String userUUID) {
        // A repeated call without an end restarts the interval from now, and the earlier
        // unfinished interval is not counted.
        playBackBeginTime = System.currentTimeMillis();
    }

    public static void applicationPlayBackEnd(String userUUID) {
        // An end without a begin adds nothing, and both timestamps are cleared so
        // applicationActive finds no open interval.
        playBackEndTime = System.currentTimeMillis();
        long beginTime = playBackBeginTime;
        if (beginTime != 0) {
            playBackTime += playBackEndTime - beginTime;
        }
        playBackBeginTime = 0L;
        playBackEndTime = 0L;
    }

    public static void commentArticle(String articleId, String mUserUUID) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_ABOUT_COMMENT.code));
        // A null id becomes the text "null", which passes the empty check in sendData.
        arrayMap.put("articleID", String.valueOf(articleId));
        arrayMap.put("userUuid", mUserUUID);
        getInstance().sendData(arrayMap, true);
    }

    public static Application getDataCollectionApp() {
        return sApplication;
    }

    /**
     * The instance is created once, when InstanceHolder is first loaded. It holds no fields of its
     * own, because all state is static.
     */
    public static ZMYDataCollection getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The send URL is stored before the keys are checked, so it is set even when init fails. With
     * an empty tenantCode or appKey the flow reaches the last line and collection is switched off;
     * with both present, headers are set and it returns enabled.
     */
    public static void init(Application application, String tenantCode, String appKey, String serverUrl, String headerAppInfo) {
        getInstance().isCollectAble = true;
        getInstance().sApplication = application;
        AnalyticsRecorder.getInstance().setSendUrl(serverUrl);
        if (TextUtils.isEmpty(tenantCode)) {
            if (getInstance().isDebugEnable) {
                Log.d(DATA_COLLECTION_TAG, "__配置初始化tenant_code为必填项");
            }
        } else if (!TextUtils.isEmpty(appKey)) {
            if (isCollectAble) {
                // A null or empty headerAppInfo is sent as an empty string.
                setHeader(tenantCode, appKey, !TextUtils.isEmpty(headerAppInfo) ? headerAppInfo : "");
                Log.d(DATA_COLLECTION_TAG, "__初始化成功");
                return;
            }
            return;
        } else if (getInstance().isDebugEnable) {
            Log.d(DATA_COLLECTION_TAG, "__配置初始化key为必填项");
        }
        getInstance().isCollectAble = false;
    }

    public static void likeArticle(String articleId, String mUserUUID) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_LIKE_ARTICLE.code));
        arrayMap.put("articleID", String.valueOf(articleId));
        arrayMap.put("userUuid", mUserUUID);
        getInstance().sendData(arrayMap, true);
    }

    public static void openArticle(String articleId, String mUserUUID) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_ARTICLE_LIST_CLICK.code));
        arrayMap.put("articleID", String.valueOf(articleId));
        arrayMap.put("userUuid", mUserUUID);
        getInstance().sendData(arrayMap, true);
    }

    private static void sendData(final ArrayMap<String, String> map, boolean isArticle) {
        // Events are silently discarded when collection is off, and the debug flag decides only
        // whether a hint is logged.
        if (!isCollectAble) {
            if (getInstance().isDebugEnable) {
                Log.d(DATA_COLLECTION_TAG, "__请使用ZMYDataCollection.init配置初始化信息tenantcode和appKey");
                return;
            }
            return;
        }
        if (map != null) {
            // A missing article ID is only logged here, and the event is still sent.
            if (isArticle && (!map.containsKey("articleID") || TextUtils.isEmpty(map.get("articleID")))) {
                if (getInstance().isDebugEnable) {
                    Log.d(DATA_COLLECTION_TAG, "__稿件阅读统计articleId为必填项");
                }
            }
            // Each event gets its own thread, which only builds the request; the network call
            // itself is queued on the recorder's HTTP client.
            new Thread(() -> {
                try {
                    AnalyticsRecorder analyticsRecorder = AnalyticsRecorder.getInstance();
                    String mDataType = map.get("dataType");
                    String mOrign = map.get("origin");
                    if (map != null && getInstance().getDataCollectionApp() != null) {
                        // HttpUrl.parse returns null for an invalid URL, which makes newBuilder
                        // throw, and the catch below logs that failure.
                        HttpUrl httpUrl = HttpUrl.parse(analyticsRecorder.sendRecordUrl);
                        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
                        urlBuilder.addQueryParameter("platform", "1");
                        urlBuilder.addQueryParameter("deviceid", analyticsRecorder.getDeviceId());
                        // Map entries follow the fixed platform and deviceid parameters, so for a
                        // like the query carries platform=1, deviceid, then dataType, articleID
                        // and userUuid.
                        for (Map.Entry<String, String> stringEntry : map.entrySet()) {
                            urlBuilder.addQueryParameter(stringEntry.getKey(), stringEntry.getValue());
                        }
                        Request request = new Request.Builder().url(urlBuilder.build()).headers(analyticsRecorder.requestHeaders).get().build();
                        // The callback gets dataType and origin to identify the event; article
                        // events have no origin, so it receives null.
                        analyticsRecorder.httpClient.newCall(request).enqueue(new AnalyticsCallback(analyticsRecorder, mDataType, mOrign));
                    }
                } catch (Exception exception) {
                    if (getInstance().isDebugEnable) {
                        Log.d(DATA_COLLECTION_TAG, "__埋点统计失败：" + exception.toString());
                    }
                }
            }).start();
        }
    }

    public static void setDebugEnable(boolean enable) {
        ZMYDataCollection.getInstance().isDebugEnable = enable;
    }

    private static void setHeader(String tenantCode, String appKey, String appInfo) {
        AnalyticsRecorder.getInstance().initHeaders(tenantCode, appKey, appInfo);
    }

    public static void shareArticle(String articleId, String userUUID, String ShareChannelParam) {
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("dataType", String.valueOf(ZMYDataCollection.Action.ACTION_SHARE.code));
        arrayMap.put("articleID", String.valueOf(articleId));
        arrayMap.put("userUuid", userUUID);
        // null, "-1" and "ChannelOther" all send no shareChanel parameter. "ChannelQQ" maps to
        // "4", while a raw code such as "3" falls through the switch unchanged.
        if (ShareChannelParam != null && !ShareChannelParam.equals(ChannelOther) && !ShareChannelParam.equals("ChannelOther")) {
            // Channel names map to their codes; any other value is sent as given
            String channelCode = ShareChannelParam;
            switch (ShareChannelParam) {
                case "ChannelWechat": {
                    channelCode = ChannelWechat;
                    break;
                }
                case "ChannelTimeLine": {
                    channelCode = ChannelTimeLine;
                    break;
                }
                case "ChannelSina": {
                    channelCode = ChannelSina;
                    break;
                }
                case "ChannelQQ": {
                    channelCode = ChannelQQ;
                    break;
                }
                case "ChannelMeeTime": {
                    channelCode = ChannelMeeTime;
                    break;
                }
                case "ChannelAlbum": {
                    channelCode = ChannelAlbum;
                    break;
                }
                default:
                    break;
            }
            if (channelCode != null) {
                arrayMap.put("shareChanel", channelCode);
            }
        }
        getInstance().sendData(arrayMap, true);
    }

    /**
     * Each code is sent as its decimal string in dataType, for example ACTION_EXIT as "1000093".
     * Back and exit both use ACTION_EXIT and differ only by origin.
     */
    public enum Action {
        ACTION_OPEN_APP(1000012),
        ACTION_ARTICLE_LIST_CLICK(1000005),
        ACTION_SHARE(1000009),
        ACTION_ABOUT_COMMENT(1000013),
        ACTION_LIKE_ARTICLE(1000002),
        ACTION_EXIT(1000093);

        int code;

        Action(int code) {
            this.code = code;
        }
    }

    static final class InstanceHolder {
        private static ZMYDataCollection instance = new ZMYDataCollection();
    }
}
