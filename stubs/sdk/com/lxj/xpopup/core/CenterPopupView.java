// Stand-in for XPopup's centered popup (com.lxj.xpopup, not served here): the impl layout sits in
// the middle of the screen on a background that follows the day/night theme.
package com.lxj.xpopup.core;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CenterPopupView extends BasePopupView {
    private final FrameLayout mCenterPopupContainer;

    public CenterPopupView(Context context) {
        super(context);
        mCenterPopupContainer = new FrameLayout(context);
        addView(mCenterPopupContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    ViewGroup popupContainer() {
        return mCenterPopupContainer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        applyTheme();
    }

    protected void applyTheme() {
        int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
            applyDarkTheme();
        } else {
            applyLightTheme();
        }
    }

    protected void applyDarkTheme() {
        mCenterPopupContainer.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
    }

    protected void applyLightTheme() {
        mCenterPopupContainer.setBackgroundColor(Color.WHITE);
    }
}
