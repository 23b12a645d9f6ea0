/*
 * Callback for a click on a child view, given group and child positions.
 */
package com.galterio.zhinews.common.interfaces;

import android.view.View;

public interface OnChildViewClickListener {
    public void onChildViewClick(View v, int groupPosition, int childPosition);
}
