/*
 * Inflates or binds an image pop-up layout whose RelativeLayout root holds a download ImageView, a
 * banner pager of images and an index TextView. Both inflate methods route the root to bind. bind
 * checks the three children by id in order and returns a holder only when all exist, otherwise it
 * throws naming the missing id.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.zhpan.bannerview.BannerViewPager;

public final class ImagePopUpBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView btnDownload;

  @NonNull
  public final BannerViewPager imageBanner;

  @NonNull
  public final TextView tvIndex;

  private ImagePopUpBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnDownload,
      @NonNull BannerViewPager imageBanner, @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imageBanner = imageBanner;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePopUpBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root gets no parent-derived layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePopUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when present, supplies layout params only, and addView attaches. attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.image_pop_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePopUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the error.
    int id;
    missingId: {
      // Lookups run btnDownload, imageBanner, tvIndex. If both imageBanner and tvIndex are
      // missing, only imageBanner is reported, since the block is left at the first miss.
      id = R.id.btnDownload;
      ImageView btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imageBanner;
      BannerViewPager imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      TextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      // Requires a RelativeLayout root, and the cast throws ClassCastException otherwise.
      return new ImagePopUpBinding((RelativeLayout) rootView, btnDownload, imageBanner, tvIndex);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
