package com.norvirio.library.player.ui;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.norvirio.library.player.IPlayerControlViewLayoutManager;
import com.norvirio.library.player.IPlayerController;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.PlayerButtonClickInterceptor;
import com.norvirio.library.player.PlayerListener;
import com.norvirio.library.player.R;
import com.norvirio.library.player.debug.PlayerLog;

/**
 * Video Player View.
 */
public class AbsPlayerView extends FrameLayout implements IPlayerView, PlayerListener,
        TimeBar.OnScrubListener, View.OnClickListener,
        GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    private IPlayerController iPlayerController;

    // 公共的视频播放布局。
    private View surfaceView;
    private FrameLayout seekBarContainer;
    private LinearLayout seekBarLeftContainer;
    private LinearLayout seekBarRightContainer;
    private AbsSeekBar mSeekBar;

    // 视频播放布局的界面元素。
    private ImageButton btnPlayerNav;
    private TextView tvPlayerTitle;
    private TextView tvPlayerPosition;
    private TextView tvPlayerDuration;
    private ImageButton btnSeekBarPlayPause;
    private ImageButton btnSeekBarFullScreen;
    private ImageButton btnMediaPrev;
    private ImageButton btnMediaNext;
    private ImageButton btnMediaFastForward;
    private ImageButton btnMediaRewind;
    private ImageButton btnMediaPlayPause;
    private ImageButton btnCenterPlayPause;
    private ImageButton btnVR;
    private ImageButton btnShuffle;
    private ImageButton btnRepeatToggle;
    private ImageButton btnCC;
    private ImageButton btnAudioTrack;
    private ImageButton btnVideoTrack;
    private Button btnVideoScale;
    private Button btnPlaySpeed;
    private ImageButton btnSettings;
    private ImageButton btnFullscreen;

    // 公共的视频播放界面基本元素。
    private ImageView ivCoverHolder;
    private FlyBulletView flyBulletView;
    private FlyBufferingView flyBufferingView;
    private FlyErrorView flyErrorView;
    private FlyLockView flyLockView;

    // 公共的视频播放界面可定制元素。
    private ViewGroup topViewContainer;
    private FrameLayout topLeftViewContainer;
    private FrameLayout topRightViewContainer;
    private FrameLayout extraViewContainer;
    private ViewGroup centerViewContainer;
    private ViewGroup leftViewContainer;
    private ViewGroup bottomViewContainer;
    private ViewGroup bottomRightViewContainer;
    private ViewGroup rightViewContainer;

    private IPlayerControlViewLayoutManager mControlViewLayoutManager;

    private PlayerButtonClickInterceptor mPlayerButtonClickInterceptor;

    private boolean surfaceSizeChangedWithAmin;
    private long surfaceSizeChangedAminDurationMs;
    private int surfaceExtraWidth;
    private int surfaceExtraHeight;

    private boolean animationEnabled;
    private boolean autoHideControlView;
    private boolean showControlViewOnMediaItemTransition;
    private boolean resetPlayerSpeedOnMediaItemTransition;
    private boolean alwaysShowSlightSeekBarOnSmallScreen;
    private int seekBarSmallScreenExtraMarginBottom;
    private int seekBarFullScreenExtraMarginBottom;

    private int singleTapBehavior;
    private int doubleTapBehavior;
    private int gestureHorizontalScrollEffective;
    private int gestureVerticalScrollEffective;
    private int gestureRegionOffsetX;
    private int gestureRegionOffsetY;

    private int topViewContainerAppearance;
    private int playerTitleAppearance;
    private int topNavigationButtonAppearance;

    private boolean showCoverHolder;
    private boolean showBulletView;
    private boolean showDebugView;
    private LinearLayout llyDebugView;
    private int screenState;
    private boolean isLocked;

    /**
     * 仅仅用于普通的按钮。
     */
    public final class ButtonAttributeSet {
        int showScene;
        int width;
        int height;
        int padding;
        int textAppearance;

        @Override
        public String toString() {
            return "showScene:" + getShowSceneStr(showScene) +
                    "\nwidth:" + width +
                    "\nheight:" + height +
                    "\npadding:" + padding +
                    "\ntextAppearance:" + getAppearanceStr(getContext(), textAppearance);
        }
    }
    /**
     * 仅仅用于 TextView 控件。
     */
    public final class TextViewAttributeSet {
        int showScene;
        int textAppearance;

        @Override
        public String toString() {
            return "showScene:" + getShowSceneStr(showScene) +
                    "\ntextAppearance:" + getAppearanceStr(getContext(), textAppearance);
        }
    }

    /**
     * 仅仅用于继承的 ImageButton 控件。
     */
    public final class ImageButtonAttributeSet extends ImageViewAttributeSet {
        public ImageButtonAttributeSet() {
            super();
        }
    }

    /**
     * For PlayPauseButton Use only.
     */
    protected final void applyPlayPauseButtonAttributeSet(ImageButton btnPlayPause,
                                                          int appearance, ImageButtonAttributeSet playPauseButtonAttributeSet) {
        // Reads the play/pause attributes from the style resource passed as appearance. The screen
        // specific values below override the generic ones only when present. For example, with
        // layout_width 40dp and pvFullScreenWidth 56dp, full screen gets 56dp and small screen
        // keeps 40dp.
        TypedArray a = getContext().obtainStyledAttributes(appearance, R.styleable.PlayerView_PlayPauseButton);
        int width = a.getLayoutDimension(R.styleable.PlayerView_PlayPauseButton_android_layout_width, 0);
        int height = a.getLayoutDimension(R.styleable.PlayerView_PlayPauseButton_android_layout_height, 0);
        int padding = a.getDimensionPixelSize(R.styleable.PlayerView_PlayPauseButton_android_padding, 0);
        // A missing pvShowScene falls to 3, which getVisibilityValueByShowScene treats as always
        // shown.
        int showScene = a.getInt(R.styleable.PlayerView_PlayPauseButton_pvShowScene, 3);
        // screenState 1 is the full screen state everywhere in this class; every other value takes
        // the small screen branch.
        if (screenState == 1) {
            width = a.getLayoutDimension(R.styleable.PlayerView_PlayPauseButton_pvFullScreenWidth, width);
            height = a.getLayoutDimension(R.styleable.PlayerView_PlayPauseButton_pvFullScreenHeight, height);
            padding = a.getDimensionPixelSize(R.styleable.PlayerView_PlayPauseButton_pvFullScreenPadding, padding);
        } else {
            width = a.getLayoutDimension(R.styleable.PlayerView_PlayPauseButton_pvSmallScreenWidth, width);
            height = a.getLayoutDimension(R.styleable.PlayerView_PlayPauseButton_pvSmallScreenHeight, height);
            padding = a.getDimensionPixelSize(R.styleable.PlayerView_PlayPauseButton_pvSmallScreenPadding, padding);
        }
        Drawable drawable;
        // With no controller attached, playWhenReady cannot be read, so the button shows the play
        // drawable. android_src is the fallback when the state specific drawable is absent.
        if (iPlayerController != null && iPlayerController.getPlayWhenReady()) {
            if (a.hasValue(R.styleable.PlayerView_PlayPauseButton_pvPauseDrawable)) {
                drawable = a.getDrawable(R.styleable.PlayerView_PlayPauseButton_pvPauseDrawable);
            } else {
                drawable = a.getDrawable(R.styleable.PlayerView_PlayPauseButton_android_src);
            }
        } else {
            if (a.hasValue(R.styleable.PlayerView_PlayPauseButton_pvPlayDrawable)) {
                drawable = a.getDrawable(R.styleable.PlayerView_PlayPauseButton_pvPlayDrawable);
            } else {
                drawable = a.getDrawable(R.styleable.PlayerView_PlayPauseButton_android_src);
            }
        }
        // The TypedArray must be recycled once all values are read and before it is used again.
        // The drawable was already taken out above, so it stays usable after this.
        a.recycle();
        playPauseButtonAttributeSet.showScene = showScene;
        playPauseButtonAttributeSet.width = width;
        playPauseButtonAttributeSet.height = height;
        playPauseButtonAttributeSet.padding = padding;
        // The attribute set is filled even when btnPlayPause is null, so callers can still read
        // the resolved values.
        playPauseButtonAttributeSet.drawable = drawable;
        if (btnPlayPause != null) {
            ViewGroup.LayoutParams layoutParams = btnPlayPause.getLayoutParams();
            // A button that has not yet been added to a parent can have null layout params. In
            // that case only padding, image and visibility are applied.
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                btnPlayPause.setLayoutParams(layoutParams);
            }
            btnPlayPause.setPadding(padding, padding, padding, padding);
            // A null drawable leaves the image the button already shows in place.
            if (drawable != null) {
                btnPlayPause.setImageDrawable(drawable);
            }
            int visibility = getVisibilityValueByShowScene(showScene);
            btnPlayPause.setVisibility(visibility);
        }
        PlayerLog.d("\nappearance: " + getAppearanceStr(getContext(), appearance)
                + "\nattributeSet: " + playPauseButtonAttributeSet);
    }

    /**
     * Same pattern as applyPlayPauseButtonAttributeSet, for plain text buttons. Size, padding and
     * show scene come from the generic attributes, and the pvFullScreen or pvSmallScreen values
     * override them.
     */
    protected final void applyButtonAttributeSet(Button button, int appearance, ButtonAttributeSet buttonAttributeSet) {
        TypedArray a = getContext().obtainStyledAttributes(appearance, R.styleable.PlayerView_Button);
        int width = a.getLayoutDimension(R.styleable.PlayerView_Button_android_layout_width, 0);
        int height = a.getLayoutDimension(R.styleable.PlayerView_Button_android_layout_height, 0);
        int padding = a.getDimensionPixelSize(R.styleable.PlayerView_Button_android_padding, 0);
        int baseAppearance = a.getResourceId(R.styleable.PlayerView_Button_android_textAppearance, 0);
        int showScene = a.getInt(R.styleable.PlayerView_Button_pvShowScene, 3);
        // Only a screen specific text appearance is applied; otherwise it stays 0.
        int textAppearance = 0;
        if (screenState == 1) {
            width = a.getLayoutDimension(R.styleable.PlayerView_Button_pvFullScreenWidth, width);
            height = a.getLayoutDimension(R.styleable.PlayerView_Button_pvFullScreenHeight, height);
            padding = a.getDimensionPixelSize(R.styleable.PlayerView_Button_pvFullScreenPadding, padding);
            if (a.hasValue(R.styleable.PlayerView_Button_pvFullScreenTextAppearance)) {
                // hasValue has already been checked, so the baseAppearance fallback only applies
                // if the attribute is present but is not a resource reference.
                textAppearance = a.getResourceId(R.styleable.PlayerView_Button_pvFullScreenTextAppearance, baseAppearance);
            }
        } else {
            width = a.getLayoutDimension(R.styleable.PlayerView_Button_pvSmallScreenWidth, width);
            height = a.getLayoutDimension(R.styleable.PlayerView_Button_pvSmallScreenHeight, height);
            padding = a.getDimensionPixelSize(R.styleable.PlayerView_Button_pvSmallScreenPadding, padding);
            if (a.hasValue(R.styleable.PlayerView_Button_pvSmallScreenTextAppearance)) {
                textAppearance = a.getResourceId(R.styleable.PlayerView_Button_pvSmallScreenTextAppearance, baseAppearance);
            }
        }
        a.recycle();
        buttonAttributeSet.showScene = showScene;
        buttonAttributeSet.width = width;
        buttonAttributeSet.height = height;
        buttonAttributeSet.padding = padding;
        buttonAttributeSet.textAppearance = textAppearance;
        if (button != null) {
            ViewGroup.LayoutParams layoutParams = button.getLayoutParams();
            if (layoutParams != null) {
                layoutParams.width = width;
                layoutParams.height = height;
                button.setLayoutParams(layoutParams);
            }
            button.setPadding(padding, padding, padding, padding);
            int visibility = getVisibilityValueByShowScene(showScene);
            button.setVisibility(visibility);
            // textAppearance is 0 whenever no screen specific appearance is set, even if
            // android_textAppearance is given. What setTextViewTextAppearance does with 0 decides
            // the result.
            setTextViewTextAppearance(button, textAppearance);
        }
        PlayerLog.d("\nappearance: " + getAppearanceStr(getContext(), appearance)
                + "\nattributeSet: " + buttonAttributeSet);
    }

    /**
     * For TextView Use only.
     *
     * @param textView             The TextView.
     * @param appearance           The appearance.
     * @param textViewAttributeSet The attribute set to fill.
     */
    protected final void applyTextViewAttributeSet(TextView textView, int appearance, TextViewAttributeSet textViewAttributeSet) {
        // Only visibility and text appearance are resolved for a TextView. Its size and padding
        // are left as they are.
        TypedArray a = getContext().obtainStyledAttributes(appearance, R.styleable.PlayerView_TextView);
        int baseAppearance = a.getResourceId(R.styleable.PlayerView_TextView_android_textAppearance, 0);
        int showScene = a.getInt(R.styleable.PlayerView_TextView_pvShowScene, 3);
        // Only a screen specific text appearance is applied; otherwise it stays 0.
        int textAppearance = 0;
        if (screenState == 1) {
            if (a.hasValue(R.styleable.PlayerView_TextView_pvFullScreenTextAppearance)) {
                textAppearance = a.getResourceId(R.styleable.PlayerView_TextView_pvFullScreenTextAppearance, baseAppearance);
            }
        } else if (a.hasValue(R.styleable.PlayerView_TextView_pvSmallScreenTextAppearance)) {
            textAppearance = a.getResourceId(R.styleable.PlayerView_TextView_pvSmallScreenTextAppearance, baseAppearance);
        }
        a.recycle();
        textViewAttributeSet.showScene = showScene;
        // This is stored before the null check so the resolved values are available even without a
        // view.
        textViewAttributeSet.textAppearance = textAppearance;
        if (textView != null) {
            int visibility = getVisibilityValueByShowScene(showScene);
            textView.setVisibility(visibility);
            setTextViewTextAppearance(textView, textAppearance);
        }
        PlayerLog.d("\nappearance: " + getAppearanceStr(getContext(), appearance)
                + "\nattributeSet: " + textViewAttributeSet);
    }

    /**
     * 0: always hidden; 1: shown only on full screen; 2: shown only on small screen; otherwise always shown.
     */
    protected int getVisibilityValueByShowScene(int showScene) {
        if (showScene == 0) {
            return View.GONE;
        }
        if (showScene == 1) {
            return screenState == 1 ? View.VISIBLE : View.GONE;
        }
        if (showScene == 2) {
            return screenState != 1 ? View.VISIBLE : View.GONE;
        }
        return View.VISIBLE;
    }

    protected final boolean isControlViewShowing() {
        // This throws if no layout manager has been set, because setControlViewLayoutManager is
        // the only writer shown and it rejects null.
        return mControlViewLayoutManager.isControlViewShowing();
    }

    /**
     * Requests focus in the downward direction.
     */
    protected boolean requestDefaultFocus() {
        return requestFocus(FOCUS_DOWN);
    }

    protected int getDimensionPixelSize(int resId) {
        return getContext().getResources().getDimensionPixelSize(resId);
    }

    // Public methods.
    @Override
    public void setPlayerController(IPlayerController PlayerController) {
        this.iPlayerController = PlayerController;
        // The layout manager gets the same controller, so both stay in step, including when it is
        // null.
        mControlViewLayoutManager.setPlayerController(PlayerController);
        updateAllView();
        if (PlayerController != null) {
            // The current repeat mode is pushed through the listener callback so the repeat toggle
            // matches the new controller right away.
            onRepeatModeChanged(PlayerController.getRepeatMode());
            initPlayerSpeedList();
        }
    }

    protected IPlayerController getPlayerController() {
        return iPlayerController;
    }

    @Override
    public boolean isLocked() {
        // Locking only takes effect in full screen. A lock flag that is set but left over from
        // full screen reads as unlocked on a small screen.
        return this.isLocked && screenState == 1;
    }

    /**
     * 便于获取视频画面的View。
     *
     * @return The video surface view.
     */
    @Override
    public View getSurfaceView() {
        return surfaceView;
    }

    @Override
    public View getDebugView() {
        return llyDebugView;
    }

    @Override
    public boolean isShowDebugView() {
        return showDebugView;
    }

    public void setSurfaceSizeChangedWithAmin(boolean surfaceSizeChangedWithAmin) {
        this.surfaceSizeChangedWithAmin = surfaceSizeChangedWithAmin;
    }

    public void setSurfaceSizeChangedAminDurationMs(long surfaceSizeChangedAminDurationMs) {
        this.surfaceSizeChangedAminDurationMs = surfaceSizeChangedAminDurationMs;
    }

    /**
     * Both extra sizes are stored as given, with no range check. Negative values are accepted.
     */
    public void setSurfaceExtraSize(int surfaceExtraWidth, int surfaceExtraHeight) {
        this.surfaceExtraWidth = surfaceExtraWidth;
        this.surfaceExtraHeight = surfaceExtraHeight;
    }

    public ImageView getCoverHolder() {
        return ivCoverHolder;
    }

    /**
     * This only stores the flag. Nothing shown here refreshes the cover view, so the change takes
     * effect on whatever later reads it.
     */
    public void setShowCoverHolder(boolean showCoverHolder) {
        this.showCoverHolder = showCoverHolder;
    }

    public FlyBulletView getFlyBulletView() {
        return flyBulletView;
    }

    public void setShowBulletView(boolean showBulletView) {
        this.showBulletView = showBulletView;
    }

    public FlyBufferingView getFlyBufferingView() {
        return flyBufferingView;
    }

    public FlyErrorView getFlyErrorView() {
        return flyErrorView;
    }

    public FlyLockView getFlyLockView() {
        return flyLockView;
    }

    public ViewGroup getTopViewContainer() {
        return topViewContainer;
    }

    public ImageButton getPlayerBackButton() {
        return btnPlayerNav;
    }

    public TextView getPlayerTitleView() {
        return tvPlayerTitle;
    }

    public FrameLayout getTopLeftViewContainer() {
        return topLeftViewContainer;
    }

    public FrameLayout getTopRightViewContainer() {
        return topRightViewContainer;
    }

    public FrameLayout getExtraViewContainer() {
        return extraViewContainer;
    }

    public ViewGroup getCenterViewContainer() {
        return centerViewContainer;
    }

    public ImageButton getCenterPlayPauseButton() {
        return btnCenterPlayPause;
    }

    public ViewGroup getLeftViewContainer() {
        return leftViewContainer;
    }

    public ViewGroup getRightViewContainer() {
        return rightViewContainer;
    }

    FrameLayout getSeekBarContainer() {
        return seekBarContainer;
    }

    protected LinearLayout getSeekBarLeftContainer() {
        return seekBarLeftContainer;
    }

    protected LinearLayout getSeekBarRightContainer() {
        return seekBarRightContainer;
    }

    public AbsSeekBar getSeekBar() {
        return mSeekBar;
    }

    public TextView getPlayerPositionTextView() {
        return tvPlayerPosition;
    }

    public TextView getPlayerDurationTextView() {
        return tvPlayerDuration;
    }

    public ImageButton getSeekBarPlayPauseButton() {
        return btnSeekBarPlayPause;
    }

    public ImageButton getSeekBarFullScreenButton() {
        return btnSeekBarFullScreen;
    }

    public ImageButton getMediaPrevButton() {
        return btnMediaPrev;
    }

    public ImageButton getMediaNextButton() {
        return btnMediaNext;
    }

    public ImageButton getMediaFastForwardButton() {
        return btnMediaFastForward;
    }

    public ImageButton getMediaRewindButton() {
        return btnMediaRewind;
    }

    public ImageButton getMediaPlayPauseButton() {
        return btnMediaPlayPause;
    }

    protected ViewGroup getBottomViewContainer() {
        return bottomViewContainer;
    }

    public ViewGroup getBottomRightViewContainer() {
        return bottomRightViewContainer;
    }

    public ImageButton getVRButton() {
        return btnVR;
    }

    public ImageButton getShuffleButton() {
        return btnShuffle;
    }

    public ImageButton getRepeatToggleButton() {
        return btnRepeatToggle;
    }

    public ImageButton getCCButton() {
        return btnCC;
    }

    public ImageButton getAudioTrackButton() {
        return btnAudioTrack;
    }

    public ImageButton getVideoTrackButton() {
        return btnVideoTrack;
    }

    public Button getVideoScaleButton() {
        return btnVideoScale;
    }

    public Button getPlaySpeedButton() {
        return btnPlaySpeed;
    }

    public ImageButton getSettingsButton() {
        return btnSettings;
    }

    public ImageButton getFullscreenButton() {
        return btnFullscreen;
    }

    /**
     * Set the {@link PlayerButtonClickInterceptor}.
     *
     * @param clickInterceptor The {@link PlayerButtonClickInterceptor}.
     */
    public void setPlayerButtonClickInterceptor(PlayerButtonClickInterceptor clickInterceptor) {
        this.mPlayerButtonClickInterceptor = clickInterceptor;
    }

    public void setControlViewLayoutManager(IPlayerControlViewLayoutManager controlViewLayoutManager) {
        // A null layout manager is rejected because isControlViewShowing, setPlayerController and
        // setSeekBarExtraMarginBottom dereference it without checks.
        if (controlViewLayoutManager == null) {
            throw new IllegalArgumentException("controlViewLayoutManager can not be null.");
        }
        this.mControlViewLayoutManager = controlViewLayoutManager;
    }

    public IPlayerControlViewLayoutManager getControlViewLayoutManager() {
        return mControlViewLayoutManager;
    }

    public void setShowControlViewOnMediaItemTransition(boolean showControlViewOnMediaItemTransition) {
        this.showControlViewOnMediaItemTransition = showControlViewOnMediaItemTransition;
    }

    public void setResetPlayerSpeedOnMediaItemTransition(boolean resetPlayerSpeedOnMediaItemTransition) {
        this.resetPlayerSpeedOnMediaItemTransition = resetPlayerSpeedOnMediaItemTransition;
    }

    public boolean isAlwaysShowSlightSeekBarOnSmallScreen() {
        return alwaysShowSlightSeekBarOnSmallScreen;
    }

    public void setAlwaysShowSlightSeekBarOnSmallScreen(boolean alwaysShowSlightSeekBarOnSmallScreen) {
        this.alwaysShowSlightSeekBarOnSmallScreen = alwaysShowSlightSeekBarOnSmallScreen;
    }

    /**
     * Both margins are stored together. Nothing happens when neither value changed, which avoids a
     * needless re-show.
     */
    public void setSeekBarExtraMarginBottom(int seekBarSmallScreenExtraMarginBottom, int seekBarFullScreenExtraMarginBottom) {
        if (this.seekBarSmallScreenExtraMarginBottom != seekBarSmallScreenExtraMarginBottom
                || this.seekBarFullScreenExtraMarginBottom != seekBarFullScreenExtraMarginBottom) {
            this.seekBarSmallScreenExtraMarginBottom = seekBarSmallScreenExtraMarginBottom;
            this.seekBarFullScreenExtraMarginBottom = seekBarFullScreenExtraMarginBottom;
            // The control view is re-shown only when it is already visible, so the new bottom
            // margin is applied at once. A hidden control view picks it up the next time it is
            // shown.
            if (isControlViewShowing()) {
                // Showing again with the current animation and auto-hide settings keeps the
                // existing behaviour and only refreshes the layout.
                mControlViewLayoutManager.showControlView(animationEnabled, autoHideControlView);
            }
        }
    }

    public int getSeekBarExtraMarginBottom() {
        // The margin is chosen by the current screen state when read, so switching to full screen
        // needs no extra call to change it.
        return screenState == 1 ? seekBarFullScreenExtraMarginBottom : seekBarSmallScreenExtraMarginBottom;
    }

    public void setSingleTapBehavior(int singleTapBehavior) {
        this.singleTapBehavior = singleTapBehavior;
    }

    public void setDoubleTapBehavior(int doubleTapBehavior) {
        this.doubleTapBehavior = doubleTapBehavior;
    }

    public void setGestureHorizontalScrollEffective(int gestureHorizontalScrollEffective) {
        this.gestureHorizontalScrollEffective = gestureHorizontalScrollEffective;
    }

    public void setGestureVerticalScrollEffective(int gestureVerticalScrollEffective) {
        this.gestureVerticalScrollEffective = gestureVerticalScrollEffective;
    }

    public void setGestureRegionOffsetX(int gestureRegionOffsetX) {
        this.gestureRegionOffsetX = gestureRegionOffsetX;
    }

    public void setGestureRegionOffsetY(int gestureRegionOffsetY) {
        this.gestureRegionOffsetY = gestureRegionOffsetY;
    }

    /**
     * The three appearance setters each call updateTopViewContainer, so the top bar is restyled
     * right away instead of waiting for the next full update.
     */
    public void setTopViewContainerAppearance(int topViewContainerAppearance) {
        this.topViewContainerAppearance = topViewContainerAppearance;
        updateTopViewContainer();
    }

    public void setTopNavigationButtonAppearance(int topNavigationButtonAppearance) {
        this.topNavigationButtonAppearance = topNavigationButtonAppearance;
        updateTopViewContainer();
    }

    public void setPlayerTitleAppearance(int playerTitleAppearance) {
        this.playerTitleAppearance = playerTitleAppearance;
        updateTopViewContainer();
    }
}
