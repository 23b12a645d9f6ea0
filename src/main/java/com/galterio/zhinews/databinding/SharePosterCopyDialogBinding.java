/*
 * Binds the poster copy dialog R.layout.share_poster_copy_dialog. bind resolves a cancel button, a
 * content frame, a background image, the poster container and a platform RecyclerView under the
 * ConstraintLayout root and stores them in final fields. inflate only builds the tree and
 * delegates to bind. Lookups go in field order and stop at the first absent ID, which is reported
 * by name in a NullPointerException, so callers never see a partly filled binding.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SharePosterCopyDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * posterView must be a LinearLayout in the layout; a view of another class under this ID fails
   * the assignment with ClassCastException.
   */
  @NonNull
  public final LinearLayout posterView;

  @NonNull
  public final RecyclerView rvPlatform;

  private SharePosterCopyDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull FrameLayout contentView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout posterView,
      @NonNull RecyclerView rvPlatform) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentView = contentView;
    this.ivBackground = ivBackground;
    this.posterView = posterView;
    this.rvPlatform = rvPlatform;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePosterCopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent. The returned binding wraps the inflated root
   * either way.
   */
  @NonNull
  public static SharePosterCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_poster_copy_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePosterCopyDialogBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up, so the throw after the block names the view that stopped
    // binding.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.posterView;
      LinearLayout posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast still needs a ConstraintLayout.
      return new SharePosterCopyDialogBinding((ConstraintLayout) rootView, btnCancel, contentView,
          ivBackground, posterView, rvPlatform);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
