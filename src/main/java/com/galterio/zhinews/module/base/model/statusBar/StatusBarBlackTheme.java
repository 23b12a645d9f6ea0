/*
 * Status bar theme using the app's black colour resource, resolved against the given context, with
 * non-dark status text.
 */
package com.galterio.zhinews.module.base.model.statusBar;

import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.galterio.zhinews.R;

public final class StatusBarBlackTheme extends StatusBarTheme {
    public StatusBarBlackTheme(Context context){
        super(ActivityCompat.getColor(context, R.color.black), false);
    }
}
