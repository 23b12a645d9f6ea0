/*
 * Binds the include_live_vertical_bottom_comment layout to a root ConstraintLayout plus the same
 * four child ids and types used by IncludeLiveBottomCommentBinding. The inflate overloads create
 * the tree and delegate to bind. bind alone wraps an existing tree and returns a complete instance
 * or throws on the first absent id.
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

public final class IncludeLiveVerticalBottomCommentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBottomShare;

  @NonNull
  public final RelativeLayout rlLove;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvLetMeSay;

  private IncludeLiveVerticalBottomCommentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBottomShare, @NonNull RelativeLayout rlLove,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvLetMeSay) {
    this.rootView = rootView;
    this.ivBottomShare = ivBottomShare;
    this.rlLove = rlLove;
    this.tvCommentNumber = tvCommentNumber;
    this.tvLetMeSay = tvLetMeSay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root stays detached and gets no layout params from a container; the caller
   * adds getRoot() wherever it belongs.
   */
  @NonNull
  public static IncludeLiveVerticalBottomCommentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLiveVerticalBottomCommentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is fixed to false, so the inflated root, not parent, is what gets returned and passed
    // to bind.
    View root = inflater.inflate(R.layout.include_live_vertical_bottom_comment, parent, false);
    // Attaching here needs a non-null parent; passing null together with true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLiveVerticalBottomCommentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // id is overwritten just before each lookup, so when a lookup returns null, id still holds
    // that view's id. For example, a missing tvLetMeSay leaves id equal to R.id.tvLetMeSay after
    // the other three were found.
    missingId: {
      id = R.id.ivBottomShare;
      ImageView ivBottomShare = ViewBindings.findChildViewById(rootView, id);
      if (ivBottomShare == null) {
        break missingId;
      }

      id = R.id.rlLove;
      RelativeLayout rlLove = ViewBindings.findChildViewById(rootView, id);
      if (rlLove == null) {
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

      // This is reached only once every lookup returned a view; rootView must itself be a
      // ConstraintLayout or the cast throws.
      return new IncludeLiveVerticalBottomCommentBinding((ConstraintLayout) rootView, ivBottomShare,
          rlLove, tvCommentNumber, tvLetMeSay);
    }
    // The full resource name of the failing id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
