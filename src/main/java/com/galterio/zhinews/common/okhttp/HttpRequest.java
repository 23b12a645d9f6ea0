/*
 * A lazily created process-wide singleton that holds the application context and hands out a new
 * GetRequest or PostRequest builder for each URL. Cancellation finds calls in an OkHttpClient's
 * dispatcher by request tag, or cancels everything. When no client is passed, the work runs on
 * both clients that HttpClient returns for HTTP and HTTPS.
 */
package com.galterio.zhinews.common.okhttp;

import android.content.Context;

import com.galterio.zhinews.common.okhttp.client.HttpClient;
import com.galterio.zhinews.common.okhttp.request.GetRequest;
import com.galterio.zhinews.common.okhttp.request.PostRequest;
import com.norvirio.library.common.debug.JLog;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

public final class HttpRequest {
    /**
     * 日志标签
     */
    public static final String TAG = "OkHttp3Log";

    private final Context mAppContext;

    /**
     * It is volatile so the double-checked locking in with() never hands another thread a partly
     * built instance.
     */
    private static volatile HttpRequest instance = null;

    /**
     * Only the context of the first call is used, and later contexts are ignored. That first
     * context must be non-null, or getApplicationContext() throws a NullPointerException.
     */
    public static HttpRequest with(Context context) {
        if (instance == null) {
            synchronized (HttpRequest.class) {
                if (instance == null) {
                    instance = new HttpRequest(context);
                }
            }
        }

        return instance;
    }

    private HttpRequest(Context context) {
        // Keeping only the application context stops the singleton from holding a shorter-lived
        // context, such as an Activity, that was passed in.
        mAppContext = context.getApplicationContext();
    }



    public GetRequest get(String url) {
        return new GetRequest(mAppContext, url);
    }

    public PostRequest post(String url) {
        return new PostRequest(mAppContext, url);
    }

    /**
     * 取消一个请求
     *
     * @param requestTag 请求tag
     */
    public void cancelRequest(final Object requestTag) {
        cancelRequest(null, requestTag);
    }

    /**
     * 取消一个请求
     *
     * @param httpClient okhttp3的{@link OkHttpClient}
     * @param requestTag 请求tag
     */
    public void cancelRequest(final OkHttpClient httpClient, final Object requestTag) {
        // A null tag cancels nothing. Calls with a null tag never match, because
        // requestTag.equals(null) is false.
        if (requestTag == null) {
            return;
        }

        // With no client given, each client that exists is handled by a recursive call with a
        // non-null client. A missing client is skipped.
        if (httpClient == null) {
            OkHttpClient client = HttpClient.getHttpClient(mAppContext);

            if (client != null) {
                cancelRequest(client, requestTag);
            }

            client = HttpClient.getHttpsClient(mAppContext);

            if (client != null) {
                cancelRequest(client, requestTag);
            }

            return;
        }

        final Dispatcher dispatcher = httpClient.dispatcher();
        // The dispatcher's monitor is held across both loops, so the queued and running lists are
        // checked under one lock.
        synchronized (dispatcher) {
            for (Call call : dispatcher.queuedCalls()) {
                if (requestTag.equals(call.request().tag())) {
                    call.cancel();
                    JLog.d(TAG, "cancel queued call, url:" + call.request());
                }
            }

            for (Call call : dispatcher.runningCalls()) {
                if (requestTag.equals(call.request().tag())) {
                    call.cancel();
                    JLog.d(TAG, "cancel running call, url:" + call.request());
                }
            }
        }
    }

    /**
     * 取消所有请求
     *
     * @param httpClient okhttp3的{@link OkHttpClient}
     */
    public void cancelAllRequest(final OkHttpClient httpClient) {
        // A null client falls back to the HTTP and HTTPS clients, in the same way as
        // cancelRequest.
        if (httpClient == null) {
            OkHttpClient client = HttpClient.getHttpClient(mAppContext);

            if (client != null) {
                cancelAllRequest(client);
            }

            client = HttpClient.getHttpsClient(mAppContext);

            if (client != null) {
                cancelAllRequest(client);
            }

            return;
        }

        // This cancels every queued and running call of this client, whatever its tag.
        httpClient.dispatcher().cancelAll();

        JLog.d(TAG, "All request are canceled.");
    }


}
