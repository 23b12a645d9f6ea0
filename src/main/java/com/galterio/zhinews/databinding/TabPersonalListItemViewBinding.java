/*
 * Wraps the view tree of one personal-tab list row, giving typed, non-null access to its root
 * ConstraintLayout and five child views. Callers either inflate the layout through one of the two
 * inflate methods or pass an existing row view to bind. Both paths end in bind, which looks up
 * each child by id and throws as soon as one is absent. The binding keeps only final references,
 * so one instance stays tied to one view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class TabPersonalListItemViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomDiver;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private TabPersonalListItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomDiver, @NonNull ImageView ivArrow, @NonNull ImageView ivLogo,
      @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDiver = bottomDiver;
    this.ivArrow = ivArrow;
    this.ivLogo = ivLogo;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPersonalListItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no LayoutParams from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPersonalListItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching. The parent still supplies the root's LayoutParams, and a
    // true flag would make LayoutInflater return the parent instead of the row root that bind
    // expects.
    View root = inflater.inflate(R.layout.tab_personal_list_item_view, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPersonalListItemViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id naming the first missing
    // child. If tvHint and tvTitle are both absent, only tvHint is reported.
    missingId: {
      id = R.id.bottomDiver;
      FrameLayout bottomDiver = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiver == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new TabPersonalListItemViewBinding((ConstraintLayout) rootView, bottomDiver, ivArrow,
          ivLogo, tvHint, tvTitle);
    }
    // Converts the int id into its full resource name for the message, in the package:id/entry
    // form, so the failure is readable without consulting R.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
