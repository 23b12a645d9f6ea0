/*
 * Shows and hides the player's control overlay inside an AbsPlayerView, either at once or by
 * moving one shared progress value between 0 and 1. That overlay is made of the top, bottom, left,
 * right, center and extra containers, plus the seek bar's side containers. Two ValueAnimators,
 * each wrapped in an AnimatorSet, write the progress into currentAnimatedValue, and from it they
 * translate, fade or resize the containers, so a reversal can resume wherever the last run
 * stopped. Visibility flips only at the edges: the show set makes views visible when it starts,
 * and the hide set makes them gone only when it ends without being cancelled. Delayed tasks posted
 * on the player view hide the overlay during playback and later hide the seek bar once the overlay
 * is gone.
 */
package com.norvirio.library.player.ui;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.exoplayer2.MediaItem;
import com.norvirio.library.player.Constants;
import com.norvirio.library.player.IPlayerControlViewLayoutManager;
import com.norvirio.library.player.IPlayerController;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.R;
import com.norvirio.library.player.debug.PlayerLog;

import java.util.Objects;

/**
 * 默认的播放器控制视图显示布局管理器
 */
final class DefaultPlayerControlViewLayoutManager implements IPlayerControlViewLayoutManager {
    /**
     * The alpha endpoints double as progress endpoints: 0 is fully hidden and 1 fully shown, and
     * every layout value in the update listeners is scaled by the progress between them.
     */
    private static final float SHOWN_ALPHA = 1f;
    private static final float HIDDEN_ALPHA = 0f;

    private final Context mContext;
    private final AbsPlayerView playerView;
    /**
     * Length of a full 0-to-1 run; showControlView and hideControlView shorten it in proportion to
     * the distance left.
     */
    private final long durationMs;
    /**
     * Clamped to at least 1000 ms in the constructor; it is the delay before
     * hideControlViewRunnable runs.
     */
    private final long hideControlViewDelayMs;
    /**
     * Delay between the overlay going gone and hideSlightSeekBarRunnable hiding the seek bar.
     */
    private final long hideSlightSeekBarDelayMs;

    private final boolean animationEnabled;
    /**
     * This one Drawable instance has its alpha changed in place by transformDrawableAlpha on every
     * frame and is set again as the container background.
     */
    private final Drawable controlViewBackground;
    private final boolean focusMemoryEnabled;

    private FrameLayout controlViewContainer;

    /**
     * The start values of both animators are reset to currentAnimatedValue before each run, so
     * these fixed 0/1 ranges only hold until the first run.
     */
    private ValueAnimator fadeInAnimator;
    private ValueAnimator fadeOutAnimator;
    private AnimatorSet showControlViewAnimator;
    private AnimatorSet hideControlViewAnimator;
    /**
     * Null until setPlayerController is called; each use checks for null, and without it auto-hide
     * never hides anything.
     */
    private IPlayerController iPlayerController;

    //the current animated progress value, between [0f - 1f], default 0f
    private float currentAnimatedValue = 0f;

    /**
     * Set by setViewsGone when focus memory is on, then consumed and cleared by the next
     * setViewsVisibility.
     */
    private View mLastFocused;
    /**
     * Set to true by postHideControlViewTask and back to false by stopHideControlViewTask.
     */
    private boolean isPendingHideControlView = false;

    /**
     * Shared scratch output for every measureViewSize call, so a result must be read before the
     * next measure overwrites it.
     */
    private final Size mTempSize = new Size();

    /**
     * @param mContext                    当前的 Context
     * @param playerView                  需要设置的 PlayerView
     * @param hideControlViewDelayMs      隐藏控制视图的延迟时间，最小 1000, 单位：ms
     * @param hideSlightSeekBarDelayMs    隐藏极窄SeekBar的延迟时间, 单位：ms
     * @param animationEnabled            是否启用动画效果
     * @param durationMs                  动画时长，动画启用情况下有效， 单位：ms
     * @param controlViewBackground       用于播放器控制视图的背景
     * @param focusMemoryEnabled          是否启用焦点记忆功能
     */
    public DefaultPlayerControlViewLayoutManager(@NonNull Context mContext,
                                                 @NonNull AbsPlayerView playerView,
                                                 long hideControlViewDelayMs,
                                                 long hideSlightSeekBarDelayMs,
                                                 boolean animationEnabled,
                                                 long durationMs,
                                                 Drawable controlViewBackground,
                                                 boolean focusMemoryEnabled) {
        this.mContext = mContext;
        this.playerView = playerView;
        // For example, 300 becomes 1000 and 5000 stays 5000.
        this.hideControlViewDelayMs = Math.max(hideControlViewDelayMs, 1_000L);
        this.hideSlightSeekBarDelayMs = Math.max(hideSlightSeekBarDelayMs, hideSlightSeekBarDelayMs);
        this.animationEnabled = animationEnabled;
        this.durationMs = durationMs;
        this.controlViewBackground = controlViewBackground;
        this.focusMemoryEnabled = focusMemoryEnabled;
        // init reads durationMs and controlViewBackground, so it must run after all the
        // assignments above.
        init();
    }

