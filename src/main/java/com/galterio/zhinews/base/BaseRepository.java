package com.galterio.zhinews.base;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.galterio.zhinews.R;
import com.galterio.zhinews.common.okhttp.HttpRequest;
import com.galterio.zhinews.common.okhttp.request.GetRequest;
import com.galterio.zhinews.common.okhttp.request.PostRequest;
import com.norvirio.library.common.debug.JLog;

/**
 * Repository with the application context and request builders that carry this repository's tag,
 * so its requests can be cancelled together.
 */
public abstract class BaseRepository {

    private final Context mAppContext;

    public BaseRepository(@NonNull Context context) {
        // Only the application context is kept, so a repository can outlive the page that made it.
        mAppContext = context.getApplicationContext();
    }

    @NonNull
    public final Context getAppContext() {
        return mAppContext;
    }

    /**
     * Tag put on every request made through {@link #newOkRequest()}.
     */
    @NonNull
    public final String getRequestTag() {
        // The class name plus hashCode, so two repositories of one class get different tags and
        // cancel separately unless their hash codes match.
        return getClass().getSimpleName() + "@" + hashCode();
    }

    @NonNull
    protected final OkRequest newOkRequest() {
        return new OkRequest();
    }

    /**
     * User-facing message for a response that could not be parsed; the data goes to the log only.
     */
    @NonNull
    protected final String getParserDataErrorDes(String data) {
        JLog.w("parser data error, data:" + data);
        return getStringById(R.string.load_hint_data_error);
    }

    public final String getStringById(@StringRes int resId) {
        return mAppContext.getResources().getString(resId);
    }

    /**
     * Request builders tagged with {@link #getRequestTag()}.
     */
    public final class OkRequest {

        public GetRequest get(String url) {
            GetRequest request = HttpRequest.with(mAppContext).get(url);
            // Tagged here, so cancelRequest with getRequestTag() reaches every request built
            // through this class.
            request.tag(getRequestTag());
            return request;
        }

        public PostRequest post(String url) {
            PostRequest request = HttpRequest.with(mAppContext).post(url);
            request.tag(getRequestTag());
            return request;
        }
    }
}
