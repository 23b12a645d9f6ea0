/*
 * Contract for turning an OkHttp response into a typed result, allowing any exception.
 */
package com.galterio.zhinews.common.okhttp.convert;

import okhttp3.Response;

public interface Converter<T> {

    T convertResponse(Response response) throws Exception;
}
