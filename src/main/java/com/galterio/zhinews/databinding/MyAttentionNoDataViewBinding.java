/*
 * Exposes the empty-state view for the attention list: a LinearLayout root with a single Button.
 * inflate creates the layout and bind resolves the button by id. The binding exists only when the
 * button is present, so btnGoAttention can be used without null checks.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.my_attention_no_data_view.
 */
public final class MyAttentionNoDataViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGoAttention;

  private MyAttentionNoDataViewBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGoAttention) {
    this.rootView = rootView;
    this.btnGoAttention = btnGoAttention;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyAttentionNoDataViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyAttentionNoDataViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching keeps the return value as this layout's root.
    // Attaching afterward with addView requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.my_attention_no_data_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyAttentionNoDataViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // A single required child means at most one lookup. If the button is absent, id still holds
      // R.id.btnGoAttention, and that name appears in the exception.
      id = R.id.btnGoAttention;
      Button btnGoAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnGoAttention == null) {
        break missingId;
      }

      // The root is cast, not searched for, because findChildViewById never matches the root
      // itself. The layout's root element must therefore be a LinearLayout.
      return new MyAttentionNoDataViewBinding((LinearLayout) rootView, btnGoAttention);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
