/*
 * Wraps the player_float_view layout, whose root is a FloatWindowRootFrameLayout, exposing its
 * close and play/pause buttons, an inner LinearLayout, a FrameLayout, a logo ImageView and a title
 * TextView as fields. The root appears twice, as getRoot's value and as the floatWindowView field,
 * and both hold the same instance. Either inflate overload inflates the layout and passes the
 * result to bind, which checks every required child in a fixed order before the constructor runs.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.views.FloatWindowRootFrameLayout;

public final class PlayerFloatViewBinding implements ViewBinding {
  @NonNull
  private final FloatWindowRootFrameLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final ImageButton btnPlayPause;

  @NonNull
  public final LinearLayout floatWindowFullView;

  @NonNull
  public final FloatWindowRootFrameLayout floatWindowView;

  @NonNull
  public final FrameLayout gramophoneView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  /**
   * floatWindowView receives the same object as rootView, so code may use either one; they never
   * differ.
   */
  private PlayerFloatViewBinding(@NonNull FloatWindowRootFrameLayout rootView,
      @NonNull ImageButton btnClose, @NonNull ImageButton btnPlayPause,
      @NonNull LinearLayout floatWindowFullView,
      @NonNull FloatWindowRootFrameLayout floatWindowView,
      @NonNull FrameLayout gramophoneView, @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnPlayPause = btnPlayPause;
    this.floatWindowFullView = floatWindowFullView;
    this.floatWindowView = floatWindowView;
    this.gramophoneView = gramophoneView;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FloatWindowRootFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFloatViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFloatViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the root here; when attachToParent is true the
    // root is added by hand, which throws a NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.player_float_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFloatViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A missing child breaks out of this block with id left at that child's id. The message then
    // names the first missing child in the order btnClose, btnPlayPause, floatWindowFullView,
    // gramophoneView, ivLogo, tvTitle.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageButton btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.floatWindowFullView;
      LinearLayout floatWindowFullView = ViewBindings.findChildViewById(rootView, id);
      if (floatWindowFullView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches below the root, not the root itself, so this view
      // is obtained by casting the root and can never be reported missing; a root of another type
      // throws a ClassCastException here before the remaining lookups.
      FloatWindowRootFrameLayout floatWindowView = (FloatWindowRootFrameLayout) rootView;

      id = R.id.gramophoneView;
      FrameLayout gramophoneView = ViewBindings.findChildViewById(rootView, id);
      if (gramophoneView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new PlayerFloatViewBinding((FloatWindowRootFrameLayout) rootView, btnClose, btnPlayPause,
          floatWindowFullView, floatWindowView, gramophoneView, ivLogo, tvTitle);
    }
    // The id is turned into its full resource name so the message reads as a layout reference
    // rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
