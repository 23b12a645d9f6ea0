package com.galterio.zhinews.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.galterio.zhinews.R;
import com.galterio.zhinews.common.okhttp.HttpRequest;
import com.norvirio.library.common.debug.JLog;
import com.norvirio.library.common.utils.JToast;

/**
 * Progress dialog, toasts and resource lookups shared by the activity, fragment and dialog base
 * classes. With a lifecycle, the dialogs are dismissed when it is destroyed.
 */
final class BaseFunDelegate {

    private final Context mContext;
    private ProgressDialog mProgressDialog;
    private Toast mToast;

    /**
     * With a null lifecycle nothing dismisses the dialogs for the owner; it has to call
     * dismissAllDialog itself.
     */
    BaseFunDelegate(@NonNull Context context, Lifecycle lifecycle) {
        mContext = context;
        if (lifecycle != null) {
            lifecycle.addObserver(new DefaultLifecycleObserver() {
                @Override
                public void onDestroy(@NonNull LifecycleOwner owner) {
                    // A dialog still showing after its page is destroyed leaks that page's window.
                    dismissAllDialog();
                }
            });
        }
    }

    void showTransparentProgress(String msg) {
        showProgress(msg, null, false, true);
    }

    void showTransparentProgress(String msg, String cancelOnTag, boolean cancelable) {
        showProgress(msg, cancelOnTag, cancelable, true);
    }

    void showProgress(String msg) {
        showProgress(msg, null, false, false);
    }

    void showProgress(String msg, boolean cancelable) {
        showProgress(msg, null, cancelable, false);
    }

    void showProgress(String msg, String cancelOnTag, boolean cancelable) {
        showProgress(msg, cancelOnTag, cancelable, false);
    }

    /**
     * Shows one progress dialog, reusing the one already showing.
     *
     * @param cancelOnTag   tag of the requests to cancel when the user cancels the dialog, or null
     * @param cancelable    whether back cancels the dialog
     * @param isTransparent no dimming behind the dialog
     */
    void showProgress(String msg, final String cancelOnTag, boolean cancelable, boolean isTransparent) {
        if (mProgressDialog == null) {
            // A dialog needs an activity context to show; an application context fails here.
            mProgressDialog = new ProgressDialog(mContext);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(cancelable);
        // Set on every call, so a call with a null tag removes the cancel action an earlier call
        // set.
        mProgressDialog.setOnCancelListener(cancelOnTag == null ? null : dialog -> {
            JLog.d("progress canceled, cancel request with tag:" + cancelOnTag);
            HttpRequest.with(mContext).cancelRequest(cancelOnTag);
        });
        if (mProgressDialog.getWindow() != null) {
            // 0.5 is the dim used when not transparent; 0 leaves the page behind fully visible.
            mProgressDialog.getWindow().setDimAmount(isTransparent ? 0f : 0.5f);
        }
        // A dialog already on screen only takes the new message, cancelable flag and dim.
        if (!mProgressDialog.isShowing()) mProgressDialog.show();
    }

    boolean isProgressShowing() {
        return mProgressDialog != null && mProgressDialog.isShowing();
    }

    /**
     * @param lifecycleEnd what ended the progress, for the log
     */
    void dismissProgress(String lifecycleEnd) {
        if (isProgressShowing()) {
            JLog.d("dismissProgress, lifecycleEnd:" + lifecycleEnd);
            mProgressDialog.dismiss();
        }
    }

    void dismissAllDialog() {
        dismissProgress("dismissAllDialog");
        // Dropped so the next showProgress builds a new dialog rather than reusing one from a
        // destroyed page.
        mProgressDialog = null;
    }

    /**
     * Plain system toast.
     */
    void toastMessage(@StringRes int message) {
        toastMessage(getStringById(message));
    }

    void toastMessage(String message) {
        // A null message shows nothing.
        if (message != null) JToast.makeText(mContext, message);
    }

    /**
     * The app's own toast in the middle of the screen; a new message replaces the one showing.
     */
    void showToast(@StringRes int message) {
        showToast(getStringById(message));
    }

    void showToast(String message) {
        if (message == null) return;
        if (mToast == null) {
            // Built on the application context so the toast does not hold the page; the one view
            // is reused for every message.
            View toastView = LayoutInflater.from(mContext.getApplicationContext()).inflate(R.layout.custom_toast_view, null);
            mToast = new Toast(mContext.getApplicationContext());
            mToast.setGravity(Gravity.CENTER, 0, 0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            mToast.setView(toastView);
        }
        // custom_toast_view must contain tvMessage, or setText below throws NullPointerException.
        TextView tvMessage = mToast.getView().findViewById(R.id.tvMessage);
        tvMessage.setText(message);
        mToast.show();
    }

    String getStringById(@StringRes int resId) {
        // Throws Resources.NotFoundException for an unknown id.
        return mContext.getResources().getString(resId);
    }

    @ColorInt
    int getColorById(@ColorRes int resId) {
        return ContextCompat.getColor(mContext, resId);
    }

    ColorStateList getColorStateListById(@ColorRes int resId) {
        return ContextCompat.getColorStateList(mContext, resId);
    }
}
