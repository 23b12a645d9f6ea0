package com.norvirio.library.player.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 屏幕全屏状态
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ScreenState {

}
