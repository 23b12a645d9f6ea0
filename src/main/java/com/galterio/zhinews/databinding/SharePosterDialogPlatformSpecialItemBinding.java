/*
 * Wraps an inflated share_poster_dialog_platform_special_item view tree in a typed holder with a
 * FrameLayout root and nine required children: background, logo and QR code ImageViews; day,
 * summary, time, title and year TextViews; and a plain View named viewLine. inflate builds the
 * tree and passes it to bind. bind resolves the children one by one and calls the private
 * constructor only when none is missing.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.share_poster_dialog_platform_special_item.
 */
public final class SharePosterDialogPlatformSpecialItemBinding implements ViewBinding {
  /**
   * Private; callers reach it through getRoot, whose return type is FrameLayout rather than View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivQrCode;

  @NonNull
  public final TextView tvDay;

  @NonNull
  public final TextView tvSummary;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvYear;

  /**
   * Declared as View, so any view class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewLine;

  private SharePosterDialogPlatformSpecialItemBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView ivBg, @NonNull ImageView ivLogo, @NonNull ImageView ivQrCode,
      @NonNull TextView tvDay, @NonNull TextView tvSummary, @NonNull TextView tvTime,
      @NonNull TextView tvTitle, @NonNull TextView tvYear, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBg = ivBg;
    this.ivLogo = ivLogo;
    this.ivQrCode = ivQrCode;
    this.tvDay = tvDay;
    this.tvSummary = tvSummary;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvYear = tvYear;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharePosterDialogPlatformSpecialItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharePosterDialogPlatformSpecialItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated unattached; when attachToParent is true the next step adds it, which needs
    // parent to be non-null.
    View root = inflater.inflate(R.layout.share_poster_dialog_platform_special_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharePosterDialogPlatformSpecialItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivBg, ivLogo, ivQrCode, tvDay, tvSummary, tvTime, tvTitle, tvYear, viewLine, and
    // id is reassigned before each. If tvSummary is absent, for example, the break leaves id at
    // tvSummary and the later lookups never run.
    missingId: {
      id = R.id.ivBg;
      ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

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

      id = R.id.tvSummary;
      TextView tvSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvSummary == null) {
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

      // The root cast happens last, so a root that is not a FrameLayout is detected only after all
      // nine children are found.
      return new SharePosterDialogPlatformSpecialItemBinding((FrameLayout) rootView, ivBg, ivLogo,
          ivQrCode, tvDay, tvSummary, tvTime, tvTitle, tvYear, viewLine);
    }
    // Converts the saved numeric id into its resource name so the exception message identifies
    // which child was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
