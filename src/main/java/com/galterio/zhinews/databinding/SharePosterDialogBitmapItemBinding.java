/*
 * Binds the poster thumbnail item, whose FrameLayout root is exposed both as the root and as
 * contentView, with one ImageView child. bind checks for that image only. Binding succeeds
 * whenever the image is present and the root is a FrameLayout.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.share_poster_dialog_bitmap_item.
 */
public final class SharePosterDialogBitmapItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The same object as rootView, taken from the root itself in bind rather than from a child
   * lookup.
   */
  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final ImageView ivPosterThumbnail;

  private SharePosterDialogBitmapItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout contentView, @NonNull ImageView ivPosterThumbnail) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivPosterThumbnail = ivPosterThumbnail;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePosterDialogBitmapItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePosterDialogBitmapItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_poster_dialog_bitmap_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePosterDialogBitmapItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as contentView, so no lookup is made for it. This cast runs before
      // any id check, so a root that is not a FrameLayout throws ClassCastException before a
      // missing thumbnail could be reported.
      FrameLayout contentView = (FrameLayout) rootView;

      id = R.id.ivPosterThumbnail;
      // The only lookup in this binding, and so the only possible cause of the exception below.
      ImageView ivPosterThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivPosterThumbnail == null) {
        break missingId;
      }

      return new SharePosterDialogBitmapItemBinding((FrameLayout) rootView, contentView,
          ivPosterThumbnail);
    }
    // id can only be R.id.ivPosterThumbnail at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
