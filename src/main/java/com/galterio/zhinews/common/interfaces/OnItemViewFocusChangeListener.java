/*
 * Callback for an item view gaining or losing focus, with position and data.
 */
package com.galterio.zhinews.common.interfaces;

import android.view.View;

public interface OnItemViewFocusChangeListener<D> {
    public void onItemViewFocusChange(View v, boolean hasFocus, int position, D data);
}
