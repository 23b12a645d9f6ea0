/*
 * Drives SZTVViewModel's default exception handler with one throwable at a time and checks the
 * ResponseWrapper it posts. The fail helper passes the throwable straight to handleException, runs
 * the main looper, and hands back the posted wrapper. Each test then reads its state, message or
 * throwable, or the activity it started. States seen here are 1555 for cancelled and 1556 for
 * failed.
 */
package com.galterio.zhinews.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.galterio.zhinews.R;
import com.galterio.zhinews.exceptions.UnLoginException;
import com.galterio.zhinews.module.base.ResponseWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import kotlin.coroutines.EmptyCoroutineContext;

/**
 * The default exception handler of SZTVViewModel: how a failed request ends in its ResponseWrapper.
 */
@RunWith(RobolectricTestRunner.class)
public class SZTVViewModelTest {

    /**
     * A bare subclass gives the test an instance built on the Robolectric application.
     */
    static class TestViewModel extends SZTVViewModel {
        TestViewModel(Context context) {
            super(context);
        }
    }

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final TestViewModel mViewModel = new TestViewModel(mApp);

    private ResponseWrapper<String> fail(Throwable throwable) {
        MutableLiveData<ResponseWrapper<String>> liveData = new MutableLiveData<>();
        // The handler must change the state this wrapper starts with; each test reads what it
        // became.
        ResponseWrapper<String> wrapper = ResponseWrapper.create(1553, "", 1);
        mViewModel.getDefaultExceptionHandler(liveData, wrapper)
                .handleException(EmptyCoroutineContext.INSTANCE, throwable);
        // Idling runs whatever the handler posted to the main looper, such as a postValue, before
        // the value is read.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame proves the handler posts the given wrapper, filled in, rather than a new one.
        assertSame(wrapper, liveData.getValue());
        return wrapper;
    }

    /**
     * A call cancelled by OkHttp or a closed socket is reported as cancelled (1555), not failed.
     */
    @Test
    public void cancelledRequestIsReportedAsCancelled() {
        assertEquals(1555, fail(new IOException("Canceled")).getState());
        // Surrounding spaces in " Socket closed " still count as cancelled, while an unrelated
        // IOException message such as "Broken pipe" is a plain failure.
        assertEquals(1555, fail(new SocketException(" Socket closed ")).getState());
        assertEquals(1556, fail(new IOException("Broken pipe")).getState());
    }

    /**
     * A timeout fails (1556) with the app's readable message, keeping the original as cause.
     */
    @Test
    public void timeoutFailsWithReadableMessage() {
        SocketTimeoutException original = new SocketTimeoutException("timeout");
        ResponseWrapper<String> wrapper = fail(original);

        assertEquals(1556, wrapper.getState());
        assertEquals(mApp.getString(R.string.exception_connect_timeout), wrapper.getMsg());
        assertTrue(wrapper.getThrowable() instanceof SocketTimeoutException);
        // The original timeout becomes the cause of the new SocketTimeoutException stored in the
        // wrapper.
        assertSame(original, wrapper.getThrowable().getCause());
    }

    /**
     * A request that needs a login fails (1556) and opens the login page.
     */
    @Test
    public void unLoginFailsAndOpensLoginPage() {
        assertEquals(1556, fail(new UnLoginException()).getState());

        Intent next = shadowOf(mApp).getNextStartedActivity();
        assertTrue(next.getComponent().getClassName().endsWith(".LoginActivity"));
    }
}
