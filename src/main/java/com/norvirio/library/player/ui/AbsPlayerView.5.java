package com.norvirio.library.player.ui;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.google.android.exoplayer2.text.CueGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.video.VideoSize;
import com.norvirio.library.player.IPlayerControlViewLayoutManager;
import com.norvirio.library.player.IPlayerController;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.PlayerListener;
import com.norvirio.library.player.R;
import com.norvirio.library.player.debug.PlayerLog;
import java.lang.reflect.Method;
import java.util.List;

public class AbsPlayerView extends FrameLayout implements IPlayerView, PlayerListener, TimeBar.OnScrubListener,
        View.OnClickListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Null counts as empty, so callers need no separate null check.
     */
    private static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    /**
     * Debug label in the form "(NAME:value)". Values outside 0..2 show as "?" but keep the number.
     */
    private static String getSurfaceTypeStr(int SURFACETYPE) {
        StringBuilder VALUE;
        switch (SURFACETYPE) {
            case 0:
                VALUE = new StringBuilder("TYPE_NONE");
                break;
            case 1:
                VALUE = new StringBuilder("TYPE_SURFACE_VIEW");
                break;
            case 2:
                VALUE = new StringBuilder("TYPE_TEXTURE_VIEW");
                break;
            default:
                VALUE = new StringBuilder("?");
                break;
        }
        return "(" + VALUE.toString() + ":" + SURFACETYPE + ")";
    }

    private static String actionToString(int action) {
        try {
            // The hidden KeyEvent.actionToString is looked up by reflection. Any failure,
            // including a missing method or a failed invoke, is logged and the raw number is
            // returned, so callers always get a string.
            Class<?> keyEventCls = Class.forName("android.view.KeyEvent");
            Method actionToString = keyEventCls.getMethod("actionToString", int.class);
            return (String) actionToString.invoke(null, action);
        } catch (Exception e) {
            PlayerLog.w("Exception e:" + e);
            return Integer.toString(action);
        }
    }


    private final class PlaybackRatioAdapter extends AbsSettingAdapter {
        public PlaybackRatioAdapter(List<PlayerAttrEntity> list) {
            super(list);
        }

        @Override
        void onItemClicked(View itemView, PlayerAttrEntity playerAttrEntity) {
            // The selection is exclusive: every entry is cleared before the clicked one is marked.
            // The full list is then rebound so only one check mark shows.
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setSelected(false);
            }

            playerAttrEntity.setSelected(true);
            notifyDataSetChanged();
            // The popup is closed before the new ratio is applied. The true flag marks the resize
            // as user-initiated, and the bottom-right buttons are refreshed to reflect the chosen
            // ratio.
            settingsWindow.dismiss();
            updateSurfaceContainerSize(mVideoSize, playerAttrEntity.getValue(), true);
            updateBottomRightButton();
        }
    }

    private final class PlaybackSpeedAdapter extends AbsSettingAdapter {
        public PlaybackSpeedAdapter(List<PlayerAttrEntity> list) {
            super(list);
        }

        @Override
        void onItemClicked(View itemView, PlayerAttrEntity playerAttrEntity) {
            // Single-selection is handled the same way as the ratio list. The chosen entry's value
            // is then passed directly to the player as the speed.
            for (int i = 0; i < getList().size(); i++) {
                getList().get(i).setSelected(false);
            }

            playerAttrEntity.setSelected(true);
            notifyDataSetChanged();
            settingsWindow.dismiss();
            setPlayerSpeed(playerAttrEntity.getValue());
        }
    }

    private static class SubSettingViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View checkView;

        public SubSettingViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_text);
            checkView = itemView.findViewById(com.google.android.exoplayer2.ui.R.id.exo_check);
        }
    }

    /**
     * This is the base for single-choice settings lists shown in the settings popup. Subclasses
     * decide what a click applies; the list is used as given and is not copied.
     */
    private abstract class AbsSettingAdapter extends RecyclerView.Adapter<SubSettingViewHolder>{

        private final List<PlayerAttrEntity> mList;
        private final LayoutInflater mInflater;

        public AbsSettingAdapter(List<PlayerAttrEntity> list) {
            mList = list;
            mInflater = LayoutInflater.from(getContext());
        }

        @NonNull
        @Override
        public SubSettingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.exo_styled_sub_settings_list_item, parent, /* attachToRoot= */ false);
            return new SubSettingViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull SubSettingViewHolder holder, int position) {
            PlayerAttrEntity entity = mList.get(position);
            holder.textView.setText(entity.getDisplayName());
            holder.checkView.setVisibility(entity.isSelected() ? VISIBLE : INVISIBLE);
            // The click listener is reattached on each bind so that a recycled holder always
            // reports the entity now at its position.
            holder.itemView.setOnClickListener(itemView -> onItemClicked(itemView, entity));
        }

        @Override
        public int getItemCount() {
            // A null list is treated as empty rather than failing.
            return mList == null ? 0 : mList.size();
        }

        protected List<PlayerAttrEntity> getList(){
            return mList;
        }

        abstract void onItemClicked(View itemView, PlayerAttrEntity playerAttrEntity);
    }

    private FrameLayout flySurfaceContainer;
    private IPlayerController iPlayerController;
    private VideoSize mVideoSize;
    private PopupWindow settingsWindow;
    private boolean showCenterPlayPauseButtonOnPlay;
    private int centerPlayPauseButtonAppearance;
    private int seekBarPlayPauseButtonAppearance;
    private int seekBarFullScreenButtonAppearance;
    private int seekBarPlayerPositionAppearance;
    private int seekBarPlayerDurationAppearance;
    private int mediaPlayPauseButtonAppearance;
    private int mediaRewindButtonAppearance;
    private int mediaFastForwardButtonAppearance;
    private int mediaNextButtonAppearance;
    private int mediaPreviousButtonAppearance;
    private int bottomViewContainerAppearance;
    private int vrButtonAppearance;
    private int shuffleButtonAppearance;
    private int repeatToggleButtonAppearance;
    private int ccButtonAppearance;
    private int audioTrackButtonAppearance;
    private int videoTrackButtonAppearance;
    private int videoScaleButtonAppearance;
    private int playSpeedButtonAppearance;
    private int settingsButtonAppearance;
    private int fullscreenButtonAppearance;
    private int gestureSeekContainerAppearance;
    private int gestureSeekFlagAppearance;
    private int gestureSeekProgressAppearance;
    private int gestureSeekDurationAppearance;
    private int gestureVolumeContainerAppearance;
    private int gestureVolumeFlagAppearance;
    private int gestureBrightContainerAppearance;
    private int gestureBrightFlagAppearance;
    private boolean animationEnabled;
    private boolean autoHideControlView;
    private boolean showControlViewOnMediaItemTransition;
    private boolean resetPlayerSpeedOnMediaItemTransition;
    private boolean hasCallOnMediaItemTransition;
    private IPlayerControlViewLayoutManager mControlViewLayoutManager;


    /**
     * Each appearance setter stores the value and then refreshes only the group of views it
     * affects, so a change shows at once without a full relayout.
     */
    public void setCenterPlayPauseButtonAppearance(int centerPlayPauseButtonAppearance) {
        this.centerPlayPauseButtonAppearance = centerPlayPauseButtonAppearance;
        updateCenterViewContainer();
    }

    public void setShowCenterPlayPauseButtonOnPlay(boolean showCenterPlayPauseButtonOnPlay) {
        this.showCenterPlayPauseButtonOnPlay = showCenterPlayPauseButtonOnPlay;
        updateCenterViewContainer();
    }

    public void setSeekBarPlayPauseButtonAppearance(int seekBarPlayPauseButtonAppearance) {
        this.seekBarPlayPauseButtonAppearance = seekBarPlayPauseButtonAppearance;
        updateSeekBarContainer();
    }

    public void setSeekBarFullScreenButtonAppearance(int seekBarFullScreenButtonAppearance) {
        this.seekBarFullScreenButtonAppearance = seekBarFullScreenButtonAppearance;
        updateSeekBarContainer();
    }

    public void setSeekBarPlayerPositionAppearance(int seekBarPlayerPositionAppearance) {
        this.seekBarPlayerPositionAppearance = seekBarPlayerPositionAppearance;
        updateSeekBarContainer();
    }

    public void setSeekBarPlayerDurationAppearance(int seekBarPlayerDurationAppearance) {
        this.seekBarPlayerDurationAppearance = seekBarPlayerDurationAppearance;
        updateSeekBarContainer();
    }

    public void setMediaPlayPauseButtonAppearance(int mediaPlayPauseButtonAppearance) {
        this.mediaPlayPauseButtonAppearance = mediaPlayPauseButtonAppearance;
        updateMediaButton();
    }

    public void setMediaPreviousButtonAppearance(int mediaPreviousButtonAppearance) {
        this.mediaPreviousButtonAppearance = mediaPreviousButtonAppearance;
        updateMediaButton();
    }

    public void setMediaNextButtonAppearance(int mediaNextButtonAppearance) {
        this.mediaNextButtonAppearance = mediaNextButtonAppearance;
        updateMediaButton();
    }

    public void setMediaFastForwardButtonAppearance(int mediaFastForwardButtonAppearance) {
        this.mediaFastForwardButtonAppearance = mediaFastForwardButtonAppearance;
        updateMediaButton();
    }

    public void setMediaRewindButtonAppearance(int mediaRewindButtonAppearance) {
        this.mediaRewindButtonAppearance = mediaRewindButtonAppearance;
        updateMediaButton();
    }

    public void setBottomViewContainerAppearance(int bottomViewContainerAppearance) {
        this.bottomViewContainerAppearance = bottomViewContainerAppearance;
        updateBottomViewContainer();
    }

    public void setVrButtonAppearance(int vrButtonAppearance) {
        this.vrButtonAppearance = vrButtonAppearance;
        updateBottomRightButton();
    }

    public void setShuffleButtonAppearance(int shuffleButtonAppearance) {
        this.shuffleButtonAppearance = shuffleButtonAppearance;
        updateBottomRightButton();
    }

    public void setRepeatToggleButtonAppearance(int repeatToggleButtonAppearance) {
        this.repeatToggleButtonAppearance = repeatToggleButtonAppearance;
        updateBottomRightButton();
    }

    public void setCcButtonAppearance(int ccButtonAppearance) {
        this.ccButtonAppearance = ccButtonAppearance;
        updateBottomRightButton();
    }

    public void setAudioTrackButtonAppearance(int audioTrackButtonAppearance) {
        this.audioTrackButtonAppearance = audioTrackButtonAppearance;
        updateBottomRightButton();
    }

    public void setVideoTrackButtonAppearance(int videoTrackButtonAppearance) {
        this.videoTrackButtonAppearance = videoTrackButtonAppearance;
        updateBottomRightButton();
    }

    public void setVideoScaleButtonAppearance(int videoScaleButtonAppearance) {
        this.videoScaleButtonAppearance = videoScaleButtonAppearance;
        updateBottomRightButton();
    }

    public void setPlaySpeedButtonAppearance(int playSpeedButtonAppearance) {
        this.playSpeedButtonAppearance = playSpeedButtonAppearance;
        updateBottomRightButton();
    }

    public void setSettingsButtonAppearance(int settingsButtonAppearance) {
        this.settingsButtonAppearance = settingsButtonAppearance;
        updateBottomRightButton();
    }

    public void setFullscreenButtonAppearance(int fullscreenButtonAppearance) {
        this.fullscreenButtonAppearance = fullscreenButtonAppearance;
        updateBottomRightButton();
    }

    public void setGestureSeekContainerAppearance(int gestureSeekContainerAppearance) {
        this.gestureSeekContainerAppearance = gestureSeekContainerAppearance;
        updateGestureViewContainer();
    }

    public void setGestureSeekFlagAppearance(int gestureSeekFlagAppearance) {
        this.gestureSeekFlagAppearance = gestureSeekFlagAppearance;
        updateGestureViewContainer();
    }

    public void setGestureSeekProgressAppearance(int gestureSeekProgressAppearance) {
        this.gestureSeekProgressAppearance = gestureSeekProgressAppearance;
        updateGestureViewContainer();
    }

    public void setGestureSeekDurationAppearance(int gestureSeekDurationAppearance) {
        this.gestureSeekDurationAppearance = gestureSeekDurationAppearance;
        updateGestureViewContainer();
    }

    public void setGestureVolumeContainerAppearance(int gestureVolumeContainerAppearance) {
        this.gestureVolumeContainerAppearance = gestureVolumeContainerAppearance;
        updateGestureViewContainer();
    }

    public void setGestureVolumeFlagAppearance(int gestureVolumeFlagAppearance) {
        this.gestureVolumeFlagAppearance = gestureVolumeFlagAppearance;
        updateGestureViewContainer();
    }

    public void setGestureBrightContainerAppearance(int gestureBrightContainerAppearance) {
        this.gestureBrightContainerAppearance = gestureBrightContainerAppearance;
        updateGestureViewContainer();
    }

    public void setGestureBrightFlagAppearance(int gestureBrightFlagAppearance) {
        this.gestureBrightFlagAppearance = gestureBrightFlagAppearance;
        updateGestureViewContainer();
    }

    public boolean isAnimationEnabled() {
        return animationEnabled;
    }

    public boolean isAutoHideControlView() {
        return autoHideControlView;
    }

    @Override // Player.Listener
    public void onTimelineChanged(Timeline timeline, int reason) {
        // Only a playlist change brings the cover back. Other timeline updates, such as source
        // info refreshes, keep the current frame.
        if (reason == Player.TIMELINE_CHANGE_REASON_PLAYLIST_CHANGED) {
            showCover(true);
        }
    }

    @Override // Player.Listener
    public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
        // The cached size is cleared before anything else. Otherwise the equals check in
        // onVideoSizeChanged would drop a new item whose size matches the previous one, and its
        // surface container would never be resized.
        mVideoSize = null;
        updateTitle(mediaItem);
        updateAllView();
        // hasCallOnMediaItemTransition is false until the end of the first call. That skips
        // auto-showing the control view for the very first item and shows it only on later
        // transitions.
        if (showControlViewOnMediaItemTransition && hasCallOnMediaItemTransition) {
            mControlViewLayoutManager.showControlView(animationEnabled, autoHideControlView);
        }
        if (resetPlayerSpeedOnMediaItemTransition) {
            resetPlayerSpeed();
        }
        // A null item means the playlist has nothing to play, so no progress refresh is scheduled
        // for it.
        if (mediaItem != null) postUpdateProgressUI();
        // This must stay after the showControlView check so that the first transition is the one
        // that gets skipped.
        hasCallOnMediaItemTransition = true;
    }

    @Override // Player.Listener
    public void onPlaybackStateChanged(int playbackState) {
        // The buffering indicator follows every state change. The switch below then only clears
        // the error view for states that mean loading resumed.
        showBufferingView(playbackState == Player.STATE_BUFFERING);
        switch (playbackState) {
            case Player.STATE_IDLE: {
                // ignore
                break;
            }
            case Player.STATE_BUFFERING: {
                showErrorView(false);
                break;
            }
            case Player.STATE_READY: {
                showErrorView(false);
                break;
            }
            case Player.STATE_ENDED: {
                // The control view is shown only when the playlist is not empty, and auto-hide is
                // passed as false so it stays visible at the end. Progress updates stop because
                // the position no longer moves.
                if (iPlayerController != null && iPlayerController.getMediaItemCount() > 0) {
                    mControlViewLayoutManager.showControlView(animationEnabled, false);
                }
                stopUpdateProgressUI();
                break;
            }
            default: {
                break;
            }
        }
    }

    @Override // Player.Listener
    public void onPlayWhenReadyChanged(boolean playWhenReady, @Player.PlayWhenReadyChangeReason int reason) {
        updateAllView();
        // Keeping the screen on tracks playWhenReady rather than the actual playing state, so the
        // screen stays lit while buffering with playback requested.
        setKeepScreenOn(playWhenReady);
        // Only a user pause or a loss of audio focus shows the control view, and it is shown
        // without auto-hide so it stays up while paused. Other reasons, such as the end of
        // playback, do not show it here.
        if (playWhenReady == false && (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST || reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_FOCUS_LOSS)) {
            mControlViewLayoutManager.showControlView(animationEnabled, false);
        }
        if (playWhenReady) {
            postUpdateProgressUI();
        } else {
            stopUpdateProgressUI();
        }
    }

    @Override // Player.Listener
    public void onIsPlayingChanged(boolean isPlaying) {
        // The auto-hide task is posted only while the settings popup is closed, so the controls do
        // not vanish under an open menu. settingsWindow must already be created before playback
        // starts, or this dereference fails.
        if (isPlaying && autoHideControlView && !settingsWindow.isShowing()) {
            mControlViewLayoutManager.postHideControlViewTask();
        }
    }

    @Override // Player.Listener
    public void onRepeatModeChanged(@Player.RepeatMode int repeatMode) {
        updateBottomRightButton();
    }

    @Override // Player.Listener
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        updateBottomRightButton();
    }

    @Override // Player.Listener
    public void onPlayerError(PlaybackException error) {
        String errorMessage = error.getMessage();
        // A description from the controller replaces the exception message when a controller is
        // set. Otherwise the raw message is shown, which may be null.
        if (iPlayerController!=null){
            errorMessage = iPlayerController.getPlayerErrorDes(error);
        }
        showErrorView(true,errorMessage);
    }

    @Override // Player.Listener
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {
        // Seeks and other jumps refresh progress at once instead of waiting for the next scheduled
        // update.
        updateProgressUI();
    }

    @Override // Player.Listener
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        updateBottomRightButton();
    }

    @Override // Player.Listener
    public void onVideoSizeChanged(VideoSize videoSize) {
        // Sizes with zero width or height are ignored, so the container keeps its last valid size.
        // A size equal to the cached one returns early to avoid a redundant resize.
        if (videoSize != null && videoSize.width > 0 && videoSize.height > 0) {
            if (videoSize.equals(mVideoSize)) return;
            mVideoSize = videoSize;
            // The ratio comes from the currently selected entry. The false flag marks this as a
            // player-driven resize, unlike the true passed when the user picks a ratio.
            updateSurfaceContainerSize(mVideoSize, getCurrentPlayerRatioValue(), false);
        }
    }

    @Override
    public void onRenderedFirstFrame() {
        // The cover is hidden and the surface revealed only once a frame exists, so no blank
        // surface shows between items. Progress updates restart only if playback is requested.
        showCover(false);
        flySurfaceContainer.setVisibility(VISIBLE);
        if (iPlayerController != null && iPlayerController.getPlayWhenReady()) {
            postUpdateProgressUI();
        }
    }

    @Override
    public void onCues(CueGroup cueGroup) {
        // This delegates to the interface default and does not draw any subtitles itself.
        PlayerListener.super.onCues(cueGroup);
    }

    public final class ContainerAttributeSet {
        int width;
        int height;
        Drawable background;

        @NonNull
        @Override
        public String toString() {
            return "width:" + width + "\nheight:" + height + "\nbackground:" + background;
        }
    }

    public class ImageViewAttributeSet {
        int showScene;
        int width;
        int height;
        int padding;
        Drawable drawable;

        @NonNull
        @Override
        public String toString() {
            // The text is multi-line and meant for logging the resolved attributes; the scene is
            // printed with its name.
            return "showScene:" + getShowSceneStr(showScene) + "\nwidth:" + width + "\nheight:" + height + "\npadding:" + padding
                    + "\ndrawable:" + drawable;
        }
    }

    public final class ImageButtonAttributeSet extends ImageViewAttributeSet {
    }

    public final class ButtonAttributeSet {
        int showScene;
        int width;
        int height;
        int padding;
        int textAppearance;

        @NonNull
        @Override
        public String toString() {
            // The text appearance is resolved to its resource name through the view's context, so
            // this needs the enclosing view.
            return "showScene:" + getShowSceneStr(showScene) + "\nwidth:" + width + "\nheight:" + height + "\npadding:" + padding
                    + "\ntextAppearance:" + getAppearanceStr(getContext(), textAppearance);
        }
    }

    public final class TextViewAttributeSet {
        int showScene;
        int textAppearance;

        @NonNull
        @Override
        public String toString() {
            return "showScene:" + getShowSceneStr(showScene) + "\ntextAppearance:" + getAppearanceStr(getContext(), textAppearance);
        }
    }

    /**
     * This converts dp to px, rounding to nearest by adding 0.5 before truncating. For example,
     * 10dp at density 2.75 gives 27.5 + 0.5 = 28px. The rounding is only correct for non-negative
     * values.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Debug label; only 0 and 1 are named, anything else shows as "?" with its number.
     */
    public static String getScreenStateStr(int SCREENSTATE) {
        StringBuilder SCREENSTATESTR;
        switch (SCREENSTATE) {
            case 0:
                SCREENSTATESTR = new StringBuilder("SCREEN_STATE_SMALL");
                break;
            case 1:
                SCREENSTATESTR = new StringBuilder("SCREEN_STATE_FULL");
                break;
            default:
                SCREENSTATESTR = new StringBuilder("?");
                break;
        }

        return "(" + SCREENSTATESTR.toString() + ":" + SCREENSTATE + ")";
    }

    /**
     * Debug label for the double-tap setting; values other than 0..2 show as "?".
     */
    public static String getDoubleTapBehaviorStr(int DOUBLETAPBEHAVIOR) {
        StringBuilder STR;
        switch (DOUBLETAPBEHAVIOR) {
            case 0:
                STR = new StringBuilder("DOUBLE_TAP_BEHAVIOR_DISABLE");
                break;
            case 1:
                STR = new StringBuilder("DOUBLE_TAP_BEHAVIOR_TOGGLE_PLAYER");
                break;
            case 2:
                STR = new StringBuilder("DOUBLE_TAP_BEHAVIOR_CHANGE_SCREEN_STATE");
                break;
            default:
                STR = new StringBuilder("?");
                break;
        }


        return "(" + STR.toString() + ":" + DOUBLETAPBEHAVIOR + ")";
    }

    /**
     * Debug label for the single-tap setting; values other than 0..2 show as "?".
     */
    public static String getSingleTapBehaviorStr(int SINGLETAPBEHAVIOR) {
        StringBuilder STR;
        switch (SINGLETAPBEHAVIOR) {
            case 0:
                STR = new StringBuilder("SINGLE_TAP_BEHAVIOR_DISABLE");
                break;
            case 1:
                STR = new StringBuilder("SINGLE_TAP_BEHAVIOR_TOGGLE_PLAYER");
                break;
            case 2:
                STR = new StringBuilder("SINGLE_TAP_BEHAVIOR_TOGGLE_CONTROL_VIEW");
                break;
            default:
                STR = new StringBuilder("?");
                break;
        }


        return "(" + STR.toString() + ":" + SINGLETAPBEHAVIOR + ")";
    }

    /**
     * Debug label for when gestures apply; values other than 0..3 show as "?".
     */
    public static String getGestureEffectiveStr(int EFFECTIVE) {
        StringBuilder EFFECTIVESTR;
        switch (EFFECTIVE) {
            case 0:
                EFFECTIVESTR = new StringBuilder("GESTURE_EFFECTIVE_DISABLE");
                break;
            case 1:
                EFFECTIVESTR = new StringBuilder("GESTURE_EFFECTIVE_FULL_SCREEN");
                break;
            case 2:
                EFFECTIVESTR = new StringBuilder("GESTURE_EFFECTIVE_SMALL_SCREEN");
                break;
            case 3:
                EFFECTIVESTR = new StringBuilder("GESTURE_EFFECTIVE_ALWAYS");
                break;
            default:
                EFFECTIVESTR = new StringBuilder("?");
                break;
        }

        return "(" + EFFECTIVESTR.toString() + ":" + EFFECTIVE + ")";
    }

    /**
     * Debug label for a view's show scene, used by the attribute sets' toString; values other than
     * 0..3 show as "?".
     */
    public static String getShowSceneStr(int SCENE) {
        StringBuilder SCENESTR;
        switch (SCENE) {
            case 0:
                SCENESTR = new StringBuilder("SHOW_SCENE_HIDE");
                break;
            case 1:
                SCENESTR = new StringBuilder("SHOW_SCENE_FULL_SCREEN");
                break;
            case 2:
                SCENESTR = new StringBuilder("SHOW_SCENE_SMALL_SCREEN");
                break;
            case 3:
                SCENESTR = new StringBuilder("SHOW_SCENE_ALWAYS");
                break;
            default:
                SCENESTR = new StringBuilder("?");
                break;
        }

        return "(" + SCENESTR.toString() + ":" + SCENE + ")";
    }


    protected static String getAppearanceStr(@NonNull final Context context, int appearance) {
        String result;
        try {
            // An unknown id, such as 0 for an unset appearance, throws and is reported as "?". The
            // output is always "(name:id)", e.g. "(?:0)".
            result = context.getResources().getResourceName(appearance);
        } catch (Exception e) {
            result = "?";
        }
        result = "(" + result + ":" + appearance + ")";
        return result;
    }


    private void updateExtraViewContainer() {
    }

    private void updateLeftViewContainer() {
    }

    private void updateRightViewContainer() {
    }

    /**
     * These keys activate the focused control on a remote or keyboard.
     */
    protected boolean isConfirmKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the four D-pad directions count; other navigation keys do not.
     */
    protected boolean isDirectionKey(int keyCode) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
            case KeyEvent.KEYCODE_DPAD_RIGHT:
            case KeyEvent.KEYCODE_DPAD_DOWN:
            case KeyEvent.KEYCODE_DPAD_LEFT:
                return true;
            default:
        }
        return false;
    }

    // 以下实例方法仅用于决定当按下button时候是否要展示controlView
    protected boolean isShowControlViewFirstKey(int keyCode) {
        // Confirm, play/pause and volume keys return false and act directly. Every other key,
        // including the direction keys, first brings up the control view.
        switch (keyCode) {
            case KeyEvent.KEYCODE_SPACE:
            case KeyEvent.KEYCODE_ENTER:
            case KeyEvent.KEYCODE_NUMPAD_ENTER:
            case KeyEvent.KEYCODE_DPAD_CENTER:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                return false;
            default:
                return true;
        }
    }

    @Override
    public void onAudioAttributesChanged(AudioAttributes audioAttributes) {
    }

    @Override
    public void onAudioSessionIdChanged(int audioSessionId) {
    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands availableCommands) {
    }

    @Override
    public void onDeviceInfoChanged(DeviceInfo deviceInfo) {
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {
    }

    @Override
    public void onEvents(Player player, Player.Events events) {
    }

    @Override
    public void onIsLoadingChanged(boolean isLoading) {
    }

    @Override
    public void onMaxSeekToPreviousPositionChanged(long maxSeekToPreviousPositionMs) {
    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {
    }

    @Override
    public void onMetadata(Metadata metadata) {
    }

    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
    }

    @Override
    public void onPlayerErrorChanged(@Nullable PlaybackException error) {
    }

    @Override
    public void onPlaylistMetadataChanged(MediaMetadata mediaMetadata) {
    }

    /**
     * This hook is empty here. Subclasses receive the old and new states, and the flag tells
     * whether they differ.
     */
    protected void onScreenStateChanged(int oldScreenState, int newScreenState, boolean changed) {
    }

    @Override
    public void onSeekBackIncrementChanged(long seekBackIncrementMs) {
    }

    @Override
    public void onSeekForwardIncrementChanged(long seekForwardIncrementMs) {
    }

    @Override
    public void onSkipSilenceEnabledChanged(boolean skipSilenceEnabled) {
    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {
    }

    @Override
    public void onTrackSelectionParametersChanged(TrackSelectionParameters parameters) {
    }

    @Override
    public void onTracksChanged(Tracks tracks) {
    }

    @Override
    public void onVolumeChanged(float volume) {
    }
}
