/*
 * Binds the tab_look_back_fragment layout, a LinearLayout holding two FrameLayout containers, one
 * for an app bar and one for a fragment. The inflate overloads create the tree and pass it to
 * bind, which confirms both containers exist before building the binding. If either is absent it
 * throws an exception naming the first missing id.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class TabLookBackFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for app bar content; the binding only exposes it.
   */
  @NonNull
  public final FrameLayout appBarContainer;

  /**
   * Container for fragment content; the binding only exposes it.
   */
  @NonNull
  public final FrameLayout fragmentContainer;

  private TabLookBackFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout appBarContainer, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabLookBackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabLookBackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned root is this layout itself, which bind needs as its
    // starting point.
    View root = inflater.inflate(R.layout.tab_look_back_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabLookBackFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    // appBarContainer is checked before fragmentContainer, so if both are missing only
    // appBarContainer is named.
    missingId: {
      id = R.id.appBarContainer;
      FrameLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new TabLookBackFragmentBinding((LinearLayout) rootView, appBarContainer,
          fragmentContainer);
    }
    // id is whichever container lookup failed last, because each break follows its own assignment
    // of id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
