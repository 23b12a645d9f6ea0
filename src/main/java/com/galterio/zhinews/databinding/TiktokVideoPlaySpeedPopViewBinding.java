/*
 * Binds a play-speed pop-up layout: a FrameLayout root holding one RecyclerView. getRoot returns
 * the private root field, while the public rootView field points at the same FrameLayout, because
 * bind casts the given view once and passes it to both slots. The RecyclerView is the only id
 * lookup, so it is the only id a failure can report.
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

public final class TiktokVideoPlaySpeedPopViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final FrameLayout rootView;

  private TiktokVideoPlaySpeedPopViewBinding(@NonNull FrameLayout root,
      @NonNull RecyclerView recyclerView, @NonNull FrameLayout rootView) {
    this.root = root;
    this.recyclerView = recyclerView;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static TiktokVideoPlaySpeedPopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TiktokVideoPlaySpeedPopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the FrameLayout root itself; attaching, if requested, is done
    // by hand just after.
    View root = inflater.inflate(R.layout.tiktok_video_play_speed_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TiktokVideoPlaySpeedPopViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Taken by a cast, not a lookup, because findChildViewById never matches the view it starts
      // from. A non-FrameLayout root throws ClassCastException here.
      FrameLayout rootView_ = (FrameLayout) rootView;

      return new TiktokVideoPlaySpeedPopViewBinding((FrameLayout) rootView, recyclerView, rootView_);
    }
    // Reached only when recyclerView is absent, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
