package com.galterio.zhinews.common.interfaces;

import android.view.View;

/**
 * Long-click callback; invoked for long presses.
 */
public interface OnItemViewLongClickListener<D> {
    public void onItemViewLongClick(View v, int position, D data);
}
