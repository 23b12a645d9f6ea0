/*
 * Wraps the vertical_video_fragment layout, giving typed access to a Banner widget from the
 * com.youth.banner library and a text view. The inflate methods create the ConstraintLayout-rooted
 * tree and call bind. bind checks both children in order and throws with the first missing id.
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
import com.youth.banner.Banner;

public final class VerticalVideoFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner bannerView;

  @NonNull
  public final TextView tvLetMeSay;

  private VerticalVideoFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Banner bannerView, @NonNull TextView tvLetMeSay) {
    this.rootView = rootView;
    this.bannerView = bannerView;
    this.tvLetMeSay = tvLetMeSay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VerticalVideoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VerticalVideoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, then added by hand if asked, so that bind always
    // receives the layout's own root.
    View root = inflater.inflate(R.layout.vertical_video_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VerticalVideoFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.bannerView;
      // findChildViewById is generic, so there is no explicit cast. If a view of another type
      // carries this id, the assignment throws ClassCastException instead of the missing-view
      // error.
      Banner bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.tvLetMeSay;
      TextView tvLetMeSay = ViewBindings.findChildViewById(rootView, id);
      if (tvLetMeSay == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so binding a view whose top element is another type
      // fails here.
      return new VerticalVideoFragmentBinding((ConstraintLayout) rootView, bannerView, tvLetMeSay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
