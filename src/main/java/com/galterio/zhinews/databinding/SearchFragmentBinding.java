/*
 * Binds the search_fragment layout, whose LinearLayout root holds several LinearLayouts, two
 * RecyclerViews, two TextViews, a TabLayout, a ViewPager2 and a nested search bar. inflate builds
 * the tree and bind looks up each of the eleven children by ID in a fixed order, stopping at the
 * first one absent. The search bar child is itself bound through SearchBarBinding, so its own
 * inner views are checked as part of the same call.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galterio.zhinews.R;

public final class SearchFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout hotLabelView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHotLabel;

  /**
   * Held as a binding, not a View, so callers reach the keyword field as searchBar.etKeyWord and
   * the bar's root as searchBar.getRoot().
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final LinearLayout searchHintView;

  @NonNull
  public final LinearLayout searchHistoryView;

  @NonNull
  public final LinearLayout searchResultView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvChangeHotLabel;

  @NonNull
  public final TextView tvClearAllHistory;

  @NonNull
  public final ViewPager2 viewPager;

  private SearchFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout hotLabelView, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvHotLabel, @NonNull SearchBarBinding searchBar,
      @NonNull LinearLayout searchHintView, @NonNull LinearLayout searchHistoryView,
      @NonNull LinearLayout searchResultView, @NonNull TabLayout tabLayout,
      @NonNull TextView tvChangeHotLabel, @NonNull TextView tvClearAllHistory,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.hotLabelView = hotLabelView;
    this.rvHistory = rvHistory;
    this.rvHotLabel = rvHotLabel;
    this.searchBar = searchBar;
    this.searchHintView = searchHintView;
    this.searchHistoryView = searchHistoryView;
    this.searchResultView = searchResultView;
    this.tabLayout = tabLayout;
    this.tvChangeHotLabel = tvChangeHotLabel;
    this.tvClearAllHistory = tvClearAllHistory;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is given false so it returns the layout root; attaching is done by hand and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block is left by break as soon as a lookup returns null, with id still holding
    // that view's ID for the exception after the block. Views are checked in the order below, so
    // with two missing views only the earlier one is reported.
    missingId: {
      id = R.id.hotLabelView;
      LinearLayout hotLabelView = ViewBindings.findChildViewById(rootView, id);
      if (hotLabelView == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvHotLabel;
      RecyclerView rvHotLabel = ViewBindings.findChildViewById(rootView, id);
      if (rvHotLabel == null) {
        break missingId;
      }

      id = R.id.searchBar;
      // Looked up as a plain View because it only serves as the root handed to
      // SearchBarBinding.bind.
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // Binding here, before the remaining lookups, means a search bar missing one of its own
      // children throws from SearchBarBinding.bind with that child's ID even if later views in
      // this layout are also missing; that root must also be a FrameLayout for the cast there to
      // succeed.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.searchHintView;
      LinearLayout searchHintView = ViewBindings.findChildViewById(rootView, id);
      if (searchHintView == null) {
        break missingId;
      }

      id = R.id.searchHistoryView;
      LinearLayout searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      id = R.id.searchResultView;
      LinearLayout searchResultView = ViewBindings.findChildViewById(rootView, id);
      if (searchResultView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvChangeHotLabel;
      TextView tvChangeHotLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvChangeHotLabel == null) {
        break missingId;
      }

      id = R.id.tvClearAllHistory;
      TextView tvClearAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearAllHistory == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a LinearLayout; it is reached only
      // once all eleven children are found.
      return new SearchFragmentBinding((LinearLayout) rootView, hotLabelView, rvHistory, rvHotLabel,
          binding_searchBar, searchHintView, searchHistoryView, searchResultView, tabLayout,
          tvChangeHotLabel, tvClearAllHistory, viewPager);
    }
    // getResourceName gives the full "package:type/entry" form, so a missing tabLayout produces a
    // message ending in ":id/tabLayout".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
