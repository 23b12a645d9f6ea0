/*
 * Base view model that turns coroutine failures into a ResponseWrapper posted to LiveData and
 * cancels repository requests when it is cleared. The handler from getDefaultExceptionHandler
 * marks the wrapper failed or canceled, opens the login page on UnLoginException, rewrites common
 * network exceptions with localized messages, logs, and posts the wrapper. onCleared scans the
 * subclass's declared fields by reflection and asks each SZTVRepository found to cancel its tagged
 * requests.
 */
package com.galterio.zhinews.base;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.galterio.zhinews.PageJumpUtils;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.Utils;
import com.galterio.zhinews.exceptions.UnLoginException;
import com.galterio.zhinews.module.base.ResponseWrapper;
import com.norvirio.library.common.debug.JLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.apache.http.conn.ConnectTimeoutException;
import org.jetbrains.annotations.NotNull;

public abstract class SZTVViewModel extends BaseViewModel {

    public final int DEFAULT_FIRST_PAGE_INDEX = 1;

    public SZTVViewModel(@NonNull Context appContext) {
        super(appContext);
    }

    @NonNull
    protected final <DATA> CoroutineExceptionHandler getDefaultExceptionHandler(
            @NonNull final MutableLiveData<ResponseWrapper<DATA>> liveData,
            @NonNull final ResponseWrapper<DATA> wrapper) {
        // The same wrapper instance is filled in and posted on each failure, so a wrapper shared
        // across calls shows the latest failure; postValue lets this run from whatever thread the
        // coroutine fails on.
        return new DefaultExceptionHandler(CoroutineExceptionHandler.Key) {
            @Override
            public void handleException(@NotNull CoroutineContext coroutineContext, @NotNull Throwable throwable) {
                // 1556: request failed, 1555: request canceled
                wrapper.setState(1556);
                // The failed state set first is only replaced when the throwable matches the
                // cancel patterns, e.g. an IOException with message Canceled ends in the canceled
                // state.
                if (isRequestCanceledException(throwable)) {
                    wrapper.setState(1555);
                } else if (throwable instanceof UnLoginException) {
                    // The login page is opened from the app context while the wrapper stays in the
                    // failed state.
                    PageJumpUtils.INSTANCE.startLoginPage(getAppContext(), null, null);
                }

                // Transformed before logging and before filling the wrapper, so both carry the
                // localized message.
                throwable = transformException(throwable);
                JLog.e(ResponseWrapper.getStateDes(wrapper.getState()) + ", e:" + throwable);
                JLog.e(throwable);

                // Concatenating with an empty string turns a null message into the text null
                // instead of a null msg.
                wrapper.setMsg("" + throwable.getMessage());
                wrapper.setThrowable(throwable);
                liveData.postValue(wrapper);
            }
        };
    }

    /**
     * 在销毁时，取消所有使用了 SZTVRepository 发出的请求
     * 不推荐实现 ViewModel.onCleared() 方法
     * 若必须实现，请记住调用 super.onCleared();
     */
    @CallSuper
    @Override
    protected void onCleared() {
        // Requests are cancelled before the base class clears, while the repository fields are
        // still reachable.
        tryCancelRepository();
        super.onCleared();
    }

    private void tryCancelRepository() {
        // getDeclaredFields lists only fields declared on the concrete subclass, not inherited
        // ones, so only repositories held directly by that class are found.
        Field[] heads = this.getClass().getDeclaredFields();

        for (Field field : heads) {
            //setAccessible 把字段设置为可用
            field.setAccessible(true);
            // Private fields need setAccessible before field.get; an exception on one field is
            // logged and the loop moves on to the next.
            try {
                //获取字段的值
                Object value = field.get(this);
                //根据实际的对象进行相关对象的方法调用
                if (value instanceof SZTVRepository) {
                    SZTVRepository repository = (SZTVRepository) value;
                    if (repository.isAutoCancelRequest()) {
                        JLog.d("success:(" + field.getName() + ":" + repository + "), isAutoCancelRequest:" + repository.isAutoCancelRequest() + ", will auto cancel request.");
                        repository.cancelSelfRequest();
                    } else {
                        JLog.d("field:(" + field.getName() + ":" + repository + "), isAutoCancelRequest:" + repository.isAutoCancelRequest() + ", will not auto cancel request, you should cancel request manual");
                    }

                }
            } catch (Exception e) {
                JLog.w("Exception e:" + e.getMessage());
            }
        }
    }

    protected final boolean isRequestCanceledException(Throwable throwable) {
        String errorMsg = Utils.ensureNonNull(throwable.getMessage()).trim();
        // SocketException is tested before IOException because it is a subclass and accepts more
        // messages: Canceled, Socket closed or Closed, trimmed and case-insensitive; any other
        // IOException counts only for Canceled.
        if (throwable instanceof SocketException) {
            return errorMsg.equalsIgnoreCase("Canceled") ||
                    errorMsg.equalsIgnoreCase("Socket closed") ||
                    errorMsg.equalsIgnoreCase("Closed");
        } else if (throwable instanceof IOException) {
            return errorMsg.equalsIgnoreCase("Canceled");
        } else {
            return false;
        }
    }

    private Throwable transformException(Throwable throwable) {
        // Each known network exception is replaced by a new one of the same type with a localized
        // message, keeping the original as cause; anything else is returned unchanged.
        if (throwable instanceof SocketTimeoutException) {
            String msg = getStringById(R.string.exception_connect_timeout);
            SocketTimeoutException e = new SocketTimeoutException(msg);
            e.initCause(throwable);
            return e;
        } else if (throwable instanceof ConnectTimeoutException) {
            String msg = getStringById(R.string.exception_connect_timeout);
            ConnectTimeoutException e = new ConnectTimeoutException(msg);
            e.initCause(throwable);
            return e;
        } else if (throwable instanceof ConnectException) {
            String msg = getStringById(R.string.exception_unable_to_connect_to_server);
            ConnectException e = new ConnectException(msg);
            e.initCause(throwable);
            return e;
        } else if (throwable instanceof NoRouteToHostException) {
            String msg = getStringById(R.string.exception_no_route_to_host);
            NoRouteToHostException e = new NoRouteToHostException(msg);
            e.initCause(throwable);
            return e;
        }
        return throwable;
    }

    /**
     * Joins the coroutine context element base to the CoroutineExceptionHandler interface, so the
     * anonymous subclass only has to implement handleException.
     */
    @SuppressWarnings("unused")
    private static abstract class DefaultExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {

        public DefaultExceptionHandler(@NotNull CoroutineContext.Key<?> key) {
            super(key);
        }
    }

}
