// Stand-in for the XPopup library (com.lxj.xpopup, not served here): the builder that passes
// the show options on to a custom popup.
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;

public class XPopup {

    public static class Builder {
        private boolean mAutoOpenSoftInput;
        private int mOffsetY;

        /** The popup shows in the context it was made with. */
        public Builder(Context context) {
        }

        public Builder autoOpenSoftInput(boolean autoOpenSoftInput) {
            mAutoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        public Builder offsetY(int offsetY) {
            mOffsetY = offsetY;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setPopupOptions(mAutoOpenSoftInput, mOffsetY);
            return popupView;
        }
    }
}
