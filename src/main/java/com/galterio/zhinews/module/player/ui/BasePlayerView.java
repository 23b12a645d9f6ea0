/*
 * Adds a "more" button to PlayerView's top-right container and a playback-speed label to its
 * seek-bar container. The constructors read two appearance style ids, then init inflates both
 * views, attaches them and applies those appearances; each later updateAllView applies them again.
 * Tapping the speed label opens a popup above it in fullscreen landscape and a dialog otherwise.
 * Picking a speed sets it on the controller and resumes playback if paused, and
 * onPlaybackParametersChanged redraws the label. The class can only be used through
 * CommonPlayerView.
 */
package com.galterio.zhinews.module.player.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.video.VideoSize;
import com.galterio.zhinews.R;
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener;
import com.galterio.zhinews.common.layout.LGItemDecoration;
import com.galterio.zhinews.module.listen.bean.SpeedBean;
import com.galterio.zhinews.module.listen.v.PlayerSpeedDialog;
import com.galterio.zhinews.module.player.adapter.VideoPlaySpeedPopAdapter;
import com.norvirio.library.common.utils.DisplayUtils;
import com.norvirio.library.player.PlayerButtonClickInterceptor;
import com.norvirio.library.player.debug.PlayerLog;
import com.norvirio.library.player.ui.PlayerView;
import com.norvirio.library.player.utils.SystemBarUtils;

import java.util.List;

/**
 * 播放器视图基类，实现了常用外接控制素材
 */

class BasePlayerView extends PlayerView {

    /**
     * Top-right "more" button. This view is its click listener, but clicks on it go only to the
     * interceptor or to super.onClick.
     */
    private ImageButton btnActionMore;

    /**
     * Shows the generic speed string, or the chosen speed's description once the user has picked a
     * non-1.0 speed.
     */
    private TextView tvPlaySpeed;
    /**
     * Only one of the popup or the dialog is opened per tap. Both are kept so a second tap does
     * not stack another one, and so they can be dismissed on a configuration change or on detach.
     */
    private PopupWindow mPlaySpeedPop;
    private PlayerSpeedDialog mSpeedDialog;

    /**
     * Also stored here because onClick asks it before handling the speed label itself.
     */
    private PlayerButtonClickInterceptor mPlayerButtonClickInterceptor;

    /**
     * If refreshing the extra views takes longer than this many milliseconds, a warning is logged.
     */
    private final long MAX_TAKE_TIME_MILLIS = 100;

    /**
     * Holders created once per view and passed to the inherited apply*AttributeSet helpers on
     * every refresh.
     */
    private final ContainerAttributeSet mContainerAttributeSet = new ContainerAttributeSet();
    private final ImageViewAttributeSet mImageViewAttributeSet = new ImageViewAttributeSet();
    private final ImageButtonAttributeSet mImageButtonAttributeSet = new ImageButtonAttributeSet();
    private final ButtonAttributeSet mButtonAttributeSet = new ButtonAttributeSet();
    private final TextViewAttributeSet mTextViewAttributeSet = new TextViewAttributeSet();

    private final RectF mTempRectF = new RectF();

    /**
     * Style resource ids read from XML, falling back to the defaults in initAttr.
     */
    private int moreButtonAppearance;
    private int seekBarPlayerSpeedAppearance;

    /**
     * Becomes true on the first pick from either menu and is never reset. Until then the label
     * keeps the generic text even if the speed is not 1.0.
     */
    private boolean isPlayerSpeedChangedByUser = false;

    /**
     * Makes updateAllView skip any call that arrives before init has created and styled the extra
     * views.
     */
    private boolean hasCallInit = false;

