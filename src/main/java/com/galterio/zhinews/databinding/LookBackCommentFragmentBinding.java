/*
 * Binds the look-back comment layout: a LinearLayout root holding an included bottom comment bar
 * and a FrameLayout container. Both inflate overloads finish in bind, which looks up each child by
 * id and throws a NullPointerException naming the first one missing. The included bar is exposed
 * as its own binding object rather than as a plain view.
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

public final class LookBackCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeBottomCommentBinding bottomParent;

  @NonNull
  public final FrameLayout fragment;

  private LookBackCommentFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBottomCommentBinding bottomParent, @NonNull FrameLayout fragment) {
    this.rootView = rootView;
    this.bottomParent = bottomParent;
    this.fragment = fragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBackCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookBackCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.look_back_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBackCommentFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomParent;
      // The included layout is fetched as a plain View and wrapped afterwards, since its own
      // children belong to IncludeBottomCommentBinding.
      View bottomParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomParent == null) {
        break missingId;
      }
      // This is built before fragment is checked, so a missing fragment view still discards the
      // nested binding and throws.
      IncludeBottomCommentBinding binding_bottomParent = IncludeBottomCommentBinding.bind(bottomParent);

      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the inflated root is not a LinearLayout.
      return new LookBackCommentFragmentBinding((LinearLayout) rootView, binding_bottomParent,
          fragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
