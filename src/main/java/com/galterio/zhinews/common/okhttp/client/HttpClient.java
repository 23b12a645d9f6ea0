/*
 * Builds each OkHttp client once, lazily, on the first call that asks for it, and hands that same
 * instance to every later caller. Both getters use double-checked locking on the class. The HTTPS
 * client is derived from the plain one, so asking for it first also creates the plain client. The
 * context is read only during that first build, to find the cache directory.
 */
package com.galterio.zhinews.common.okhttp.client;

import android.content.Context;

import com.galterio.zhinews.common.okhttp.cache.CustomCacheInterceptor;
import com.galterio.zhinews.common.utils.CacheDirUtils;
import com.norvirio.library.common.debug.JLog;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The process-wide OkHttp clients. Both share one dispatcher, connection pool and the
 * interceptors: log, retry (Custom-Retry-Count), the custom cache (Custom-Cache-Strategy) and the
 * Cache-Control rewrite on network responses. The HTTPS client refuses cleartext connections.
 */
public final class HttpClient {

    private static final String TAG = "OkHttp3Log";
    private static final long TIMEOUT_SECONDS = 20;
    /**
     * 20 × 1024 × 1024 = 20,971,520, passed with the cache directory to CustomCacheInterceptor.
     */
    private static final long CACHE_MAX_SIZE = 20 * 1024 * 1024;

    /**
     * Volatile, so a thread that sees a non-null value outside the lock also sees the fully built
     * client.
     */
    private static volatile OkHttpClient sHttpClient;
    private static volatile OkHttpClient sHttpsClient;

    private HttpClient() {
    }

    public static OkHttpClient getHttpClient(Context context) {
        if (sHttpClient == null) {
            synchronized (HttpClient.class) {
                if (sHttpClient == null) {
                    // The cache lives in an "http" folder under the internal data cache dir, which
                    // CacheDirUtils creates if it is missing.
                    File cacheDir = new File(CacheDirUtils.getInternalDataCacheDir(context), "http");
                    // Application interceptors run in the order added, so logging wraps retry and
                    // cache and its timing covers both; the rewrite interceptor runs only when a
                    // request reaches the network.
                    sHttpClient = new OkHttpClient.Builder()
                            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                            .addInterceptor(new LogInterceptor())
                            .addInterceptor(new RetryInterceptor())
                            .addInterceptor(new CustomCacheInterceptor(cacheDir, CACHE_MAX_SIZE))
                            .addNetworkInterceptor(new RewriteCacheControlInterceptor())
                            .build();
                }
            }
        }
        return sHttpClient;
    }

    public static OkHttpClient getHttpsClient(Context context) {
        if (sHttpsClient == null) {
            synchronized (HttpClient.class) {
                if (sHttpsClient == null) {
                    // newBuilder keeps the timeouts, interceptors, dispatcher and connection pool;
                    // only the TLS-only connection specs differ.
                    sHttpsClient = getHttpClient(context).newBuilder()
                            .connectionSpecs(Arrays.asList(ConnectionSpec.MODERN_TLS, ConnectionSpec.COMPATIBLE_TLS))
                            .build();
                }
            }
        }
        return sHttpsClient;
    }

    /**
     * Logs each request and its response code unless the request carries Custom-Log-Request:
     * false; that header is never sent.
     */
    private static final class LogInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // Only the exact text "false" turns logging off; a missing header or any other value
            // is logged.
            boolean log = !"false".equals(request.header("Custom-Log-Request"));
            request = request.newBuilder().removeHeader("Custom-Log-Request").build();
            if (!log) return chain.proceed(request);

            long st = System.currentTimeMillis();
            JLog.d(TAG, "--> " + request.method() + " " + request.url());
            Response response = chain.proceed(request);
            JLog.d(TAG, "<-- " + response.code() + " " + request.url() + " (" + (System.currentTimeMillis() - st) + "ms)");
            return response;
        }
    }
}
