/*
 * Wraps the search_bar layout so callers reach its EditText, clear ImageView and inner
 * LinearLayout through typed fields instead of repeated lookups. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds each child by ID and returns a binding
 * whose fields do not change afterwards.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SearchBarBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText etKeyWord;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout searchView;

  private SearchBarBinding(@NonNull FrameLayout rootView, @NonNull EditText etKeyWord,
      @NonNull ImageView ivClear, @NonNull LinearLayout searchView) {
    this.rootView = rootView;
    this.etKeyWord = etKeyWord;
    this.ivClear = ivClear;
    this.searchView = searchView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root while a non-null parent still
    // supplies layout params; attaching is done by hand below, which needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.search_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBarBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a break leaves this labelled block it still holds the
    // first ID not found; a layout without ivClear, for example, gives a message ending in
    // ":id/ivClear".
    missingId: {
      id = R.id.etKeyWord;
      EditText etKeyWord = ViewBindings.findChildViewById(rootView, id);
      if (etKeyWord == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.searchView;
      LinearLayout searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; it runs only after all
      // three children are found.
      return new SearchBarBinding((FrameLayout) rootView, etKeyWord, ivClear, searchView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
