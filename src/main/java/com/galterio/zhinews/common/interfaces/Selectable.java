/*
 * Parcelable type whose selected flag can be read and set.
 */
package com.galterio.zhinews.common.interfaces;

import android.os.Parcelable;

public interface Selectable extends Parcelable {
    boolean isSelected();

    void setSelected(boolean selected);
}
