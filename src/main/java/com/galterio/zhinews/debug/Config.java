/*
 * Compile-time debug flag, set false, that other classes copy into their own constants.
 */
package com.galterio.zhinews.debug;

public final class Config {
    public static final boolean DEBUG = false;
}
