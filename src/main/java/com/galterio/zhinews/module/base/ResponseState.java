/*
 * Annotation with no members, kept only in source and absent from class files.
 */
package com.galterio.zhinews.module.base;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Documented
@Retention(RetentionPolicy.SOURCE)
public @interface ResponseState {

}
