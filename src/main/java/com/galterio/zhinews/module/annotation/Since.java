/*
 * Annotation holding a version name and a version code, kept only in source and dropped by the
 * compiler.
 */
package com.galterio.zhinews.module.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface Since {
    /*
     * 版本名
     * */
    String versionName();

    /*
     * 版本号
     * */
    int versionCode();
}
