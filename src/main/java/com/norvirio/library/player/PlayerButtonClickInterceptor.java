package com.norvirio.library.player;

import android.view.View;

/**
 * 用于拦截播放器控制按钮的按钮单击事件的回调。
 */
public interface PlayerButtonClickInterceptor {

    /**
     * 当单击播放器控件按钮时调用。
     *
     * @param v 被单击的按钮。
     *
     * @return 如果播放器应该放弃处理按钮点击事件并且不进一步处理，则返回 true。
     */
    boolean onInterceptPlayerButtonClick(View v);

}
