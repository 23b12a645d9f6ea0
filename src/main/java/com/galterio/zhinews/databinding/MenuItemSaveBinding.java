/*
 * Binds a small layout with a LinearLayout root and one ImageView, reached through the inflate
 * overloads or through bind on an existing root.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class MenuItemSaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSaveTip;

  private MenuItemSaveBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSaveTip) {
    this.rootView = rootView;
    this.ivSaveTip = ivSaveTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind receives the LinearLayout root, and parent only shapes
    // layout params. addView below attaches the root when attachToParent is true, which then needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.menu_item_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemSaveBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // With a single lookup, the only id the message can name is ivSaveTip.
    missingId: {
      id = R.id.ivSaveTip;
      ImageView ivSaveTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSaveTip == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MenuItemSaveBinding((LinearLayout) rootView, ivSaveTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
