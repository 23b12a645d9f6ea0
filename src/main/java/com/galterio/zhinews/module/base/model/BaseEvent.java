/*
 * Serializable event that carries an integer result code and an optional Android Bundle payload.
 */
package com.galterio.zhinews.module.base.model;

import android.os.Bundle;

import com.norvirio.library.common.debug.PrintUtils;

import java.io.Serializable;

public class BaseEvent implements Serializable ,Cloneable{
    private int result;
    /**
     * Stays null when the single-argument constructor is used.
     */
    private Bundle bundle;

    public BaseEvent(int result){
        this.result = result;
    }

    public BaseEvent(int result,Bundle bundle){
        this.result = result;
        this.bundle = bundle;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public void setBundle(Bundle bundle) {
        this.bundle = bundle;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so each subclass gets its own label without overriding; the
        // bundle is formatted through PrintUtils.bundle2String.
        return this.getClass().getSimpleName()
                + " [result=" + result + ", bundle="
                + PrintUtils.bundle2String(bundle) + "]";
    }
}
