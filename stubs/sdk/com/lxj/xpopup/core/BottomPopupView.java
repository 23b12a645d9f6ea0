// Stand-in for XPopup's bottom popup (com.lxj.xpopup, not served here): the impl layout sits at
// the bottom of the screen; dragging it down by a third of its height closes it, unless drag is off.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BottomPopupView extends BasePopupView {
    protected final DragContainer bottomPopupContainer;

    public BottomPopupView(Context context) {
        super(context);
        bottomPopupContainer = new DragContainer(context);
        addView(bottomPopupContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    ViewGroup popupContainer() {
        return bottomPopupContainer;
    }

    public class DragContainer extends FrameLayout {
        private final int mTouchSlop;
        private boolean mDragEnabled = true;
        private float mDownY;
        private float mBaseTranslationY;

        DragContainer(Context context) {
            super(context);
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        public void enableDrag(boolean enable) {
            mDragEnabled = enable;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!mDragEnabled) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mDownY = ev.getRawY();
                mBaseTranslationY = getTranslationY();
            }
            return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getRawY() - mDownY > mTouchSlop;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!mDragEnabled) {
                return super.onTouchEvent(ev);
            }
            float dy = Math.max(0f, ev.getRawY() - mDownY);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownY = ev.getRawY();
                    mBaseTranslationY = getTranslationY();
                    return true;
                case MotionEvent.ACTION_MOVE:
                    setTranslationY(mBaseTranslationY + dy);
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    setTranslationY(mBaseTranslationY);
                    if (dy > getHeight() / 3f) {
                        dismiss();
                    }
                    return true;
                default:
                    return super.onTouchEvent(ev);
            }
        }
    }
}
