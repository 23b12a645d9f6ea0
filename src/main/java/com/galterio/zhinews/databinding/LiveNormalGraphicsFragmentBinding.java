/*
 * Wraps the live_normal_graphics_fragment layout, whose binding exposes only its FrameLayout root
 * and no child views. Both inflate overloads end in bind, which only checks for null and casts, so
 * no missing-view error can arise here.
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

public final class LiveNormalGraphicsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private LiveNormalGraphicsFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNormalGraphicsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNormalGraphicsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_normal_graphics_fragment, parent, false);
    if (attachToParent) {
      // A parent is required when attachToParent is true; the root was inflated detached and is
      // added only here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNormalGraphicsFragmentBinding bind(@NonNull View rootView) {
    // Explicit null check, since there are no child lookups that would otherwise fail on a null
    // root; the message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout fails here with ClassCastException.
    return new LiveNormalGraphicsFragmentBinding((FrameLayout) rootView);
  }
}
