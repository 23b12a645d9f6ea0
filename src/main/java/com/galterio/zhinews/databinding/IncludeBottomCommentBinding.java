/*
 * Inflates or binds a bottom comment bar layout whose ConstraintLayout root holds share and star
 * ImageViews, a RelativeLayout around a comment count TextView, and a second TextView. Both
 * inflate methods end in bind, which resolves the five children by id in a fixed order. A holder
 * with final fields is built only when all five are found, and the first missing id aborts binding
 * with its resource name.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class IncludeBottomCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomShare;

  @NonNull
  public final ImageView ivBottomStar;

  @NonNull
  public final RelativeLayout rlCommentNumber;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvLetMeSay;

  private IncludeBottomCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomShare, @NonNull ImageView ivBottomStar,
      @NonNull RelativeLayout rlCommentNumber, @NonNull TextView tvCommentNumber,
      @NonNull TextView tvLetMeSay) {
    this.rootView = rootView;
    this.ivBottomShare = ivBottomShare;
    this.ivBottomStar = ivBottomStar;
    this.rlCommentNumber = rlCommentNumber;
    this.tvCommentNumber = tvCommentNumber;
    this.tvLetMeSay = tvLetMeSay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root carries no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the parent only provides layout params, and attaching
    // happens through addView. That needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.include_bottom_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBottomCommentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Order is ivBottomShare, ivBottomStar, rlCommentNumber, tvCommentNumber, tvLetMeSay.
      // Example: if only tvCommentNumber is missing, the first three succeed and the error names
      // tvCommentNumber.
      id = R.id.ivBottomShare;
      ImageView ivBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShare == null) {
        break missingId;
      }

      id = R.id.ivBottomStar;
      ImageView ivBottomStar = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomStar == null) {
        break missingId;
      }

      id = R.id.rlCommentNumber;
      // findChildViewById is generic, so a view with this id but another type fails with
      // ClassCastException at this assignment rather than returning null.
      RelativeLayout rlCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentNumber == null) {
        break missingId;
      }

      id = R.id.tvCommentNumber;
      TextView tvCommentNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tvLetMeSay;
      TextView tvLetMeSay = ViewBindings.findChildViewById(rootView, id);
      if (tvLetMeSay == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new IncludeBottomCommentBinding((ConstraintLayout) rootView, ivBottomShare,
          ivBottomStar, rlCommentNumber, tvCommentNumber, tvLetMeSay);
    }
    // Only reached by a break, so id names the first child whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
