/*
 * Wraps the root of the divider_view_6dp layout, which has no child views bound by id, so the
 * binding holds only that root. Both inflate overloads end in bind, which accepts a View of any
 * type and fails only on null.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galterio.zhinews.R;

public final class DividerView6dpBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private DividerView6dpBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DividerView6dpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DividerView6dpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below, so parent only lends layout params and must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.divider_view_6dp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DividerView6dpBinding bind(@NonNull View rootView) {
    // Null is rejected despite the non-null annotation, with "rootView" as the exception message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DividerView6dpBinding(rootView);
  }
}
