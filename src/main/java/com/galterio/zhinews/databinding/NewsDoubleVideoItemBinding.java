/*
 * Exposes a row showing two videos side by side: a LinearLayout root with two parallel sets of
 * views, each set an ImageView, a duration TextView and a title TextView suffixed 1 or 2. inflate
 * builds the tree and bind resolves all six children by id. bind throws a NullPointerException
 * naming the first one absent. The resulting binding lets callers fill both halves through the
 * numbered fields.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.news_double_video_item.
 */
public final class NewsDoubleVideoItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields pair by suffix: ivLogo1, tvDuration1 and tvTitle1 form one set, and the fields ending
   * in 2 form the other.
   */
  @NonNull
  public final ImageView ivLogo1;

  @NonNull
  public final ImageView ivLogo2;

  @NonNull
  public final TextView tvDuration1;

  @NonNull
  public final TextView tvDuration2;

  @NonNull
  public final TextView tvTitle1;

  @NonNull
  public final TextView tvTitle2;

  private NewsDoubleVideoItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo1,
      @NonNull ImageView ivLogo2, @NonNull TextView tvDuration1, @NonNull TextView tvDuration2,
      @NonNull TextView tvTitle1, @NonNull TextView tvTitle2) {
    this.rootView = rootView;
    this.ivLogo1 = ivLogo1;
    this.ivLogo2 = ivLogo2;
    this.tvDuration1 = tvDuration1;
    this.tvDuration2 = tvDuration2;
    this.tvTitle1 = tvTitle1;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsDoubleVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsDoubleVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the row root, not the parent, is returned, while the parent still
    // gives layout params. The branch below attaches by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.news_double_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsDoubleVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups run in order ivLogo1, ivLogo2, tvDuration1, tvDuration2, tvTitle1,
      // tvTitle2. For example, if tvDuration2 is missing, four lookups succeed, the fourth returns
      // null, id holds R.id.tvDuration2, and the two title lookups are skipped.
      id = R.id.ivLogo1;
      ImageView ivLogo1 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo1 == null) {
        break missingId;
      }

      id = R.id.ivLogo2;
      ImageView ivLogo2 = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo2 == null) {
        break missingId;
      }

      id = R.id.tvDuration1;
      TextView tvDuration1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration1 == null) {
        break missingId;
      }

      id = R.id.tvDuration2;
      TextView tvDuration2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration2 == null) {
        break missingId;
      }

      id = R.id.tvTitle1;
      TextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle1 == null) {
        break missingId;
      }

      id = R.id.tvTitle2;
      TextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned non-null views; the root must be a
      // LinearLayout for the cast.
      return new NewsDoubleVideoItemBinding((LinearLayout) rootView, ivLogo1, ivLogo2, tvDuration1,
          tvDuration2, tvTitle1, tvTitle2);
    }
    // The id reported is always the first missing one in lookup order, even if later ones are
    // missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
