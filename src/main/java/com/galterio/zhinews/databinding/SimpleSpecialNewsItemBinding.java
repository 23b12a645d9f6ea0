/*
 * Wraps an inflated simple_special_news_item view tree, a ConstraintLayout root holding a logo
 * image plus date and title text, in typed fields so callers skip id lookups. Both inflate
 * overloads build the tree and pass it to bind, which finds the three children by id and returns a
 * holder only when all of them exist.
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

/**
 * Holds the views of R.layout.simple_special_news_item.
 */
public final class SimpleSpecialNewsItemBinding implements ViewBinding {
  /**
   * Root of the tree; getRoot hands this back so the caller can attach it or use it as an item
   * view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  private SimpleSpecialNewsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivLogo, @NonNull TextView tvDate, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleSpecialNewsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_* attributes have nothing to resolve against, so they are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleSpecialNewsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and adds the view afterwards, so it joins the parent at most once;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.simple_special_news_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleSpecialNewsItemBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so a break out of the block below reports exactly the
    // first view not found, checked in the order ivLogo, tvDate, tvTitle.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout fails here with a ClassCastException.
      return new SimpleSpecialNewsItemBinding((ConstraintLayout) rootView, ivLogo, tvDate, tvTitle);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.galterio.zhinews:id/tvDate" when tvDate is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
