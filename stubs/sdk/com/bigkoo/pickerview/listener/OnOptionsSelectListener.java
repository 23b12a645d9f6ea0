// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): gets the index chosen
// in each column when the picker's submit button is pressed.
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {

    void onOptionsSelect(int options1, int options2, int options3, View v);
}
