/*
 * Binds one row layout with a ConstraintLayout root: a FrameLayout, two ImageViews and two
 * TextViews. The class can inflate the row itself, or wrap a row already placed in a larger
 * layout. BindSocialAccountsFragmentBinding does the latter for each of its four rows. bind looks
 * up all five children in a fixed order and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class BindSocialAccountsItemViewBinding implements ViewBinding {
  /**
   * The row's root. When this binding comes from an outer layout, it is the view found under that
   * layout's row ID.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a FrameLayout, so a view of another type carrying this ID makes the lookup in bind
   * throw ClassCastException.
   */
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

  private BindSocialAccountsItemViewBinding(@NonNull ConstraintLayout rootView,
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
  public static BindSocialAccountsItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindSocialAccountsItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached, and the explicit addView attaches it only on request. Passing
    // true with a null parent throws.
    View root = inflater.inflate(R.layout.bind_social_accounts_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindSocialAccountsItemViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A labeled block replaces nested ifs: any failed lookup breaks out with id still set to the
    // ID that failed.
    missingId: {
      id = R.id.bottomDiver;
      FrameLayout bottomDiver = ViewBindings.findChildViewById(rootView, id);
      if (bottomDiver == null) {
        break missingId;
      }

      id = R.id.ivArrow;
      // ivArrow and ivLogo are both ImageViews and are told apart only by their IDs.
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

      // A root other than a ConstraintLayout makes this cast throw, even when all five children
      // exist.
      return new BindSocialAccountsItemViewBinding((ConstraintLayout) rootView, bottomDiver, ivArrow,
          ivLogo, tvHint, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException instead if the ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
