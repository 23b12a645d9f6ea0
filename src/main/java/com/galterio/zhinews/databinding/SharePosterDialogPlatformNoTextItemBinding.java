/*
 * Wraps an inflated share_poster_dialog_platform_no_text_item view tree in a typed holder: a
 * LinearLayout root holding a QR code ImageView, five TextViews (day, description, time, title,
 * year) and a plain View named viewLine. inflate produces the tree and bind resolves all seven
 * children by id. The private constructor runs only after every lookup succeeds, so callers can
 * use each field without null checks.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.share_poster_dialog_platform_no_text_item.
 */
public final class SharePosterDialogPlatformNoTextItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Typed as plain View, so any view class placed under this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private SharePosterDialogPlatformNoTextItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivQrCode, @NonNull TextView tvDay, @NonNull TextView tvDescription,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull TextView tvYear,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivQrCode = ivQrCode;
    this.tvDay = tvDay;
    this.tvDescription = tvDescription;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePosterDialogPlatformNoTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePosterDialogPlatformNoTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attaching happens only in the next step, and attachToParent
    // true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.share_poster_dialog_platform_no_text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePosterDialogPlatformNoTextItemBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in a fixed order, ivQrCode through viewLine; id always holds the one being
    // tried. Breaking out on the first null therefore leaves id pointing at the missing child,
    // whose resource name goes into the exception.
    missingId: {
      id = R.id.ivQrCode;
      ImageView ivQrCode = ViewBindings.findChildViewById(rootView, id);
      if (ivQrCode == null) {
        break missingId;
      }

      id = R.id.tvDay;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvYear;
      TextView tvYear = ViewBindings.findChildViewById(rootView, id);
      if (tvYear == null) {
        break missingId;
      }

      id = R.id.viewLine;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all seven children exist; the root cast throws ClassCastException if the
      // layout root is not a LinearLayout.
      return new SharePosterDialogPlatformNoTextItemBinding((LinearLayout) rootView, ivQrCode,
          tvDay, tvDescription, tvTime, tvTitle, tvYear, viewLine);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
