/*
 * Binds one settings row. inflate builds R.layout.setting_list_item_view, and bind resolves seven
 * children under its ConstraintLayout root into final fields: title and hint text, logo and arrow
 * images, a switch and two divider views. The settings screen binds each of its rows through bind
 * on views it already found, so rows reached either way share this lookup and its failure rule.
 * The first missing child stops binding with a NullPointerException naming its ID.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SettingListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomDiver;

  @NonNull
  public final View horizontalDiver;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final Switch switchView;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private SettingListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomDiver, @NonNull View horizontalDiver,
      @NonNull ImageView ivArrow, @NonNull ImageView ivLogo, @NonNull Switch switchView,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDiver = bottomDiver;
    this.horizontalDiver = horizontalDiver;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.switchView = switchView;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as passing a null parent and false, so no parent LayoutParams are available to the root.
   */
  @NonNull
  public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches directly. The root is added afterwards only when attachToParent is
   * true, and that case needs a non-null parent.
   */
  @NonNull
  public static SettingListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_list_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingListItemViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name
    // whichever view was absent.
    int id;
    missingId: {
      id = R.id.bottomDiver;
      FrameLayout bottomDiver = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiver == null) {
        break missingId;
      }

      id = R.id.horizontalDiver;
      View horizontalDiver = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDiver == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.switchView;
      Switch switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the passed view to be a ConstraintLayout; otherwise it throws
      // ClassCastException rather than the missing-ID error.
      return new SettingListItemViewBinding((ConstraintLayout) rootView, bottomDiver,
          horizontalDiver, ivArrow, ivLogo, switchView, tvHint, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
