/*
 * Binds the collection page's main layout: a LinearLayout root with a TabLayout and a ViewPager2.
 * inflate produces the view tree and bind fetches both widgets by id, throwing if either is
 * missing. The two public fields are then available for the caller to connect tabs and pages.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galterio.zhinews.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Holds the views of R.layout.my_collect_main_fragment.
 */
public final class MyCollectMainFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private MyCollectMainFragmentBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectMainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectMainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without being attached here, so the call returns the
    // layout root. Attaching happens only when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.my_collect_main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectMainFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The tab layout is checked before the pager. For example, if only R.id.viewPager is missing,
    // the first lookup succeeds, id is then set to R.id.viewPager, the second lookup returns null,
    // and the message names the pager.
    missingId: {
      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Both widgets are known to be non-null at this point, which keeps the @NonNull promise on
      // the public fields.
      return new MyCollectMainFragmentBinding((LinearLayout) rootView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
