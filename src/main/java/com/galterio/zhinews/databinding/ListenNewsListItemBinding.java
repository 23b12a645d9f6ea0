/*
 * Holds the views of one listen-news list row: a ConstraintLayout root with a divider View, an
 * AudioWaveView and a title TextView. Either inflate overload creates the tree and passes it to
 * bind. bind checks the three ids in field order and returns a binding only when all are found.
 * Otherwise it throws a NullPointerException naming the first id it could not find.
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
import com.galterio.zhinews.views.audioWave.AudioWaveView;

/**
 * Holds the views of R.layout.listen_news_list_item.
 */
public final class ListenNewsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View horizontalDiver;

  @NonNull
  public final AudioWaveView playFlag;

  @NonNull
  public final TextView tvTitle;

  private ListenNewsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View horizontalDiver, @NonNull AudioWaveView playFlag, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.horizontalDiver = horizontalDiver;
    this.playFlag = playFlag;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListenNewsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListenNewsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets suitable layout params. Attaching is done below
    // with addView, and the call keeps returning the row root rather than the parent.
    View root = inflater.inflate(R.layout.listen_news_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListenNewsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run divider, wave view, then title. If both the wave view and the title are missing,
    // only the wave view's id is reported, because the block is left at the first failure.
    missingId: {
      id = R.id.horizontalDiver;
      View horizontalDiver = ViewBindings.findChildViewById(rootView, id);
      if (horizontalDiver == null) {
        break missingId;
      }

      id = R.id.playFlag;
      AudioWaveView playFlag = ViewBindings.findChildViewById(rootView, id);
      if (playFlag == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ListenNewsListItemBinding((ConstraintLayout) rootView, horizontalDiver, playFlag,
          tvTitle);
    }
    // getResourceName turns the numeric id into its readable "package:type/name" form, so the
    // message shows which layout id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
