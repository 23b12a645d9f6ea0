/*
 * Binds the splash layout's ad container, ad image, duration text and its container, logo group
 * and the second image to typed fields. inflate builds the tree and hands the root to bind. bind
 * checks the six ids in order, raising an exception naming the first one absent, and on success
 * wraps everything in an immutable holder rooted at a ConstraintLayout.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SplashFragmentBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout adDurationContainer;

  @NonNull
  public final FrameLayout flyAdView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ImageView ivBanQuan;

  @NonNull
  public final RelativeLayout rlLogo;

  @NonNull
  public final TextView tvAdDuration;

  private SplashFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout adDurationContainer, @NonNull FrameLayout flyAdView,
      @NonNull ImageView ivAd, @NonNull ImageView ivBanQuan, @NonNull RelativeLayout rlLogo,
      @NonNull TextView tvAdDuration) {
    this.rootView = rootView;
    this.adDurationContainer = adDurationContainer;
    this.flyAdView = flyAdView;
    this.ivAd = ivAd;
    this.ivBanQuan = ivBanQuan;
    this.rlLogo = rlLogo;
    this.tvAdDuration = tvAdDuration;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the parent's layout parameters while leaving
    // attachment to the addView call below. That call requires parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.splash_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Order matters for the error only. If adDurationContainer and flyAdView exist but ivAd does
    // not, id holds R.id.ivAd when the block is left, and the three later lookups are skipped.
    missingId: {
      id = R.id.adDurationContainer;
      FrameLayout adDurationContainer = ViewBindings.findChildViewById(rootView, id);
      if (adDurationContainer == null) {
        break missingId;
      }

      id = R.id.flyAdView;
      FrameLayout flyAdView = ViewBindings.findChildViewById(rootView, id);
      if (flyAdView == null) {
        break missingId;
      }

      id = R.id.ivAd;
      ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
      if (ivAd == null) {
        break missingId;
      }

      id = R.id.ivBanQuan;
      ImageView ivBanQuan = ViewBindings.findChildViewById(rootView, id);
      if (ivBanQuan == null) {
        break missingId;
      }

      // The layout id uses an underscore, rl_logo, while the field is rlLogo. Renaming the id in
      // the layout means updating this reference as well.
      id = R.id.rl_logo;
      RelativeLayout rlLogo = ViewBindings.findChildViewById(rootView, id);
      if (rlLogo == null) {
        break missingId;
      }

      id = R.id.tvAdDuration;
      TextView tvAdDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvAdDuration == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. The layout root must be a ConstraintLayout for
      // this cast to pass.
      return new SplashFragmentBinding((ConstraintLayout) rootView, adDurationContainer, flyAdView,
          ivAd, ivBanQuan, rlLogo, tvAdDuration);
    }
    // Looks up the readable resource name of the missing id so the exception message shows it
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
