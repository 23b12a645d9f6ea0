package com.norvirio.library.player.debug;

import android.widget.TextView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.util.DebugTextViewHelper;

/**
 * <p>描述：帮助输出播放器的情况</p>
 */
public class DebugHelper extends DebugTextViewHelper
{
	/**
	 * Creates a helper that periodically updates the target {@link TextView} with debugging
	 * information for {@code player}.
	 *
	 * @param player   The player whose debugging information should be displayed. Only {@link
	 *                 ExoPlayer} instances are supported.
	 * @param textView The {@link TextView} that should be updated to display the information.
	 */
	public DebugHelper(ExoPlayer player, TextView textView)
	{
		// Updating the TextView starts only after start() from DebugTextViewHelper is called, and
		// stop() should be called to end the periodic updates.
		super(player, textView);
	}
}
