/*
 * Subclasses the Material collapsing toolbar layout only to change how it handles window inset
 * changes, while its three constructors pass straight through to the parent.
 */
package com.google.android.material.appbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.WindowInsetsCompat;

public class CollapsingToolbarLayout2 extends CollapsingToolbarLayout {

    public CollapsingToolbarLayout2(Context context) {
        super(context);
    }

    public CollapsingToolbarLayout2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollapsingToolbarLayout2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    WindowInsetsCompat onWindowInsetChanged(final WindowInsetsCompat insets) {
        // Let the parent process the insets, but hand them on unconsumed
        super.onWindowInsetChanged(insets);
        // The parent's return value is discarded, so anything it would have consumed is still
        // reported to the caller.
        return insets;
    }
}
