/*
 * Binds the live_vertical_title layout, a ConstraintLayout holding a back button, title text, an
 * audio wave view and live, look-back and tag containers. It is reached through its own inflate,
 * and also through bind from LiveVerticalFragmentBinding, which passes the found title container.
 * bind checks six ids in order and throws a NullPointerException naming the first that is absent.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.views.audioWave.AudioWaveView;

public final class LiveVerticalTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioWaveView audioView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final LinearLayout liveView;

  @NonNull
  public final LinearLayout lookBackView;

  @NonNull
  public final FrameLayout tagView;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; bind supplies the views only after all six lookups succeed.
   */
  private LiveVerticalTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioWaveView audioView, @NonNull ImageButton btnBack,
      @NonNull LinearLayout liveView, @NonNull LinearLayout lookBackView,
      @NonNull FrameLayout tagView, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.audioView = audioView;
    this.btnBack = btnBack;
    this.liveView = liveView;
    this.lookBackView = lookBackView;
    this.tagView = tagView;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveVerticalTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveVerticalTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind always receives this layout's ConstraintLayout root, even
    // when a parent is given.
    View root = inflater.inflate(R.layout.live_vertical_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveVerticalTitleBinding bind(@NonNull View rootView) {
    int id;
    // The order of lookups decides the reported id: if both btnBack and tvTitle are absent, the
    // break happens at btnBack and tvTitle is never searched.
    missingId: {
      id = R.id.audioView;
      AudioWaveView audioView = ViewBindings.findChildViewById(rootView, id);
      if (audioView == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.liveView;
      LinearLayout liveView = ViewBindings.findChildViewById(rootView, id);
      if (liveView == null) {
        break missingId;
      }

      id = R.id.lookBackView;
      LinearLayout lookBackView = ViewBindings.findChildViewById(rootView, id);
      if (lookBackView == null) {
        break missingId;
      }

      id = R.id.tagView;
      FrameLayout tagView = ViewBindings.findChildViewById(rootView, id);
      if (tagView == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // When called from LiveVerticalFragmentBinding, rootView is the found title container, so
      // that view must be a ConstraintLayout or this cast fails.
      return new LiveVerticalTitleBinding((ConstraintLayout) rootView, audioView, btnBack, liveView,
          lookBackView, tagView, tvTitle);
    }
    // Converts the id left by the break into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
