/*
 * Checked application exception that carries an integer error code and an optional tag object. The
 * error code defaults to ErrorCode.UNDEFINED unless the caller passes one. toString turns the code
 * into text through ErrorCode.INSTANCE's description lookup. The static parserError helper turns
 * any throwable into a non-empty message string.
 */
package com.galterio.zhinews.exceptions;

import com.galterio.zhinews.ErrorCode;

public class SZTVException extends Exception {

    public SZTVException(String msg){
        super(msg);
        this.errorCode = ErrorCode.UNDEFINED;
    }

    public SZTVException(String msg, Throwable throwable) {
        super(msg,throwable);
        this.errorCode = ErrorCode.UNDEFINED;
    }

    public SZTVException(String msg,int errorCode){
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    private int errorCode;
    private Object tag;

    @Override
    public String toString() {
        return "SZTVException{msg=" + getMessage()
                + ", errorCode=("+ ErrorCode.INSTANCE.getErrorCodeDes(errorCode)+")"
                + ", tag=" + tag
                + "}";
    }

    /**
     * Null input gives an empty string; any other input gives a message that is never null or
     * empty.
     */
    public static String parserError(Throwable throwable){
        String msg = "";
        if(throwable == null) return msg;

        // Matches on a substring of the class name, so java.net.SocketTimeoutException and any
        // class whose name contains that text get the timeout prefix.
        if(throwable.getClass().getName().contains("SocketTimeoutException")){
            msg = "Socket timeout: "+throwable.getMessage();
        }
        // Only reached with an empty msg when the timeout branch was skipped, so plain throwables
        // fall through to their own message and then to the fixed text.
        if(msg == null || msg.length() == 0) msg = throwable.getMessage();
        if(msg == null || msg.length() == 0) msg = "unknow error";
        return msg;
    }
}
