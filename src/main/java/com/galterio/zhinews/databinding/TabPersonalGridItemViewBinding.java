/*
 * Binds the tab_personal_grid_item_view layout, a LinearLayout with a logo image and a title text
 * view. It can be inflated on its own or bound to an existing view. TabPersonalFragmentBinding
 * calls bind for four separate includes, so each call yields its own instance. bind checks ivLogo
 * then tvTitle and throws naming the first one missing.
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

public final class TabPersonalGridItemViewBinding implements ViewBinding {
  /**
   * Root of this item; when bound from an include it is the include's root view, so it is distinct
   * for each of the four items.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvTitle;

  private TabPersonalGridItemViewBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPersonalGridItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPersonalGridItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; addView below is the only attach, and bind
    // always receives this item's root.
    View root = inflater.inflate(R.layout.tab_personal_grid_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPersonalGridItemViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    // ivLogo is checked before tvTitle; if both are absent, only ivLogo appears in the message.
    missingId: {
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

      // The include's root must be a LinearLayout, or the cast throws ClassCastException.
      return new TabPersonalGridItemViewBinding((LinearLayout) rootView, ivLogo, tvTitle);
    }
    // The message names a child of this item layout, not the include id, so it does not say which
    // of the four items failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
