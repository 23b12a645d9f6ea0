/*
 * Resizes the surface container inside an AbsPlayerView to suit a video size, and can animate the
 * change. updateSurfaceContainerSize is the entry point: it finds the container by id and works
 * out a target width and height from the video size, the player view size and a display ratio. It
 * then either applies them at once or hands the old and new sizes to startAnim. startAnim turns -1
 * and -2 layout values into pixels by measuring the container, then drives a linear ValueAnimator
 * that rewrites the layout params on each frame. Any running animation is cancelled before a new
 * size is applied.
 */
package com.norvirio.library.player.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.google.android.exoplayer2.video.VideoSize;
import com.norvirio.library.player.IPlayerView;
import com.norvirio.library.player.R;
import com.norvirio.library.player.debug.PlayerLog;

/**
 * surface容器尺寸控制器
 */
class SurfaceContainerSizeController {


    public final static long DEFAULT_ANIM_DURATION = 50;
    /**
     * Animation length in milliseconds. A negative constructor argument falls back to
     * DEFAULT_ANIM_DURATION (50); zero is kept as given.
     */
    private final long mAnimDuration;

    private final AbsPlayerView playerView;
    /**
     * Holds the animator of the latest resize so that a later call can cancel it; it stays null
     * until the first animated resize.
     */
    private ValueAnimator mValueAnimator;
    /**
     * Looked up again from the player view on each updateSurfaceContainerSize call; startAnim
     * returns early while it is null.
     */
    private ViewGroup flySurfaceContainer;

    public SurfaceContainerSizeController(AbsPlayerView playerView, long animDuration) {
        this.playerView = playerView;
        if (animDuration >= 0) {
            mAnimDuration = animDuration;
        } else {
            mAnimDuration = DEFAULT_ANIM_DURATION;
        }
        init();
    }

    private void init() {

    }

    // -1 (match parent) and -2 (wrap content) resolve to the measured sizes
    private int getRealSize(int size, int measureSize, int measureSizeAtMost) {
        // Any value other than -1 or -2 is taken as a pixel size and returned unchanged.
        if (size == -1) {
            return measureSize;
        } else if (size == -2) {
            return measureSizeAtMost;
        } else {
            return size;
        }
    }

