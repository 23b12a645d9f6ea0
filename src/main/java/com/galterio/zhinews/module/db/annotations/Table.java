/*
 * Marks a type declaration with a table name string that reflection can read at run time.
 */
package com.galterio.zhinews.module.db.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Table {
    String tableName() default "";
}
