/*
 * Typed holder for the simple_home_menu_item layout, whose only bound view is its FrameLayout
 * root. inflate creates the view and bind wraps it; no children are looked up, so bind checks only
 * the root itself.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.simple_home_menu_item.
 */
public final class SimpleHomeMenuItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SimpleHomeMenuItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleHomeMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_home_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleHomeMenuItemBinding bind(@NonNull View rootView) {
    // With no child lookups there is no labelled block, so a null root is rejected here instead,
    // before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a FrameLayout.
    return new SimpleHomeMenuItemBinding((FrameLayout) rootView);
  }
}
