/*
 * Binds the feedback_fragment layout: a LinearLayout root and five children found by id, namely a
 * Button, an EditText, a RecyclerView, a TextView and one plain View. Both inflate overloads end
 * in bind. bind looks the children up in field order and stops at the first one that is missing,
 * so a returned binding always has all five fields set. The view objects are held as given, with
 * no state of their own.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class FeedbackFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  /**
   * Declared as a plain View, so bind places no type demand on this child beyond View.
   */
  @NonNull
  public final View dividerView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvContentLength;

  private FeedbackFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull View dividerView, @NonNull EditText etContent, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvContentLength) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.dividerView = dividerView;
    this.etContent = etContent;
    this.recyclerView = recyclerView;
    this.tvContentLength = tvContentLength;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params here and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.feedback_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.etContent;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvContentLength;
      TextView tvContentLength = ViewBindings.findChildViewById(rootView, id);
      if (tvContentLength == null) {
        break missingId;
      }

      // The root cast happens only after every lookup succeeds and throws ClassCastException if
      // the root is not a LinearLayout.
      return new FeedbackFragmentBinding((LinearLayout) rootView, btnSubmit, dividerView,
          etContent, recyclerView, tvContentLength);
    }
    // If etContent and recyclerView are both missing, the message ends in ":id/etContent", because
    // the lookups stop at the first null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
