/*
 * Declares four callbacks: start, tick and stop each carry a Long time, and completion carries
 * none.
 */
package com.galterio.zhinews.module.player.interfaces

/**
 * 定时关闭播放器的倒计时监听，时间单位为秒
 */
interface CountDownClosePlayerListener {

    fun onCountDownStart(timeInSec: Long)

    fun onCountDowning(timeInSec: Long)

    fun onCountDownStop(timeInSec: Long)

    fun onCountDownCompleted()
}