    private void startAnim(final int fromW, final int fromH,
                           final int toW, final int toH) {

        if (flySurfaceContainer == null) return;
        // The parent's laid-out size bounds both measure passes. updateSurfaceContainerSize only
        // calls here after checking that the parent is a View with positive width and height.
        final View parent = (View) flySurfaceContainer.getParent();
        int parentWidth = parent.getWidth();
        int parentHeight = parent.getHeight();
        int parentWidthMeasureSpecExactly = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.EXACTLY);
        int parentHeightMeasureSpecExactly = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.EXACTLY);


        // First measure with EXACTLY specs gives the sizes used for -1: width goes to
        // matchParentWidth and height to matchParentHeight.
        flySurfaceContainer.measure(parentWidthMeasureSpecExactly, parentHeightMeasureSpecExactly);

        final int matchParentWidth = flySurfaceContainer.getMeasuredWidth();
        final int matchParentHeight = flySurfaceContainer.getMeasuredHeight();

        // The second pass uses AT_MOST specs and gives the wrap-content size, which is used for
        // -2. It overwrites the measured size, so the first pass's results had to be saved before
        // it.
        int parentWidthMeasureSpecWrapContent = View.MeasureSpec.makeMeasureSpec(parentWidth, View.MeasureSpec.AT_MOST);
        int parentHeightMeasureSpecWrapContent = View.MeasureSpec.makeMeasureSpec(parentHeight, View.MeasureSpec.AT_MOST);
        flySurfaceContainer.measure(parentWidthMeasureSpecWrapContent, parentHeightMeasureSpecWrapContent);
        final int wrapContentWidth = flySurfaceContainer.getMeasuredWidth();
        final int wrapContentHeight = flySurfaceContainer.getMeasuredHeight();

        final int realFromW = getRealSize(fromW, matchParentWidth, wrapContentWidth);
        final int realFromH = getRealSize(fromH, matchParentHeight, wrapContentHeight);
        final int realToW = getRealSize(toW, matchParentWidth, wrapContentWidth);
        final int realToH = getRealSize(toH, matchParentHeight, wrapContentHeight);


        // Cancels any running resize so that only one animator writes the layout params at a time.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
        }
        mValueAnimator = ValueAnimator.ofFloat(0f, 1f);
        mValueAnimator.setInterpolator(new LinearInterpolator());
        mValueAnimator.setDuration(mAnimDuration);
        mValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // A linear blend of the resolved pixel sizes, truncated to int. For example, going
                // from 1080x608 to 1920x1080, f = 0.5 gives 1500x844.
                float curW = realFromW + (realToW - realFromW) * f;
                float curH = realFromH + (realToH - realFromH) * f;
                ViewGroup.LayoutParams layoutParams = flySurfaceContainer.getLayoutParams();
                layoutParams.width = (int) (curW);
                layoutParams.height = (int) (curH);
                flySurfaceContainer.setLayoutParams(layoutParams);
            }
        });
        mValueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation, boolean isReverse) {

            }

            @Override
            public void onAnimationEnd(Animator animation, boolean isReverse) {
                // The last step writes the raw targets, not the resolved pixels. A -1 or -2 target
                // therefore leaves the container as match parent or wrap content instead of a
                // fixed size, and the container is then made visible.
                ViewGroup.LayoutParams layoutParams = flySurfaceContainer.getLayoutParams();
                layoutParams.width = toW;
                layoutParams.height = toH;
                flySurfaceContainer.setLayoutParams(layoutParams);
                flySurfaceContainer.setVisibility(View.VISIBLE);
            }
        });
        mValueAnimator.start();
    }

    /**
     * Returns without any change when the video size is null or not positive, when the container
     * is not found, or when the player view has neither a laid-out nor a measured size. The extra
     * width and height are added only to computed pixel sizes, never to the -1 fill value.
     */
    final void updateSurfaceContainerSize(final VideoSize videoSize, float surfaceDisplayRatio, boolean enableDisplayAnim,
                                          int followVideoExtraWidth, int followVideoExtraHeight) {

        if (videoSize == null || videoSize.width <= 0 || videoSize.height <= 0) {
            return;
        }

        this.flySurfaceContainer = playerView.findViewById(R.id.flySurfaceContainer);
        if (this.flySurfaceContainer == null) return;

        // Stops any running resize first so that its frames cannot overwrite the size worked out
        // here.
        if (mValueAnimator != null && mValueAnimator.isStarted()) {
            mValueAnimator.cancel();
        }
        // Falls back to the measured size when the view has not yet been laid out.
        int playerViewWidth = playerView.getWidth() > 0 ? playerView.getWidth() : playerView.getMeasuredWidth();
        int playerViewHeight = playerView.getHeight() > 0 ? playerView.getHeight() : playerView.getMeasuredHeight();

        if (playerViewWidth <= 0 || playerViewHeight <= 0) return;


        // a custom display ratio only applies in full screen
        if (playerView.getScreenState() != IPlayerView.SCREEN_STATE_FULL) {
            surfaceDisplayRatio = -1.0f;
        }

        // videoDisplayRatio is used only in the log message below.
        float playerViewDisplayRatio = (playerViewWidth * 1.0f) / playerViewHeight;
        float videoDisplayRatio = videoSize.width * 1.0f / videoSize.height;

        float surfaceContainerWidth;
        float surfaceContainerHeight;

        // A negative ratio scales the video to fit inside the player view while keeping its
        // aspect, and the larger scale factor wins. For example, a 1920x1080 video in a 1080x1920
        // view gives scaleW of about 1.778 and scaleH of 0.5625, so the container becomes 1080 by
        // 607.5.
        if (surfaceDisplayRatio < 0) {
            float scaleW = videoSize.width / (float) playerViewWidth;
            float scaleH = videoSize.height / (float) playerViewHeight;
            if (scaleW > scaleH) {
                surfaceContainerWidth = videoSize.width / scaleW;
                surfaceContainerHeight = videoSize.height / scaleW;
            } else {
                surfaceContainerWidth = videoSize.width / scaleH;
                surfaceContainerHeight = videoSize.height / scaleH;
            }

        } else if (surfaceDisplayRatio == 0) {
            // A ratio of zero fills the parent, with -1 on both sides.
            surfaceContainerWidth = -1;
            surfaceContainerHeight = -1;
        } else {
            // A positive ratio picks the largest box of that ratio inside the player view. A ratio
            // wider than the view fixes the width; otherwise the height is fixed. For example,
            // 16/9 in a 2400x1080 view (ratio about 2.22) gives 1920x1080.
            if (surfaceDisplayRatio > playerViewDisplayRatio) {
                surfaceContainerHeight = playerViewWidth / surfaceDisplayRatio;
                surfaceContainerWidth = playerViewWidth;
            } else {
                surfaceContainerWidth = playerViewHeight * surfaceDisplayRatio;
                surfaceContainerHeight = playerViewHeight;
            }
        }


        int newWidth;
        if (surfaceContainerWidth != -1 && surfaceContainerWidth != -2) {
            // Pixel sizes are rounded up and then get the extra, so 607.5 becomes 608 plus the
            // extra; -1 and -2 pass through unchanged and keep their layout meaning.
            newWidth = (int) Math.ceil(surfaceContainerWidth) + followVideoExtraWidth;
        } else {
            newWidth = (int) surfaceContainerWidth;
        }

        int newHeight;
        if (surfaceContainerHeight != -1 && surfaceContainerHeight != -2) {
            newHeight = (int) Math.ceil(surfaceContainerHeight) + followVideoExtraHeight;
        } else {
            newHeight = (int) surfaceContainerHeight;
        }

        final ViewGroup.LayoutParams layoutParams = this.flySurfaceContainer.getLayoutParams();
        // When the container already has this size, nothing happens, not even the visibility
        // change.
        if (layoutParams.width != newWidth || layoutParams.height != newHeight) {

            int oldW = layoutParams.width;
            int oldH = layoutParams.height;

            float newRatio = 0;
            // newRatio feeds only the log; with the -1 fill values it reads as 1.0, and the zero
            // check avoids dividing by zero.
            if (surfaceContainerHeight != 0) {
                newRatio = surfaceContainerWidth / surfaceContainerHeight;
            }


            PlayerLog.d("\nvideo display ratio:" + surfaceDisplayRatio + "" +
                    "\nvideoSize:[" + videoSize.width + "x" + videoSize.height + ", " + videoDisplayRatio + "]" +
                    "\nplayerViewSize:[" + playerViewWidth + "x" + playerViewHeight + ", " + playerViewDisplayRatio + "]" +
                    "\nupdate flySurfaceContainer from size:[" + oldW + "x" + oldH + "] " +
                    "to size:[" + newWidth + "x" + newHeight +
                    ", " + newRatio +
                    ", extraWH(" + followVideoExtraWidth + "," + followVideoExtraHeight + ")]");

            // The parent size stays 0 when the parent is not a View or has not been laid out. That
            // forces the direct assignment below, because startAnim needs real parent bounds to
            // measure against.
            int parentWidth = 0;
            int parentHeight = 0;
            if (flySurfaceContainer.getParent() instanceof View) {
                View p = (View) flySurfaceContainer.getParent();
                parentWidth = p.getWidth();
                parentHeight = p.getHeight();
            }

            // Animates only when each target is a positive pixel size or -1 or -2, the parent has
            // a size, and animation is enabled. A target of 0 or of another negative value, such
            // as after a negative extra, is assigned directly.
            if (((newWidth > 0 || newWidth == -1 || newWidth == -2)
                    && (newHeight > 0 || newHeight == -1 || newHeight == -2))
                    && parentWidth > 0
                    && parentHeight > 0
                    && enableDisplayAnim) {
                // The current layout values, which may be -1 or -2, are passed as the start so
                // that startAnim can resolve them by measuring.
                startAnim(layoutParams.width, layoutParams.height, newWidth, newHeight);

            } else {
                layoutParams.width = newWidth;
                layoutParams.height = newHeight;
                flySurfaceContainer.setLayoutParams(layoutParams);
                flySurfaceContainer.setVisibility(View.VISIBLE);
            }
        }
    }
}
