/*
 * Binds a short-video list item: a ConstraintLayout root holding a VideoPlayerView, a title
 * TextView and a nested included layout. The nested part is exposed as its own
 * TiktokVideoItemExtBinding rather than as a raw view, built by passing the found view to that
 * class's bind. bind here therefore runs a two-level lookup, and the item binding is returned only
 * when both levels succeed.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.ui.VideoPlayerView;

public final class TiktokVideoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final VideoPlayerView playerView;

  /**
   * Wraps the included layout; its child views are reached through this binding's public fields.
   */
  @NonNull
  public final TiktokVideoItemExtBinding tiktokExtView;

  @NonNull
  public final TextView tvTitle;

  private TiktokVideoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull VideoPlayerView playerView, @NonNull TiktokVideoItemExtBinding tiktokExtView,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.tiktokExtView = tiktokExtView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TiktokVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TiktokVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tiktok_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TiktokVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.playerView;
      VideoPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tiktokExtView;
      // Found as a plain View first, because the nested binding's bind does its own cast to its
      // root type.
      View tiktokExtView = ViewBindings.findChildViewById(rootView, id);
      if (tiktokExtView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own NullPointerException naming the nested
      // child's id. This block does not catch it, so tvTitle is never checked in that case.
      TiktokVideoItemExtBinding binding_tiktokExtView = TiktokVideoItemExtBinding.bind(tiktokExtView);

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root; any other root type throws ClassCastException.
      return new TiktokVideoItemBinding((ConstraintLayout) rootView, playerView,
          binding_tiktokExtView, tvTitle);
    }
    // Reached only when playerView, tiktokExtView or tvTitle itself is missing, and not for
    // failures inside the nested layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
