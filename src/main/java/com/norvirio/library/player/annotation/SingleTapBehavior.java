package com.norvirio.library.player.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 单击手势的行为
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface SingleTapBehavior {

}
