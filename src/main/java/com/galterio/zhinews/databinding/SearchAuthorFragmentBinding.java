/*
 * Wraps the search_author_fragment layout, exposing its LinearLayout root, history controls, a
 * RecyclerView, two containers and a nested SearchBarBinding for the included search bar. Either
 * inflate overload ends in bind, which looks up the children in a fixed order, wraps the search
 * bar view in its own binding partway through, and throws on the first child that cannot be found.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SearchAuthorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClearAllHistory;

  @NonNull
  public final ImageButton btnExpandCollapse;

  @NonNull
  public final FrameLayout contentView;

  @NonNull
  public final RecyclerView rvHistory;

  /**
   * Unlike the other fields, this holds a binding object rather than a view, so the search bar's
   * own views are reached through it.
   */
  @NonNull
  public final SearchBarBinding searchBar;

  @NonNull
  public final ConstraintLayout searchHistoryView;

  private SearchAuthorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnClearAllHistory, @NonNull ImageButton btnExpandCollapse,
      @NonNull FrameLayout contentView, @NonNull RecyclerView rvHistory,
      @NonNull SearchBarBinding searchBar, @NonNull ConstraintLayout searchHistoryView) {
    this.rootView = rootView;
    this.btnClearAllHistory = btnClearAllHistory;
    this.btnExpandCollapse = btnExpandCollapse;
    this.contentView = contentView;
    this.rvHistory = rvHistory;
    this.searchBar = searchBar;
    this.searchHistoryView = searchHistoryView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchAuthorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchAuthorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; attaching is done by hand afterwards,
    // which throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.search_author_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchAuthorFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id on the child that failed, so the exception names the first missing view in
    // lookup order, from btnClearAllHistory through searchHistoryView.
    missingId: {
      id = R.id.btnClearAllHistory;
      TextView btnClearAllHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAllHistory == null) {
        break missingId;
      }

      id = R.id.btnExpandCollapse;
      ImageButton btnExpandCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnExpandCollapse == null) {
        break missingId;
      }

      id = R.id.contentView;
      FrameLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.searchBar;
      View searchBar = ViewBindings.findChildViewById(rootView, id);
      if (searchBar == null) {
        break missingId;
      }
      // The found view goes to SearchBarBinding.bind; any exception it throws propagates before
      // searchHistoryView is looked up, so a failure there takes precedence over a missing
      // searchHistoryView.
      SearchBarBinding binding_searchBar = SearchBarBinding.bind(searchBar);

      id = R.id.searchHistoryView;
      ConstraintLayout searchHistoryView = ViewBindings.findChildViewById(rootView, id);
      if (searchHistoryView == null) {
        break missingId;
      }

      // The root is cast unchecked, so a root that is not a LinearLayout throws a
      // ClassCastException.
      return new SearchAuthorFragmentBinding((LinearLayout) rootView, btnClearAllHistory,
          btnExpandCollapse, contentView, rvHistory, binding_searchBar, searchHistoryView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
