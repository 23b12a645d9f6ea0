/*
 * Exception subtype whose only public constructor sets an empty message and ErrorCode.UN_LOGIN;
 * the package-private ones with no code argument leave it UNDEFINED.
 */
package com.galterio.zhinews.exceptions;

import com.galterio.zhinews.ErrorCode;

//Application that need login,but current user is not login.
public final class UnLoginException extends SZTVException {

    public UnLoginException(){
        this("",ErrorCode.UN_LOGIN);
    }

    UnLoginException(String msg) {
        super(msg);
    }

    UnLoginException(String msg,int errorCode) {
        super(msg, errorCode);
    }

    UnLoginException(String msg, Throwable throwable) {
        super(msg, throwable);
    }
}
