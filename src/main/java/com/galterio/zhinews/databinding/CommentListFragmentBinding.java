/*
 * Binds the comment_list_fragment layout: a LinearLayout root holding one FrameLayout. With a
 * single child, bind checks it directly rather than through a labeled block, and throws a
 * NullPointerException with the view's resource name if it is absent. The inflate methods create
 * the tree without attaching, then hand it to bind.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class CommentListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout, typed so callers can use it as a container without a cast.
   */
  @NonNull
  public final FrameLayout fragment;

  private CommentListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params. Attaching is left to the addView below, which throws
    // when parent is null.
    View root = inflater.inflate(R.layout.comment_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentListFragmentBinding bind(@NonNull View rootView) {
    int id = R.id.fragment;
    // The lookup searches below rootView, so an ID carried by rootView itself would not match and
    // would count as missing.
    FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
    if (fragment == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root other than a LinearLayout throws ClassCastException here.
    return new CommentListFragmentBinding((LinearLayout) rootView, fragment);
  }
}
