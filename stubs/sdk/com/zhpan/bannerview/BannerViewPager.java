// Stand-in for BannerViewPager (com.zhpan.bannerview, not served here): a banner on ViewPager2 that
// pages through its data, loops and auto-plays (while its lifecycle is resumed), with a dot indicator.
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.utils.BannerUtils;

import java.util.List;

public class BannerViewPager<T> extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 3000;

    private final ViewPager2 mViewPager;
    private final IndicatorView mIndicator;
    private BaseBannerAdapter<T> mAdapter;
    private Lifecycle mLifecycle;
    private boolean mCanLoop = true;
    private boolean mAutoPlay = true;
    private boolean mPlaying;
    private int mPageStyle;
    private int mPageMargin;

    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mViewPager = new ViewPager2(context);
        // The pager carries the app's id "vp_main" when the app defines it, so callers can find it.
        int pagerId = getResources().getIdentifier("vp_main", "id", context.getPackageName());
        mViewPager.setId(pagerId != 0 ? pagerId : View.generateViewId());
        addView(mViewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mIndicator = new IndicatorView(context);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorParams.bottomMargin = dp(10);
        addView(mIndicator, indicatorParams);
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                mIndicator.setCurrent(getRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // A user drag holds the auto-play until the pager settles again.
                if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                    stopLoop();
                } else if (state == ViewPager2.SCROLL_STATE_IDLE && mPlaying) {
                    startLoop();
                }
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    private int getRealPosition(int position) {
        return mAdapter == null ? position : BannerUtils.getRealPosition(position, mAdapter.mData.size());
    }

    public BannerViewPager<T> setCanLoop(boolean canLoop) {
        mCanLoop = canLoop;
        return this;
    }

    public BannerViewPager<T> setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        return this;
    }

    /** A style other than 0 lets the neighbouring pages show beside the current one. */
    public BannerViewPager<T> setPageStyle(int pageStyle) {
        mPageStyle = pageStyle;
        return this;
    }

    public BannerViewPager<T> setPageMargin(int pageMargin) {
        mPageMargin = pageMargin;
        return this;
    }

    public BannerViewPager<T> setUserInputEnabled(boolean enabled) {
        mViewPager.setUserInputEnabled(enabled);
        return this;
    }

    public BannerViewPager<T> setIndicatorVisibility(int visibility) {
        mIndicator.setVisibility(visibility);
        return this;
    }

    public BannerViewPager<T> setIndicatorSliderRadius(int radius) {
        mIndicator.mRadius = radius;
        mIndicator.requestLayout();
        return this;
    }

    public BannerViewPager<T> setAdapter(BaseBannerAdapter<T> adapter) {
        mAdapter = adapter;
        return this;
    }

    /** Callbacks get the item index, also on a looping banner. */
    public BannerViewPager<T> registerOnPageChangeCallback(final ViewPager2.OnPageChangeCallback callback) {
        mViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                callback.onPageScrolled(getRealPosition(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                callback.onPageSelected(getRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                callback.onPageScrollStateChanged(state);
            }
        });
        return this;
    }

    /** Auto-play runs only while the lifecycle is resumed. */
    public BannerViewPager<T> setLifecycleRegistry(Lifecycle lifecycle) {
        mLifecycle = lifecycle;
        lifecycle.addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                startLoop();
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                stopLoop();
            }
        });
        return this;
    }

    public void create() {
        // Without an adapter this stub's create() returns quietly, whereas the library's create()
        // throws a NullPointerException that asks for an adapter to be set.
        if (mAdapter == null) {
            return;
        }
        mAdapter.mLoop = mCanLoop;
        if (mPageMargin > 0) {
            mViewPager.setPageTransformer(new MarginPageTransformer(mPageMargin));
        }
        if (mPageStyle != 0) {
            RecyclerView pages = (RecyclerView) mViewPager.getChildAt(0);
            int reveal = mPageMargin * 2;
            pages.setPadding(reveal, 0, reveal, 0);
            pages.setClipToPadding(false);
        }
        mViewPager.setAdapter(mAdapter);
        showFirstPage();
    }

    public void refreshData(List<T> list) {
        if (mAdapter == null) {
            return;
        }
        stopLoop();
        mAdapter.mData.clear();
        if (list != null) {
            mAdapter.mData.addAll(list);
        }
        mAdapter.notifyDataSetChanged();
        showFirstPage();
        startLoop();
    }

    private void showFirstPage() {
        int size = mAdapter.mData.size();
        // A looping banner starts in the middle of its endless pages, on the first item.
        int first = mAdapter.isLooping() ? Integer.MAX_VALUE / 2 - (Integer.MAX_VALUE / 2) % size : 0;
        mViewPager.setCurrentItem(first, false);
        mIndicator.setCount(size);
        mIndicator.setCurrent(0);
    }

    public List<T> getData() {
        return mAdapter == null ? null : mAdapter.mData;
    }

    public int getCurrentItem() {
        return getRealPosition(mViewPager.getCurrentItem());
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        int current = mViewPager.getCurrentItem();
        int target = mAdapter != null && mAdapter.isLooping() ? current - getRealPosition(current) + item : item;
        mViewPager.setCurrentItem(target, smoothScroll);
    }

    private void startLoop() {
        stopLoop();
        mPlaying = mAutoPlay && mAdapter != null && mAdapter.isLooping()
                && (mLifecycle == null || mLifecycle.getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        if (mPlaying) {
            postDelayed(mAutoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    private void stopLoop() {
        removeCallbacks(mAutoPlayTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    /** One dot per item, the current one filled. */
    private static class IndicatorView extends View {
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        int mRadius;
        private int mCount;
        private int mCurrent;

        IndicatorView(Context context) {
            super(context);
            mRadius = (int) (3 * context.getResources().getDisplayMetrics().density + 0.5f);
        }

        void setCount(int count) {
            mCount = count;
            requestLayout();
            invalidate();
        }

        void setCurrent(int current) {
            mCurrent = current;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // A single item needs no indicator.
            int dots = mCount > 1 ? mCount : 0;
            setMeasuredDimension(dots * mRadius * 4, dots > 0 ? mRadius * 2 : 0);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; mCount > 1 && i < mCount; i++) {
                mPaint.setColor(i == mCurrent ? Color.WHITE : 0x80FFFFFF);
                canvas.drawCircle(mRadius * (4 * i + 2), mRadius, mRadius, mPaint);
            }
        }
    }
}
