/*
 * Static forwarders, most a single line, that each make one framework or Material call on the
 * arguments they receive: setting a window's display-cutout mode, reading or providing autofill
 * data for a TextInputLayout, setting a SearchBar's handwriting delegator callback, and
 * constructing java.nio.file exceptions. None of them keeps state or checks its arguments, so a
 * null target fails inside the forwarded call. Three methods have empty bodies and do nothing when
 * called.
 */
package com.heytap.mcssdk.util;

import android.view.ViewStructure;
import android.view.WindowManager;
import android.view.autofill.AutofillId;

import com.google.android.material.search.SearchBar;
import com.google.android.material.textfield.TextInputLayout;

import java.nio.file.FileSystemException;
import java.nio.file.FileSystemLoopException;
import java.nio.file.NoSuchFileException;

public final /* synthetic */ class ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        // Writes the public field directly, and the mode is stored without any range check.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static /* synthetic */ AutofillId getAutofillId(TextInputLayout textInputLayout) {
        return textInputLayout.getAutofillId();
    }

    public static /* synthetic */ FileSystemException newFileSystemException(String file) {
        // Only the file path is set, and the other path and the reason stay null.
        return new FileSystemException(file);
    }

    public static /* synthetic */ FileSystemException newFileSystemException(String file, String other, String reason) {
        // Either other or reason may be null, and the exception message is built from whichever
        // parts are present.
        return new FileSystemException(file, other, reason);
    }

    public static /* synthetic */ FileSystemLoopException newFileSystemLoopException(String file) {
        return new FileSystemLoopException(file);
    }

    public static /* synthetic */ NoSuchFileException newNoSuchFileException(String file, String other, String reason) {
        return new NoSuchFileException(file, other, reason);
    }

    public static /* synthetic */ void emptyOutline() {
    }

    public static /* synthetic */ void setHandwritingDelegatorCallback(SearchBar searchBar, Runnable runnable) {
        searchBar.setHandwritingDelegatorCallback(runnable);
    }

    public static /* synthetic */ void onProvideAutofillStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillStructure(viewStructure, flags);
    }

    public static /* synthetic */ void emptyOutlineSecond() {
    }

    public static /* synthetic */ void onProvideAutofillVirtualStructure(TextInputLayout textInputLayout, ViewStructure viewStructure, int flags) {
        textInputLayout.onProvideAutofillVirtualStructure(viewStructure, flags);
    }

    public static /* synthetic */ void emptyOutlineThird() {
    }
}
