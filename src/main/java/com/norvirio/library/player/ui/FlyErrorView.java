/*
 * Error overlay that inflates the error layout to fill itself and exposes its message text.
 * setErrorMsg sets the message shown, and setErrorTextAppearance restyles it. The shorter
 * constructors chain to the three-argument one, which runs the empty initAttr and then init.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.norvirio.library.player.R;

/**
 * 错误视图
 */

public class FlyErrorView extends FrameLayout {

    private TextView tvErrorMsg;

    public FlyErrorView(Context context) {
        this(context, null);
    }

    public FlyErrorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlyErrorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {

    }

    private void init() {
        View root = LayoutInflater.from(getContext()).inflate(R.layout.palyer_child_error_view, this, false);
        addView(root, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Both setters use this reference, so init must have run before either is called.
        tvErrorMsg = root.findViewById(R.id.tvErrorMsg);
    }

    public void setErrorMsg(String errorMsg) {
        tvErrorMsg.setText(errorMsg);
    }

    public void setErrorTextAppearance(int errorTextAppearance) {
        tvErrorMsg.setTextAppearance(getContext(), errorTextAppearance);
    }

}
