/*
 * Gathers device, app and network details into a shared set of Base64-encoded HTTP headers, keeps
 * the upload URL and an OkHttp client in static fields, and turns event codes into readable names
 * for logging. A caller picks the endpoint with setSendUrl and builds the headers with
 * initHeaders. initHeaders reads the app context from the collection singleton and calls the
 * private helpers for version, device id, operator and user agent. The device id is cached in a
 * static field and persisted in shared preferences, so repeated calls reuse it instead of
 * rebuilding it. getInstance swaps the static client for one with tuned timeouts and pooling.
 */
package com.nf.datacollectlibrary;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebSettings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Headers;
import okhttp3.OkHttpClient;

/**
 * 数据采集（埋点）
 *
 */
public final class AnalyticsRecorder {
    /**
     * 上报地址
     */

    static String sendRecordUrl ="https://api.newsclient.example/media-analytics-api/analytics/sendRecord" ;
    /**
     * Null until initHeaders runs; each call to initHeaders replaces the whole set.
     */
    static Headers requestHeaders;
    /**
     * Starts as a default client; the private constructor replaces it the first time getInstance
     * is called, so the tuned settings apply only after that.
     */
    static OkHttpClient httpClient = new OkHttpClient();
    /**
     * Keeps up to 5 idle connections alive for 60 seconds each, used by the client built in the
     * constructor.
     */
    private ConnectionPool connectionPool = new ConnectionPool(5, 60000, TimeUnit.MILLISECONDS);






    /**
     * Replaces the static client rather than holding its own, so every user of httpClient sees
     * these settings once the singleton exists.
     */
    private AnalyticsRecorder() {
        httpClient = new OkHttpClient().newBuilder()
                .connectionPool(connectionPool)
                .retryOnConnectionFailure(false)//设置不重试
                .connectTimeout(6, TimeUnit.SECONDS)//设置连接超时时间
                .readTimeout(6, TimeUnit.SECONDS)//设置读取超时时间
                .writeTimeout(6, TimeUnit.SECONDS)//设置写入超时时间
                .build();
    }

    public static AnalyticsRecorder getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call;
     * class initialization makes that creation happen once even across threads.
     */
    static final class SingletonHolder {
        private static AnalyticsRecorder instance = new AnalyticsRecorder();
    }


