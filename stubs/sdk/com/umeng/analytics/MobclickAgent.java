// Stand-in for Umeng analytics (its native code runs on Android devices only): records nothing
// and sends nothing.
package com.umeng.analytics;

public class MobclickAgent {

    public enum PageMode {
        AUTO,
        LEGACY_AUTO
    }

    public static void setPageCollectionMode(PageMode mode) {
    }
}
