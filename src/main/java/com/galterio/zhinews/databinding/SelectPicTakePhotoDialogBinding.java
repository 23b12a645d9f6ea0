/*
 * Binds the select_pic_take_photo_dialog layout, a LinearLayout root with three TextViews named
 * tvCancel, tvSelectFromAlbum and tvTakePhoto. inflate builds the tree and bind resolves each
 * TextView by ID, throwing a NullPointerException that names the first one absent.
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

public final class SelectPicTakePhotoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvSelectFromAlbum;

  @NonNull
  public final TextView tvTakePhoto;

  private SelectPicTakePhotoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvSelectFromAlbum,
      @NonNull TextView tvTakePhoto) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvSelectFromAlbum = tvSelectFromAlbum;
    this.tvTakePhoto = tvTakePhoto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPicTakePhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectPicTakePhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root rather than parent; attaching happens below
    // and then requires a non-null parent.
    View root = inflater.inflate(R.layout.select_pic_take_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPicTakePhotoDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order tvCancel, tvSelectFromAlbum, tvTakePhoto; a break leaves id on the
    // first one missing, so if only tvTakePhoto is absent the message ends in ":id/tvTakePhoto".
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSelectFromAlbum;
      TextView tvSelectFromAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectFromAlbum == null) {
        break missingId;
      }

      id = R.id.tvTakePhoto;
      TextView tvTakePhoto = ViewBindings.findChildViewById(rootView, id);
      if (tvTakePhoto == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all three lookups succeed, so a missing view
      // is reported before any wrong root type.
      return new SelectPicTakePhotoDialogBinding((LinearLayout) rootView, tvCancel,
          tvSelectFromAlbum, tvTakePhoto);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
