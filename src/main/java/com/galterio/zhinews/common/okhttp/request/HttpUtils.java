/*
 * Helpers for the request builders: appending query parameters to a URL and picking a file's MIME
 * type.
 */
package com.galterio.zhinews.common.okhttp.request;

import java.io.UnsupportedEncodingException;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

final class HttpUtils {

    private HttpUtils() {
    }

    /**
     * Appends the params as an encoded query string, e.g. "a?x=1" with {y:[2,3]} gives
     * "a?x=1&y=2&y=3".
     */
    static String urlAppendParams(String url, Map<String, List<String>> params) {
        if (url == null || params == null || params.isEmpty()) return url;
        StringBuilder sb = new StringBuilder(url);
        // If the URL already has a query, the first pair is joined with '&'; otherwise it is
        // joined with '?'.
        boolean first = url.indexOf('?') < 0;
        try {
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                // A key with an empty list adds nothing; keys and values are form-encoded, so a
                // space becomes '+'.
                for (String value : entry.getValue()) {
                    sb.append(first ? '?' : '&');
                    first = false;
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8"))
                            .append('=')
                            .append(URLEncoder.encode(value, "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is a charset every Java platform must support, so this path is not reached in
            // practice.
            throw new IllegalStateException(e);
        }
        return sb.toString();
    }

    /**
     * MIME type from the file name, application/octet-stream when unknown.
     */
    static MediaType guessMimeType(String fileName) {
        FileNameMap fileNameMap = URLConnection.getFileNameMap();
        // A null name skips the lookup and, like an unknown extension, yields
        // application/octet-stream.
        String contentType = fileName == null ? null : fileNameMap.getContentTypeFor(fileName.replace("#", ""));
        if (contentType == null) return Http.RequestParams.MEDIA_TYPE_STREAM;
        return MediaType.parse(contentType);
    }
}
