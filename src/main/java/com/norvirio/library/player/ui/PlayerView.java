/*
 * A concrete player view with no logic of its own: each of its four constructors forwards to the
 * matching AbsPlayerView constructor, including the one that takes only a style resource.
 */
package com.norvirio.library.player.ui;

import android.content.Context;
import android.util.AttributeSet;

public class PlayerView extends AbsPlayerView {

    public PlayerView(Context context) {
        super(context);
    }

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PlayerView(Context context, int defStyleRes) {
        super(context, defStyleRes);
    }
}
