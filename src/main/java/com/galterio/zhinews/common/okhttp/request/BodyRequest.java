/*
 * Builds request bodies for methods that carry one: the caller sets a payload (string, bytes,
 * file, ByteString or a ready RequestBody) with its media type, or sets none so the params become
 * the body. generateRequestBody takes the first payload it finds in a fixed order and otherwise
 * builds a form or multipart body from the params. spliceUrl also copies the params into the query
 * string.
 */
package com.galterio.zhinews.common.okhttp.request;

import android.content.Context;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import okio.ByteString;

@SuppressWarnings("unchecked")
public abstract class BodyRequest extends BaseRequest {

    private String content;
    private byte[] bytes;
    private File file;
    private ByteString byteString;
    private RequestBody requestBody;

    private MediaType mediaType;
    private boolean isMultipart = false;
    private boolean isSpliceUrl = false;

    public BodyRequest(Context context, String url) {
        super(context, url);
    }

    public BodyRequest upString(String content) {
        return upString(content, Http.RequestParams.MEDIA_TYPE_PLAIN);
    }

    public BodyRequest upString(String content, MediaType mediaType) {
        this.content = content;
        this.mediaType = mediaType;
        return this;
    }

    public BodyRequest upJson(String json) {
        // Also turns on spliceUrl: with a JSON body the params reach the server only through the
        // query string.
        upString(json, Http.RequestParams.MEDIA_TYPE_JSON);
        spliceUrl();
        return this;
    }

    public BodyRequest upBytes(byte[] bs) {
        return upBytes(bs, Http.RequestParams.MEDIA_TYPE_STREAM);
    }

    public BodyRequest upBytes(byte[] bs, MediaType mediaType) {
        this.bytes = bs;
        this.mediaType = mediaType;
        return this;
    }

    public BodyRequest upFile(File file) {
        // The media type is guessed by HttpUtils from the file name.
        return upFile(file, HttpUtils.guessMimeType(file.getName()));
    }

    public BodyRequest upFile(File file, MediaType mediaType) {
        this.file = file;
        this.mediaType = mediaType;
        return this;
    }

    public BodyRequest upByteString(ByteString byteString) {
        return upByteString(byteString, Http.RequestParams.MEDIA_TYPE_STREAM);
    }

    public BodyRequest upByteString(ByteString byteString, MediaType mediaType) {
        this.byteString = byteString;
        this.mediaType = mediaType;
        return this;
    }

    /**
     * Used only when no media-typed payload is set, because generateRequestBody checks those
     * first; it keeps its own content type.
     */
    public BodyRequest upRequestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Forces a multipart body even when there are no file params.
     */
    public BodyRequest forceMultipart() {
        this.isMultipart = true;
        return this;
    }

    public BodyRequest spliceUrl() {
        this.isSpliceUrl = true;
        return this;
    }

    @Override
    String transformUrl(String url, Map<String, List<String>> paramMap) {
        // With spliceUrl on, params go into the query string as well as into any form or multipart
        // body.
        return isSpliceUrl ? HttpUtils.urlAppendParams(url, paramMap) : url;
    }

    @Override
    RequestBody generateRequestBody() {
        // Each typed payload needs mediaType, and the first one set in this order wins: content,
        // bytes, file, ByteString. Every up* setter overwrites mediaType, so upString followed by
        // upBytes sends the string with the stream media type.
        if (mediaType != null && content != null) {
            return RequestBody.create(mediaType, content);
        } else if (mediaType != null && bytes != null) {
            return RequestBody.create(mediaType, bytes);
        } else if (mediaType != null && file != null) {
            return RequestBody.create(mediaType, file);
        } else if (mediaType != null && byteString != null) {
            return RequestBody.create(mediaType, byteString);
        } else if (requestBody != null) {
            return requestBody;
        } else if (!isMultipart && params.fileParamsMap.isEmpty()) {
            return createFormBody();
        } else {
            return createMultipartBody();
        }
    }

    /**
     * 返回请求参数multipart体
     *
     * @return RequestBody
     */
    private RequestBody createMultipartBody() {
        MultipartBody.Builder multipartBody = new MultipartBody.Builder();
        // The FORM type produces multipart/form-data.
        multipartBody.setType(MultipartBody.FORM);
        // 遍历key-Value的请求参数对
        if (!params.urlParamsMap.isEmpty()) {
            for (Map.Entry<String, List<String>> entry : params.urlParamsMap.entrySet()) {
                List<String> values = entry.getValue();
                for (String value : values) {
                    // Each value of a multi-valued key becomes its own part under the same name.
                    multipartBody.addFormDataPart(entry.getKey(), value);
                }
            }
        }
        // 遍历key-file的请求文件对
        if (!params.fileParamsMap.isEmpty()) {
            for (Map.Entry<String, List<Http.RequestParams.FileWrapper>> entry : params.fileParamsMap.entrySet()) {
                List<Http.RequestParams.FileWrapper> fileValues = entry.getValue();
                for (Http.RequestParams.FileWrapper fileValue : fileValues) {
                    // Part content type and file name come from the wrapper, not from the file
                    // itself.
                    RequestBody fileBody = RequestBody.create(fileValue.contentType, fileValue.file);
                    multipartBody.addFormDataPart(entry.getKey(), fileValue.fileName, fileBody);
                }
            }
        }
        return multipartBody.build();
    }

    private RequestBody createFormBody() {
        FormBody.Builder formBody = new FormBody.Builder();
        for (String key : params.urlParamsMap.keySet()) {
            List<String> values = params.urlParamsMap.get(key);
            for (String value : values) {
                // A key is added once per value, e.g. id with [1, 2] becomes id=1&id=2.
                formBody.add(key, value);
            }
        }
        return formBody.build();
    }

}
