/*
 * Binds the tab_home_top_search_view layout: an inner ConstraintLayout, three images and a hint
 * text view under a ConstraintLayout root. It can be inflated on its own or, as
 * TabHomeFragmentBinding does, bound to an included view through bind. bind checks the five
 * children in order and either returns a full binding or throws naming the first missing id.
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

public final class TabHomeTopSearchViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A second ConstraintLayout inside the root, distinct from rootView, which getRoot returns.
   */
  @NonNull
  public final ConstraintLayout ctlSearchView;

  @NonNull
  public final ImageView ivListen;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final ImageView ivSearchTip;

  @NonNull
  public final TextView tvSearchHint;

  private TabHomeTopSearchViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlSearchView, @NonNull ImageView ivListen,
      @NonNull ImageView ivLogo, @NonNull ImageView ivSearchTip, @NonNull TextView tvSearchHint) {
    this.rootView = rootView;
    this.ctlSearchView = ctlSearchView;
    this.ivListen = ivListen;
    this.ivLogo = ivLogo;
    this.ivSearchTip = ivSearchTip;
    this.tvSearchHint = tvSearchHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeTopSearchViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeTopSearchViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching it with addView afterwards still
    // returns this layout's root to bind.
    View root = inflater.inflate(R.layout.tab_home_top_search_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeTopSearchViewBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    // Children are checked as ctlSearchView, ivListen, ivLogo, ivSearchTip, tvSearchHint, and the
    // first absent one ends the search.
    missingId: {
      id = R.id.ctlSearchView;
      ConstraintLayout ctlSearchView = ViewBindings.findChildViewById(rootView, id);
      if (ctlSearchView == null) {
        break missingId;
      }

      id = R.id.ivListen;
      ImageView ivListen = ViewBindings.findChildViewById(rootView, id);
      if (ivListen == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.ivSearchTip;
      ImageView ivSearchTip = ViewBindings.findChildViewById(rootView, id);
      if (ivSearchTip == null) {
        break missingId;
      }

      id = R.id.tvSearchHint;
      TextView tvSearchHint = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHint == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout. When bound through an include, that is the
      // include's root view.
      return new TabHomeTopSearchViewBinding((ConstraintLayout) rootView, ctlSearchView, ivListen,
          ivLogo, ivSearchTip, tvSearchHint);
    }
    // When called from TabHomeFragmentBinding, this exception passes straight through the outer
    // bind, so the message names a child of this layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
