/*
 * Runs the app's startup sequence. init sets up key-value storage and logging and fixes the night
 * mode. It then checks the configured properties against the installed package, clears image
 * caches when the version changed, and registers ForegroundChecker. It also loads Global,
 * pre-initialises the UMeng and Baidu SDKs and sets up downloads. If privacy consent was stored
 * earlier, init goes on to initSDKAfterAgreePrivacy. That method starts crash reporting and then
 * runs a callback chain: UMeng, then ZmdManager, then Baidu, page collection, the push step and
 * data collection.
 */
package com.galterio.zhinews.module.global;

import android.app.Application;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

import com.bumptech.glide.Glide;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.CacheDirUtils;
import com.galterio.zhinews.common.utils.SPUtils;
import com.galterio.zhinews.module.bigdata.DataCollectManager;
import com.galterio.zhinews.module.download.DownloadManager;
import com.galterio.zhinews.module.thirdSdk.baidu.BaiduSDK;
import com.galterio.zhinews.module.thirdSdk.umeng.UMengSDK;
import com.norvirio.library.common.debug.JLog;
import com.norvirio.library.common.utils.AppInformationUtils;
import com.norvirio.library.player.debug.PlayerLog;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mmkv.MMKV;
import com.umeng.analytics.MobclickAgent;
import com.uyumao.nns.zmd.InitCompleteListener;
import com.uyumao.nns.zmd.ZmdManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class SZTVCore {

  private SZTVCore() {
  }

  /**
   * 建议在Application的onCreate方法中调用。如果不需要重置日志文件夹，请调用重载方法{@link SZTVCore#init(Application,
   * boolean)}
   */
  public static void init(Application application) {
    init(application, true);
  }

  /**
   * 建议在Application的onCreate方法中调用。
   *
   * @param resetDiskLogFolder 是否重置日志文件夹
   */
  public static void init(Application application, boolean resetDiskLogFolder) {
    Context appContext = application.getApplicationContext();

    MMKV.initialize(appContext);

    if (resetDiskLogFolder) {
      JLog.setDiskLogFolder(CacheDirUtils.getLogDir(appContext));
    }

    JLog.enableLog(false);

    PlayerLog.enableLog(false);

    JLog.d("----------------------------------------------");
    JLog.d("---------------  App started -----------------");
    JLog.d("----------------------------------------------");

    //设置默认夜间模式，值是AppCompatDelegate.MODE_NIGHT_NO时，表示不使用夜间主题。
    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

    // Overwrites the value under this key with null on every start.
    SPUtils.putObject(appContext, "count_down_bean_v1", null);

    // Runs before the lifecycle registration and SDK setup. A mismatch in checkProperties
    // therefore throws out of init before any of those steps happen.
    checkProperties(appContext);

    checkIsNewVersion(appContext);

    ((Application) appContext).registerActivityLifecycleCallbacks(ForegroundChecker.get(appContext));

    Global.get(appContext);

    UMengSDK.getInstance().preInitUMengSDK(appContext);
    BaiduSDK.getInstance().preInitBaiduSDK(appContext);

    JLog.d("init DownloadManger.");
    DownloadManager.initOkDownload();
    // Third-party SDKs start here only when consent was stored earlier; otherwise they wait for an
    // explicit initSDKAfterAgreePrivacy call. The false passed here reaches
    // DataCollectManager.initSdks as its by-user flag.
    if (SPUtils.getBoolean(appContext, "has_agree_privacy", false)) {
      //用户已同意过隐私政策，直接初始化第三方SDK
      initSDKAfterAgreePrivacy(application, false);
    }
  }

  /**
   * 用户同意隐私政策后调这个方法来初始化第三方SDK。
   */
  public static void initSDKAfterAgreePrivacy(Application application,
      boolean isAgreePrivacyByUser) {
    Context appContext = application.getApplicationContext();
    JLog.d("user has agree privacy, init third party SDK.");

    JLog.d("init bugly.");
    CrashReport.initCrashReport(appContext, "YOUR_BUGLY_APP_ID", false);
    CrashReport.setIsDevelopmentDevice(appContext, false);

    JLog.d("init UMeng SDK.");
    ZmdManager.setLogEnabled(false);
    // Initialisation is chained. ZmdManager starts only inside the callback given to UMeng. Baidu,
    // page collection mode, the push step and data collection run only once ZmdManager reports
    // completion, so none of them run if either earlier step never calls back.
    UMengSDK.getInstance().initUMengSDK(appContext, () -> {
      ZmdManager.init(appContext,
          appContext.getResources().getString(R.string.umeng_app_key),
          new InitCompleteListener() {
            @Override
            public void initComplete() {
              JLog.d("init UMeng initComplete");

              JLog.d("init baidu SDK.");
              BaiduSDK.getInstance().initBaiduSDK(appContext);

              MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);

              boolean updatedPrivacyByUser = isAgreePrivacyByUser;
              initJPush(appContext, true);

              DataCollectManager.getInstance(appContext).initSdks(application, updatedPrivacyByUser);
            }
          });
    });
  }

  /**
   * Only writes a log line; hasAgreePrivacy is used just in the message.
   */
  private static void initJPush(Context appContext, boolean hasAgreePrivacy) {
    JLog.d("init JPush SDK, hasAgreePrivacy: " + hasAgreePrivacy);
  }

  private static void checkProperties(Context appContext) {
    String baseUrl = Properties.get().getBaseUrl();
    String memberUrl = Properties.get().getMemberUrl();
    String rongMediaUrl = Properties.get().getRongMediaUrl();
    String bigDataBaseUrl = Properties.get().getBigDataBaseUrl();
    String language = Properties.get().getLanguage();
    String tenantId = Properties.get().getTenantId();
    String appName = Properties.get().getAppName();
    String applicationId = Properties.get().getApplicationId();
    int versionCode = Properties.get().getVersionCode();
    String versionName = Properties.get().getVersionName();

    String actualAppName = AppInformationUtils.getAppName(appContext);
    // A differing app name is only logged as a warning. Mismatches in package name, version code
    // or version name below throw IllegalArgumentException and stop init.
    if (!appName.equals(actualAppName)) {
      JLog.w("当前配置的appName与实际获取到的不一致，appName：" + appName
          + ", actualAppName:" + actualAppName);
    }

    String actualPackageName = AppInformationUtils.getPackageName(appContext);
    if (!applicationId.equals(actualPackageName)) {
      throw new IllegalArgumentException(
          "当前app配置的applicationId与实际的app包名不一致。applicationId:"
              + applicationId
              + ", packageName:" + actualPackageName);
    }

    int actualVersionCode = AppInformationUtils.getVersionCode(appContext);
    if (versionCode != actualVersionCode) {
      throw new IllegalArgumentException(
          "当前app配置的versionCode与实际的app versionCode不一致，请重新配置。versionCode:"
              + versionCode
              + ", actualVersionCode:" + actualVersionCode);
    }

    String actualVersionName = AppInformationUtils.getVersionName(appContext);
    if (!versionName.equals(actualVersionName)) {
      throw new IllegalArgumentException(
          "当前app配置的versionName与实际的app versionName不一致，请重新配置。versionName:"
              + versionName
              + ", actualVersionName:" + actualVersionName);
    }

    // %-50s pads each configured value to 50 characters, so the actual values line up in a second
    // column of the log.
    String propertiesInfo = "\n" +
        "baseUrl -> " + baseUrl + "\n" +
        "memberUrl -> " + memberUrl + "\n" +
        "rongMediaUrl -> " + rongMediaUrl + "\n" +
        "bigDataBaseUrl -> " + bigDataBaseUrl + "\n" +
        "language -> " + language + "\n" +
        "tenantId -> " + tenantId + "\n" +
        "appName -> " + appName + "\n" +
        String.format("%-50s", "applicationId -> " + applicationId)
        + "packageName -> " + actualPackageName + "\n" +
        String.format("%-50s", "versionCode -> " + versionCode)
        + "actualVersionCode -> " + actualVersionCode + "\n" +
        String.format("%-50s", "versionName -> " + versionName)
        + "actualVersionName -> " + actualVersionName + "\n";

    JLog.d(propertiesInfo);
  }

  private static void checkIsNewVersion(Context appContext) {
    String currentVersionName = Properties.get().getVersionName();
    String oldVersionName = SPUtils.getString(appContext,
        "c_version_name", "");

    // A missing stored value reads as "", so a first launch counts as new: "" differs from
    // "3.2.1", and the image caches are cleared.
    boolean isNewVersion = !currentVersionName.equals(oldVersionName);
    JLog.d("currentVersionName:" + currentVersionName
        + ", oldVersionName:" + oldVersionName
        + ", isNewVersion=" + isNewVersion);

    if (isNewVersion) {
      clearImageCache(appContext);
    }
  }

  private static void clearImageCache(final Context appContext) {
    // The memory cache is cleared on the calling thread and the disk cache on an IO scheduler
    // thread. This follows Glide's rule that clearMemory runs on the main thread and
    // clearDiskCache off it. The result and any error are only logged, back on the main thread.
    Glide.get(appContext).clearMemory();
    Observable.just("")
        .subscribeOn(Schedulers.io())
        .map(new Function<String, Boolean>() {
          @Override
          public Boolean apply(String s) throws Exception {
            Glide.get(appContext).clearDiskCache();
            return true;
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Boolean>() {
          @Override
          public void accept(Boolean aBoolean) throws Exception {
            JLog.d("clearImageCache result:" + aBoolean);
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            JLog.w(throwable);
          }
        });
  }
}
