/*
 * Root layout for a floating window that lets one touch listener claim gestures before its
 * children see them. The listener is kept in a field and consulted in onInterceptTouchEvent: when
 * it returns true the event is intercepted, and otherwise normal dispatch to children goes on.
 */
package com.galterio.zhinews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 作为悬浮窗最外部的根view, 用来拦截所有点击事件分发
 */
public class FloatWindowRootFrameLayout extends FrameLayout {

    private View.OnTouchListener mOnTouchListener;

    public FloatWindowRootFrameLayout(Context context) {
        super(context);
    }

    public FloatWindowRootFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatWindowRootFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mOnTouchListener != null && mOnTouchListener.onTouch(FloatWindowRootFrameLayout.this, ev)) {
            // 如果有OnTouchListener且返回true，就不在把事件传递给子View
            return true;
        }
        // 默认不拦截
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * The listener is also registered with the superclass, so it is called again through the usual
     * View touch path once this layout handles an event.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener onTouchListener) {
        mOnTouchListener = onTouchListener;
        super.setOnTouchListener(onTouchListener);
    }
}
