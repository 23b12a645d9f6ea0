/*
 * Typed holder for the simple_main_look_back_news_item layout, exposing only its FrameLayout root.
 * inflate builds the view and bind wraps it; since no child views are required, bind performs no
 * id lookups and only guards the root.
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
 * Holds the views of R.layout.simple_main_look_back_news_item.
 */
public final class SimpleMainLookBackNewsItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SimpleMainLookBackNewsItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleMainLookBackNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleMainLookBackNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_main_look_back_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleMainLookBackNewsItemBinding bind(@NonNull View rootView) {
    // Explicit null guard, since no child lookups would otherwise touch rootView before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a FrameLayout throws ClassCastException.
    return new SimpleMainLookBackNewsItemBinding((FrameLayout) rootView);
  }
}
