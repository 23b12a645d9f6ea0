package com.galterio.zhinews.common.okhttp.exceptions;

import java.io.IOException;

/**
 * An HTTP response whose code is not 2xx; the code is kept for callers.
 */
public class NotHandleHttpCodeException extends IOException {

    private final int code;

    /**
     * An IOException, so callers catching network errors catch this too.
     */
    public NotHandleHttpCodeException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
