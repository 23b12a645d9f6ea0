/*
 * Inflates or binds a player bar layout whose ConstraintLayout root holds a logo ImageView, a
 * play/pause ImageView, a SeekBar and two TextViews for duration and progress. Both inflate
 * methods hand the root to bind. bind resolves the five children by id in order and constructs the
 * holder only when all are found, otherwise it throws with the missing id's resource name.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class IncludeListenFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPlayerLogo;

  @NonNull
  public final ImageView ivPlayerPlayPause;

  @NonNull
  public final SeekBar sbPlayerSeekBar;

  @NonNull
  public final TextView tvPlayerDuration;

  @NonNull
  public final TextView tvPlayerProgress;

  /**
   * Private, so instances come only from bind, after every child has been checked non-null.
   */
  private IncludeListenFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPlayerLogo, @NonNull ImageView ivPlayerPlayPause,
      @NonNull SeekBar sbPlayerSeekBar, @NonNull TextView tvPlayerDuration,
      @NonNull TextView tvPlayerProgress) {
    this.rootView = rootView;
    this.ivPlayerLogo = ivPlayerLogo;
    this.ivPlayerPlayPause = ivPlayerPlayPause;
    this.sbPlayerSeekBar = sbPlayerSeekBar;
    this.tvPlayerDuration = tvPlayerDuration;
    this.tvPlayerProgress = tvPlayerProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeListenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root receives no parent-derived layout params and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeListenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, because attachToRoot is false, and addView does
    // the attach. A null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.include_listen_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeListenFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run ivPlayerLogo, ivPlayerPlayPause, sbPlayerSeekBar, tvPlayerDuration,
      // tvPlayerProgress. Example: with the SeekBar absent, id is R.id.sbPlayerSeekBar at the
      // break and the two TextViews are never looked up.
      id = R.id.ivPlayerLogo;
      ImageView ivPlayerLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerLogo == null) {
        break missingId;
      }

      id = R.id.ivPlayerPlayPause;
      ImageView ivPlayerPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayerPlayPause == null) {
        break missingId;
      }

      id = R.id.sbPlayerSeekBar;
      // A view with this id that is not a SeekBar throws ClassCastException here, since the
      // generic lookup's result is cast on assignment.
      SeekBar sbPlayerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (sbPlayerSeekBar == null) {
        break missingId;
      }

      id = R.id.tvPlayerDuration;
      TextView tvPlayerDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerDuration == null) {
        break missingId;
      }

      id = R.id.tvPlayerProgress;
      TextView tvPlayerProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayerProgress == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, as the cast throws ClassCastException otherwise.
      return new IncludeListenFragmentBinding((ConstraintLayout) rootView, ivPlayerLogo,
          ivPlayerPlayPause, sbPlayerSeekBar, tvPlayerDuration, tvPlayerProgress);
    }
    // id here is always the id whose lookup returned null, turned into its full resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
