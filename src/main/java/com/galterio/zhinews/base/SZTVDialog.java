/*
 * Abstract dialog base that only forwards both constructors, with or without a theme resource id,
 * to SZTVBaseDialog.
 */
package com.galterio.zhinews.base;

import android.content.Context;

public abstract class SZTVDialog extends SZTVBaseDialog {

    public SZTVDialog(Context context) {
        super(context);
    }

    public SZTVDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

}
