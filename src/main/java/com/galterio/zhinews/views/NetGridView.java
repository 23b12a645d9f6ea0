/*
 * GridView that measures tall enough to show every row instead of scrolling within a bounded
 * height.
 */
package com.galterio.zhinews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class NetGridView extends GridView {

    public NetGridView(Context context) {
        super(context);
    }

    public NetGridView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public NetGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //高度不受限制，展开显示全部条目
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps its mode in the top two bits, so Integer.MAX_VALUE >> 2 is the largest
        // size it can carry; AT_MOST with that size lets the grid take its full content height.
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
    }
}
