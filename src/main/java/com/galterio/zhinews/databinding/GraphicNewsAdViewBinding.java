/*
 * Binds the graphic_news_ad_view layout: a ConstraintLayout root and one ImageView found by id.
 * Both inflate overloads end in bind, which returns a binding only when ivAd is present.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class GraphicNewsAdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAd;

  private GraphicNewsAdViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAd) {
    this.rootView = rootView;
    this.ivAd = ivAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GraphicNewsAdViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GraphicNewsAdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.graphic_news_ad_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GraphicNewsAdViewBinding bind(@NonNull View rootView) {
    // With only one child to find, the missing case throws right away, and its message ends in
    // ":id/ivAd".
    int id = R.id.ivAd;
    ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
    if (ivAd == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the layout root is not a ConstraintLayout.
    return new GraphicNewsAdViewBinding((ConstraintLayout) rootView, ivAd);
  }
}
