package com.norvirio.library.player.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 视频渲染类型
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface SurfaceType {

}
