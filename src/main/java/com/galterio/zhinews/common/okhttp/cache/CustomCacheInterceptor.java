/*
 * An OkHttp interceptor that serves responses from an OkHttp disk cache by a strategy chosen per
 * request. intercept reads two control headers, a strategy name and a freshness window in
 * milliseconds, and strips them from the request. It then looks up a stored response and returns
 * it, goes to the network, or falls back to it when the network throws. For the two cache-aware
 * strategies, getNetworkResponse refreshes the entry on a 304 or stores a successful result.
 * cacheWritingResponse tees the body into the cache while the caller reads it. stripBody makes the
 * bare copies that are attached as cache and network responses.
 */
package com.galterio.zhinews.common.okhttp.cache;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Sink;
import okio.Source;
import okio.Timeout;

public final class CustomCacheInterceptor implements Interceptor {
    /**
     * All cache reads and writes go through this one InternalCache. The Cache object it came from
     * is not kept.
     */
    final InternalCache mCache;

    /**
     * If the field is absent or cannot be read, construction fails with an IllegalStateException.
     */
    public CustomCacheInterceptor(File directory, long maxSize) {
        // OkHttp 3.14 keeps Cache.internalCache package-private, so it is read by reflection.
        try {
            Field field = Cache.class.getDeclaredField("internalCache");
            field.setAccessible(true);
            mCache = (InternalCache) field.get(new Cache(directory, maxSize));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // When the strategy header is absent this stays null, and the request takes the final else
        // branch.
        @CacheStrategy String cacheStrategy = null;
        Request request = chain.request();
        long expires = 0L;
        Headers requestHeaders = request.headers();
        if (requestHeaders != null) {
            cacheStrategy = requestHeaders.get("Custom-Cache-Strategy");

            String expiresStr = requestHeaders.get("Custom-Cache-Expires");
            try {
                // Long.parseLong(null) also throws NumberFormatException, so a missing or
                // non-numeric header gives 0. With 0, a stored entry is never fresh for
                // Cache-Then-Network.
                expires = Long.parseLong(expiresStr);
            } catch (NumberFormatException e) {
                expires = 0L;
            }

            // The control headers are removed before the cache lookup and before proceed(), so
            // they never reach the server.
            Headers newHeaders = requestHeaders.newBuilder()
                    .removeAll("Custom-Cache-Strategy")
                    .removeAll("Custom-Cache-Expires")
                    .build();
            request = request.newBuilder().headers(newHeaders).build();
        }

        // The lookup uses the cleaned request. It returns null on a miss.
        Response cacheCandidate = mCache.get(request);
        if (cacheCandidate != null) {
            // The candidate is marked as cached by attaching a bare copy of itself as its
            // cacheResponse. Its own body stays readable.
            cacheCandidate = cacheCandidate.newBuilder().cacheResponse(stripBody(cacheCandidate)).build();
        }

        if (Objects.equals(cacheStrategy, CustomCacheStrategy.STRATEGY_FORCE_CACHE)) {
            if (cacheCandidate != null) {
                return cacheCandidate;
            }

            // A miss under Force-Cache never touches the network. It returns a 504 with an empty
            // body.
            return new Response.Builder()
                    .request(request)
                    .protocol(Protocol.HTTP_1_1)
                    .code(HttpURLConnection.HTTP_GATEWAY_TIMEOUT)
                    .message("Unsatisfiable Request (only-if-cached)")
                    .body(Util.EMPTY_RESPONSE)
                    .sentRequestAtMillis(-1L)
                    .receivedResponseAtMillis(System.currentTimeMillis())
                    .build();
        } else if (Objects.equals(cacheStrategy, CustomCacheStrategy.STRATEGY_CACHE_THEN_NETWORK)) {
            if (cacheCandidate != null) {
                long cacheReceivedMs = cacheCandidate.receivedResponseAtMillis();
                // Example: with expires=60000 and an entry received 30000 ms ago, 30000 < 60000,
                // so the cache is returned. At 70000 ms the request goes to the network.
                if (System.currentTimeMillis() - cacheReceivedMs < expires) {
                    return cacheCandidate;
                }
            }

            try {
                // The finally block closes a stale candidate's body whether the network call
                // succeeds or throws.
                return getNetworkResponse(chain, request, cacheCandidate, cacheStrategy);
            } finally {
                if (cacheCandidate != null && cacheCandidate.body() != null) {
                    Util.closeQuietly(cacheCandidate.body());
                }
            }
        } else if (Objects.equals(cacheStrategy, CustomCacheStrategy.STRATEGY_NETWORK_THEN_CACHE)) {
            try {
                // Only an IOException triggers the fallback. A network error status such as 500 is
                // returned as it is, and the cached copy is not used.
                Response networkResponse = getNetworkResponse(chain, request, cacheCandidate, cacheStrategy);

                if (cacheCandidate != null && cacheCandidate.body() != null) {
                    Util.closeQuietly(cacheCandidate.body());
                }

                return networkResponse;
            } catch (IOException e) {
                if (cacheCandidate != null) {
                    // Under this fallback, the candidate is returned whatever its age and with its
                    // body still open.
                    return cacheCandidate;
                }

                throw e;
            }
        } else {
            // Force-Network, a missing header and any unknown value all land here. The network is
            // used and nothing is stored, but a stored candidate is still attached as
            // cacheResponse.
            try {
                return getNetworkResponse(chain, request, cacheCandidate, cacheStrategy);
            } finally {
                if (cacheCandidate != null && cacheCandidate.body() != null) {
                    Util.closeQuietly(cacheCandidate.body());
                }
            }
        }
    }

    private Response getNetworkResponse(Chain chain, Request request, Response cacheCandidate, @CacheStrategy String cacheStrategy) throws IOException {
        Response networkResponse = chain.proceed(request);

        if (Objects.equals(cacheStrategy, CustomCacheStrategy.STRATEGY_CACHE_THEN_NETWORK)
                || Objects.equals(cacheStrategy, CustomCacheStrategy.STRATEGY_NETWORK_THEN_CACHE)) {
            // The caller still receives the 304 response itself, not the stored body.
            if (cacheCandidate != null && networkResponse.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
                // A not-modified answer updates the stored entry in place instead of a new one
                // being written.
                mCache.trackConditionalCacheHit();
                mCache.update(cacheCandidate, networkResponse);
            } else if (networkResponse.isSuccessful()) {
                // put may return null; cacheWritingResponse then returns the response unchanged.
                CacheRequest cacheRequest = mCache.put(networkResponse);
                // The entry is only committed once the caller reads the new body to its end.
                networkResponse = cacheWritingResponse(cacheRequest, networkResponse);
            }
        }

        // Both attached responses are bare copies. cacheResponse is null when nothing was stored.
        return networkResponse.newBuilder()
                .cacheResponse(stripBody(cacheCandidate))
                .networkResponse(stripBody(networkResponse))
                .build();
    }

    private Response cacheWritingResponse(final CacheRequest cacheRequest, Response userResponse) throws IOException {
        if (cacheRequest == null) {
            return userResponse;
        }

        Sink cacheBodyUnbuffered = cacheRequest.body();
        if (cacheBodyUnbuffered == null) {
            return userResponse;
        }

        // From here on, the network source is read only through the wrapper below.
        final BufferedSource source = userResponse.body().source();
        final BufferedSink cacheBody = Okio.buffer(cacheBodyUnbuffered);

        // Copies everything read from the network into the cache as it streams through
        Source cacheWritingSource = new Source() {
            // This flag makes sure the entry is committed or aborted once at most.
            boolean cacheRequestClosed;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead;
                try {
                    bytesRead = source.read(sink, byteCount);
                } catch (IOException e) {
                    if (!cacheRequestClosed) {
                        cacheRequestClosed = true;
                        // A read failure aborts the half-written entry before the exception is
                        // rethrown.
                        cacheRequest.abort(); // Failed to write a complete cache response.
                    }
                    throw e;
                }

                if (bytesRead == -1) {
                    if (!cacheRequestClosed) {
                        cacheRequestClosed = true;
                        cacheBody.close(); // The cache response is complete!
                    }
                    return -1;
                }

                // The new bytes are the last bytesRead bytes in sink. Example: sink held 100 bytes
                // and 50 were read, so size is 150 and the copy takes offset 100, length 50.
                sink.copyTo(cacheBody.buffer(), sink.size() - bytesRead, bytesRead);
                // Complete segments are pushed to the cache file as they fill, so the cache buffer
                // does not grow with the body.
                cacheBody.emitCompleteSegments();
                return bytesRead;
            }

            @Override public Timeout timeout() {
                return source.timeout();
            }

            @Override public void close() throws IOException {
                // On an early close, the rest of the body is read and discarded for up to 100 ms.
                // If end of stream is reached, read() commits the entry; otherwise the entry is
                // aborted.
                if (!cacheRequestClosed
                        && !Util.discard(this, 100, TimeUnit.MILLISECONDS)) {
                    cacheRequestClosed = true;
                    cacheRequest.abort();
                }
                // The network source is closed in every case.
                source.close();
            }
        };

        String contentType = userResponse.header("Content-Type");
        // The original content type and length are kept; the length may be -1 when it is unknown.
        long contentLength = userResponse.body().contentLength();
        return userResponse.newBuilder()
                .body(new RealResponseBody(contentType, contentLength, Okio.buffer(cacheWritingSource)))
                .build();
    }

    /**
     * OkHttp's Response.Builder rejects a cacheResponse or networkResponse that has a body or
     * nested responses, so a cleared copy is made. A null or already bare response is returned as
     * it is.
     */
    private static Response stripBody(Response response) {
        return response != null && (response.body() != null || response.cacheResponse() != null
                || response.networkResponse() != null || response.priorResponse() != null)
                ? response.newBuilder().body(null).cacheResponse(null).networkResponse(null).priorResponse(null).build() : response;
    }
}
