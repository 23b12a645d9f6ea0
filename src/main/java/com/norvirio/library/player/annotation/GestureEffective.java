package com.norvirio.library.player.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 手势操作的生效场景
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface GestureEffective {

}
