/*
 * Binds the look-back details layout: a LinearLayout root with a video player and its container, a
 * list, a tab bar with a ViewPager2 pager, and a bottom strip. The inflate overloads inflate
 * without letting the inflater attach and hand the root to bind. bind resolves six children by id
 * in a fixed order and throws a NullPointerException carrying the first missing id's resource
 * name, so a returned binding never holds a null view.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.ui.VideoPlayerView;

public final class LookBackDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llVideoBottom;

  /**
   * This is a project view class, found by id like the platform views. A view of another class
   * under the playerView id fails with ClassCastException in bind.
   */
  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final FrameLayout playerViewContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private LookBackDetailsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llVideoBottom, @NonNull VideoPlayerView playerView,
      @NonNull FrameLayout playerViewContainer, @NonNull RecyclerView recyclerView,
      @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.llVideoBottom = llVideoBottom;
    this.playerView = playerView;
    this.playerViewContainer = playerViewContainer;
    this.recyclerView = recyclerView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBackDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookBackDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the layout root itself, which bind requires. parent
    // only supplies layout params.
    View root = inflater.inflate(R.layout.look_back_details_fragment, parent, false);
    // A true value requires parent to be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBackDetailsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Order matters only for the message. For example, with recyclerView and viewPager both
    // missing, the exception names recyclerView.
    missingId: {
      id = R.id.llVideoBottom;
      LinearLayout llVideoBottom = ViewBindings.findChildViewById(rootView, id);
      if (llVideoBottom == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.playerViewContainer;
      FrameLayout playerViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (playerViewContainer == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // The root must be a LinearLayout, otherwise the cast throws ClassCastException.
      return new LookBackDetailsFragmentBinding((LinearLayout) rootView, llVideoBottom, playerView,
          playerViewContainer, recyclerView, tabLayout, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
