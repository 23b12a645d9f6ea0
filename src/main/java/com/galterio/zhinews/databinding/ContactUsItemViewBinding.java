/*
 * Binds one contact row: a ConstraintLayout root with a FrameLayout and two TextViews. The class
 * can inflate the row itself, or wrap a row already placed in a larger layout, as
 * ContactUsFragmentBinding does for each of its two rows. bind looks up the three children in
 * order and throws a NullPointerException naming the first one it cannot find.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class ContactUsItemViewBinding implements ViewBinding {
  /**
   * The row's root. When reached through an outer binding, it is the view found under that
   * layout's row ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomDiver;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvTitle;

  private ContactUsItemViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomDiver, @NonNull TextView tvHint, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.bottomDiver = bottomDiver;
    this.tvHint = tvHint;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is built detached. The addView below attaches it only on request and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_us_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out with id still set to its ID.
    missingId: {
      id = R.id.bottomDiver;
      FrameLayout bottomDiver = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiver == null) {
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

      // A root that is not a ConstraintLayout throws ClassCastException, even though all three
      // children were found.
      return new ContactUsItemViewBinding((ConstraintLayout) rootView, bottomDiver, tvHint, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if the missing ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
