/*
 * Requests and gives up Android audio focus for a player controller, and reacts to focus changes
 * by pausing the controller or lowering or restoring its volume. The system calls
 * onAudioFocusChange, which posts the work to a Handler on the given looper, or on the current or
 * main looper. There handleAudioFocusChange acts on the controller and then stores the new state
 * in mCurrentFocus. requestFocus skips its call while mCurrentFocus is GAIN, and abandonFocus
 * resets it to NONE, so a request made after an abandon goes through again. On Android O and later
 * one AudioFocusRequest is built on first use and reused for both request and abandon.
 */
package com.norvirio.library.player.controller;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.util.Util;
import com.norvirio.library.player.IPlayerController;
import com.norvirio.library.player.debug.PlayerLog;

import java.lang.ref.WeakReference;

class AudioFocusManager implements AudioManager.OnAudioFocusChangeListener {

    /**
     * 开启抢焦点的命令，true:执行过requestAudioFocus方法
     */
    private boolean mStartRequested = false;
    /**
     * 是否因为失去焦点而暂停
     */
    private boolean mPausedForLoss = false;
    /**
     * 当前的焦点状态
     */
    private int mCurrentFocus = AudioManager.AUDIOFOCUS_NONE;

    /**
     * Android o焦点请求对象
     */
    private AudioFocusRequest mFocusRequest;
    /**
     * 音频属性对象
     */
    private AudioAttributes mAudioAttributes;

    /**
     * 播放器对象
     */
    private final WeakReference<IPlayerController> mControllerRef;
    /**
     * 系统音频管理对象
     */
    private final AudioManager mAudioManager;
    /**
     * 当前音频流音量最大值
     */
    private final int maxVolume;
    /**
     * 当前音频流音量最小值
     */
    private final int minVolume;
    /**
     * 当前音频流
     */
    private final int currentAudioStreamType;
    /**
     * 播放器的线程，线程不为null，就用播放器的线程，为null，再用当前线程或主线程
     */
    private final Handler mHandler;

    AudioFocusManager(Context context, IPlayerController controller) {
        this(context, controller, null);
    }

    /**
     * controller must be non-null, because its stream type is read here; the stream type and its
     * volume bounds stay fixed for the manager's life.
     */
    AudioFocusManager(Context context, IPlayerController controller, Looper looper) {
        if (looper == null) {
            looper = Util.getCurrentOrMainLooper();
        }
        this.mControllerRef = new WeakReference<>(controller);
        this.mHandler = new Handler(looper);
        // getSystemService may return null, which is why requestFocus and abandonFocus check
        // mAudioManager first.
        this.mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.currentAudioStreamType = controller.getAudioStreamType();
        this.maxVolume = mAudioManager.getStreamMaxVolume(currentAudioStreamType);
        if (Build.VERSION.SDK_INT >= 28) {
            this.minVolume = mAudioManager.getStreamMinVolume(currentAudioStreamType);
        } else {
            this.minVolume = 0;
        }
        PlayerLog.d("currentAudioStreamType:" + currentAudioStreamType +
                ", maxVolume:" + maxVolume +
                ", minVolume:" + minVolume);
    }

