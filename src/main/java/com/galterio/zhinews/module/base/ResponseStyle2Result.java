/*
 * Holder for the second response protocol format, a return code and description, where "0000"
 * marks success; it has no separate success flag.
 */
package com.galterio.zhinews.module.base;

public class ResponseStyle2Result {
    public static String SUCCESSFUL = "0000";

    //协议格式风格二
    public String returnCode;
    public String returnDesc;

    @Override
    public String toString() {
        return "ResponseStyle2Result{" +
                "returnCode='" + returnCode + '\'' +
                ", returnDesc='" + returnDesc + '\'' +
                '}';
    }
}
