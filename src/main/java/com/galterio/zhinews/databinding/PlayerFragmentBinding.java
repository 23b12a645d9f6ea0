/*
 * Wraps the player_fragment layout so callers get its FrameLayout root, a VideoPlayerView and an
 * inner FrameLayout container as fields. Both inflate overloads inflate the layout and pass the
 * root to bind, which requires both children and throws, naming the first one it cannot find.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.ui.VideoPlayerView;

public final class PlayerFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final VideoPlayerView playerView;

  @NonNull
  public final FrameLayout playerViewContainer;

  private PlayerFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull VideoPlayerView playerView, @NonNull FrameLayout playerViewContainer) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.playerViewContainer = playerViewContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only gives the root its layout params; attaching is done by hand, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.player_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // playerView is checked before playerViewContainer, so when both are missing the exception
    // names playerView, because id still holds its value at the break.
    missingId: {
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

      // A root that is not a FrameLayout throws a ClassCastException at this cast.
      return new PlayerFragmentBinding((FrameLayout) rootView, playerView, playerViewContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
