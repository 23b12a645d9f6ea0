// Stand-in for Baidu mobile statistics (the served jar lacks init(Context,String,String)):
// records nothing and sends nothing.
package com.baidu.mobstat;

import android.content.Context;

public class StatService {

    public static void setAuthorizedState(Context context, boolean authorized) {
    }

    public static void init(Context context, String appKey, String channel) {
    }

    public static void autoTrace(Context context, boolean autoTrace, boolean autoTraceWebView) {
    }
}
