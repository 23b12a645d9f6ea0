/*
 * Binds the tab_home_fragment layout: a background image, a FrameLayout container, a TabLayout, a
 * ViewPager2 and an included search bar. bind resolves the children in a fixed order and stops at
 * the first one missing. For the included layout it finds the include's root view and hands it to
 * TabHomeTopSearchViewBinding.bind, storing that nested binding rather than a plain View. The
 * result is either a binding whose children are all present, nested ones included, or an
 * exception.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galterio.zhinews.R;

public final class TabHomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final FrameLayout searchViewContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Nested binding for the included search bar; its own fields give access to that layout's
   * children.
   */
  @NonNull
  public final TabHomeTopSearchViewBinding topSearchView;

  @NonNull
  public final ViewPager2 viewPager;

  private TabHomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTopBackground, @NonNull FrameLayout searchViewContainer,
      @NonNull TabLayout tabLayout, @NonNull TabHomeTopSearchViewBinding topSearchView,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivTopBackground = ivTopBackground;
    this.searchViewContainer = searchViewContainer;
    this.tabLayout = tabLayout;
    this.topSearchView = topSearchView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabHomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabHomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching means bind always receives the fragment layout's own root,
    // whether or not a parent is given.
    View root = inflater.inflate(R.layout.tab_home_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabHomeFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    missingId: {
      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.searchViewContainer;
      FrameLayout searchViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (searchViewContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // The include is looked up by its id on the outer layout, so this id must be present on the
      // include's root.
      id = R.id.topSearchView;
      View topSearchView = ViewBindings.findChildViewById(rootView, id);
      if (topSearchView == null) {
        break missingId;
      }
      // The nested bind runs its own checks and throws its own exception, so a failure inside the
      // search bar names that layout's child id, not topSearchView.
      TabHomeTopSearchViewBinding binding_topSearchView = TabHomeTopSearchViewBinding.bind(topSearchView);

      // Looked up after the nested bind, so a problem in the search bar is reported before a
      // missing viewPager.
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the fragment layout's root to be a ConstraintLayout.
      return new TabHomeFragmentBinding((ConstraintLayout) rootView, ivTopBackground,
          searchViewContainer, tabLayout, binding_topSearchView, viewPager);
    }
    // id is the outer id that was not found; failures inside the nested binding never reach this
    // line because they are thrown from TabHomeTopSearchViewBinding.bind.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