    /**
     * Returns the installed package's versionName, or "1.0" if the lookup throws; a package with
     * no versionName yields null, which base64Encode turns into an empty header.
     */
    private static String getVersionName(Context context) {
        String versionName = "1.0";
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            return versionName;
        }
        return versionName;
    }

    /**
     * Maps an event code to a readable label used only in log lines; unknown codes give an empty
     * string. Two codes depend on the value: 1000012 with "app" means the app was opened,
     * otherwise that it came to the foreground; 1000093 with "1" means the app was quit, otherwise
     * that it went to the background.
     */
    static String getEventName(String eventCode, String eventValue) {
        String eventName = "";
        switch (eventCode) {
            case "1000002":
                eventName = "点赞稿件";
                break;
            case "1000005":
                eventName = "打开稿件";
                break;
            case "1000009":
                eventName = "分享稿件";
                break;
            case "1000012":
                if (eventValue.equals("app")) {
                    eventName = "打开应用";
                } else {
                    eventName = "进入前台";
                }
                break;
            case "1000013":
                eventName = "评论稿件";
                break;
            case "1000093":
                if (eventValue.equals("1")) {
                    eventName = "退出应用";
                } else {
                    eventName = "进入后台";
                }
                break;
        }
        return eventName;
    }


    public static void setSendUrl(String url){
        if(url.contains(".partnercloud.example")){
            sendRecordUrl="https://"+url+"/partner-analytics-api/analytics/sendRecord";
        }else {
            if (TextUtils.isEmpty(url)){
                sendRecordUrl = "https://api.mediacloud.example/media-analytics-api/analytics/sendRecord";
            }else {
                sendRecordUrl = (url.contains("://") ? url : "https://"+url)+"/media-analytics-api/analytics/sendRecord";
            }
        }
    }



    /**
     * Builds the header set from the app context held by the collection singleton, so that
     * singleton needs its app set first. The network type is worked out first, then every field
     * except Content-Type and User-Agent is Base64-encoded.
     */
    public static void initHeaders(String tenantCode, String appKey, String oaid) {
        ConnectivityManager cm = (ConnectivityManager) ZMYDataCollection.getInstance().getDataCollectionApp().getSystemService(Context.CONNECTIVITY_SERVICE);
        String networkType = "";
        if (cm != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // Network type stays empty when there is no connectivity service, no active network,
            // or an active network that is neither Wi-Fi nor mobile.
            if (activeNetwork != null) {
                if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                    networkType = "WIFI";
                } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                    // Mobile subtypes are grouped by generation; any subtype not listed falls to
                    // the default branch.
                    int subType = activeNetwork.getSubtype();
                    switch (subType) {
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GPRS:
                            networkType = "2G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_UMTS:
                            networkType = "3G";
                            break;
                        case TelephonyManager.NETWORK_TYPE_LTE:
                            networkType = "4G";
                            break;
                        default:
                            // 20 为 5G（NR）
                            if (subType == 20) {
                                networkType = "5G";
                                break;
                            } else {
                                // Any other subtype is reported by its raw name, except the three
                                // named 3G standards, which are grouped as 3G.
                                String subTypeName = activeNetwork.getSubtypeName();
                                if ("TD-SCDMA".equals(subTypeName) || "WCDMA".equals(subTypeName) || "CDMA2000".equals(subTypeName)) {
                                    networkType = "3G";
                                } else {
                                    networkType = subTypeName;
                                }

                            }

                    }


                }
            }


        }


        // The check ignores case, and the label is rewritten to the "WiFi" spelling that goes into
        // the header.
        if ("WIFI".equalsIgnoreCase(networkType)) {
            networkType = "WiFi";
        }


        // For example, the os header carries the Base64 of "android", which is "YW5kcm9pZA==".
        // Model and manufacturer have spaces removed before encoding, and screen is width x height
        // in pixels, such as "1080x2340".
        Headers headers = new Headers.Builder()
                .add("os", base64Encode("android"))
                .add("deviceId", base64Encode(getDeviceId()))
                .add("Content-Type", "application/x-www-form-urlencoded")
                .add("version", base64Encode(getVersionName(ZMYDataCollection.getInstance().getDataCollectionApp())))
                .add("versionCode", base64Encode(getVersionCode(ZMYDataCollection.getInstance().getDataCollectionApp()) + ""))

                .add("screen", base64Encode(ZMYDataCollection.getInstance().getDataCollectionApp().getResources().getDisplayMetrics().widthPixels + "x" + ZMYDataCollection.getInstance().getDataCollectionApp().getResources().getDisplayMetrics().heightPixels))
                .add("brand", base64Encode(Build.BRAND))
                .add("model", base64Encode(Build.MODEL.replaceAll(" ", "")))
                .add("networkType", base64Encode(networkType))
                .add("manufacturer", base64Encode(Build.MANUFACTURER.replaceAll(" ", "")))
                .add("operator", base64Encode(getOperatorName()))
                .add("User-Agent", getUserAgent(ZMYDataCollection.getInstance().getDataCollectionApp()))
                .add("Tenant-Code", base64Encode(tenantCode))
                .add("appKey", base64Encode(appKey))
                .add("oaid", base64Encode(oaid))
                .build();
        requestHeaders = headers;
    }

    /**
     * Returns the integer versionCode, or 0 when the package lookup throws.
     */
    private static int getVersionCode(Context context) {
        try {
            PackageInfo pi = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return pi.versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 设备id
     */
    private static String deviceUuid;

    /**
     * Returns a device id, reading it from the SP_DATA_COLLECT preferences on first use and
     * caching it in deviceUuid. A missing id, or a stored one ending with the given suffix, is
     * regenerated. Only an id created because none was stored is written back, so one regenerated
     * from a suffixed value lives in memory only.
     */
    static String getDeviceId() {
        if (TextUtils.isEmpty(deviceUuid)) {
            deviceUuid = "";
            Context context = ZMYDataCollection.getInstance().getDataCollectionApp();
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("SP_DATA_COLLECT", Context.MODE_PRIVATE);
                if (preferences != null) {
                    deviceUuid = preferences.getString("SP_KEY_UUID", "");
                }
            }
        }
        // Captured before regeneration, because deviceUuid is non-empty afterwards and the save
        // step below must know whether the store was empty.
        boolean isCreateNew = TextUtils.isEmpty(deviceUuid);
        if (TextUtils.isEmpty(deviceUuid) || deviceUuid.endsWith("ffff-ffffca01fdf4")) {
            List<String> buildFields = new ArrayList<>();
            buildFields.add(Build.BOARD);
            buildFields.add(Build.BRAND);
            buildFields.add(Build.CPU_ABI);
            buildFields.add(Build.DEVICE);
            buildFields.add(Build.DISPLAY);
            buildFields.add(Build.HOST);
            buildFields.add(Build.ID);
            buildFields.add(Build.MANUFACTURER);
            buildFields.add(Build.MODEL);
            buildFields.add(Build.PRODUCT);
            buildFields.add(Build.TYPE);
            buildFields.add(Build.TAGS);
            buildFields.add(Build.USER);
            // The current time and the shuffle make the combined string differ on each run, so a
            // new id can't be reproduced; it stays stable only because it is saved.
            buildFields.add(String.valueOf(System.currentTimeMillis()));
            Collections.shuffle(buildFields);
            StringBuilder sbBuildInfo = new StringBuilder();
            for (int i = 0; i < buildFields.size(); i++) {
                sbBuildInfo.append(buildFields.get(i));
            }
            String serial = "";
            try {
                // Build.getSerial is only tried on API 26 to 28 with the phone-state permission.
                // Otherwise, or when it gives nothing or UNKNOWN, the older Build.SERIAL field is
                // read by reflection.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    //8.0 到 9.0 之间，已授予读取手机状态权限时读取序列号
                    if (ZMYDataCollection.getInstance().getDataCollectionApp().checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                        serial = Build.getSerial();
                    }
                }
                if (TextUtils.isEmpty(serial) || "UNKNOWN".equals(serial)) {
                    try {
                        serial = Build.class.getField("SERIAL").get(null).toString();
                    } catch (Exception e) {
                        // 读取失败时保留原值
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The choice sits in finally, so an exception while reading the serial still
                // leaves deviceUuid set. With a usable serial, the MD5 of "1.0" plus the joined
                // string is cut into UUID-like groups: a 32-character digest
                // 0123456789abcdef0123456789abcdef becomes 01234567-89ab-cdef-0123-456789abcdef.
                // Without one, a random UUID is used.
                if (!TextUtils.isEmpty(serial) && !"UNKNOWN".equalsIgnoreCase(serial)) {
                    sbBuildInfo.append(serial);
                    String token = sbBuildInfo.toString();
                    String md5Token = DigestUtil.md5("1.0" + token);
                    StringBuilder sb = new StringBuilder();
                    sb.append(md5Token.substring(0, 8));
                    sb.append("-");
                    sb.append(md5Token.substring(8, 12));
                    sb.append("-");
                    sb.append(md5Token.substring(12, 16));
                    sb.append("-");
                    sb.append(md5Token.substring(16, 20));
                    sb.append("-");
                    sb.append(md5Token.substring(20));
                    deviceUuid = sb.toString();
                } else {
                    deviceUuid = String.valueOf(UUID.randomUUID());
                }
            }
        }
        if (isCreateNew) {
            Context context = ZMYDataCollection.getInstance().getDataCollectionApp();
            if (context != null) {
                SharedPreferences preferences = context.getSharedPreferences("SP_DATA_COLLECT", Context.MODE_PRIVATE);
                if (preferences != null) {
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("SP_KEY_UUID", deviceUuid);
                    // commit writes synchronously, so the id is stored before it is returned.
                    editor.commit();
                }
            }
        }
        return deviceUuid;
    }

    /**
     * Null or empty input gives an empty string rather than an encoding; NO_WRAP keeps the result
     * on one line, as a header value needs.
     */
    private static String base64Encode(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return Base64.encodeToString(str.getBytes(), Base64.NO_WRAP);
    }


    /**
     * Maps the SIM's operator code to one of three carrier names; an unknown code, no telephony
     * service or any exception gives an empty string.
     */
    private static String getOperatorName() {
        String operatorName = "";
        try {
            TelephonyManager manager = (TelephonyManager) ZMYDataCollection.getInstance().getDataCollectionApp().getSystemService(Context.TELEPHONY_SERVICE);
            if (manager != null) {
                String iNum = manager.getSimOperator();
                if (iNum != null) {
                    switch (iNum) {
                        case "46000":
                        case "46002":
                        case "46007":
                        case "46008":
                        case "46020":
                            operatorName = "中国移动";
                            break;
                        case "46001":
                        case "46006":
                        case "46009":
                            operatorName = "中国联通";
                            break;
                        case "46003":
                        case "46005":
                        case "46011":
                            operatorName = "中国电信";
                            break;
                    }
                }
            }
        } catch (Exception e) {
            operatorName = "";
        }
        return operatorName;
    }

    /**
     * Prefers the WebView default user agent and falls back to the http.agent system property if
     * that call throws.
     */
    private static String getUserAgent(Context context) {
        String ua = "";
        try {
            StringBuilder sb = new StringBuilder();
            try {
                ua = WebSettings.getDefaultUserAgent(context);
            } catch (Exception e) {
                ua = System.getProperty("http.agent");
            }
            if (ua != null) {
                for (int i = 0, length = ua.length(); i < length; i++) {
                    char c = ua.charAt(i);
                    if (c > 31 && c < 127) {
                        sb.append(c);
                    } else {
                        sb.append(String.format("\\u%04x", (int) c));
                    }
                }
            }
            // The result is empty when the fallback property is null as well, or when anything in
            // the loop throws.
            return sb.toString();
        } catch (Exception e) {
            return "";
        }

    }

}
