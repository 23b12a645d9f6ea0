/*
 * Inflates or binds a home content layout whose root FrameLayout holds six required children: an
 * app bar, a nested FrameLayout, a banner pager, a SmartRefreshLayout, a tab strip and a
 * ViewPager2. Both inflate methods pass the root to bind. bind finds each child by id in
 * declaration order, and a holder with final fields is created only once all six are found. A
 * missing child ends binding with a NullPointerException carrying that child's resource name, so
 * no partly filled holder ever escapes.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galterio.zhinews.R;
import com.zhpan.bannerview.BannerViewPager;

public final class HomeContentSpecificFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final FrameLayout flTobView;

  @NonNull
  public final BannerViewPager homeBanner;

  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private HomeContentSpecificFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull FrameLayout flTobView,
      @NonNull BannerViewPager homeBanner, @NonNull SmartRefreshLayout swipeRefreshLayout,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.flTobView = flTobView;
    this.homeBanner = homeBanner;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentSpecificFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root keeps no parent-derived layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeContentSpecificFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here, and addView does the
    // attaching. A null parent with attachToParent true fails at that call.
    View root = inflater.inflate(R.layout.home_content_specific_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeContentSpecificFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Order of checks is appBarLayout, flTobView, homeBanner, swipeRefreshLayout, tabLayout,
      // viewPager. Example: with flTobView absent, id is R.id.flTobView at the break and nothing
      // after it is looked up.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.flTobView;
      FrameLayout flTobView = ViewBindings.findChildViewById(rootView, id);
      if (flTobView == null) {
        break missingId;
      }

      id = R.id.homeBanner;
      BannerViewPager homeBanner = ViewBindings.findChildViewById(rootView, id);
      if (homeBanner == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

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

      // The root must itself be a FrameLayout, or this cast throws ClassCastException.
      return new HomeContentSpecificFragmentBinding((FrameLayout) rootView, appBarLayout,
          flTobView, homeBanner, swipeRefreshLayout, tabLayout, viewPager);
    }
    // Only the break path gets here, so id is the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
