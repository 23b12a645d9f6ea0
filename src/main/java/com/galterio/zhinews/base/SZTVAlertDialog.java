/*
 * Builds alert dialogs by collecting the title, message, up to three buttons, cancel rules and
 * listeners in Builder fields, then applying them all in create(). Each create() makes a new
 * dialog from the current values, so one builder can make several dialogs, and a setter called
 * twice keeps only its last value. Resource ids are turned into text at once with the builder's
 * context.
 */
package com.galterio.zhinews.base;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

/**
 * The app's alert dialog, built with {@link Builder}. A button without a listener only closes the
 * dialog.
 */
public class SZTVAlertDialog extends AlertDialog {

    /**
     * Protected, so dialogs come from Builder or from a subclass.
     */
    protected SZTVAlertDialog(@NonNull Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private CharSequence mTitle;
        private CharSequence mMessage;
        private CharSequence mPositiveText;
        private DialogInterface.OnClickListener mPositiveListener;
        private CharSequence mNegativeText;
        private DialogInterface.OnClickListener mNegativeListener;
        private CharSequence mNeutralText;
        private DialogInterface.OnClickListener mNeutralListener;
        /**
         * Both default to true, so a dialog built without these calls can be closed with back or
         * by touching outside it.
         */
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private DialogInterface.OnDismissListener mOnDismissListener;
        private DialogInterface.OnKeyListener mOnKeyListener;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(@StringRes int titleId) {
            return setTitle(mContext.getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(@StringRes int messageId) {
            return setMessage(mContext.getString(messageId));
        }

        public Builder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * The text is looked up here, and create() adds the button only after this call, since an
         * unset text stays null.
         */
        public Builder setPositiveButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mPositiveText = mContext.getString(textId);
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mNegativeText = mContext.getString(textId);
            mNegativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(@StringRes int textId, DialogInterface.OnClickListener listener) {
            mNeutralText = mContext.getString(textId);
            mNeutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            mOnDismissListener = listener;
            return this;
        }

        public Builder setOnKeyListener(DialogInterface.OnKeyListener listener) {
            mOnKeyListener = listener;
            return this;
        }

        public SZTVAlertDialog create() {
            SZTVAlertDialog dialog = new SZTVAlertDialog(mContext);
            // When unset, the title and message keep the platform default; a null passed to
            // setTitle or setMessage has the same effect.
            if (mTitle != null) dialog.setTitle(mTitle);
            if (mMessage != null) dialog.setMessage(mMessage);
            if (mPositiveText != null) dialog.setButton(BUTTON_POSITIVE, mPositiveText, mPositiveListener);
            if (mNegativeText != null) dialog.setButton(BUTTON_NEGATIVE, mNegativeText, mNegativeListener);
            if (mNeutralText != null) dialog.setButton(BUTTON_NEUTRAL, mNeutralText, mNeutralListener);
            // Example: setCancelable(false) with setCanceledOnTouchOutside(true) gives false on
            // both lines, so neither back nor an outside touch closes the dialog.
            dialog.setCancelable(mCancelable);
            // Not cancelable also means an outside touch does not close it.
            dialog.setCanceledOnTouchOutside(mCancelable && mCanceledOnTouchOutside);
            // Listeners are set even when null, which leaves the dialog with no dismiss or key
            // listener.
            dialog.setOnDismissListener(mOnDismissListener);
            dialog.setOnKeyListener(mOnKeyListener);
            return dialog;
        }
    }
}
