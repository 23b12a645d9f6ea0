/*
 * Holder for the third response format: a string state, a message and a success flag. A state of
 * "200" marks success, and two further constants give the codes for an invalid access token and an
 * invalid refresh token.
 */
package com.galterio.zhinews.module.base;

public class ResponseStyle3Result {
    public static String SUCCESSFUL = "200";

    public static String ERROR_INVALID_ACCESS_TOKEN = "70008";
    public static String ERROR_INVALID_REFRESH_TOKEN = "70007";

    //协议格式风格三
    public String state;
    public String message;
    public boolean success;

    @Override
    public String toString() {
        return "ResponseStyle3Result{" +
                "state='" + state + '\'' +
                ", message='" + message + '\'' +
                ", success=" + success +
                '}';
    }
}
