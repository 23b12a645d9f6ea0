/*
 * Gives typed access to the views of the sys_permission_manage_item layout: an arrow image and
 * three text views under a ConstraintLayout root. The inflate overloads create the tree and
 * delegate to bind, which checks each required child in a fixed order. It returns a complete
 * binding or throws naming the first child it could not find.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SysPermissionManageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPermissionFlag;

  /**
   * Private so that bind is the only way in, which guarantees every field is non-null once a
   * binding exists.
   */
  private SysPermissionManageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull TextView tvDes, @NonNull TextView tvName,
      @NonNull TextView tvPermissionFlag) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.tvDes = tvDes;
    this.tvName = tvName;
    this.tvPermissionFlag = tvPermissionFlag;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysPermissionManageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysPermissionManageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so it can generate layout params; attachment happens below so that
    // bind always receives the item's own root rather than the parent.
    View root = inflater.inflate(R.layout.sys_permission_manage_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysPermissionManageItemBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    // Order here is ivArrow, tvDes, tvName, tvPermissionFlag. If both tvDes and tvName were
    // missing, the exception would name tvDes only.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPermissionFlag;
      TextView tvPermissionFlag = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionFlag == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException before a
      // binding is built.
      return new SysPermissionManageItemBinding((ConstraintLayout) rootView, ivArrow, tvDes, tvName,
          tvPermissionFlag);
    }
    // id still holds the last lookup attempted, which is the failed one, because every break comes
    // right after its own assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