    /**
     * 焦点状态发生变化的回调
     *
     * @param focusChange 焦点状态变化的状态码
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (mCurrentFocus == focusChange) {
            return;
        }
        // The duplicate check above reads mCurrentFocus before earlier posts have run, so two
        // identical changes that arrive close together can both be queued and handled.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                handleAudioFocusChange(focusChange);
                // Stored even when the controller has been collected, so a later identical change
                // is still skipped.
                mCurrentFocus = focusChange;
            }
        });
    }

    private void handleAudioFocusChange(int focusChange) {
        final IPlayerController controller = mControllerRef.get();
        if (controller == null) {
            return;
        }
        PlayerLog.d("focusChange:" + getFocusStatusDes(focusChange));

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_LOSS:// 失去焦点
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:// 短暂的失去焦点
                // Pauses only a controller that is playing, so mPausedForLoss marks pauses caused
                // here and not pauses the user made.
                if (controller.isPlaying()) {
                    mPausedForLoss = true;
                    controller.pause(false);
                    PlayerLog.d("lost audio focus, call pause()");
                }
                break;
            // On O and later this case arrives because the request sets willPauseWhenDucked, which
            // makes the system send this callback instead of ducking on its own; the volume drops
            // to 0.03 only if the stream is not muted.
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:// 短暂失去焦点，可降低音量继续播放
                if (!mAudioManager.isStreamMute(currentAudioStreamType)) {
                    // 降低音量并继续播放
                    controller.setVolume(0.03f);
                    PlayerLog.d("lost audio focus, reduce the volume to 0.03");
                }
                break;
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:// 和上面的那个相反，上面那个是失去，这个是获得
            case AudioManager.AUDIOFOCUS_GAIN:
                // 重新获得焦点后清除请求和暂停标记
                if (mStartRequested || mPausedForLoss) {
                    mStartRequested = false;
                    mPausedForLoss = false;
                }
                // 是否被禁音了
                if (!mAudioManager.isStreamMute(currentAudioStreamType)) {
                    // Restores full volume, which undoes a duck; playback that a loss paused is
                    // not resumed here.
                    controller.setVolume(1.0f);
                    PlayerLog.d("reGet audio focus, resume volume:" + 1.0f);
                } else {
                    PlayerLog.d("reGet audio focus, but isMute=true, will not resume volume.");
                }
                break;
            default:
                break;
        }
    }

    void requestFocus() {
        if (mAudioManager == null) {
            PlayerLog.d("mAudioManager is null, will not trigger requestFocus method");
            return;
        }
        // mCurrentFocus changes through callbacks and is reset to NONE by abandonFocus. It starts
        // as NONE, so the first request always goes through. The request's own result is logged
        // but not stored.
        if (mCurrentFocus == AudioManager.AUDIOFOCUS_GAIN) {
            PlayerLog.d("mCurrentFocus is AUDIOFOCUS_GAIN, will not trigger requestFocus method");
            return;
        }
        // Set before the request, so it reads true even if the request fails.
        mStartRequested = true;

        int result;
        // 如果当前sdk_int不低于Android 8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Built once; later calls reuse the same object, which abandonFocus then passes to
            // abandonAudioFocusRequest.
            if (mFocusRequest == null) {
                // 创建焦点请求对象
                if (mAudioAttributes == null) {
                    mAudioAttributes = new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build();
                }
                mFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                        .setAudioAttributes(mAudioAttributes)// 设置播放属性
                        .setWillPauseWhenDucked(true)// 设置duck是否将暂停播放
                        .setOnAudioFocusChangeListener(this)// 设置焦点回调
                        .build();
            }
            result = mAudioManager.requestAudioFocus(mFocusRequest);
            PlayerLog.d("requestFocus, result:" + getFocusStatusDes(result));
        } else {
            // Before O the legacy call takes this listener and STREAM_MUSIC directly.
            result = mAudioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
            PlayerLog.d("requestFocus, else result:" + getFocusStatusDes(result));
        }
    }

    /**
     * Releases focus and resets mCurrentFocus to NONE, without resetting mPausedForLoss.
     */
    void abandonFocus() {
        if (mAudioManager == null) {
            PlayerLog.d("mAudioManager is null, will not trigger abandonFocus method");
            return;
        }
        mStartRequested = false;
        // Resetting to NONE lets the next requestFocus pass its GAIN check.
        mCurrentFocus = AudioManager.AUDIOFOCUS_NONE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Null when requestFocus never ran on O or later, in which case there is nothing to
            // abandon.
            if (mFocusRequest != null) {
                PlayerLog.d("abandonFocus...");
                mAudioManager.abandonAudioFocusRequest(mFocusRequest);
            }
        } else {
            PlayerLog.d("abandonFocus else ...");
            mAudioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Also used to log request results: AUDIOFOCUS_REQUEST_GRANTED shares the value 1 with
     * AUDIOFOCUS_GAIN, so a granted request logs as AUDIOFOCUS_GAIN, while a failed request (0)
     * logs as Unknown:0.
     */
    private String getFocusStatusDes(int focus) {
        switch (focus) {
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                return "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK";
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                return "AUDIOFOCUS_LOSS_TRANSIENT";
            case AudioManager.AUDIOFOCUS_GAIN:
                return "AUDIOFOCUS_GAIN";
            case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                return "AUDIOFOCUS_GAIN_TRANSIENT";
            case AudioManager.AUDIOFOCUS_LOSS:
                return "AUDIOFOCUS_LOSS";
            default:
                return "Unknown:" + focus;
        }
    }

}
