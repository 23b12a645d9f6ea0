/*
 * Wraps the player_view_seek_bar_right_ext_view layout, exposing its LinearLayout root and a
 * single TextView for play speed. With only one required child, bind checks it directly instead of
 * through a labelled block.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class PlayerViewSeekBarRightExtViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPlaySpeed;

  private PlayerViewSeekBarRightExtViewBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvPlaySpeed) {
    this.rootView = rootView;
    this.tvPlaySpeed = tvPlaySpeed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayerViewSeekBarRightExtViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewSeekBarRightExtViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.player_view_seek_bar_right_ext_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayerViewSeekBarRightExtViewBinding bind(@NonNull View rootView) {
    // The lookup covers the root's descendants only; a null result means the layout lacks this id.
    TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, R.id.tvPlaySpeed);
    if (tvPlaySpeed == null) {
      String missingId = rootView.getResources().getResourceName(R.id.tvPlaySpeed);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The unchecked cast throws a ClassCastException if the root is not a LinearLayout.
    return new PlayerViewSeekBarRightExtViewBinding((LinearLayout) rootView, tvPlaySpeed);
  }
}
