/*
 * Offers get and window methods whose bodies do nothing. get ignores its Context and builds a new
 * instance on every call.
 */
package com.norvirio.library.common.debug;

import android.app.Activity;
import android.content.Context;

public class ViewServer {

    public static ViewServer get(Context context) {
        return new ViewServer();
    }

    public void addWindow(Activity activity) {
    }

    public void removeWindow(Activity activity) {
    }

    public void setFocusedWindow(Activity activity) {
    }
}
