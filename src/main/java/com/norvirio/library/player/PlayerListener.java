package com.norvirio.library.player;

import com.google.android.exoplayer2.Player;

/**
 * 播放器事件监听。
 */
public interface PlayerListener extends Player.Listener {



}
