/*
 * Concrete player controller that forwards its constructors to AbsPlayerController and offers a
 * static switch for PlayerLog's debug output.
 */
package com.norvirio.library.player.controller;

import android.content.Context;

import androidx.lifecycle.Lifecycle;

import com.norvirio.library.player.debug.PlayerLog;

/**
 * <p>描述：播放控制器</p>
 */
public class PlayerController extends AbsPlayerController
{
	public PlayerController(Context context)
	{
		super(context);
	}

	public PlayerController(Context context, Lifecycle lifecycle)
	{
		super(context, lifecycle);
	}

	/**
	 * 描述：是否打印日志
	 */
	public static void enableLog(boolean debug)
	{
		// Process-wide: the flag affects every caller of PlayerLog.
		PlayerLog.enableLog(debug);
	}
}
