/*
 * Wraps the video_play_speed_pop_view layout, whose FrameLayout root contains a RecyclerView. The
 * root is exposed twice: getRoot returns rootLayout, and the public rootView field holds the same
 * object, because bind passes the same argument for both. Only recyclerView is looked up by id, so
 * it is the only child that can trigger the missing-view exception.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class VideoPlaySpeedPopViewBinding implements ViewBinding {
  /**
   * The private root field is named rootLayout because the public rootView name is already used
   * for the root as a field.
   */
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  private VideoPlaySpeedPopViewBinding(@NonNull FrameLayout rootLayout,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView) {
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static VideoPlaySpeedPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlaySpeedPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_play_speed_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlaySpeedPopViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is not looked up by id, just cast. A non-FrameLayout root fails with
      // ClassCastException rather than the missing-id message.
      FrameLayout rootView_ = (FrameLayout) rootView;

      // The first and third arguments are the same view object, so getRoot() and rootView always
      // refer to one instance.
      return new VideoPlaySpeedPopViewBinding((FrameLayout) rootView, recyclerView, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
