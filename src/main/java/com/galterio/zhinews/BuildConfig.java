package com.galterio.zhinews;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.galterio.zhinews";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "Dev";
  public static final int VERSION_CODE = 89;
  public static final String VERSION_NAME = "3.2.1";
  public static final String PA_APP_NAME = "直新闻";
  public static final String PA_LANGUAGE = "cn";
  public static final String PA_MEMBER_URL = "https://member.newsapp.example";
  public static final String PA_RONG_MEDIA_URL = "https://media.newsapp.example";
  public static final String PA_BIG_DATA_BASE_URL = "";
  public static final String PA_SHARE_BASE_URL = "https://share.newsapp.example/h5/apptemplates/znews";
  public static final String PA_TENANT_ID = "zbgat";
  public static final String PA_BASE_URL = "https://api.newsapp.example";
  public static final String PA_APPLICATION_ID = "com.galterio.zhinews";
  public static final String PA_VERSION_NAME = "3.2.1";
  public static final Integer PA_VERSION_CODE = 89;
}
