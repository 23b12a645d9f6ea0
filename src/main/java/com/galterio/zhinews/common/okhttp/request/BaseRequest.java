/*
 * Builds and runs OkHttp requests through a fluent builder whose setters store params, headers,
 * cache settings, retry count and tag, each returning this so calls chain. Every execute or
 * enqueue call runs generateRequest, which asks the subclass for the HTTP method, body and final
 * URL, then adds headers, cache control and Custom-* headers carrying the extra settings.
 * Responses go through ensureResponse, which lets only successful codes pass. execute converts the
 * body with a Converter, while enqueue wraps the caller's Callback so that canceled calls are
 * dropped and failing codes reach onFailure.
 */
package com.galterio.zhinews.common.okhttp.request;

import android.content.Context;

import com.galterio.zhinews.common.okhttp.client.HttpClient;
import com.galterio.zhinews.common.okhttp.convert.Converter;
import com.galterio.zhinews.common.okhttp.convert.StringConvert;
import com.galterio.zhinews.common.okhttp.exceptions.NotHandleHttpCodeException;
import com.norvirio.library.common.debug.JLog;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class BaseRequest {

    private static final String TAG = "OkHttp3Log";

    private static final int DEFAULT_RETRY_COUNT = 0;
    /**
     * Client used for every call; it starts as the one HttpClient returns for the application
     * context and can be replaced with okHttpClient(...).
     */
    transient OkHttpClient okHttpClient;

    final String url;
    /**
     * Both are created once and filled by headers(...) and params(...), which merge into them; a
     * null argument leaves them unchanged.
     */
    final Http.RequestHeaders headers = new Http.RequestHeaders();
    final Http.RequestParams params = new Http.RequestParams();

    CacheControl cacheControl = null;
    String customCacheStrategy = null;
    /**
     * Zero means unset: generateRequest sends Custom-Cache-Expires only when this is positive, and
     * the setter clamps negatives to 0.
     */
    long customCacheExpires;
    boolean customLogRequest = true;
    /**
     * Zero, the default, sends no Custom-Retry-Count header.
     */
    int retryCount = DEFAULT_RETRY_COUNT;
    transient Object tag = null;

    public BaseRequest(Context context, String url) {
        this.url = url;
        this.okHttpClient = HttpClient.getHttpClient(context.getApplicationContext());
    }

    public BaseRequest okHttpClient(OkHttpClient client) {
        this.okHttpClient = client;
        return this;
    }

    public BaseRequest headers(Http.RequestHeaders headers) {
        if (headers != null) {
            this.headers.putAll(headers);
        }
        return this;
    }

    public BaseRequest params(Http.RequestParams params) {
        if (params != null) {
            this.params.putAll(params);
        }
        return this;
    }

    public BaseRequest cacheControl(CacheControl cacheControl) {
        this.cacheControl = cacheControl;
        return this;
    }

    public BaseRequest customCacheStrategy(String strategy) {
        this.customCacheStrategy = strategy;
        return this;
    }

    public BaseRequest customCacheExpires(long milliseconds) {
        if (milliseconds < 0)
            milliseconds = 0;
        this.customCacheExpires = milliseconds;
        return this;
    }

    public BaseRequest customLogRequest(boolean log) {
        this.customLogRequest = log;
        return this;
    }

    public BaseRequest retryCount(int count) {
        if (count < 0) count = 0;
        retryCount = count;
        return this;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    abstract String getMethod();

    /**
     * Hook for subclasses to put params into the URL; this version ignores paramMap and returns
     * url unchanged.
     */
    String transformUrl(String url, Map<String, List<String>> paramMap) {
        return url;
    }

    abstract RequestBody generateRequestBody();

    Headers generateRequestHeaders() {
        Headers.Builder builder = new Headers.Builder();
        for (Map.Entry<String, String> header : headers.headersMap.entrySet()) {
            builder.add(header.getKey(), header.getValue());
        }
        return builder.build();
    }

    /**
     * get a generate request
     *
     * @return the generated request
     */
    Request generateRequest() {
        // A fresh Request is built on each call. builder.headers replaces every header set so far,
        // so the cache and Custom-* headers below must come after it or they would be wiped.
        Request.Builder builder = new Request.Builder();
        String fullUrl = transformUrl(url, params.urlParamsMap);
        builder.url(fullUrl).method(getMethod(), generateRequestBody());
        Headers requestHeaders = generateRequestHeaders();
        if (requestHeaders != null) {
            builder.headers(requestHeaders);
        }



        // 自定义缓存参数
        if (cacheControl == null) {
            // A null cacheControl is replaced by the default and stored, so later calls reuse it.
            cacheControl = Http.CacheControl.DEFAULT;
        }
        // Set after builder.headers, so it overrides any Cache-Control entry supplied through
        // headers(...).
        builder.cacheControl(cacheControl);
        if (customCacheStrategy != null) {
            // header() replaces any entry of the same name from headers(...), so each Custom-* key
            // carries one value.
            builder.header("Custom-Cache-Strategy", customCacheStrategy);
        }
        if (customCacheExpires > 0) {
            builder.header("Custom-Cache-Expires", String.valueOf(customCacheExpires));
        }
        if (!customLogRequest) {
            builder.header("Custom-Log-Request", "false");
        }
        if (retryCount > 0) {
            builder.header("Custom-Retry-Count", String.valueOf(retryCount));
        }
        builder.tag(tag);
        return builder.build();
    }

    /**
     * 同步获取{@link Response}
     *
     * @return {@link Response}
     */
    private Response executeInternal() throws IOException {
        Request request = generateRequest();
        // Blocks until the response arrives, so on Android it has to run off the main thread.
        return okHttpClient.newCall(request).execute();
    }

    /**
     * 默认不做任何处理，判断请求成功失败的callback通过{@link #ensureResponse(Response response)}返回。
     *
     * @return 待转化类型T value
     * @throws Exception
     */
    @SuppressWarnings("unchecked")
    public <T> T execute(Converter<T> converter) throws Exception {
        // The order is send, then reject unsuccessful codes, then convert, so the converter only
        // sees 2xx responses.
        return converter.convertResponse(ensureResponse(executeInternal()));
    }

    /**
     * 同步请求，以字符串返回响应体
     */
    public String execute() throws Exception {
        return execute(new StringConvert());
    }

    public void enqueue(final Callback callback) {
        Callback wrapper = new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A canceled call is logged and swallowed, so the caller's callback hears nothing
                // about it.
                if (call.isCanceled()) {
                    JLog.d(TAG,"request is canceled, request:" + call.request().toString());
                    return;
                }
                JLog.e(TAG,"IOException e:" + e);
                if (callback != null) callback.onFailure(call, e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The same rule applies to a response that arrives after cancel.
                if (call.isCanceled()) {
                    JLog.d(TAG,"request is canceled, request:" + call.request().toString());
                    return;
                }
                // A non-2xx response makes ensureResponse throw; that exception is passed to
                // callback.onFailure.
                Response checked;
                try {
                    checked = ensureResponse(response);
                } catch (IOException e) {
                    if (callback != null) callback.onFailure(call, e);
                    return;
                }
                // callback may be null; the request still runs and its result is dropped.
                if (callback != null) callback.onResponse(call, checked);
            }
        };
        okHttpClient.newCall(generateRequest()).enqueue(wrapper);
    }

    private Response ensureResponse(Response response) throws IOException {
        // A null response is reported as an IOException with the message Canceled.
        if (response == null) {
            throw new IOException("Canceled");
        }

        int code = response.code();

        // isSuccessful covers codes 200 to 299; a 404, for example, is logged with URL, message
        // and body, then thrown with code 404.
        if (!response.isSuccessful()) {
            String errorMsg = "NotHandleHttpCodeException\nerrorMsg: Not handle response code: " + response.code();
            String requestBodyMsg = "";
            String responseMsg = "";
            String requestUrlMsg = "";
            try {
                // Reading the error body consumes it; read failures are ignored so the status
                // error is still thrown.
                ResponseBody responseBody = response.body();
                if (responseBody != null)
                    requestBodyMsg = responseBody.string();
            } catch (Exception ignored) {

            }
            if (response.request() != null) {
                requestUrlMsg = "url: " + response.request().url() + "\n";
            }
            responseMsg = "responseMsg: " + response.message() + "\n";
            requestBodyMsg = "errorBody: " + requestBodyMsg + "\n";
            JLog.e(TAG,errorMsg + "\n" + requestUrlMsg + responseMsg + requestBodyMsg);
            throw new NotHandleHttpCodeException(code, errorMsg);
        }
        return response;
    }
}
