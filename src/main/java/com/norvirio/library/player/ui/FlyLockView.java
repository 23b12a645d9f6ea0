/*
 * Full-size lock overlay that inflates its layout into itself and has no other behaviour. The one-
 * and two-argument constructors chain to the three-argument one, which runs the empty initAttr and
 * then init.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norvirio.library.player.R;

/**
 * 锁定视图
 */

public class FlyLockView extends FrameLayout {


    public FlyLockView(Context context) {
        this(context, null);
    }

    public FlyLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    private void init() {
        // The layout is inflated with this view as parent but not attached, then added with
        // MATCH_PARENT so it covers the whole frame.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.palyer_child_lock_view, this, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

}
