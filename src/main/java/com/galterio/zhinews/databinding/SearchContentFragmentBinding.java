/*
 * Wraps the search_content_fragment layout, which exposes nothing but its root; inflate builds the
 * tree and bind checks and casts it, with no child views to look up.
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

public final class SearchContentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private SearchContentFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchContentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchContentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root itself; attaching to parent happens separately
    // and then needs a non-null parent.
    View root = inflater.inflate(R.layout.search_content_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchContentFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the layout's root element to be a FrameLayout; any other root type ends in
    // a ClassCastException here.
    return new SearchContentFragmentBinding((FrameLayout) rootView);
  }
}
