/*
 * Wraps the player_view_top_right_ext_view layout, exposing its LinearLayout root and one
 * ImageButton. With a single required child, bind checks it inline and throws a
 * NullPointerException naming that id if it is absent.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class PlayerViewTopRightExtViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnActionMore;

  private PlayerViewTopRightExtViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnActionMore) {
    this.rootView = rootView;
    this.btnActionMore = btnActionMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewTopRightExtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewTopRightExtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_view_top_right_ext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewTopRightExtViewBinding bind(@NonNull View rootView) {
    // Only views below the root are searched, so a root carrying this id would not satisfy the
    // lookup.
    ImageButton btnActionMore = ViewBindings.findChildViewById(rootView, R.id.btnActionMore);
    if (btnActionMore == null) {
      String missingId = rootView.getResources().getResourceName(R.id.btnActionMore);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // A root of any type other than LinearLayout throws a ClassCastException at this cast.
    return new PlayerViewTopRightExtViewBinding((LinearLayout) rootView, btnActionMore);
  }
}
