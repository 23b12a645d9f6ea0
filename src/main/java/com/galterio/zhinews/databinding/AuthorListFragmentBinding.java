/*
 * Binding for the author_list_fragment layout, which exposes nothing but its LinearLayout root;
 * inflate creates the view tree and passes the root to bind.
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

public final class AuthorListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private AuthorListFragmentBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only provides layout params here; the manual addView below attaches the root when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.author_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorListFragmentBinding bind(@NonNull View rootView) {
    // With no child ids to resolve, binding reduces to this null check and a cast of the root to
    // LinearLayout.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new AuthorListFragmentBinding((LinearLayout) rootView);
  }
}