    /**
     * Finds the background container, starts every overlay container as GONE, builds both
     * animators and then applies the starting state.
     */
    private void init() {
        this.controlViewContainer = playerView.findViewById(R.id.controlViewContainer);

        //初始化设置未全显示时各个 view 的属性
        playerView.getTopViewContainer().setVisibility(GONE);
        playerView.getExtraViewContainer().setVisibility(GONE);
        playerView.getCenterViewContainer().setVisibility(GONE);
        playerView.getLeftViewContainer().setVisibility(GONE);
        playerView.getRightViewContainer().setVisibility(GONE);
        playerView.getBottomViewContainer().setVisibility(GONE);
        playerView.getLeftViewContainer().setVisibility(GONE);
        playerView.getRightViewContainer().setVisibility(GONE);

        // At progress 0.25, a top container 120 px tall sits at (0.25 - 1) * 120 = -90, and a
        // bottom container 200 px tall sits at (1 - 0.25) * 200 = 150. Both therefore slide in
        // from outside their edges while the other containers fade.
        fadeInAnimator = ValueAnimator.ofFloat(HIDDEN_ALPHA, SHOWN_ALPHA);
        fadeInAnimator.setInterpolator(new LinearInterpolator());
        fadeInAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Stored so that a reverse run, or an instant switch, knows where the overlay
                // currently is.
                currentAnimatedValue = ((float) animation.getAnimatedValue());
                // The background alpha follows the progress, for example (int) (0.25 * 255) = 63.
                controlViewContainer.setBackground(transformDrawableAlpha(currentAnimatedValue, controlViewBackground));

                playerView.getTopViewContainer().setTranslationY((currentAnimatedValue - 1) * getTopViewContainerHeight());
                playerView.getExtraViewContainer().setAlpha(currentAnimatedValue);
                playerView.getCenterViewContainer().setAlpha(currentAnimatedValue);
                playerView.getLeftViewContainer().setAlpha(currentAnimatedValue);

                // The width comes from the last layout pass; a container that has not been laid
                // out yet reports 0 and keeps its current translation.
                int leftWidth = playerView.getLeftViewContainer().getWidth();
                if (leftWidth > 0) {
                    // The left container comes in from negative X, and the right container below
                    // comes in from positive X.
                    playerView.getLeftViewContainer().setTranslationX((currentAnimatedValue - 1) * leftWidth);
                }

                playerView.getRightViewContainer().setAlpha(currentAnimatedValue);
                int rightWidth = playerView.getRightViewContainer().getWidth();
                if (rightWidth > 0) {
                    playerView.getRightViewContainer().setTranslationX((1 - currentAnimatedValue) * rightWidth);
                }

                // Heights come from unconstrained measuring, and a GONE container measures 0,
                // which leaves it untranslated.
                playerView.getBottomViewContainer().setTranslationY((1 - currentAnimatedValue) * getBottomViewContainerHeight());

                //更新 SeekBar 容器的 margin bottom 属性值
                updateSeekBarMarginBottom();

                //更新SeekBar左右容器的大小
                measureViewSize(playerView.getSeekBarLeftContainer(), mTempSize);
                // Each side container is measured at its natural size, and its layout size is set
                // to that size times the progress, so 80x40 at 0.5 becomes 40x20. It is also
                // scaled by the same factor.
                ViewGroup.LayoutParams leftParams = playerView.getSeekBarLeftContainer().getLayoutParams();
                if (leftParams != null) {
                    leftParams.width = (int) (mTempSize.width * currentAnimatedValue);
                    leftParams.height = (int) (mTempSize.height * currentAnimatedValue);
                    playerView.getSeekBarLeftContainer().setLayoutParams(leftParams);
                }
                setViewScaleXY(playerView.getSeekBarLeftContainer(), currentAnimatedValue);

                measureViewSize(playerView.getSeekBarRightContainer(), mTempSize);
                ViewGroup.LayoutParams rightParams = playerView.getSeekBarRightContainer().getLayoutParams();
                if (rightParams != null) {
                    rightParams.width = (int) (mTempSize.width * currentAnimatedValue);
                    rightParams.height = (int) (mTempSize.height * currentAnimatedValue);
                    playerView.getSeekBarRightContainer().setLayoutParams(rightParams);
                }
                setViewScaleXY(playerView.getSeekBarRightContainer(), currentAnimatedValue);
            }
        });

        // Mirrors the fade-in listener step for step, with only the value's direction reversed, so
        // a change to one listener must be made to the other as well.
        fadeOutAnimator = ValueAnimator.ofFloat(SHOWN_ALPHA, HIDDEN_ALPHA);
        fadeOutAnimator.setInterpolator(new LinearInterpolator());
        fadeOutAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                currentAnimatedValue = ((float) animation.getAnimatedValue());
                controlViewContainer.setBackground(transformDrawableAlpha(currentAnimatedValue, controlViewBackground));

                playerView.getTopViewContainer().setTranslationY((currentAnimatedValue - 1) * getTopViewContainerHeight());
                playerView.getExtraViewContainer().setAlpha(currentAnimatedValue);
                playerView.getCenterViewContainer().setAlpha(currentAnimatedValue);
                playerView.getLeftViewContainer().setAlpha(currentAnimatedValue);
                int leftWidth = playerView.getLeftViewContainer().getWidth();
                if (leftWidth > 0) {
                    playerView.getLeftViewContainer().setTranslationX((currentAnimatedValue - 1) * leftWidth);
                }
                playerView.getRightViewContainer().setAlpha(currentAnimatedValue);
                int rightWidth = playerView.getRightViewContainer().getWidth();
                if (rightWidth > 0) {
                    playerView.getRightViewContainer().setTranslationX((1 - currentAnimatedValue) * rightWidth);
                }

                playerView.getBottomViewContainer().setTranslationY((1 - currentAnimatedValue) * getBottomViewContainerHeight());

                //更新 SeekBar 容器的 margin bottom 属性值
                updateSeekBarMarginBottom();

                //更新SeekBar左右容器的大小
                measureViewSize(playerView.getSeekBarLeftContainer(), mTempSize);
                ViewGroup.LayoutParams leftParams = playerView.getSeekBarLeftContainer().getLayoutParams();
                if (leftParams != null) {
                    leftParams.width = (int) (mTempSize.width * currentAnimatedValue);
                    leftParams.height = (int) (mTempSize.height * currentAnimatedValue);
                    playerView.getSeekBarLeftContainer().setLayoutParams(leftParams);
                }
                setViewScaleXY(playerView.getSeekBarLeftContainer(), currentAnimatedValue);

                measureViewSize(playerView.getSeekBarRightContainer(), mTempSize);
                ViewGroup.LayoutParams rightParams = playerView.getSeekBarRightContainer().getLayoutParams();
                if (rightParams != null) {
                    rightParams.width = (int) (mTempSize.width * currentAnimatedValue);
                    rightParams.height = (int) (mTempSize.height * currentAnimatedValue);
                    playerView.getSeekBarRightContainer().setLayoutParams(rightParams);
                }
                setViewScaleXY(playerView.getSeekBarRightContainer(), currentAnimatedValue);
            }
        });

        // The duration set here is replaced by showControlView before every animated start.
        showControlViewAnimator = new AnimatorSet();
        showControlViewAnimator.setDuration(durationMs);
        showControlViewAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Views become visible as the run starts, so the first frames can already move
                // them into place.
                setViewsVisibility();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        showControlViewAnimator.play(fadeInAnimator);

        hideControlViewAnimator = new AnimatorSet();
        hideControlViewAnimator.setDuration(durationMs);
        hideControlViewAnimator.addListener(new AnimatorListenerAdapter() {
            // AnimatorSet still calls onAnimationEnd after onAnimationCancel, so this flag stops a
            // hide interrupted by a show from setting the views gone in the middle of that show.
            private boolean isAnimationEndByCancel = false;

            @Override
            public void onAnimationStart(Animator animation) {
                isAnimationEndByCancel = false;
                // setViewsGone posts this task again at the end, so the copy from any earlier hide
                // is dropped first.
                stopHideSlightSeekBarTask();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                isAnimationEndByCancel = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (isAnimationEndByCancel == false) {
                    setViewsGone();
                }
            }
        });
        hideControlViewAnimator.play(fadeOutAnimator);

        // currentAnimatedValue is still 0f here, so a new manager starts hidden, without
        // animation.
        if (currentAnimatedValue == 1f) {
            showControlView(false, true);
        } else {
            hideControlView(false);
        }
    }

    @Override
    public void setPlayerController(@NonNull IPlayerController playerController) {
        this.iPlayerController = playerController;
    }

    /**
     * 显示控制视图
     *
     * @param animate  是否进行动画显示
     * @param autoHide 是否开启自动隐藏
     */
    @Override
    public void showControlView(boolean animate, boolean autoHide) {
        // The auto-hide timer restarts on every show, even when the overlay is already visible.
        if (autoHide) {
            postHideControlViewTask();
        } else {
            stopHideControlViewTask();
        }
        // Any running animator is cancelled first, so only one of them writes currentAnimatedValue
        // at a time.
        if (animate && animationEnabled) {
            if (showControlViewAnimator.isStarted()) {
                PlayerLog.d("cancel stared showControlViewAnimator.");
                showControlViewAnimator.cancel();
            }
            if (hideControlViewAnimator.isStarted()) {
                PlayerLog.d("cancel started hideControlViewAnimator.");
                hideControlViewAnimator.cancel();
            }
            // The run resumes from the current progress at constant speed: if a hide stopped at
            // 0.4 and durationMs is 300, this runs from 0.4 to 1 in (1 - 0.4) * 300 = 180 ms.
            fadeInAnimator.setFloatValues(currentAnimatedValue, SHOWN_ALPHA);
            long duration = (long) ((1f - currentAnimatedValue) * durationMs);
            PlayerLog.d("start showControlViewAnimator, alpha[" + currentAnimatedValue + ", 1.0], duration:" + duration);
            showControlViewAnimator.setDuration(duration);
            showControlViewAnimator.start();
            // The seek bar scrubber is animated over the same shortened duration.
            playerView.getSeekBar().showScrubber(duration);
            return;
        }
        // The instant path sets the progress, visibility, seek bar margin and background directly;
        // no animator frame runs.
        currentAnimatedValue = SHOWN_ALPHA;
        playerView.getSeekBar().showScrubber();
        setViewsVisibility();
        updateSeekBarMarginBottom();
        controlViewContainer.setBackground(transformDrawableAlpha(SHOWN_ALPHA, controlViewBackground));
    }

    @Override
    public void hideControlView(boolean animate) {
        if (animate && animationEnabled) {
            if (showControlViewAnimator.isStarted()) {
                PlayerLog.d("cancel stared showControlViewAnimator.");
                showControlViewAnimator.cancel();
            }
            if (hideControlViewAnimator.isStarted()) {
                PlayerLog.d("cancel started hideControlViewAnimator.");
                hideControlViewAnimator.cancel();
            }
            fadeOutAnimator.setFloatValues(currentAnimatedValue, HIDDEN_ALPHA);
            // The duration is proportional to the remaining progress, so from 0.4 with durationMs
            // 300 it is 120 ms, and from 0 it is 0 ms.
            long duration = (long) (currentAnimatedValue * durationMs);
            PlayerLog.d("start hideControlViewAnimator, alpha[" + currentAnimatedValue + ", 0.0], duration:" + duration);
            hideControlViewAnimator.setDuration(duration);
            hideControlViewAnimator.start();
            playerView.getSeekBar().hidScrubber(duration);
            return;
        }
        // The instant path calls setViewsGone directly, so focus is saved and the seek bar hide
        // task is scheduled just as at the end of an animated hide.
        currentAnimatedValue = HIDDEN_ALPHA;
        playerView.getSeekBar().hidScrubber();
        setViewsGone();
        updateSeekBarMarginBottom();
        controlViewContainer.setBackground(transformDrawableAlpha(HIDDEN_ALPHA, controlViewBackground));
    }

    @Override
    public void toggleControlView(boolean autoHide) {
        // A running show counts as showing, so toggling during one reverses it into a hide that
        // starts from the current progress.
        if (isControlViewShowing()) {
            hideControlView(animationEnabled);
        } else {
            showControlView(animationEnabled, autoHide);
        }
    }

    @Override
    public void postHideControlViewTask() {
        // Clears any pending task first so only one hide is queued; the stop also drops the seek
        // bar hide task.
        stopHideControlViewTask();
        // Order matters here: the stop above cancels and removes the runnable, it is reset next,
        // and only then posted again.
        hideControlViewRunnable.reset();
        postDelayed(hideControlViewRunnable, hideControlViewDelayMs);
        isPendingHideControlView = true;
    }

    @Override
    public void stopHideControlViewTask() {
        // removeCallbacks drops the runnable from the view's queue, and cancel also covers a copy
        // that has already been dequeued.
        hideControlViewRunnable.cancel();
        removeCallbacks(hideControlViewRunnable);
        stopHideSlightSeekBarTask();
        isPendingHideControlView = false;
    }

    @Override
    public boolean isPendingHideControlView() {
        return isPendingHideControlView;
    }

    @Override
    public boolean isControlViewShowing() {
        // Without animations, only the visibility of the top and bottom containers decides.
        if (animationEnabled == false) {
            return playerView.getBottomViewContainer().getVisibility() == VISIBLE
                    || playerView.getTopViewContainer().getVisibility() == VISIBLE;
        }
        // While a run is in progress its direction decides, because the views stay VISIBLE
        // throughout a hide until it ends.
        if (showControlViewAnimator.isStarted()) {
            return true;
        } else if (hideControlViewAnimator.isStarted()) {
            return false;
        } else {
            return playerView.getBottomViewContainer().getVisibility() == VISIBLE
                    || playerView.getTopViewContainer().getVisibility() == VISIBLE;
        }
    }

    private void setViewsVisibility() {
        stopHideSlightSeekBarTask();
        // Full screen shows all six containers; otherwise the extra, left and right containers
        // stay gone.
        if (playerView.getScreenState() == IPlayerView.SCREEN_STATE_FULL) {
            playerView.getTopViewContainer().setVisibility(VISIBLE);
            playerView.getExtraViewContainer().setVisibility(VISIBLE);
            playerView.getCenterViewContainer().setVisibility(VISIBLE);
            playerView.getLeftViewContainer().setVisibility(VISIBLE);
            playerView.getRightViewContainer().setVisibility(VISIBLE);
            playerView.getBottomViewContainer().setVisibility(VISIBLE);
        } else {
            playerView.getTopViewContainer().setVisibility(VISIBLE);
            playerView.getExtraViewContainer().setVisibility(GONE);
            playerView.getCenterViewContainer().setVisibility(VISIBLE);
            playerView.getLeftViewContainer().setVisibility(GONE);
            playerView.getRightViewContainer().setVisibility(GONE);

            playerView.getBottomViewContainer().setVisibility(VISIBLE);
        }
        playerView.getSeekBarLeftContainer().setVisibility(VISIBLE);
        playerView.getSeekBarRightContainer().setVisibility(VISIBLE);

        // The current item's metadata extras can turn off the seek bar or the position and
        // duration texts; with no controller, no item, no extras or a missing key, both default to
        // shown.
        Bundle extra = null;
        if (iPlayerController != null && iPlayerController.getCurrentMediaItem() != null) {
            MediaItem mediaItem = iPlayerController.getCurrentMediaItem();
            if (mediaItem == null || mediaItem.mediaMetadata == null || mediaItem.mediaMetadata.extras == null) {
                extra = null;
            } else {
                extra = mediaItem.mediaMetadata.extras;
            }
        }
        boolean showSeekBar = true;
        boolean showSeekBarPositionDuration = true;
        if (extra != null) {
            showSeekBar = extra.getBoolean(Constants.KEY_SHOW_SEEKBAR_VIEW, true);
            showSeekBarPositionDuration = extra.getBoolean(Constants.KEY_SHOW_SEEKBAR_POSITION_DURATION_VIEW, true);
        }
        if (showSeekBar) {
            playerView.getSeekBar().setVisibility(VISIBLE);
        } else {
            playerView.getSeekBar().setVisibility(GONE);
        }
        if (showSeekBarPositionDuration) {
            playerView.getPlayerPositionTextView().setVisibility(VISIBLE);
            playerView.getPlayerDurationTextView().setVisibility(VISIBLE);
        } else {
            playerView.getPlayerPositionTextView().setVisibility(GONE);
            playerView.getPlayerDurationTextView().setVisibility(GONE);
        }

        //设置焦点
        if (mLastFocused != null && focusMemoryEnabled) {
            if (playerView.hasFocus() == false) {
                mLastFocused.requestFocus();
            }
            mLastFocused = null;
        }
    }

    private void setViewsGone() {
        //需要在将关联的焦点 View 设置不可见之前进行清除
        if (focusMemoryEnabled) {
            mLastFocused = playerView.findFocus();
            if (playerView.getSeekBar().isFocused()) {
                playerView.getSeekBar().clearFocus();
            }
        }

        playerView.getTopViewContainer().setVisibility(GONE);
        playerView.getExtraViewContainer().setVisibility(GONE);
        playerView.getCenterViewContainer().setVisibility(GONE);
        playerView.getLeftViewContainer().setVisibility(GONE);
        playerView.getRightViewContainer().setVisibility(GONE);
        playerView.getBottomViewContainer().setVisibility(GONE);
        playerView.getSeekBarLeftContainer().setVisibility(GONE);
        playerView.getSeekBarRightContainer().setVisibility(GONE);

        // The seek bar is hidden later in full screen, and on a small screen unless the view keeps
        // the slight seek bar shown.
        if (playerView.getScreenState() == IPlayerView.SCREEN_STATE_FULL
                || playerView.isAlwaysShowSlightSeekBarOnSmallScreen() == false) {
            postHideSlightSeekBarTask();
        }
    }

    /**
     * Restarts the timer, so repeated calls leave only one seek bar hide pending.
     */
    private void postHideSlightSeekBarTask() {
        stopHideSlightSeekBarTask();
        hideSlightSeekBarRunnable.reset();
        postDelayed(hideSlightSeekBarRunnable, hideSlightSeekBarDelayMs);
    }

    private void stopHideSlightSeekBarTask() {
        hideSlightSeekBarRunnable.cancel();
        removeCallbacks(hideSlightSeekBarRunnable);
    }

    /**
     * 隐藏控制视图延时任务
     */
    private final CancelableRunnable hideControlViewRunnable = new CancelableRunnable() {
        @Override
        public void realRun() {
            // Hides only while playing; if playback is paused when this runs, the overlay stays
            // and nothing posts the task again.
            if (iPlayerController != null && iPlayerController.isPlaying()) {
                hideControlView(animationEnabled);
            }
        }
    };
    /**
     * 隐藏SeekBar延时任务
     */
    private final CancelableRunnable hideSlightSeekBarRunnable = new CancelableRunnable() {
        @Override
        public void realRun() {
            // Hides only the seek bar; the next setViewsVisibility shows it again if the current
            // item allows it.
            playerView.getSeekBar().setVisibility(GONE);
        }
    };

    /**
     * Uses the container's unconstrained natural height rather than its laid-out height, and
     * returns 0 while it is GONE.
     */
    private int getTopViewContainerHeight() {
        measureViewSize(playerView.getTopViewContainer(), mTempSize);
        return mTempSize.height;
    }

    private int getBottomViewContainerHeight() {
        measureViewSize(playerView.getBottomViewContainer(), mTempSize);
        return mTempSize.height;
    }

    /**
     * 设置 View 的缩放比例
     */
    private void setViewScaleXY(@Nullable View view, float scale) {
        if (view == null) {
            return;
        }
        view.setScaleX(scale);
        view.setScaleY(scale);
    }

    /**
     * 更新 SeekBar 容器的 margin bottom 属性值
     */
    private void updateSeekBarMarginBottom() {
        // The margin is the bottom container height plus the extra margin, scaled by the progress.
        // For example, (200 + 16) at progress 0.5 gives 108, so the seek bar rides on the sliding
        // bottom bar.
        FrameLayout seekBarContainer = playerView.getSeekBarContainer();
        if (seekBarContainer == null) {
            return;
        }
        // The margin is applied to the seek bar container's parent, so a parent that is not a View
        // is skipped.
        if (seekBarContainer.getParent() instanceof View == false) {
            return;
        }
        int marginBottom = getBottomViewContainerHeight() + playerView.getSeekBarExtraMarginBottom();
        View viewGroup = (View) seekBarContainer.getParent();
        ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();

        // Only FrameLayout and ConstraintLayout params are updated, and since the two types are
        // unrelated at most one branch applies; any other params type is left unchanged.
        if (layoutParams instanceof FrameLayout.LayoutParams) {
            FrameLayout.LayoutParams temp = (FrameLayout.LayoutParams) layoutParams;
            temp.bottomMargin = (int) (marginBottom * currentAnimatedValue);
            viewGroup.setLayoutParams(temp);
        }
        if (layoutParams instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams temp = (ConstraintLayout.LayoutParams) layoutParams;
            temp.bottomMargin = (int) (marginBottom * currentAnimatedValue);
            viewGroup.setLayoutParams(temp);
        }
    }

    /**
     * UNSPECIFIED in both directions gives the view's natural size regardless of its parent. It
     * also overwrites the view's measured size until the next layout pass, and a null or GONE view
     * yields 0x0.
     */
    private void measureViewSize(final View view, Size result) {
        result.width = 0;
        result.height = 0;
        if (view == null || view.getVisibility() == GONE) {
            return;
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        result.width = view.getMeasuredWidth();
        result.height = view.getMeasuredHeight();
    }

    private void measureViewSize1(final View view, Size result) {
        result.width = 0;
        result.height = 0;
        if (view == null || view.getVisibility() == GONE) {
            return;
        }
        //测算view的高宽
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        if (view instanceof LinearLayout) {
            LinearLayout linearLayout = (LinearLayout) view;
            for (int i = 0; i < linearLayout.getChildCount(); i++) {
                View child = linearLayout.getChildAt(i);
                int tempWidth = result.width;
                int tempHeight = result.height;
                measureViewSize(child, result);
                if (linearLayout.getOrientation() == LinearLayout.HORIZONTAL) {
                    result.width += tempWidth;
                    result.height = Math.max(result.height, tempHeight);
                } else {
                    result.width = Math.max(result.width, tempWidth);
                    result.height += tempHeight;
                }
            }
        } else if (view instanceof FrameLayout) {
            FrameLayout frameLayout = (FrameLayout) view;
            for (int i = 0; i < frameLayout.getChildCount(); i++) {
                View child = frameLayout.getChildAt(i);
                int tempWidth = result.width;
                int tempHeight = result.height;
                measureViewSize(child, result);
                result.width = Math.max(result.width, tempWidth);
                result.height = Math.max(result.height, tempHeight);
            }
        } else {
            view.measure(widthSpec, heightSpec);
            if (view instanceof ViewGroup) {
                PlayerLog.d("viewGroup: " + view);
            }
            result.width = view.getMeasuredWidth();
            result.height = view.getMeasuredHeight();
        }
    }

    private void post(Runnable action) {
        playerView.post(action);
    }

    /**
     * Tasks run on the player view's message queue, and removeCallbacks below removes them only
     * while they are still queued.
     */
    private void postDelayed(Runnable action, long delayMillis) {
        playerView.postDelayed(action, delayMillis);
    }

    private void removeCallbacks(Runnable action) {
        playerView.removeCallbacks(action);
    }

    @SuppressLint("ResourceType")
    private int getColorById(@ColorRes int colorId) {
        return mContext.getResources().getColor(colorId);
    }

    private static int transformColorAlpha(final float alpha, @ColorInt final int originColor) {
        int alpha_int = (int) (Color.alpha(originColor) * alpha);
        int red_int = Color.red(originColor);
        int green_int = Color.green(originColor);
        int blue_int = Color.blue(originColor);
        return Color.argb(alpha_int, red_int, green_int, blue_int);
    }

    /**
     * Changes the given drawable in place and returns that same instance, for example alpha 0.5
     * gives (int) 127.5 = 127.
     */
    private Drawable transformDrawableAlpha(final float alpha, @Nullable Drawable originDrawable) {
        if (originDrawable == null) {
            return null;
        }
        originDrawable.setAlpha((int) (alpha * 255));
        return originDrawable;
    }

    /**
     * Mutable width and height pair used as an out-parameter, compared by value in equals and
     * hashCode.
     */
    private static class Size {
        int width;
        int height;

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }
            Size size = (Size) o;
            return width == size.width &&
                    height == size.height;
        }

        @Override
        public int hashCode() {
            return Objects.hash(width, height);
        }

        @Override
        public String toString() {
            return width + "x" + height;
        }
    }
}
