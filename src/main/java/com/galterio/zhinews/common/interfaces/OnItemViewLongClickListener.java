package com.galterio.zhinews.common.interfaces;

import android.view.View;

/**
 * Long-click callback; the method keeps the click name but is invoked for long presses.
 */
public interface OnItemViewLongClickListener<D> {
    public void onItemViewClick(View v, int position, D data);
}
