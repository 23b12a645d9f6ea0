// Stand-in for AgentWeb (com.just.agentweb, not served here): a middleware chrome client; progress
// and permission prompts a subclass leaves alone go on to AgentWeb's own client.
package com.just.agentweb;

import android.webkit.GeolocationPermissions;
import android.webkit.WebView;

public class WebChromeClient extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient mDelegate;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        mDelegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (mDelegate != null) {
            mDelegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        if (mDelegate != null) {
            mDelegate.onGeolocationPermissionsShowPrompt(origin, callback);
        } else {
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }
    }
}
