package com.galterio.zhinews.module.base;

/**
 * What a view model posts for one request: its state, a message, the data, the page it is for and
 * the error that ended it.
 * <p>
 * States: 1553 loading, 1554 success, 1555 cancelled, 1556 failed.
 */
public class ResponseWrapper<T> {

    /**
     * One of the four states listed above; any other value still reaches getStateDes and is shown
     * by its number.
     */
    @ResponseState
    private int state;
    private String msg;
    private T data;
    private int pageIndex;
    private Throwable throwable;

    /**
     * data and throwable start null. pageIndex has no setter, so the page a wrapper is for is
     * fixed here.
     */
    public static <T> ResponseWrapper<T> create(@ResponseState int state, String msg, int pageIndex) {
        ResponseWrapper<T> wrapper = new ResponseWrapper<>();
        wrapper.state = state;
        wrapper.msg = msg;
        wrapper.pageIndex = pageIndex;
        return wrapper;
    }

    /**
     * Readable form of a state for logs; unknown states keep their number.
     */
    public static String getStateDes(@ResponseState int state) {
        switch (state) {
            case 1553:
                return "request loading(1553)";
            case 1554:
                return "request success(1554)";
            case 1555:
                return "request canceled(1555)";
            case 1556:
                return "request failed(1556)";
            default:
                // For example, 1557 gives "unknown state(1557)".
                return "unknown state(" + state + ")";
        }
    }

    public int getState() {
        return state;
    }

    public void setState(@ResponseState int state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    public void setThrowable(Throwable throwable) {
        this.throwable = throwable;
    }
}
