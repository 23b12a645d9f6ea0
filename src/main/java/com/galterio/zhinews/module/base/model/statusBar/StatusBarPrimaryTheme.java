/*
 * Status bar theme using the colorPrimary resource, resolved against the given context, with
 * non-dark status bar text.
 */
package com.galterio.zhinews.module.base.model.statusBar;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.galterio.zhinews.R;

public final class StatusBarPrimaryTheme extends StatusBarTheme {
    public StatusBarPrimaryTheme(Context context){
        super(ActivityCompat.getColor(context, R.color.colorPrimary),false);
    }
}
