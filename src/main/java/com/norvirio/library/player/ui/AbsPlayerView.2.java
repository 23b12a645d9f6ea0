package com.norvirio.library.player.ui;

import android.content.Context;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.video.VideoSize;
import com.norvirio.library.player.IPlayerControlViewLayoutManager;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.PlayerListener;

import java.util.ArrayList;
import java.util.List;

public class AbsPlayerView extends FrameLayout implements IPlayerView,
        PlayerListener, TimeBar.OnScrubListener, View.OnClickListener, GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener {

    /**
     * Sentinel meaning "not captured yet"; -1111 is chosen so it cannot be mistaken for a real
     * flag value such as 0.
     */
    private final int UNDEFINED_INT = -1111;

    /**
     * ARGB hex, where the leading 30 is the alpha byte, so the background is a mostly transparent
     * black.
     */
    private final String DEFAULT_BACKGROUND_COLOR = "#30000000";

    private final long MAX_TAKE_TIME_MILLIS = 100;

    /**
     * A negative ratio means no initial surface ratio has been set.
     */
    private final float DEFAULT_SURFACE_INIT_RATIO = -1.0f;
    private final boolean DEFAULT_SURFACE_SIZE_CHANGED_WITH_AMIN = true;
    private final boolean DEFAULT_AUTO_HIDE_CONTROL_VIEW = true;
    private final boolean DEFAULT_SHOW_CONTROL_VIEW_ON_MEDIA_ITEM_TRANSITION = true;
    private final boolean DEFAULT_RESET_PLAYER_SPEED_ON_MEDIA_ITEM_TRANSITION = true;
    private final boolean DEFAULT_ALWAYS_SHOW_SLIGHT_SEEKBAR_ON_SMALL_SCREEN = true;
    private final int DEFAULT_SEEKBAR_EXTRA_MARGIN_BOTTOM = 0;
    private final boolean DEFAULT_SHOW_CENTER_PLAY_PAUSE_BUTTON_ON_PLAY = true;
    //单位是 dp
    private final int DEFAULT_GESTURE_REGION_OFFSET_XY_DP = 30;
    private final boolean DEFAULT_USE_LEANBACK_FEATURE = false;

    /**
     * A width/height ratio below 0.88 (for example a 1080x1920 portrait video gives 0.5625) counts
     * as a tall video.
     */
    private final float DEFAULT_KEEP_ORIENTATION_WHEN_VIDEO_WIDTH_HEIGHT_RATIO_LESS = 0.88f;
    private final boolean DEFAULT_SHOW_COVER_HOLDER = true;
    private final boolean DEFAULT_SHOW_BULLET_VIEW = true;
    private final boolean DEFAULT_SHOW_DEBUG_VIEW = false;

    /**
     * Possible values of controlViewInitState; the default is SHOW.
     */
    private final int CONTROL_VIEW_INIT_STATE_HIDE = 0;
    private final int CONTROL_VIEW_INIT_STATE_SLIGHT = 1;
    private final int CONTROL_VIEW_INIT_STATE_SHOW = 2;

    /**
     * Interval used by updateProgressUiRunnable between progress refreshes.
     */
    private final int UPDATE_PROGRESS_UI_DELAY_MS = 200;

    ///////////////////////////////////////////////////////////////////////////////////////////////////Attr

    //surface 相关
    private int surfaceType = 0;
    private float surfaceInitRatio = DEFAULT_SURFACE_INIT_RATIO;
    private boolean surfaceSizeChangedWithAmin = true;
    private long surfaceSizeChangedAminDurationMs = 50;
    private int surfaceExtraWidth = 0;
    private int surfaceExtraHeight = 0;

    //view background
    private Drawable bulletViewBackground = generateDefaultContainerBackground();
    private Drawable bufferingViewBackground = generateDefaultContainerBackground();
    private Drawable errorViewBackground = generateDefaultContainerBackground();
    private Drawable lockViewBackground = null;

    private Drawable controlViewBackground = IPlayerControlViewLayoutManager.DEFAULT_CONTROL_VIEW_BACKGROUND;

    //button
    private boolean showCenterPlayPauseButtonOnPlay = DEFAULT_SHOW_CENTER_PLAY_PAUSE_BUTTON_ON_PLAY;

    //control view / seek bar
    private boolean animationEnabled = true;
    private int animationDurationMs = 250;
    private int hideControlViewDelayMs = 3250;
    private boolean autoHideControlView = DEFAULT_AUTO_HIDE_CONTROL_VIEW;

    private int controlViewInitState = CONTROL_VIEW_INIT_STATE_SHOW;
    private boolean showControlViewOnMediaItemTransition = DEFAULT_SHOW_CONTROL_VIEW_ON_MEDIA_ITEM_TRANSITION;
    private boolean resetPlayerSpeedOnMediaItemTransition = DEFAULT_RESET_PLAYER_SPEED_ON_MEDIA_ITEM_TRANSITION;

    /**
     * Delay in milliseconds before the slight seek bar hides; it matches hideControlViewDelayMs by
     * default.
     */
    private int hideSlightSeekBarDelayMs = 3250;//控制 seek bar 消失时间
    private boolean alwaysShowSlightSeekBarOnSmallScreen = DEFAULT_ALWAYS_SHOW_SLIGHT_SEEKBAR_ON_SMALL_SCREEN;
    private int seekBarSmallScreenExtraMarginBottom = DEFAULT_SEEKBAR_EXTRA_MARGIN_BOTTOM;
    private int seekBarFullScreenExtraMarginBottom = DEFAULT_SEEKBAR_EXTRA_MARGIN_BOTTOM;

    private int singleTapBehavior = 2;
    private int doubleTapBehavior = 1;

    private int gestureHorizontalScrollEffective = 3;
    private int gestureVerticalScrollEffective = 1;

    private boolean useLeanbackFeature = DEFAULT_USE_LEANBACK_FEATURE;
    private boolean focusMemoryEnabled = true;

    private float keepOrientationWhenVideoWidthHeightRatioLess = DEFAULT_KEEP_ORIENTATION_WHEN_VIDEO_WIDTH_HEIGHT_RATIO_LESS;

    private boolean showCoverHolder = DEFAULT_SHOW_COVER_HOLDER;


    private boolean showBulletView = DEFAULT_SHOW_BULLET_VIEW;

    private boolean showDebugView = DEFAULT_SHOW_DEBUG_VIEW;

    private int screenState = 0;
    private boolean isLocked = false;//是否锁定
    private boolean needShowHour = false;
    private boolean isSeekBarScrubbing = false;
    private boolean hasConsumeKeyActionDown = false;

    private VideoSize mVideoSize = null;
    /**
     * Starts at 0, which no real display density has, so the first density read always counts as a
     * change.
     */
    private float mLastDensity = 0;
    private final List<PlayerAttrEntity> mPlayerRatioList = new ArrayList<>();
    private final List<PlayerAttrEntity> mPlayerSpeedList = new ArrayList<>();

    private final int GESTURE_ACTION_NONE = 0;
    /**
     * Each gesture action is one more than the previous, so the values run 0 to 3 with NONE as 0.
     */
    private final int GESTURE_ACTION_CHANGE_PROGRESS = GESTURE_ACTION_NONE + 1;
    private final int GESTURE_ACTION_CHANGE_VOLUME = GESTURE_ACTION_CHANGE_PROGRESS + 1;
    private final int GESTURE_ACTION_CHANGE_BRIGHT = GESTURE_ACTION_CHANGE_VOLUME + 1;

    private int gestureAction = GESTURE_ACTION_NONE;

    private long gestureSeekToPosition = 0;

    /**
     * Stays UNDEFINED_INT until a value is stored, so later code can tell whether there is
     * anything to restore.
     */
    private int systemUiVisibility = UNDEFINED_INT;
    private int windowAttributesFlags = UNDEFINED_INT;

    private boolean windowActionBarIsShowing = false;

    ///////////////////////////////////////////////////////////////////////////////////////////////////////

    private final ContainerAttributeSet mContainerAttributeSet = new ContainerAttributeSet();

    private final ImageViewAttributeSet mImageViewAttributeSet = new ImageViewAttributeSet();

    private final ImageButtonAttributeSet mImageButtonAttributeSet = new ImageButtonAttributeSet();

    private final ButtonAttributeSet mButtonAttributeSet = new ButtonAttributeSet();

    private final TextViewAttributeSet mTextViewAttributeSet = new TextViewAttributeSet();

    /**
     * A reused scratch rect, so no new RectF has to be allocated on each use.
     */
    private final RectF mTempRectF = new RectF();

    public final class ContainerAttributeSet {
        int width;
        int height;
        Drawable background;

        @Override
        public String toString() {
            return "width:" + width
                    + "\n" + "height:" + height
                    + "\n" + "background:" + background;
        }
    }


    /**
     * It adds nothing to ImageViewAttributeSet and exists only as a distinct type for image
     * buttons.
     */
    public final class ImageButtonAttributeSet extends ImageViewAttributeSet {

        public ImageButtonAttributeSet() {
            super();
        }
    }



    public AbsPlayerView(Context context) {
        this(context, null);
    }

    public AbsPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before init() runs, so everything init() sets up sees the configured
     * values rather than the field defaults.
     */
    public AbsPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttr(context, attrs, defStyleAttr, 0);
        init();
    }

    // Refreshes the progress UI and reschedules itself
    private final CancelableRunnable updateProgressUiRunnable = new CancelableRunnable() {
        @Override
        public void realRun() {
            updateProgressUI();
            // Posts itself again after each refresh, so the progress UI updates about every 200 ms
            // until the runnable is cancelled or removed from the view's queue.
            postDelayed(updateProgressUiRunnable, UPDATE_PROGRESS_UI_DELAY_MS);
        }
    };

}
