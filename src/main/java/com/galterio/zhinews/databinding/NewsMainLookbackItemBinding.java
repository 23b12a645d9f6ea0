/*
 * Wraps the lookback item layout, whose FrameLayout root holds a single RecyclerView. Either
 * inflate overload inflates the layout and hands it to bind. bind finds the RecyclerView by id and
 * builds the binding, or throws if it is absent.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.news_main_lookback_item.
 */
public final class NewsMainLookbackItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewLookBack;

  private NewsMainLookbackItemBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView recyclerViewLookBack) {
    this.rootView = rootView;
    this.recyclerViewLookBack = recyclerViewLookBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMainLookbackItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsMainLookbackItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent provide layout params, while
    // attaching is left to the check below.
    View root = inflater.inflate(R.layout.news_main_lookback_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsMainLookbackItemBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, the only way to break out of this block is a missing
    // recyclerViewLookBack, so id always names it.
    missingId: {
      id = R.id.recyclerViewLookBack;
      RecyclerView recyclerViewLookBack = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLookBack == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a FrameLayout.
      return new NewsMainLookbackItemBinding((FrameLayout) rootView, recyclerViewLookBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
