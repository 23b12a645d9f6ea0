// Stand-in for AgentWeb (com.just.agentweb, not served here): the base page client; web URLs load
// in the WebView, other schemes never open another app and are dropped when unknown URLs are intercepted.
package com.just.agentweb;

import android.webkit.URLUtil;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

public class DefaultWebClient extends android.webkit.WebViewClient {
    private final boolean mInterceptUnknownUrl;

    /** How a link to another app is opened; DISALLOW is the only way offered here. */
    public enum OpenOtherPageWays {
        DISALLOW
    }

    DefaultWebClient(boolean interceptUnknownUrl) {
        mInterceptUnknownUrl = interceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        }
        return mInterceptUnknownUrl;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }
}
