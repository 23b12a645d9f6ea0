/*
 * Binds the share poster dialog layout on a ConstraintLayout root. It exposes a cancel button, a
 * content FrameLayout, a poster LinearLayout, background and QR code images, a title and a
 * platform RecyclerView. bind resolves all seven children by id, in that order, and throws on the
 * first missing one. The inflate overloads only create the tree and call bind.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.share_poster_dialog.
 */
public final class SharePosterDialogBinding implements ViewBinding {
  /**
   * Private; getRoot returns it with its ConstraintLayout type, so callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final LinearLayout posterView;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so bind is the only way to create an instance.
   */
  private SharePosterDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull FrameLayout contentView, @NonNull ImageView ivBackground,
      @NonNull ImageView ivQrCode, @NonNull LinearLayout posterView,
      @NonNull RecyclerView rvPlatform, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.contentView = contentView;
    this.ivBackground = ivBackground;
    this.ivQrCode = ivQrCode;
    this.posterView = posterView;
    this.rvPlatform = rvPlatform;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePosterDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not apply the root's layout params from XML.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePosterDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives correct layout params while attachment
    // stays under the caller's control.
    View root = inflater.inflate(R.layout.share_poster_dialog, parent, false);
    if (attachToParent) {
      // attachToParent set to true needs a non-null parent, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePosterDialogBinding bind(@NonNull View rootView) {
    int id;
    // The seven checks run in the order btnCancel, contentView, ivBackground, ivQrCode,
    // posterView, rvPlatform, tvTitle. If posterView is missing, say, the first four were found
    // and id equals R.id.posterView.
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

      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.posterView;
      // findChildViewById returns the type of the variable it is assigned to, so a view of another
      // class under this id fails here with ClassCastException.
      LinearLayout posterView = ViewBindings.findChildViewById(rootView, id);
      if (posterView == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the root must also be a ConstraintLayout.
      return new SharePosterDialogBinding((ConstraintLayout) rootView, btnCancel, contentView,
          ivBackground, ivQrCode, posterView, rvPlatform, tvTitle);
    }
    // id still holds the value set just before the failed search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
