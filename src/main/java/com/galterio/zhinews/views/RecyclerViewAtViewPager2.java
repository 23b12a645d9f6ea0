package com.galterio.zhinews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView placed inside a ViewPager2 that scrolls the same way: it keeps the drag while it can
 * still scroll in the drag's direction, and hands the drag to the pager at its ends or when the drag
 * goes across it.
 */
public class RecyclerViewAtViewPager2 extends RecyclerView {

    private float mStartX;
    private float mStartY;

    public RecyclerViewAtViewPager2(@NonNull Context context) {
        super(context);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerViewAtViewPager2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mStartX = ev.getX();
                mStartY = ev.getY();
                // On down, claim the gesture so the pager cannot intercept before the drag
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mStartX;
                float dy = ev.getY() - mStartY;
                // Orientation comes from the layout manager. Without one, the list is treated as
                // vertical.
                boolean horizontal = getLayoutManager() != null && getLayoutManager().canScrollHorizontally();
                boolean keep;
                if (horizontal) {
                    // A finger moving right (dx > 0) scrolls towards the start.
                    keep = Math.abs(dx) > Math.abs(dy) && canScrollHorizontally(dx > 0 ? -1 : 1);
                } else {
                    // A finger moving down scrolls towards the top. For example, dy 30 and dx 10
                    // keep the drag unless the list is already at the top.
                    keep = Math.abs(dy) > Math.abs(dx) && canScrollVertically(dy > 0 ? -1 : 1);
                }
                // This is recomputed on every move from the down position, so the pager can take
                // over mid-gesture once the list reaches its end.
                getParent().requestDisallowInterceptTouchEvent(keep);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing here lets the next gesture start with the pager free to intercept.
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
            default:
                break;
        }
        // The event is always passed on; only the parent's interception changes.
        return super.dispatchTouchEvent(ev);
    }
}
