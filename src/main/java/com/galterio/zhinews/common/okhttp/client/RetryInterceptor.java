/*
 * Retries a request on socket timeouts as many times as its Custom-Retry-Count header allows, and
 * strips that header before the request goes out. Each timed-out attempt is logged. After the
 * allowed attempts, one last call is made and any exception from it reaches the caller.
 */
package com.galterio.zhinews.common.okhttp.client;

import com.norvirio.library.common.debug.JLog;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

final class RetryInterceptor implements Interceptor {

    private final String TAG;

    RetryInterceptor() {
        TAG = "OkHttp3Log";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int canRetryCount = 0;

        Headers headers = request.headers();
        if (headers != null) {
            String retry = headers.get("Custom-Retry-Count");

            // A missing or non-numeric header makes parseInt throw, so the count stays 0 and only
            // the final call runs.
            try {
                canRetryCount = Integer.parseInt(retry);
            } catch (NumberFormatException ex) {
                JLog.w(TAG, ex.getMessage());
            }

            Headers newHeaders = headers.newBuilder().removeAll("Custom-Retry-Count").build();
            request = request.newBuilder().headers(newHeaders).build();
        }

        Response response = null;
        int matchNumber = 0;
        // With a count of 2 and two timeouts, the loop makes two calls and then one more call
        // follows, three in all; other IOExceptions escape at once.
        while (matchNumber < canRetryCount) {
            long st = System.currentTimeMillis();
            try {
                response = chain.proceed(request);
                break;
            } catch (InterruptedIOException ex) {
                // socket 超时 保证 matchNumber 一定产生变化，不然会进入死循环
                matchNumber += 1;
                long now = System.currentTimeMillis();
                JLog.w(TAG, "An exception occurred in the request (" + request + "), will retry" +
                        ", canRetryCount:" + canRetryCount + ", hasRetryCount:" + matchNumber + ", take:" + (now - st) + ", e:" + ex);
            }
        }

        if (response == null) {
            response = chain.proceed(request);
        }

        return response;
    }
}
