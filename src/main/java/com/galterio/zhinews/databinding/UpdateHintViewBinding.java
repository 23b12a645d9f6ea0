/*
 * Wraps the update_hint_view layout, exposing its update button, a closing container, a close icon
 * and three text views. Both inflate methods create the LinearLayout-rooted tree and pass it to
 * bind. bind resolves the six children one at a time. It stops at the first absent one and throws
 * with that child's resource name. A binding object is only created when all six are present.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class UpdateHintViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnUpdate;

  /**
   * closeView and ivClose are separate fields, each found under its own id. Callers can therefore
   * handle the container and the icon independently.
   */
  @NonNull
  public final LinearLayout closeView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvNewVersionName;

  @NonNull
  public final TextView tvUpdateContent;

  private UpdateHintViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnUpdate,
      @NonNull LinearLayout closeView, @NonNull ImageView ivClose, @NonNull TextView tvAppName,
      @NonNull TextView tvNewVersionName, @NonNull TextView tvUpdateContent) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.closeView = closeView;
    this.ivClose = ivClose;
    this.tvAppName = tvAppName;
    this.tvNewVersionName = tvNewVersionName;
    this.tvUpdateContent = tvUpdateContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateHintViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateHintViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true a null parent causes a NullPointerException at addView. The
    // single-argument overload avoids this by passing false.
    View root = inflater.inflate(R.layout.update_hint_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateHintViewBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // The checks run in field order: btnUpdate, closeView, ivClose, tvAppName, tvNewVersionName,
    // then tvUpdateContent. For example, if only tvAppName and tvUpdateContent are missing, the
    // exception names tvAppName.
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.closeView;
      LinearLayout closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvNewVersionName;
      TextView tvNewVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvNewVersionName == null) {
        break missingId;
      }

      id = R.id.tvUpdateContent;
      TextView tvUpdateContent = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateContent == null) {
        break missingId;
      }

      // The root must be a LinearLayout, since the cast below is unchecked at run time until it
      // executes.
      return new UpdateHintViewBinding((LinearLayout) rootView, btnUpdate, closeView, ivClose,
          tvAppName, tvNewVersionName, tvUpdateContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
