/*
 * Ties the views of the live_normal_fragment layout to typed fields. Both inflate overloads end in
 * bind, which looks up ten required children by id in a fixed order and wraps the bottomParent
 * child in its own nested binding. It builds the instance only when every lookup succeeds;
 * otherwise the first missing id is reported by resource name in a NullPointerException.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;
import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.ui.VideoPlayerView;

public final class LiveNormalFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not a raw view: the child with id bottomParent is passed to
   * IncludeLiveBottomCommentBinding.bind, and its own children are reached through that nested
   * binding.
   */
  @NonNull
  public final IncludeLiveBottomCommentBinding bottomParent;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final LottieAnimationView lottieLike;

  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final RelativeLayout rlShadow;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubscribe;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so bind is the only caller, and by then every argument has been found non-null.
   */
  private LiveNormalFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeLiveBottomCommentBinding bottomParent, @NonNull ImageView ivBack,
      @NonNull ImageView ivLogo, @NonNull LottieAnimationView lottieLike,
      @NonNull VideoPlayerView playerView, @NonNull RelativeLayout rlShadow,
      @NonNull TabLayout tabLayout, @NonNull TextView tvStartTime, @NonNull TextView tvSubscribe,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.bottomParent = bottomParent;
    this.ivBack = ivBack;
    this.ivLogo = ivLogo;
    this.lottieLike = lottieLike;
    this.playerView = playerView;
    this.rlShadow = rlShadow;
    this.tabLayout = tabLayout;
    this.tvStartTime = tvStartTime;
    this.tvSubscribe = tvSubscribe;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNormalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNormalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but with attachToRoot false, so the parent supplies layout params
    // while bind always receives this layout's own root rather than the parent; attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.live_normal_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNormalFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id into id before searching, and any miss breaks out of this labeled
    // block, so on exit id holds the first absent view and later lookups are skipped; e.g. with
    // ivLogo missing, bottomParent and ivBack were found and the error names ivLogo.
    missingId: {
      id = R.id.bottomParent;
      View bottomParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomParent == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so anything its bind throws
      // leaves this method before ivBack is searched.
      IncludeLiveBottomCommentBinding bindingBottomParent = IncludeLiveBottomCommentBinding.bind(bottomParent);

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      id = R.id.playerView;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rlShadow;
      RelativeLayout rlShadow = ViewBindings.findChildViewById(rootView, id);
      if (rlShadow == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvStartTime;
      TextView tvStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartTime == null) {
        break missingId;
      }

      id = R.id.tvSubscribe;
      TextView tvSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (tvSubscribe == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails with ClassCastException here, after all lookups
      // have succeeded.
      return new LiveNormalFragmentBinding((FrameLayout) rootView, bindingBottomParent, ivBack,
          ivLogo, lottieLike, playerView, rlShadow, tabLayout, tvStartTime, tvSubscribe, viewPager);
    }
    // Turns the id left by the break into its full package:type/entry name so the message names
    // the layout entry, not a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
