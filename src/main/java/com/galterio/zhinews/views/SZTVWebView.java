/*
 * WebView subclass with no behaviour of its own; its three constructors pass context, attributes
 * and style straight to WebView.
 */
package com.galterio.zhinews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class SZTVWebView extends WebView {

    public SZTVWebView(Context context) {
        super(context);
    }

    public SZTVWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SZTVWebView(Context context, AttributeSet attrs, int defStyle){
        super(context,attrs,defStyle);
    }
}
