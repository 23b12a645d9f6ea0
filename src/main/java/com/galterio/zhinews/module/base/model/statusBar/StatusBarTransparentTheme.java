/*
 * Status bar theme using the transparent colour resource, resolved against the given context, with
 * non-dark status text.
 */
package com.galterio.zhinews.module.base.model.statusBar;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.galterio.zhinews.R;

public final class StatusBarTransparentTheme extends StatusBarTheme {

    public StatusBarTransparentTheme(Context context){
        super(ActivityCompat.getColor(context, R.color.transparent),false);
    }
}
