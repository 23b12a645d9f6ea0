/*
 * Full-size bullet overlay that inflates its layout into itself and has no other behaviour. The
 * one- and two-argument constructors chain to the three-argument one, which runs the empty
 * initAttr and then init.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.norvirio.library.player.R;

/**
 * 弹幕视图
 */

public class FlyBulletView extends FrameLayout {


    public FlyBulletView(Context context) {
        this(context, null);
    }

    public FlyBulletView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyBulletView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    private void init() {
        // The layout is inflated with this view as parent but not attached, then added with
        // MATCH_PARENT on both sides so it fills the frame.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.palyer_child_bullet_view, this, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

}
