package com.norvirio.library.player.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import com.google.android.exoplayer2.ui.TimeBar;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.PlayerListener;
import com.norvirio.library.player.R;
import com.norvirio.library.player.debug.PlayerLog;

/**
 * Base player view built on a FrameLayout. It acts as its own player listener, seek bar scrub
 * listener, click listener and gesture listener. Its look and behaviour are driven entirely by the
 * AbsPlayerView styleable attributes read in initAttr.
 */
public class AbsPlayerView extends FrameLayout
        implements IPlayerView, PlayerListener, TimeBar.OnScrubListener, View.OnClickListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private int surfaceType;
    private float surfaceInitRatio;
    private boolean surfaceSizeChangedWithAmin;
    private long surfaceSizeChangedAminDurationMs;
    private int surfaceExtraWidth;
    private int surfaceExtraHeight;

    private boolean showCenterPlayPauseButtonOnPlay;
    private AbsSeekBar mSeekBar;

    private int gestureRegionOffsetX;
    private int gestureRegionOffsetY;
    private int singleTapBehavior;
    private int doubleTapBehavior;
    private int gestureHorizontalScrollEffective;
    private int gestureVerticalScrollEffective;

    private float keepOrientationWhenVideoWidthHeightRatioLess;

    private int playerTitleAppearance;private int topViewContainerAppearance;
    private int topNavigationButtonAppearance;

    private int mediaPlayPauseButtonAppearance;
    private int mediaPreviousButtonAppearance;
    private int mediaNextButtonAppearance;
    private int seekBarFullScreenButtonAppearance;
    private int seekBarPlayPauseButtonAppearance;
    private int centerPlayPauseButtonAppearance;
    private int seekBarPlayerPositionAppearance;
    private int seekBarPlayerDurationAppearance;
    private int fullscreenButtonAppearance;
    private int playSpeedButtonAppearance;
    private int audioTrackButtonAppearance;
    private int videoTrackButtonAppearance;
    private int repeatToggleButtonAppearance;
    private int bottomViewContainerAppearance;
    private int shuffleButtonAppearance;
    private int settingsButtonAppearance;
    private int mediaFastForwardButtonAppearance;
    private int mediaRewindButtonAppearance;
    private int vrButtonAppearance;
    private int ccButtonAppearance;
    private int videoScaleButtonAppearance;

    private int gestureSeekContainerAppearance;
    private int gestureSeekFlagAppearance;
    private int gestureSeekProgressAppearance;
    private int gestureSeekDurationAppearance;
    private int gestureVolumeContainerAppearance;
    private int gestureVolumeFlagAppearance;
    private int gestureBrightContainerAppearance;
    private int gestureBrightFlagAppearance;


    private Drawable bulletViewBackground;
    private Drawable bufferingViewBackground;
    private Drawable errorViewBackground;
    private Drawable lockViewBackground;
    private Drawable controlViewBackground;

    private boolean animationEnabled;
    private int animationDurationMs;
    private int hideControlViewDelayMs;
    private boolean autoHideControlView;
    private int	controlViewInitState;
    private boolean showControlViewOnMediaItemTransition;
    private boolean resetPlayerSpeedOnMediaItemTransition;

    private int hideSlightSeekBarDelayMs;
    private boolean alwaysShowSlightSeekBarOnSmallScreen;
    private int seekBarSmallScreenExtraMarginBottom;
    private int seekBarFullScreenExtraMarginBottom;

    private boolean useLeanbackFeature;
    private boolean focusMemoryEnabled;
    private boolean showCoverHolder;
    private boolean showBulletView;
    private boolean showDebugView;

    /**
     * Reads every AbsPlayerView styleable attribute into fields, falling back to library defaults
     * for anything the layout or theme leaves unset. It also applies the view background and
     * builds the seek bar, so the seek bar field is only non-null after this method has run.
     */
    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // The 30dp default is converted to pixels for this device's density, for example 90px at
        // density 3.0. It is the fallback for both gestureRegionOffsetX and gestureRegionOffsetY.
        int defaultGestureOffsetInPx = dip2px(context, 30);
        // The fourth argument is passed as 0, so no default style resource is applied; only attrs
        // and defStyleAttr affect the values read here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AbsPlayerView, defStyleAttr, 0);
        //native view
        surfaceType = a.getInt(R.styleable.AbsPlayerView_surfaceType
                , 1);
        // Defaults to -1 when the attribute is absent. Any check for an unset ratio has to compare
        // against this value.
        surfaceInitRatio =a.getFloat(R.styleable.AbsPlayerView_surfaceInitRatio,-1);
        surfaceSizeChangedWithAmin = a.getBoolean(R.styleable.AbsPlayerView_surfaceSizeChangedWithAmin,true);
        // Read as an int and widened into the long field, so values from XML are limited to the
        // int range. The default is 50 ms.
        surfaceSizeChangedAminDurationMs = a.getInt(R.styleable.AbsPlayerView_surfaceSizeChangedAminDurationMs,50);
        // Dimension values are converted to whole pixels. An absent attribute gives 0, meaning no
        // extra size.
        surfaceExtraWidth = a.getDimensionPixelSize(R.styleable.AbsPlayerView_surfaceExtraWidth,0);
        surfaceExtraHeight = a.getDimensionPixelSize(R.styleable.AbsPlayerView_surfaceExtraHeight,0);

        // Each optional background drawable is read only when the attribute is present. Otherwise
        // the field stays null, and null means no override was given.
        if (a.hasValue(R.styleable.AbsPlayerView_bulletViewBackground)) {
            bulletViewBackground = a.getDrawable(R.styleable.AbsPlayerView_bulletViewBackground);
        }

        if (a.hasValue(R.styleable.AbsPlayerView_bufferingViewBackground)) {
            bufferingViewBackground = a.getDrawable(R.styleable.AbsPlayerView_bufferingViewBackground);
        }

        if (a.hasValue(R.styleable.AbsPlayerView_errorViewBackground)) {
            errorViewBackground = a.getDrawable(R.styleable.AbsPlayerView_errorViewBackground);
        }

        if (a.hasValue(R.styleable.AbsPlayerView_lockViewBackground)) {
            lockViewBackground = a.getDrawable(R.styleable.AbsPlayerView_lockViewBackground);
        }

        if (a.hasValue(R.styleable.AbsPlayerView_controlViewBackground)) {
            controlViewBackground = a.getDrawable(R.styleable.AbsPlayerView_controlViewBackground);
        }

        // Each appearance falls back to the library's own PlayerControls2 style, so these ids are
        // never 0 unless a layout explicitly sets one.
        topViewContainerAppearance = a.getResourceId(R.styleable.AbsPlayerView_topViewContainerAppearance,R.style.PlayerControls2_Container_TopViewContainer);
        topNavigationButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_topNavigationButtonAppearance,R.style.PlayerControls2_Button_Top_Navigation);
        playerTitleAppearance = a.getResourceId(R.styleable.AbsPlayerView_playerTitleAppearance,R.style.PlayerControls2_TextView_Top_Title);

        centerPlayPauseButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_centerPlayPauseButtonAppearance,R.style.PlayerControls2_Button_CenterPlayPause);
        showCenterPlayPauseButtonOnPlay = a.getBoolean(R.styleable.AbsPlayerView_showCenterPlayPauseButtonOnPlay,true);

        seekBarPlayPauseButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_seekBarPlayPauseButtonAppearance,R.style.PlayerControls2_Button_SeekBar_PlayPause);
        seekBarFullScreenButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_seekBarFullScreenButtonAppearance,R.style.PlayerControls2_Button_SeekBar_FullScreen);
        seekBarPlayerPositionAppearance = a.getResourceId(R.styleable.AbsPlayerView_seekBarPlayerPositionAppearance,R.style.PlayerControls2_TextView_SeekBar_PlayerPosition);
        seekBarPlayerDurationAppearance = a.getResourceId(R.styleable.AbsPlayerView_seekBarPlayerDurationAppearance,R.style.PlayerControls2_TextView_SeekBar_PlayerDuration);

        mediaPlayPauseButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_mediaPlayPauseButtonAppearance,R.style.PlayerControls2_Button_Bottom_MediaButton_PlayPause);
        mediaPreviousButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_mediaPreviousButtonAppearance,R.style.PlayerControls2_Button_Bottom_MediaButton_Previous);
        mediaNextButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_mediaNextButtonAppearance,R.style.PlayerControls2_Button_Bottom_MediaButton_Next);
        mediaFastForwardButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_mediaFastForwardButtonAppearance,R.style.PlayerControls2_Button_Bottom_MediaButton_FastForward);
        mediaRewindButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_mediaRewindButtonAppearance,R.style.PlayerControls2_Button_Bottom_MediaButton_Rewind);

        bottomViewContainerAppearance =  a.getResourceId(R.styleable.AbsPlayerView_bottomViewContainerAppearance,R.style.PlayerControls2_Container_BottomViewContainer);
        vrButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_vrButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_VR);
        shuffleButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_shuffleButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_Shuffle);
        repeatToggleButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_repeatToggleButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_RepeatToggle);
        ccButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_ccButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_CC);
        audioTrackButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_audioTrackButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_AudioTrack);
        videoTrackButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_videoTrackButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_VideoTrack);
        videoScaleButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_videoScaleButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_VideoScale);
        playSpeedButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_playSpeedButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_PlaySpeed);
        settingsButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_settingsButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_Settings);
        fullscreenButtonAppearance = a.getResourceId(R.styleable.AbsPlayerView_fullscreenButtonAppearance,R.style.PlayerControls2_Button_Bottom_ActionButton_FullScreen);

        gestureSeekContainerAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureSeekContainerAppearance,R.style.PlayerControls2_Container_Gesture_GestureSeekContainer);
        gestureSeekFlagAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureSeekFlagAppearance,R.style.PlayerControls2_ImageView_Gesture_SeekFlag);
        gestureSeekProgressAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureSeekProgressAppearance,R.style.PlayerControls2_TextView_Gesture_Progress);
        gestureSeekDurationAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureSeekDurationAppearance,R.style.PlayerControls2_TextView_Gesture_Duration);

        gestureVolumeContainerAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureVolumeContainerAppearance,R.style.PlayerControls2_Container_Gesture_VolumeContainer);
        gestureVolumeFlagAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureVolumeFlagAppearance,R.style.PlayerControls2_ImageView_Gesture_VolumeContainer_Flag);
        gestureBrightContainerAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureBrightContainerAppearance,R.style.PlayerControls2_Container_Gesture_BrightContainer);
        gestureBrightFlagAppearance = a.getResourceId(R.styleable.AbsPlayerView_gestureBrightFlagAppearance,R.style.PlayerControls2_ImageView_Gesture_BrightContainer_Flag);

        animationEnabled = a.getBoolean(R.styleable.AbsPlayerView_animationEnabled, true);
        // Default is 250 ms. It must stay positive because of the check further down.
        animationDurationMs = a.getInt(R.styleable.AbsPlayerView_animationDurationMs, 250);
        // Default is 3250 ms before the controls hide, applied only when autoHideControlView is
        // true.
        hideControlViewDelayMs = a.getInt(R.styleable.AbsPlayerView_hideControlViewDelayMs, 3250);
        autoHideControlView = a.getBoolean(R.styleable.AbsPlayerView_autoHideControlView, true);
        // Stored as the raw attribute integer, with a default of 2. Any new state value must match
        // the attribute's declared values.
        controlViewInitState = a.getInt(R.styleable.AbsPlayerView_controlViewInitState, 2);
        showControlViewOnMediaItemTransition = a.getBoolean(R.styleable.AbsPlayerView_showControlViewOnMediaItemTransition,true);
        resetPlayerSpeedOnMediaItemTransition = a.getBoolean(R.styleable.AbsPlayerView_resetPlayerSpeedOnMediaItemTransition,true);

        String seekBarClazzName = a.getString(R.styleable.AbsPlayerView_seekBarClazz);
        // Defaults to 0 when no appearance is given. It is passed unchanged as the third
        // constructor argument of the seek bar.
        int seekBarMaskAppearance = a.getResourceId(R.styleable.AbsPlayerView_seekBarAppearance, 0);
        // Default is 3250 ms, the same as the control view delay, but it is configured
        // independently of it.
        hideSlightSeekBarDelayMs = a.getInt(R.styleable.AbsPlayerView_hideSlightSeekBarDelayMs, 3250);
        alwaysShowSlightSeekBarOnSmallScreen = a.getBoolean(R.styleable.AbsPlayerView_alwaysShowSlightSeekBarOnSmallScreen, true);
        // Extra bottom margins are in pixels, with separate values for small screen and full
        // screen. Both default to 0.
        seekBarSmallScreenExtraMarginBottom = a.getDimensionPixelSize(R.styleable.AbsPlayerView_seekBarSmallScreenExtraMarginBottom,0);
        seekBarFullScreenExtraMarginBottom = a.getDimensionPixelSize(R.styleable.AbsPlayerView_seekBarFullScreenExtraMarginBottom,0);

        // The tap and scroll behaviours are stored as raw attribute integers and only turned into
        // names for logging. Their defaults are 2, 1, 3 and 1.
        singleTapBehavior = a.getInt(R.styleable.AbsPlayerView_singleTapBehavior, 2);
        doubleTapBehavior = a.getInt(R.styleable.AbsPlayerView_doubleTapBehavior, 1);
        gestureHorizontalScrollEffective = a.getInt(R.styleable.AbsPlayerView_gestureHorizontalScrollEffective, 3);
        gestureVerticalScrollEffective = a.getInt(R.styleable.AbsPlayerView_gestureVerticalScrollEffective, 1);
        gestureRegionOffsetX = a.getDimensionPixelSize(R.styleable.AbsPlayerView_gestureRegionOffsetX, defaultGestureOffsetInPx);
        gestureRegionOffsetY = a.getDimensionPixelSize(R.styleable.AbsPlayerView_gestureRegionOffsetY, defaultGestureOffsetInPx);

        // Leanback handling is off unless enabled. Focus memory is on by default.
        useLeanbackFeature = a.getBoolean(R.styleable.AbsPlayerView_useLeanbackFeature,false);
        focusMemoryEnabled = a.getBoolean(R.styleable.AbsPlayerView_focusMemoryEnabled,true);

        // This is a width/height ratio threshold. For example, a 1080x1920 video gives 0.5625,
        // which is below the 0.88 default; a 1920x1080 video gives about 1.78, which is above it.
        keepOrientationWhenVideoWidthHeightRatioLess = a.getFloat(R.styleable.AbsPlayerView_keepOrientationWhenVideoWidthHeightRatioLess,0.88f);

        showCoverHolder = a.getBoolean(R.styleable.AbsPlayerView_showCoverHolder,true);
        showBulletView = a.getBoolean(R.styleable.AbsPlayerView_showCoverHolder,true);
        showDebugView = a.getBoolean(R.styleable.AbsPlayerView_showDebugView,false);

        // An android:background set in XML or a style wins. Without one, the view falls back to
        // solid black instead of staying transparent.
        Drawable bgDrawable = a.getDrawable(R.styleable.AbsPlayerView_android_background);
        if (bgDrawable != null) {
            setBackground(bgDrawable);
        } else {
            setBackgroundColor(getResources().getColor(R.color.black));
        }

        // Every attribute, including the locals seekBarClazzName and seekBarMaskAppearance, has
        // been read by this point. No read of the typed array may be moved below this call.
        a.recycle();

        // Logs every resolved value, with resource ids shown as names and behaviour integers shown
        // as labels, so the effective configuration can be checked at runtime.
        PlayerLog.d("\n" +
                "surfaceType:" + getSurfaceTypeStr(surfaceType) + "\n" +
                "surfaceInitRatio:" + surfaceInitRatio + "\n" +
                "surfaceSizeChangedWithAmin:" + surfaceSizeChangedWithAmin + "\n" +
                "surfaceSizeChangedAminDurationMs:" + surfaceSizeChangedAminDurationMs + "\n" +
                "surfaceExtraWidth:" + surfaceExtraWidth + "\n" +
                "surfaceExtraHeight:" + surfaceExtraHeight + "\n" +
                "bulletViewBackground:" + bulletViewBackground + "\n" +
                "bufferingViewBackground:" + bufferingViewBackground + "\n" +
                "errorViewBackground:" + errorViewBackground + "\n" +
                "lockViewBackground:" + lockViewBackground + "\n" +
                "controlViewBackground:" + controlViewBackground + "\n" +
                "topViewContainerAppearance:" + getAppearanceStr(getContext(), topViewContainerAppearance) + "\n" +
                "topNavigationButtonAppearance:" + getAppearanceStr(getContext(), topNavigationButtonAppearance) + "\n" +
                "playerTitleAppearance:" + getAppearanceStr(getContext(), playerTitleAppearance) + "\n" +
                "centerPlayPauseButtonAppearance:" + getAppearanceStr(getContext(), centerPlayPauseButtonAppearance) + "\n" +
                "showCenterPlayPauseButtonOnPlay:" + showCenterPlayPauseButtonOnPlay + "\n" +
                "seekBarPlayPauseButtonAppearance:" + getAppearanceStr(getContext(), seekBarPlayPauseButtonAppearance) + "\n" +
                "seekBarFullScreenButtonAppearance:" + getAppearanceStr(getContext(), seekBarFullScreenButtonAppearance) + "\n" +
                "seekBarPlayerPositionAppearance:" + getAppearanceStr(getContext(), seekBarPlayerPositionAppearance) + "\n" +
                "seekBarPlayerDurationAppearance:" + getAppearanceStr(getContext(), seekBarPlayerDurationAppearance) + "\n" +
                "mediaPlayPauseButtonAppearance:" + getAppearanceStr(getContext(), mediaPlayPauseButtonAppearance) + "\n" +
                "mediaPreviousButtonAppearance:" + getAppearanceStr(getContext(), mediaPreviousButtonAppearance) + "\n" +
                "mediaNextButtonAppearance:" + getAppearanceStr(getContext(), mediaNextButtonAppearance) + "\n" +
                "mediaFastForwardButtonAppearance:" + getAppearanceStr(getContext(), mediaFastForwardButtonAppearance) + "\n" +
                "mediaRewindButtonAppearance:" + getAppearanceStr(getContext(), mediaRewindButtonAppearance) + "\n" +
                "bottomViewContainerAppearance:" + getAppearanceStr(getContext(), bottomViewContainerAppearance) + "\n" +
                "vrButtonAppearance:" + getAppearanceStr(getContext(), vrButtonAppearance) + "\n" +
                "shuffleButtonAppearance:" + getAppearanceStr(getContext(), shuffleButtonAppearance) + "\n" +
                "repeatToggleButtonAppearance:" + getAppearanceStr(getContext(), repeatToggleButtonAppearance) + "\n" +
                "ccButtonAppearance:" + getAppearanceStr(getContext(), ccButtonAppearance) + "\n" +
                "audioTrackButtonAppearance:" + getAppearanceStr(getContext(), audioTrackButtonAppearance) + "\n" +
                "videoTrackButtonAppearance:" + getAppearanceStr(getContext(), videoTrackButtonAppearance) + "\n" +
                "videoScaleButtonAppearance:" + getAppearanceStr(getContext(), videoScaleButtonAppearance) + "\n" +
                "playSpeedButtonAppearance:" + getAppearanceStr(getContext(), playSpeedButtonAppearance) + "\n" +
                "settingsButtonAppearance:" + getAppearanceStr(getContext(), settingsButtonAppearance) + "\n" +
                "fullscreenButtonAppearance:" + getAppearanceStr(getContext(), fullscreenButtonAppearance) + "\n" +
                "gestureSeekContainerAppearance:" + getAppearanceStr(getContext(), gestureSeekContainerAppearance) + "\n" +
                "gestureSeekFlagAppearance:" + getAppearanceStr(getContext(), gestureSeekFlagAppearance) + "\n" +
                "gestureSeekProgressAppearance:" + getAppearanceStr(getContext(), gestureSeekProgressAppearance) + "\n" +
                "gestureSeekDurationAppearance:" + getAppearanceStr(getContext(), gestureSeekDurationAppearance) + "\n" +
                "gestureVolumeContainerAppearance:" + getAppearanceStr(getContext(), gestureVolumeContainerAppearance) + "\n" +
                "gestureVolumeFlagAppearance:" + getAppearanceStr(getContext(), gestureVolumeFlagAppearance) + "\n" +
                "gestureBrightContainerAppearance:" + getAppearanceStr(getContext(), gestureBrightContainerAppearance) + "\n" +
                "gestureBrightFlagAppearance:" + getAppearanceStr(getContext(), gestureBrightFlagAppearance) + "\n" +
                "animationEnabled:" + animationEnabled + "\n" +
                "animationDurationMs:" + animationDurationMs + "\n" +
                "hideControlViewDelayMs:" + hideControlViewDelayMs + "\n" +
                "autoHideControlView:" + autoHideControlView + "\n" +
                "controlViewInitState:" + controlViewInitState + "\n" +
                "showControlViewOnMediaItemTransition:" + showControlViewOnMediaItemTransition + "\n" +
                "resetPlayerSpeedOnMediaItemTransition:" + resetPlayerSpeedOnMediaItemTransition + "\n" +
                "seekBarClazz:" + seekBarClazzName + "\n" +
                "seekBarAppearance:" + getAppearanceStr(getContext(), seekBarMaskAppearance) + "\n" +
                "hideSlightSeekBarDelayMs:" + hideSlightSeekBarDelayMs + "\n" +
                "alwaysShowSlightSeekBarOnSmallScreen:" + alwaysShowSlightSeekBarOnSmallScreen + "\n" +
                "seekBarSmallScreenExtraMarginBottom:" + seekBarSmallScreenExtraMarginBottom + "\n" +
                "seekBarFullScreenExtraMarginBottom:" + seekBarFullScreenExtraMarginBottom + "\n" +
                "singleTapBehavior:" + getSingleTapBehaviorStr(singleTapBehavior) + "\n" +
                "doubleTapBehavior:" + getDoubleTapBehaviorStr(doubleTapBehavior) + "\n" +
                "gestureHorizontalScrollEffective:" + getGestureEffectiveStr(gestureHorizontalScrollEffective) + "\n" +
                "gestureVerticalScrollEffective:" + getGestureEffectiveStr(gestureVerticalScrollEffective) + "\n" +
                "gestureRegionOffsetX:" + gestureRegionOffsetX + "\n" +
                "gestureRegionOffsetY:" + gestureRegionOffsetY + "\n" +
                "useLeanbackFeature:" + useLeanbackFeature + "\n" +
                "focusMemoryEnabled:" + focusMemoryEnabled + "\n" +
                "keepOrientationWhenVideoWidthHeightRatioLess:" + keepOrientationWhenVideoWidthHeightRatioLess + "\n" +
                "showCoverHolder:" + showCoverHolder + "\n" +
                "showBulletView:" + showBulletView + "\n" +
                "showDebugView:" + showDebugView
        );

        // Checked only after the typed array is recycled and the full configuration has been
        // logged, so a rejected value still appears in the log. Zero or a negative duration is
        // rejected and makes construction of the view fail.
        if (animationDurationMs <= 0) {
            throw new IllegalArgumentException("animationDurationMs must be greater than 0, animationDurationMs:" + animationDurationMs);
        }

        // A custom seek bar class may be given by name; it needs a (Context, AttributeSet, int) constructor.
        if (!TextUtils.isEmpty(seekBarClazzName)) {
            // The cast sits inside the try, so a class that is not an AbsSeekBar fails here just
            // like a missing class or a missing constructor. Each of these, and any exception
            // thrown by that constructor, is rethrown as an IllegalArgumentException with the
            // original as its cause.
            try {
                mSeekBar = (AbsSeekBar) (Class
                        .forName(seekBarClazzName)
                        .getConstructor(Context.class,AttributeSet.class, int.class)
                        .newInstance(context, attrs, seekBarMaskAppearance));
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        } else {
            // Used when the class-name attribute is absent or empty, because TextUtils.isEmpty
            // treats null and "" the same way. The same attrs and appearance id are passed as in
            // the reflective path, so both seek bars are configured alike.
            mSeekBar = new DefaultSeekBar(context, attrs, seekBarMaskAppearance);
        }
        // Given a fixed id so other code can find the seek bar by R.id.seekBar whichever class was
        // used. This view registers itself as a listener and so receives the seek bar's callbacks.
        mSeekBar.setId(R.id.seekBar);
        mSeekBar.addListener(this);
    }

}
