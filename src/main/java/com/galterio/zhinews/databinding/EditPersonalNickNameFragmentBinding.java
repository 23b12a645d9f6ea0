/*
 * Binds the edit_personal_nick_name_fragment layout: a FrameLayout root plus an EditText and an
 * ImageView found by id. Both inflate overloads end in bind, which looks up editText and then
 * ivClear. It returns a binding only if both are found, so both public fields are non-null on any
 * binding it returns.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class EditPersonalNickNameFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView ivClear;

  private EditPersonalNickNameFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull EditText editText, @NonNull ImageView ivClear) {
    this.rootView = rootView;
    this.editText = editText;
    this.ivClear = ivClear;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditPersonalNickNameFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditPersonalNickNameFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, though a given parent still shapes the
    // layout params; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.edit_personal_nick_name_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditPersonalNickNameFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.editText;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new EditPersonalNickNameFragmentBinding((FrameLayout) rootView, editText, ivClear);
    }
    // Only the first missing id is reported: if both children are absent, the message names
    // editText, because ivClear is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
