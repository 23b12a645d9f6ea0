/*
 * Binds the update_fragment layout, whose FrameLayout root holds two sub-layouts, each wrapped by
 * its own binding class. Each child is first found under its id here and then handed to the nested
 * binding's bind. A sub-layout that lacks one of its own views therefore fails inside the nested
 * bind. That nested failure happens before this method even looks for hintView.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class UpdateFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final UpdateDownloadingViewBinding downloadingView;

  @NonNull
  public final UpdateHintViewBinding hintView;

  private UpdateFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull UpdateDownloadingViewBinding downloadingView,
      @NonNull UpdateHintViewBinding hintView) {
    this.rootView = rootView;
    this.downloadingView = downloadingView;
    this.hintView = hintView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Same inflate-then-bind path as the other bindings. With a null parent the root gets no
    // layout params from a container.
    View root = inflater.inflate(R.layout.update_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.downloadingView;
      // The child is found as a plain View, because its typed wrapper comes from the nested bind
      // on the next step.
      View downloadingView = ViewBindings.findChildViewById(rootView, id);
      if (downloadingView == null) {
        break missingId;
      }
      // If the child lacks pbProgress or tvProgress, the nested bind throws its own
      // NullPointerException naming that inner id, not downloadingView. It also casts the child to
      // LinearLayout.
      UpdateDownloadingViewBinding binding_downloadingView = UpdateDownloadingViewBinding.bind(downloadingView);

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }
      // The same rule holds here: a missing btnUpdate, closeView, ivClose or text view inside
      // hintView is reported by UpdateHintViewBinding.bind, not by this method's message.
      UpdateHintViewBinding binding_hintView = UpdateHintViewBinding.bind(hintView);

      return new UpdateFragmentBinding((FrameLayout) rootView, binding_downloadingView,
          binding_hintView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
