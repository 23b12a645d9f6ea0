/*
 * Holds typed references to the six child views of the live news item and to its ConstraintLayout
 * root. Both inflate overloads end in bind, which looks each view up by id under the root and
 * passes them all to the private constructor. Callers that already hold an inflated view can call
 * bind directly. All fields are final and set once, so a binding stays tied to the tree it was
 * built from.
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
import com.galterio.zhinews.views.audioWave.AudioWaveView;

/**
 * Holds the views of R.layout.news_live_item.
 */
public final class NewsLiveItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioWaveView audioView;

  @NonNull
  public final ImageView ivLive;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final RelativeLayout rlLive;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private NewsLiveItemBinding(@NonNull ConstraintLayout rootView, @NonNull AudioWaveView audioView,
      @NonNull ImageView ivLive, @NonNull ImageView ivLogo, @NonNull RelativeLayout rlLive,
      @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.ivLive = ivLive;
    this.ivLogo = ivLogo;
    this.rlLive = rlLive;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsLiveItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsLiveItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a non-null parent only supplies layout params, and
    // the view is added by hand below.
    View root = inflater.inflate(R.layout.news_live_item, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so that case needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsLiveItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break out of this block leaves id at
    // the first missing view; if ivLogo is absent, audioView and ivLive were found and id equals
    // R.id.ivLogo.
    missingId: {
      id = R.id.audioView;
      AudioWaveView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.ivLive;
      ImageView ivLive = ViewBindings.findChildViewById(rootView, id);
      if (ivLive == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.rlLive;
      RelativeLayout rlLive = ViewBindings.findChildViewById(rootView, id);
      if (rlLive == null) {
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

      // Casting the root to ConstraintLayout means a root of any other type throws
      // ClassCastException here.
      return new NewsLiveItemBinding((ConstraintLayout) rootView, audioView, ivLive, ivLogo, rlLive,
          tvTime, tvTitle);
    }
    // Converts the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
