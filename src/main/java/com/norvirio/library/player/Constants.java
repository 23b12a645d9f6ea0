/*
 * Holds three public string key constants, each a fixed name beginning with "player_"; the class
 * carries nothing else.
 */
package com.norvirio.library.player;

public final class Constants {

    public static final String KEY_IS_LIVE = "player_is_live";

    public static final String KEY_SHOW_SEEKBAR_POSITION_DURATION_VIEW = "player_show_seekbar_position_duration_view";

    public static final String KEY_SHOW_SEEKBAR_VIEW = "player_show_seekbar_view";

}
