/*
 * Binds the share dialog layout. inflate builds R.layout.share_dialog, and bind gathers its cancel
 * button, the dialog container, an extra view, two text views and three RecyclerViews into final
 * fields. The RecyclerViews are returned as found, so whatever fills them must attach adapters and
 * layout managers through these fields. Lookups run in a fixed order, and the first ID not found
 * ends binding with a NullPointerException carrying that ID's resource name.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Construction goes only through bind, so an instance always has all eight views plus its root.
 */
public final class ShareDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final LinearLayout dialogView;

  /**
   * extraView is typed as plain View, so a widget of any class under this ID satisfies the lookup.
   */
  @NonNull
  public final View extraView;

  @NonNull
  public final RecyclerView rvAction;

  @NonNull
  public final RecyclerView rvPlatform;

  @NonNull
  public final RecyclerView rvPoster;

  @NonNull
  public final TextView tvPoster;

  @NonNull
  public final TextView tvTitle;

  private ShareDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel,
      @NonNull LinearLayout dialogView, @NonNull View extraView, @NonNull RecyclerView rvAction,
      @NonNull RecyclerView rvPlatform, @NonNull RecyclerView rvPoster, @NonNull TextView tvPoster,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.dialogView = dialogView;
    this.extraView = extraView;
    this.rvAction = rvAction;
    this.rvPlatform = rvPlatform;
    this.rvPoster = rvPoster;
    this.tvPoster = tvPoster;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater and attaches by hand. This way bind always receives the inflated
   * root rather than the parent it was added to.
   */
  @NonNull
  public static ShareDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.share_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareDialogBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so a break exits with the failing ID still in it.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.dialogView;
      LinearLayout dialogView = ViewBindings.findChildViewById(rootView, id);
      if (dialogView == null) {
        break missingId;
      }

      id = R.id.extraView;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.rvAction;
      RecyclerView rvAction = ViewBindings.findChildViewById(rootView, id);
      if (rvAction == null) {
        break missingId;
      }

      id = R.id.rvPlatform;
      RecyclerView rvPlatform = ViewBindings.findChildViewById(rootView, id);
      if (rvPlatform == null) {
        break missingId;
      }

      id = R.id.rvPoster;
      RecyclerView rvPoster = ViewBindings.findChildViewById(rootView, id);
      if (rvPoster == null) {
        break missingId;
      }

      id = R.id.tvPoster;
      TextView tvPoster = ViewBindings.findChildViewById(rootView, id);
      if (tvPoster == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new ShareDialogBinding((ConstraintLayout) rootView, btnCancel, dialogView, extraView,
          rvAction, rvPlatform, rvPoster, tvPoster, tvTitle);
    }
    // Builds the message from the resource name, so a missing tvTitle is reported by name instead
    // of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
