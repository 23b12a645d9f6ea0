/*
 * Sends POST requests, with the body chosen by BodyRequest from the payload or params.
 */
package com.galterio.zhinews.common.okhttp.request;

import android.content.Context;

public final class PostRequest extends BodyRequest {

    public PostRequest(Context context, String url) {
        super(context, url);
    }

    @Override
    String getMethod() {
        return "POST";
    }
}
