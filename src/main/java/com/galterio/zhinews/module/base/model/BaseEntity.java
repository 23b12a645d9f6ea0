/*
 * Serializable, cloneable base for model classes. clone is Object's shallow field copy, and
 * checkNonnull turns a null string into an empty one.
 */
package com.galterio.zhinews.module.base.model;

import java.io.Serializable;

public class BaseEntity implements Serializable ,Cloneable {

    @Override
    public String toString() {
        return "BaseEntity []";
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    protected String checkNonnull(String str){
        return (str == null)?"":str;
    }
}
