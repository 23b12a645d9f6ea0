/*
 * Abstract dialog base that uses the BottomDialog style when no theme is given, but overrides the
 * window gravity to centre the dialog.
 */
package com.galterio.zhinews.base;

import android.content.Context;
import android.view.Gravity;

import com.galterio.zhinews.R;

/**
 * Dialog基类
 */
abstract class SZTVBaseDialog extends BaseDialog {

    public SZTVBaseDialog(Context context) {
        this(context, R.style.BottomDialog);
    }

    public SZTVBaseDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 设置Dialog居中
     */
    @Override
    protected int getWindowGravity() {
        return Gravity.CENTER;
    }
}
