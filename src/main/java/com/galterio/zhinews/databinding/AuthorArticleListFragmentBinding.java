/*
 * Binding for the author_article_list_fragment layout, whose only referenced view is its
 * LinearLayout root; inflate builds the layout and bind wraps the root.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galterio.zhinews.R;

public final class AuthorArticleListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuthorArticleListFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorArticleListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorArticleListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout params; the root is added to parent
    // afterwards only when attachToParent is true.
    View root = inflater.inflate(R.layout.author_article_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorArticleListFragmentBinding bind(@NonNull View rootView) {
    // No child views are looked up, so this null check and the LinearLayout cast are the only
    // checks made.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthorArticleListFragmentBinding((LinearLayout) rootView);
  }
}
