/*
 * Declares a memberless marker annotation that is kept only in source.
 */
package com.norvirio.library.player.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ShowScene {

}
