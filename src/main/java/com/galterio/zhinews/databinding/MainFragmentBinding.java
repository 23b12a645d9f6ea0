/*
 * Binds the main screen layout: a ConstraintLayout root with a bottom FrameLayout, an included
 * bottom tab bar and a ViewPager2. Both inflate overloads end in bind, which checks children by id
 * in order and throws a NullPointerException naming the first missing one. The tab bar is kept as
 * a nested IncludeMainBottomTabBinding, so its own views are reached through it.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.galterio.zhinews.R;

public final class MainFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout bottomView;

  /**
   * Wraps the included tab layout, whose root is the view found under the tabContainer id.
   */
  @NonNull
  public final IncludeMainBottomTabBinding tabContainer;

  @NonNull
  public final ViewPager2 viewPager;

  private MainFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout bottomView, @NonNull IncludeMainBottomTabBinding tabContainer,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomView = bottomView;
    this.tabContainer = tabContainer;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.main_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.bottomView;
      FrameLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.tabContainer;
      // Found as a plain View, since only its own binding knows the child types of the included
      // layout.
      View tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }
      // Created before viewPager is checked, so a missing viewPager still ends in the exception
      // and this binding is dropped.
      IncludeMainBottomTabBinding binding_tabContainer = IncludeMainBottomTabBinding.bind(tabContainer);

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new MainFragmentBinding((ConstraintLayout) rootView, bottomView,
          binding_tabContainer, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
