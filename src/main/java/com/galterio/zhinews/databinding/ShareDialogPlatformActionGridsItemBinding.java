/*
 * Binds one cell of the share grid. bind takes the cell's root and exposes it twice: as the
 * private root returned by getRoot and as the public constraintLayout field. It then looks up an
 * extra container, an icon and a title beneath that root. inflate builds
 * R.layout.share_dialog_platform_action_grids_item and defers to bind, so both paths share the
 * missing-view check.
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

public final class ShareDialogPlatformActionGridsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the same object as rootView; there is no separate lookup for it.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout extraView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  private ShareDialogPlatformActionGridsItemBinding(@NonNull ConstraintLayout rootView,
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

  @NonNull
  public static ShareDialogPlatformActionGridsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent would throw at addView. The returned binding always
   * wraps the inflated root.
   */
  @NonNull
  public static ShareDialogPlatformActionGridsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog_platform_action_grids_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogPlatformActionGridsItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as constraintLayout, so it cannot be missing. A root that is not a
      // ConstraintLayout fails here with ClassCastException before any ID check.
      ConstraintLayout constraintLayout = (ConstraintLayout) rootView;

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

      return new ShareDialogPlatformActionGridsItemBinding((ConstraintLayout) rootView,
          constraintLayout, extraView, ivIcon, tvTitle);
    }
    // Only a break reaches this line, and id then holds the absent view's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
