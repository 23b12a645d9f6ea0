/*
 * Binds the special-tab fragment layout, whose LinearLayout root holds two FrameLayout slots, one
 * for an app bar and one for fragment content. inflate builds the tree and hands it to bind. bind
 * resolves both slots by id and returns a binding only when both exist; otherwise it throws with
 * the missing id's resource name.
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

public final class TabSpecialFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout appBarContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  private TabSpecialFragmentBinding(@NonNull LinearLayout rootView,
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
  public static TabSpecialFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSpecialFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies LayoutParams here. Attaching happens separately below,
    // so the inflated root and not the parent reaches bind.
    View root = inflater.inflate(R.layout.tab_special_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSpecialFragmentBinding bind(@NonNull View rootView) {
    int id;
    // appBarContainer is checked first, so if both slots are missing the message names
    // appBarContainer.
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

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new TabSpecialFragmentBinding((LinearLayout) rootView, appBarContainer,
          fragmentContainer);
    }
    // Only reached through a break, so id always holds the slot whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
