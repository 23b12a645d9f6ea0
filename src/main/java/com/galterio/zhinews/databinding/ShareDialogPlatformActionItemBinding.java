/*
 * Binds a share item from R.layout.share_dialog_platform_action_item. The ConstraintLayout root is
 * kept both as getRoot's value and as the public constraintLayout field, and bind finds extraView,
 * ivIcon and tvTitle beneath it. The fields and lookup order match
 * ShareDialogPlatformActionGridsItemBinding; only the inflated layout differs.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class ShareDialogPlatformActionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout extraView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ShareDialogPlatformActionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout extraView,
      @NonNull ImageView ivIcon, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.extraView = extraView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent. Use the three-argument form when the root's layout attributes
   * should be resolved against a container.
   */
  @NonNull
  public static ShareDialogPlatformActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareDialogPlatformActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog_platform_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogPlatformActionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast once and reused as a field. A wrong root type throws ClassCastException here rather
      // than the missing-view NullPointerException.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

      // extraView must be a LinearLayout. The generic lookup result is assigned to that type, so a
      // view of another class under this ID fails with ClassCastException.
      id = R.id.extraView;
      LinearLayout extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ShareDialogPlatformActionItemBinding((ConstraintLayout) rootView, constraintLayout,
          extraView, ivIcon, tvTitle);
    }
    // Reached only when a break fired; id then holds the absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
