/*
 * Callback for a click on an item view, with position and item data.
 */
package com.galterio.zhinews.common.interfaces;

import android.view.View;

public interface OnItemViewClickListener<D> {
    public void onItemViewClick(View v, int position, D data);
}
