/*
 * Runs HttpRequest's GET and POST builders against a JDK HttpServer on a free loopback port, with
 * a new server for each test. One handler records the method, raw query, headers and body of the
 * latest request. It answers "ok:" plus the path plus mVersion, or 500 "boom" for /fail. Each test
 * makes its calls, then asserts on what the server saw and what came back; the cache test also
 * stops the server to force the offline path.
 */
package com.galterio.zhinews.common.okhttp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.content.Context;

import com.galterio.zhinews.common.okhttp.cache.CustomCacheStrategy;
import com.galterio.zhinews.common.okhttp.exceptions.NotHandleHttpCodeException;
import com.galterio.zhinews.common.okhttp.request.Http;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Requests through HttpRequest and the request builders to a server this test runs on 127.0.0.1.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

    private HttpServer mServer;
    private String mBaseUrl;
    private Context mContext;

    /**
     * These are volatile because the server's handler thread writes them and the test thread reads
     * them after execute returns.
     */
    private volatile String mMethod;
    private volatile String mRawQuery;
    private volatile Headers mHeaders;
    private volatile String mBody;
    /**
     * Appended to every ok response so that a later reply can be told apart from an earlier,
     * cached one.
     */
    private volatile String mVersion = "";

    @Before
    public void setUp() throws Exception {
        mContext = RuntimeEnvironment.getApplication();
        // Port 0 lets the OS pick a free port, and a backlog of 0 means the system default.
        mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        mServer.createContext("/", exchange -> {
            mMethod = exchange.getRequestMethod();
            mRawQuery = exchange.getRequestURI().getRawQuery();
            mHeaders = exchange.getRequestHeaders();
            mBody = read(exchange.getRequestBody());
            boolean fail = exchange.getRequestURI().getPath().equals("/fail");
            byte[] response = (fail ? "boom" : "ok:" + exchange.getRequestURI().getPath() + mVersion).getBytes(StandardCharsets.UTF_8);
            // The exact byte length is sent as Content-Length; the text is measured in UTF-8
            // bytes, not chars.
            exchange.sendResponseHeaders(fail ? 500 : 200, response.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(response);
            }
        });
        mServer.start();
        mBaseUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once without waiting for open exchanges.
        mServer.stop(0);
    }

    /**
     * GET puts the params on the query string and sends the headers; the builder's own control
     * headers never reach the server.
     */
    @Test
    public void getSendsParamsAndHeaders() throws Exception {
        Http.RequestParams params = new Http.RequestParams();
        params.put("id", "42");
        // The space, '&' and '=' must be percent-encoded to arrive as one value, and the Chinese
        // text must arrive as UTF-8.
        params.put("keyword", "直新闻 a&b=c");
        // Putting id again replaces 42, so only id=43 is sent.
        params.put("id", "43");
        // A null value is left out entirely, which is why the query has just two keys.
        params.put("uid", null);
        Http.RequestHeaders headers = new Http.RequestHeaders();
        headers.put("grant_type", "refresh_token");

        // retryCount and customLogRequest are the control options whose Custom-Retry-Count and
        // Custom-Log-Request headers are checked as absent below.
        String body = HttpRequest.with(mContext).get(mBaseUrl + "/news/list")
                .params(params)
                .headers(headers)
                .retryCount(1)
                .customLogRequest(false)
                .execute();

        assertEquals("ok:/news/list", body);
        assertEquals("GET", mMethod);
        Map<String, String> query = parse(mRawQuery);
        assertEquals("43", query.get("id"));
        assertEquals("直新闻 a&b=c", query.get("keyword"));
        assertEquals(2, query.size());
        assertEquals("refresh_token", mHeaders.getFirst("grant_type"));
        assertNull(mHeaders.getFirst("Custom-Retry-Count"));
        assertNull(mHeaders.getFirst("Custom-Log-Request"));
    }

    /**
     * POST sends the params as a form body and keeps the URL as given.
     */
    @Test
    public void postSendsParamsAsForm() throws Exception {
        Http.RequestParams params = new Http.RequestParams();
        params.put("mobile", "13800000000");
        params.put("type", "1");

        HttpRequest.with(mContext).post(mBaseUrl + "/sms").params(params).execute();

        assertEquals("POST", mMethod);
        // With a form body the URL gets no query, so getRawQuery returns null.
        assertNull(mRawQuery);
        // This is the exact Content-Type value, with no charset suffix.
        assertEquals("application/x-www-form-urlencoded", mHeaders.getFirst("Content-Type"));
        Map<String, String> form = parse(mBody);
        assertEquals("13800000000", form.get("mobile"));
        assertEquals("1", form.get("type"));
    }

    /**
     * A code that is not 2xx ends the request with NotHandleHttpCodeException carrying the code.
     */
    @Test
    public void errorCodeThrowsNotHandleHttpCodeException() throws Exception {
        try {
            HttpRequest.with(mContext).get(mBaseUrl + "/fail").execute();
            fail("expected NotHandleHttpCodeException");
        } catch (NotHandleHttpCodeException e) {
            assertEquals(500, e.getCode());
        }
    }

    /**
     * Network-then-cache keeps the latest response and answers from it once the server is gone;
     * force-cache with nothing cached gives 504.
     */
    @Test
    public void networkThenCacheFallsBackToTheCachedResponse() throws Exception {
        String url = mBaseUrl + "/home/menu";
        String first = HttpRequest.with(mContext).get(url)
                .customCacheStrategy(CustomCacheStrategy.STRATEGY_NETWORK_THEN_CACHE).execute();
        assertEquals("ok:/home/menu", first);
        // The strategy is also a control header and must not reach the server.
        assertNull(mHeaders.getFirst("Custom-Cache-Strategy"));
        mVersion = ":2";
        // The second fetch returns ":2" and must replace the cached first response.
        HttpRequest.with(mContext).get(url).customCacheStrategy(CustomCacheStrategy.STRATEGY_NETWORK_THEN_CACHE).execute();

        // With the server stopped, the network attempt fails, so the answer can only come from the
        // cache, and it must be the newer entry.
        mServer.stop(0);
        String second = HttpRequest.with(mContext).get(url)
                .customCacheStrategy(CustomCacheStrategy.STRATEGY_NETWORK_THEN_CACHE).execute();
        assertEquals("ok:/home/menu:2", second);

        try {
            // Force-cache with no entry never reaches the network and ends in a 504.
            HttpRequest.with(mContext).get(mBaseUrl + "/never/fetched")
                    .customCacheStrategy(CustomCacheStrategy.STRATEGY_FORCE_CACHE).execute();
            fail("expected NotHandleHttpCodeException");
        } catch (NotHandleHttpCodeException e) {
            assertEquals(504, e.getCode());
        }
    }

    private static String read(InputStream in) throws java.io.IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    private static Map<String, String> parse(String encoded) throws Exception {
        Map<String, String> map = new LinkedHashMap<>();
        for (String pair : encoded.split("&")) {
            // Splitting at the first '=' only keeps any later '=' inside the value.
            String[] kv = pair.split("=", 2);
            // URLDecoder turns both '+' and %20 back into spaces, so either encoding of the
            // keyword's space compares equal; a repeated key keeps its last value.
            map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
        }
        return map;
    }
}
