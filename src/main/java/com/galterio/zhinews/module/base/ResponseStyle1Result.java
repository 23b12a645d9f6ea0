/*
 * Holder for the first response protocol format: a code, a description and a success flag, where
 * the code "0000" marks success.
 */
package com.galterio.zhinews.module.base;

public class ResponseStyle1Result {
    public static String SUCCESSFUL = "0000";
    //协议格式风格一
    public String code;
    public String description;
    public boolean success;

    @Override
    public String toString() {
        return "ResponseStyle1Result{" +
                "code='" + code + '\'' +
                ", description='" + description + '\'' +
                ", success=" + success +
                '}';
    }
}
