package com.galterio.zhinews.module.global;

import com.galterio.zhinews.BuildConfig;

/**
 * Fixed app configuration; SZTVCore.checkProperties compares these values with the installed
 * package at startup.
 */
public final class Properties {

    private static volatile Properties instance;

    public static Properties get() {
        if (instance == null) {
            synchronized (Properties.class) {
                if (instance == null) {
                    instance = new Properties();
                }
            }
        }
        return instance;
    }

    private Properties() {

    }

    /**
     * When the JVM system property zhinews.server is set (e.g. http://127.0.0.1:8080, the stand-in
     * server of stubs/server), it replaces the base, member, rong-media and big-data hosts; ApiUrl
     * reads them once, so it must be set before ApiUrl is first used.
     */
    private static String host(String configured) {
        String server = System.getProperty("zhinews.server");
        return server == null || server.isEmpty() ? configured : server;
    }

    public String getBaseUrl() {
        return host("https://news-api.example");
    }

    public String getMemberUrl() {
        return host("https://member-api.example");
    }


    public String getRongMediaUrl() {
        return host("https://media-api.example");
    }

    public String getBigDataBaseUrl() {
        return host("");
    }

    public String getShareBaseUrl() {
        return "https://share.example/h5/apptemplates/news";
    }

    public String getLanguage() {
        return "cn";
    }

    public String getTenantId() {
        return "zbgat";
    }

    public String getAppName() {
        return "直新闻";
    }

    /**
     * Must equal the installed package name, or startup throws.
     */
    public String getApplicationId() {
        return "com.galterio.zhinews";
    }

    /**
     * Must equal the installed versionCode, or startup throws.
     */
    public int getVersionCode() {
        return BuildConfig.PA_VERSION_CODE;
    }

    /**
     * Must equal the installed versionName, or startup throws; also the key that decides whether
     * the image cache is cleared on upgrade.
     */
    public String getVersionName() {
        return "3.2.1";
    }
}
