/*
 * Binds the item_comment_live_child layout: a ConstraintLayout root and one TextView,
 * tvReplayContent. Both inflate overloads pass the new tree to bind, which returns the two views
 * together or throws if tvReplayContent is not found.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class ItemCommentLiveChildBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvReplayContent;

  private ItemCommentLiveChildBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvReplayContent) {
    this.rootView = rootView;
    this.tvReplayContent = tvReplayContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * The result has no parent, so getRoot() must be added to a container by the caller.
   */
  @NonNull
  public static ItemCommentLiveChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentLiveChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false, so the returned view is the inflated root that bind will cast to
    // ConstraintLayout.
    View root = inflater.inflate(R.layout.item_comment_live_child, parent, false);
    // Calling with attachToParent true and a null parent fails here at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentLiveChildBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The single lookup means any break reports R.id.tvReplayContent.
    missingId: {
      id = R.id.tvReplayContent;
      TextView tvReplayContent = ViewBindings.findChildViewById(rootView, id);
      if (tvReplayContent == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ItemCommentLiveChildBinding((ConstraintLayout) rootView, tvReplayContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