    public BasePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public BasePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes are read before init so the appearance ids are set when init applies them.
     */
    public BasePlayerView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr, 0);
        init();
    }

    /**
     * With no AttributeSet, the styled lookup in initAttr yields the default appearance styles.
     */
    public BasePlayerView(@NonNull Context context, int surfaceType) {
        super(context, surfaceType);
        initAttr(context, null, 0, 0);
        init();
    }

    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.BasePlayerView, defStyleAttr, 0);

        // A missing attribute falls back to the given default style resource.
        moreButtonAppearance = a.getResourceId(R.styleable.BasePlayerView_moreButtonAppearance, R.style.PlayerControls2_Button_Top_Right_Ext_ActionButton_More);
        seekBarPlayerSpeedAppearance = a.getResourceId(R.styleable.BasePlayerView_seekBarPlayerSpeedAppearance, R.style.PlayerControls2_TextView_SeekBar_PlayerSpeed);

        // The ids are already copied into fields, so the TypedArray can be released here.
        a.recycle();

        PlayerLog.d("\nmoreButtonAppearance:" + getAppearanceStr(getContext(), moreButtonAppearance) + "\n" +
                "seekBarPlayerSpeedAppearance:" + getAppearanceStr(getContext(), seekBarPlayerSpeedAppearance));
    }

    private void init() {
        // Same guard as the controllers. It throws after PlayerView's constructor has run.
        if (!(this instanceof CommonPlayerView)) {
            throw new IllegalArgumentException("不要直接继承BasePlayerView，请通过继承CommonPlayerView来使用PlayerView");
        }

        //填充布局，addView
        View topRightContainerView = getLayoutInflater().inflate(R.layout.player_view_top_right_ext_view, this, false);
        // Both views are inflated without attaching, so each can be added to its own container
        // below.
        View seekBarRightContainerView = getLayoutInflater().inflate(R.layout.player_view_seek_bar_right_ext_view, this, false);

        this.getTopRightViewContainer().addView(topRightContainerView);

        // If the container already has two or more children, the view is inserted after the first
        // one. For example, [A, B] becomes [A, ext, B]. With zero or one child it is appended.
        if (this.getSeekBarRightContainer().getChildCount() > 1) {
            this.getSeekBarRightContainer().addView(seekBarRightContainerView, 1);
        } else {
            this.getSeekBarRightContainer().addView(seekBarRightContainerView);
        }

        btnActionMore = topRightContainerView.findViewById(R.id.btnActionMore);

        tvPlaySpeed = seekBarRightContainerView.findViewById(R.id.tvPlaySpeed);

        // This view handles both clicks; onClick dispatches on the view id.
        btnActionMore.setOnClickListener(this);
        tvPlaySpeed.setOnClickListener(this);

        // Applies the appearances directly, because updateAllView ignores calls until hasCallInit
        // is set on the next line.
        updateAllViewInternal();

        hasCallInit = true;
    }

    private LayoutInflater getLayoutInflater() {
        // The views inflated through this inflater resolve their attributes against AppBaseTheme
        // layered over this view's context.
        return LayoutInflater.from(new ContextThemeWrapper(getContext(), R.style.AppBaseTheme));
    }

    private int getColorById(@ColorRes int id) {
        return ResourcesCompat.getColor(getResources(), id, null);
    }

    @Override
    public void onClick(View v) {
        // An interceptor that returns true consumes the click completely, including the speed
        // label and super's handling.
        if (mPlayerButtonClickInterceptor != null && mPlayerButtonClickInterceptor.onInterceptPlayerButtonClick(v)) {
            return;
        }

        if (v.getId() == R.id.tvPlaySpeed) {
            Activity activity = SystemBarUtils.getActivityFromContent(getContext());
            // The popup is used only in screen state 1 with a landscape-requested activity.
            // Otherwise, including when no activity is found, the dialog is used.
            if (getScreenState() == 1 && activity != null
                    && activity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                showSpeedPop();
            } else {
                showSpeedDialog();
            }

            // Returns early so super.onClick never receives the speed label.
            return;
        }

        super.onClick(v);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The popup's offset was computed for the old layout when it was shown, so it is closed
        // rather than left with stale positions.
        if (mPlaySpeedPop != null && mPlaySpeedPop.isShowing()) {
            mPlaySpeedPop.dismiss();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Closes the dialog before the view leaves its window, so the dialog does not stay open
        // after the view is gone.
        if (mSpeedDialog != null && mSpeedDialog.isShowing()) {
            mSpeedDialog.dismiss();
        }

        super.onDetachedFromWindow();
    }

    @Override
    protected void updateAllView() {
        super.updateAllView();

        // Skips refreshes before init has created the extra views.
        if (!hasCallInit || btnActionMore == null) {
            return;
        }

        updateAllViewInternal();
    }

    private void updateAllViewInternal() {
        // Times both refreshes so a slow one can be logged against MAX_TAKE_TIME_MILLIS.
        long startTime = System.currentTimeMillis();

        //更新top right ext view
        updateTopRightExtView();

        //更新seekbar right ext view
        updateSeekbarRightExtView();

        long takeTime = System.currentTimeMillis() - startTime;
        if (takeTime > MAX_TAKE_TIME_MILLIS) {
            PlayerLog.w("takeTimeMillis: " + takeTime);
        }
    }

    private void updateTopRightExtView() {
        boolean isLive = getPlayerController() != null && getPlayerController().isLive();

        //更多
        applyImageButtonAttributeSet(btnActionMore, moreButtonAppearance, mImageButtonAttributeSet);
    }

    private void updateSeekbarRightExtView() {
        // Re-applying the appearance sets visibility again on each refresh; live content then
        // hides the label below.
        boolean isLive = getPlayerController() != null && getPlayerController().isLive();

        //播放速度
        applyTextViewAttributeSet(tvPlaySpeed, seekBarPlayerSpeedAppearance, mTextViewAttributeSet);
        // Live streams hide the speed button; for on-demand content the appearance applied just
        // above sets its visibility again on each refresh.
        if (isLive) {//直播的时候隐藏
            tvPlaySpeed.setVisibility(GONE);
        }

        // With no controller or no parameters, the speed is taken as 1.0.
        float speed = getPlayerController() != null && getPlayerController().getPlaybackParameters() != null ?
                getPlayerController().getPlaybackParameters().speed : 1.0f;
        // Maps the speed to its entry in the speed list; the null case below covers a speed with
        // no entry.
        SpeedBean speedBean = PlayerSpeedDialog.Companion.getSpeedBean(speed);
        // The generic text is shown when there is no matching entry, at 1.0, or before the user
        // has picked anything. For example, after the user picks 1.5 the label shows that entry's
        // description; after picking 1.0 it goes back to the generic text.
        if (speedBean == null || speedBean.getSpeed() == 1.0f || !isPlayerSpeedChangedByUser) {
            tvPlaySpeed.setText(getContext().getString(R.string.double_speed));
        } else {
            tvPlaySpeed.setText(speedBean.getDescription());
        }
    }

    private void showSpeedDialog() {
        // Nothing is shown without a controller or its playback parameters.
        if (getPlayerController() == null || getPlayerController().getPlaybackParameters() == null) {
            return;
        }

        // Ignores a tap while the dialog is already open.
        if (mSpeedDialog != null && mSpeedDialog.isShowing()) {
            return;
        }

        PlaybackParameters playbackParameters = getPlayerController().getPlaybackParameters();
        // The speed is captured when the dialog opens; the item listener compares against this
        // value, not the live one.
        float currentPlaySpeed = playbackParameters.speed;

        mSpeedDialog = new PlayerSpeedDialog(getContext(), currentPlaySpeed, getLayoutInflater());
        mSpeedDialog.setOnItemViewClickListener(new OnItemViewClickListener<SpeedBean>() {
            @Override
            public void onItemViewClick(View itemView, int position, SpeedBean data) {
                // Closes the dialog before anything else, even when the item carries no data.
                mSpeedDialog.dismiss();

                if (data == null) {
                    return;
                }

                // The flag is set before the speed changes, so the label redraw in
                // onPlaybackParametersChanged shows the description.
                isPlayerSpeedChangedByUser = true;

                float speed = data.getSpeed();
                // withSpeed keeps the other captured parameters. Choosing the speed already in use
                // sends nothing to the controller.
                if (currentPlaySpeed != speed) {
                    getPlayerController().setPlaybackParameters(playbackParameters.withSpeed(speed));
                }

                // Choosing a speed also resumes playback when the player is paused.
                if (!getPlayerController().getPlayWhenReady()) {
                    getPlayerController().start();
                }
            }
        });

        // Keeps the controls visible while the dialog is open; the dismiss listener later
        // schedules them to hide again.
        if (getControlViewLayoutManager() != null) {
            getControlViewLayoutManager().showControlView(isAnimationEnabled(), false);
        }

        mSpeedDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {

                if (getControlViewLayoutManager() != null) {
                    getControlViewLayoutManager().postHideControlViewTask();
                }
            }
        });

        mSpeedDialog.show();
    }

    private void showSpeedPop() {
        if (getPlayerController() == null || getPlayerController().getPlaybackParameters() == null) {
            return;
        }

        if (mPlaySpeedPop != null && mPlaySpeedPop.isShowing()) {
            return;
        }

        PlaybackParameters playbackParameters = getPlayerController().getPlaybackParameters();
        float currentPlaySpeed = playbackParameters.speed;


        // Inflated with this view as parent only for layout params; the popup attaches it.
        View contentView = getLayoutInflater().inflate(R.layout.video_play_speed_pop_view, this, false);
        View rootView = contentView.findViewById(R.id.rootView);
        RecyclerView mRecyclerView = contentView.findViewById(R.id.recyclerView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        List<SpeedBean> mSpeedDataList = PlayerSpeedDialog.Companion.createSpeedList();
        VideoPlaySpeedPopAdapter mSpeedAdapter = new VideoPlaySpeedPopAdapter(getContext(), mSpeedDataList);
        // Marks the current speed in the list.
        mSpeedAdapter.setCurrentSpeedBean(currentPlaySpeed);
        mSpeedAdapter.setOnItemViewClickListener(new OnItemViewClickListener<SpeedBean>() {
            @Override
            public void onItemViewClick(View view, int position, SpeedBean itemData) {
                mPlaySpeedPop.dismiss();

                if (itemData == null) {
                    return;
                }

                isPlayerSpeedChangedByUser = true;

                float speed = itemData.getSpeed();
                if (currentPlaySpeed != speed) {
                    getPlayerController().setPlaybackParameters(playbackParameters.withSpeed(speed));
                }

                if (!getPlayerController().getPlayWhenReady()) {
                    getPlayerController().start();
                }
            }
        });

        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mSpeedAdapter);

        float spaceDp = 12.0f;
        // Inserts 12dp of vertical space between list items.
        mRecyclerView.addItemDecoration(new LGItemDecoration(RecyclerView.VERTICAL,
                0, DisplayUtils.dip2px(getContext(), spaceDp)));

        // Full-screen, focusable popup with outside touches disabled, so it closes only by picking
        // an item or tapping rootView.
        mPlaySpeedPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        mPlaySpeedPop.setOutsideTouchable(false);

        // The heights are measured with no constraints before showing, because the vertical offset
        // depends on them.
        int measureSpecW = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int measureSpecH = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mRecyclerView.measure(measureSpecW, measureSpecH);
        tvPlaySpeed.measure(measureSpecW, measureSpecH);

        // 显示在倍速按钮的上方
        int offsetY = - (mRecyclerView.getMeasuredHeight() + tvPlaySpeed.getMeasuredHeight()
                + DisplayUtils.dip2px(getContext(), 33.0f));
        // The negative offset lifts the popup from below the label to above it. For example, with
        // a 400px list, a 60px label and 33dp converting to 99px, offsetY is -559.
        mPlaySpeedPop.showAsDropDown(tvPlaySpeed, 0, offsetY);

        // Same control-view handling as the dialog: visible while open, hide scheduled on dismiss.
        if (getControlViewLayoutManager() != null) {
            getControlViewLayoutManager().showControlView(isAnimationEnabled(), false);
        }

        mPlaySpeedPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

                if (getControlViewLayoutManager() != null) {
                    getControlViewLayoutManager().postHideControlViewTask();
                }
            }
        });

        // rootView fills the popup, so a tap outside the list closes it.
        rootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mPlaySpeedPop.dismiss();
            }
        });
    }

    @Override
    public void setPlayerButtonClickInterceptor(PlayerButtonClickInterceptor interceptor) {
        super.setPlayerButtonClickInterceptor(interceptor);

        // Kept locally because onClick consults it before its own speed handling.
        this.mPlayerButtonClickInterceptor = interceptor;
    }

    /**
     * These listener overrides only delegate to PlayerView; onPlaybackParametersChanged is the one
     * that adds behavior.
     */
    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        super.onMediaItemTransition(mediaItem, reason);
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
        super.onTracksChanged(tracks);
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
        super.onIsLoadingChanged(isLoading);
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
        super.onAvailableCommandsChanged(availableCommands);
    }

    @Override
    public void onPlaybackStateChanged(int playbackState) {
        super.onPlaybackStateChanged(playbackState);
    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
        super.onPlayWhenReadyChanged(playWhenReady, reason);
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        super.onIsPlayingChanged(isPlaying);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {
        super.onRepeatModeChanged(repeatMode);
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        super.onPlayerError(error);
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
        super.onPlayerErrorChanged(error);
    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        super.onPositionDiscontinuity(oldPosition, newPosition, reason);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        super.onPlaybackParametersChanged(playbackParameters);

        // Redraws the speed label after every parameter change, whether it came from this view's
        // menus or from elsewhere.
        updateSeekbarRightExtView();
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
        super.onSeekForwardIncrementChanged(seekForwardIncrementMs);
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
        super.onSeekBackIncrementChanged(seekBackIncrementMs);
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
        super.onAudioSessionIdChanged(audioSessionId);
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
        super.onAudioAttributesChanged(audioAttributes);
    }

    @Override
    public void onVolumeChanged(float volume) {
        super.onVolumeChanged(volume);
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
        super.onSkipSilenceEnabledChanged(skipSilenceEnabled);
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
        super.onDeviceInfoChanged(deviceInfo);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
        super.onDeviceVolumeChanged(volume, muted);
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
        super.onEvents(player, events);
    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {
        super.onVideoSizeChanged(videoSize);
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
        super.onSurfaceSizeChanged(width, height);
    }

    @Override
    public void onRenderedFirstFrame() {
        super.onRenderedFirstFrame();
    }

    @Override
    public void onCues(List<Cue> cues) {
        super.onCues(cues);
    }

    @Override
    public void onMetadata(Metadata metadata) {
        super.onMetadata(metadata);
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
        super.onMediaMetadataChanged(mediaMetadata);
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
        super.onPlaylistMetadataChanged(mediaMetadata);
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
        super.onTrackSelectionParametersChanged(parameters);
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
        super.onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs);
    }
}
