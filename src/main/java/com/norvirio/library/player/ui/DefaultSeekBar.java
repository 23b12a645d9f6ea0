/*
 * A concrete seek bar with no behaviour of its own; each constructor passes its arguments straight
 * to AbsSeekBar, where all the logic lives.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;

public class DefaultSeekBar extends AbsSeekBar {

    public DefaultSeekBar(Context context) {
        super(context);
    }

    public DefaultSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
