package com.galterio.zhinews.common.okhttp.client;

import com.galterio.zhinews.common.utils.Utils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class RewriteCacheControlInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        // Mirrors the request's Cache-Control onto the response so the cache stores it with the
        // same rules.
        String cacheControl = request.cacheControl() != null ? request.cacheControl().toString() : "";

        Response.Builder builder = originalResponse.newBuilder();
        if (!Utils.isEmpty(cacheControl)) {
            builder.removeHeader("Pragma").header("Cache-Control", "public, " + cacheControl);
        }

        return builder.build();
    }
}
