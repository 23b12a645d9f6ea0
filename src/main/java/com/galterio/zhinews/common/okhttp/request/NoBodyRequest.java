/*
 * Base for methods without a body: it hands a null body to the request builder, so only the URL
 * and headers are sent.
 */
package com.galterio.zhinews.common.okhttp.request;

import android.content.Context;

import okhttp3.RequestBody;

abstract class NoBodyRequest extends BaseRequest {

    public NoBodyRequest(Context context, String url) {
        super(context, url);
    }

    @Override
    RequestBody generateRequestBody() {
        return null;
    }
}
