/*
 * Binds the live_vertical_fragment layout: eight child views found by id, a nested title-bar
 * binding, and the root FrameLayout held in two fields. bind runs the lookups in declaration order
 * and stops at the first missing id with a NullPointerException naming it. The title container is
 * handed to LiveVerticalTitleBinding.bind, which runs its own six lookups and can throw for an id
 * of its own.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.ui.VideoPlayerView;

public final class LiveVerticalFragmentBinding implements ViewBinding {
  /**
   * Returned by getRoot; it holds the same FrameLayout object as the public rootView field, since
   * bind passes the one cast root for both.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final FrameLayout commentView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final FrameLayout playerViewContainer;

  @NonNull
  public final ConstraintLayout reservationView;

  /**
   * Not looked up by id: bind fills it with the root itself, so it and rootLayout are one object.
   */
  @NonNull
  public final FrameLayout rootView;

  /**
   * Nested binding over the title-bar container, giving typed access to its back button, title and
   * status views.
   */
  @NonNull
  public final LiveVerticalTitleBinding titleBarView;

  @NonNull
  public final TextView tvStartTime;

  @NonNull
  public final TextView tvSubscribe;

  private LiveVerticalFragmentBinding(@NonNull FrameLayout rootLayout,
      @NonNull FrameLayout commentView, @NonNull ImageView ivLogo,
      @NonNull VideoPlayerView playerView, @NonNull FrameLayout playerViewContainer,
      @NonNull ConstraintLayout reservationView, @NonNull FrameLayout rootView,
      @NonNull LiveVerticalTitleBinding titleBarView, @NonNull TextView tvStartTime,
      @NonNull TextView tvSubscribe) {
    this.rootLayout = rootLayout;
    this.commentView = commentView;
    this.ivLogo = ivLogo;
    this.playerView = playerView;
    this.playerViewContainer = playerViewContainer;
    this.reservationView = reservationView;
    this.rootView = rootView;
    this.titleBarView = titleBarView;
    this.tvStartTime = tvStartTime;
    this.tvSubscribe = tvSubscribe;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static LiveVerticalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVerticalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_vertical_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVerticalFragmentBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it holding the first missing view's id; e.g.
    // with playerViewContainer absent, commentView, ivLogo and playerView were found and the
    // message names playerViewContainer.
    missingId: {
      id = R.id.commentView;
      FrameLayout commentView = ViewBindings.findChildViewById(rootView, id);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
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

      id = R.id.reservationView;
      ConstraintLayout reservationView = ViewBindings.findChildViewById(rootView, id);
      if (reservationView == null) {
        break missingId;
      }

      // The root is cast and kept for the rootView field without any lookup; this cast fails with
      // ClassCastException if the root is not a FrameLayout.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.titleBarView;
      View titleBarView = ViewBindings.findChildViewById(rootView, id);
      if (titleBarView == null) {
        break missingId;
      }
      // If any of the six ids inside the title container is missing, this call throws its own
      // error naming that id, before tvStartTime is checked.
      LiveVerticalTitleBinding bindingTitleBarView = LiveVerticalTitleBinding.bind(titleBarView);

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

      return new LiveVerticalFragmentBinding((FrameLayout) rootView, commentView, ivLogo, playerView,
          playerViewContainer, reservationView, rootView1, bindingTitleBarView, tvStartTime,
          tvSubscribe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
