/*
 * Converter whose declared result type is File, for callers that expect a file from a response.
 */
package com.galterio.zhinews.common.okhttp.convert;

import java.io.File;

import okhttp3.Response;

public final class FileConvert implements Converter<File> {

    @Override
    public File convertResponse(Response response) throws Exception {
        return null;
    }
}
