/*
 * Holder for the fourth response format, a status and a msg, where a status of "00000" marks
 * success.
 */
package com.galterio.zhinews.module.base;

public class ResponseStyle4Result {
    public static String SUCCESSFUL = "00000";

    // 协议格式风格四
    public String status;
    public String msg;

    @Override
    public String toString() {
        return "ResponseStyle3Result{" +
                "status='" + status + '\'' +
                ", msg='" + msg + '\'' +
                '}';
    }
}
