/*
 * Callback for a click on a group view, given its group position.
 */
package com.galterio.zhinews.common.interfaces;

import android.view.View;

public interface OnGroupViewClickListener {
    public void onGroupViewClick(View v, int groupPosition);
}
