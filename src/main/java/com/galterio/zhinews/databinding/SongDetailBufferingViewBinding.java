/*
 * Binds the progress bar and the bitrate text view of the buffering layout. bind checks both
 * children by id and throws if either is missing, and inflate builds the layout and passes its
 * root to bind. SongDetailFragmentBinding also calls bind on an included view so that it can reuse
 * this holder.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * 歌曲详情页面的缓冲提示View
 */
public final class SongDetailBufferingViewBinding implements ViewBinding {
  /**
   * Reachable from outside only through getRoot; the two child views are exposed as public final
   * fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingViewProgressbar;

  @NonNull
  public final TextView tvBitrateEstimate;

  private SongDetailBufferingViewBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingViewProgressbar, @NonNull TextView tvBitrateEstimate) {
    this.rootView = rootView;
    this.loadingViewProgressbar = loadingViewProgressbar;
    this.tvBitrateEstimate = tvBitrateEstimate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongDetailBufferingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongDetailBufferingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view to it happens below, so
    // attachToParent set to true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.song_detail_buffering_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongDetailBufferingViewBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The progress bar is checked first. If both views are missing, the exception names
    // loading_view_progressbar, because the first failed lookup ends the block.
    missingId: {
      id = R.id.loading_view_progressbar;
      ProgressBar loadingViewProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingViewProgressbar == null) {
        break missingId;
      }

      id = R.id.tvBitrateEstimate;
      TextView tvBitrateEstimate = ViewBindings.findChildViewById(rootView, id);
      if (tvBitrateEstimate == null) {
        break missingId;
      }

      // The root of the bound view must be a FrameLayout, or this cast throws a
      // ClassCastException.
      return new SongDetailBufferingViewBinding((FrameLayout) rootView, loadingViewProgressbar,
          tvBitrateEstimate);
    }
    // The id still holds the view that failed, and it is turned into its package:id/entry name for
    // the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
