/*
 * Sends GET requests with no body, always appending the params to the URL as a query string.
 */
package com.galterio.zhinews.common.okhttp.request;

import android.content.Context;

import java.util.List;
import java.util.Map;

public final class GetRequest extends NoBodyRequest {

    public GetRequest(Context context, String url) {
        super(context, url);
    }

    @Override
    String getMethod() {
        return "GET";
    }

    @Override
    String transformUrl(String url, Map<String, List<String>> paramMap) {
        return HttpUtils.urlAppendParams(url, paramMap);
    }

}
