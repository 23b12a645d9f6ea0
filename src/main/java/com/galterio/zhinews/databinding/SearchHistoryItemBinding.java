/*
 * Binds the search_history_item layout, whose ConstraintLayout root holds two ImageViews and a
 * TextView. The root doubles as contentView, so that field and getRoot point at one view; bind
 * finds the three children by ID and throws if any is absent.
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

public final class SearchHistoryItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvSearchWord;

  private SearchHistoryItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLogo, @NonNull TextView tvSearchWord) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.ivDelete = ivDelete;
    this.ivLogo = ivLogo;
    this.tvSearchWord = tvSearchWord;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root; attaching by hand below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchHistoryItemBinding bind(@NonNull View rootView) {
    // Cast first: a root of any other type fails with a ClassCastException before any child is
    // searched.
    ConstraintLayout contentView = (ConstraintLayout) rootView;

    int id;
    // Lookups run ivDelete, ivLogo, tvSearchWord; a break leaves id on the first one not found, so
    // a missing ivLogo with ivDelete present yields a message ending in ":id/ivLogo".
    missingId: {
      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvSearchWord;
      TextView tvSearchWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchWord == null) {
        break missingId;
      }

      return new SearchHistoryItemBinding((ConstraintLayout) rootView, contentView, ivDelete,
          ivLogo, tvSearchWord);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
