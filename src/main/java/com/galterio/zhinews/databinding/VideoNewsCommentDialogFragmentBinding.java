/*
 * Wraps the video_news_comment_dialog_fragment layout and exposes a FrameLayout found under the id
 * fragment, a close icon and a text view. The inflate paths build the LinearLayout-rooted tree and
 * hand it to bind. bind looks up the three children in a fixed order. It throws a
 * NullPointerException naming the first one it cannot find.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class VideoNewsCommentDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This holds the FrameLayout found under the id fragment. Its content is not set by this class.
   */
  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvLetMeSay;

  private VideoNewsCommentDialogFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout fragment, @NonNull ImageView ivClose, @NonNull TextView tvLetMeSay) {
    this.rootView = rootView;
    this.fragment = fragment;
    this.ivClose = ivClose;
    this.tvLetMeSay = tvLetMeSay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoNewsCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoNewsCommentDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed only together with attachToParent false, which is what the
    // single-argument overload passes.
    View root = inflater.inflate(R.layout.video_news_comment_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoNewsCommentDialogFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // Lookup order is fragment, ivClose, tvLetMeSay. If fragment and tvLetMeSay are both missing,
    // only fragment is reported.
    missingId: {
      id = R.id.fragment;
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvLetMeSay;
      TextView tvLetMeSay = ViewBindings.findChildViewById(rootView, id);
      if (tvLetMeSay == null) {
        break missingId;
      }

      // Every child has been checked non-null by this point, so the NonNull field contract holds
      // for each instance built here.
      return new VideoNewsCommentDialogFragmentBinding((LinearLayout) rootView, fragment, ivClose,
          tvLetMeSay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
