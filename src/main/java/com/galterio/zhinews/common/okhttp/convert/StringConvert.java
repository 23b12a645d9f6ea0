package com.galterio.zhinews.common.okhttp.convert;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Reads the whole response body as text and closes the response.
 */
public final class StringConvert implements Converter<String> {

    @Override
    public String convertResponse(Response response) throws Exception {
        try {
            ResponseBody body = response.body();
            return body == null ? "" : body.string();
        } finally {
            // Closed even when reading fails, so the connection is released; a missing body gives
            // "".
            response.close();
        }
    }
}
