package com.galterio.zhinews.common.okhttp.request;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;

/**
 * Request parameters, headers and cache controls handed to the request builders.
 */
public final class Http {

    private Http() {
    }

    /**
     * 请求参数：普通键值对与上传文件
     */
    public static final class RequestParams {
        public static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");
        public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
        public static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

        /**
         * Insertion order is kept, so the query string and form body list the keys as they were put.
         */
        final Map<String, List<String>> urlParamsMap = new LinkedHashMap<>();
        /**
         * Insertion-ordered too, so multipart parts keep the order their keys were first put.
         */
        final Map<String, List<FileWrapper>> fileParamsMap = new LinkedHashMap<>();

        /**
         * A key put again replaces its earlier value; a null key or value is left out.
         */
        public RequestParams put(String key, String value) {
            // Empty strings are kept; only null is dropped.
            if (key == null || value == null) return this;
            List<String> values = new ArrayList<>();
            values.add(value);
            // Putting a key again keeps its first position in the LinkedHashMap order.
            urlParamsMap.put(key, values);
            return this;
        }

        /**
         * Files of one key are kept in order and each becomes one multipart part.
         */
        public void putFile(String key, File file) {
            if (key == null || file == null) return;
            List<FileWrapper> files = fileParamsMap.get(key);
            if (files == null) {
                files = new ArrayList<>();
                fileParamsMap.put(key, files);
            }
            // A file put twice under one key gives two parts.
            files.add(new FileWrapper(file, file.getName(), HttpUtils.guessMimeType(file.getName())));
        }

        /**
         * Keys of params replace the same keys here.
         */
        public void putAll(RequestParams params) {
            if (params == null) return;
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                // Lists are copied, so later changes to params do not reach this object; the
                // FileWrapper objects themselves are shared.
                urlParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            for (Map.Entry<String, List<FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                fileParamsMap.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
        }

        @Override
        public String toString() {
            // Files are listed by key only.
            return "RequestParams{" + urlParamsMap + ", files=" + fileParamsMap.keySet() + "}";
        }

        /**
         * 上传文件
         */
        public static final class FileWrapper {
            final File file;
            final String fileName;
            final MediaType contentType;

            FileWrapper(File file, String fileName, MediaType contentType) {
                this.file = file;
                this.fileName = fileName;
                this.contentType = contentType;
            }
        }
    }

    /**
     * 请求头
     */
    public static final class RequestHeaders {
        /**
         * Insertion order is kept; one value per name.
         */
        final Map<String, String> headersMap = new LinkedHashMap<>();

        /**
         * A name put again replaces its earlier value; a null name or value is left out.
         */
        public void put(String key, String value) {
            if (key == null || value == null) return;
            headersMap.put(key, value);
        }

        public void putAll(RequestHeaders headers) {
            if (headers == null) return;
            // Names in headers replace the same names here.
            headersMap.putAll(headers.headersMap);
        }
    }

    /**
     * 缓存控制
     */
    public static final class CacheControl {
        /**
         * No Cache-Control directive: the request goes out as OkHttp sends it by default.
         */
        public static final okhttp3.CacheControl DEFAULT = new okhttp3.CacheControl.Builder().build();
        /**
         * no-cache: always ask the server.
         */
        public static final okhttp3.CacheControl FORCE_NETWORK = okhttp3.CacheControl.FORCE_NETWORK;

        private CacheControl() {
        }
    }
}
