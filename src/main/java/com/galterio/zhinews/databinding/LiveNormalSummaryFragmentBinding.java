/*
 * Binds the live_normal_summary_fragment layout, whose LinearLayout root holds one required child,
 * llWeb. inflate passes the new tree to bind, which either finds llWeb and builds the binding or
 * throws a NullPointerException naming the missing id.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class LiveNormalSummaryFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llWeb;

  private LiveNormalSummaryFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llWeb) {
    this.rootView = rootView;
    this.llWeb = llWeb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNormalSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNormalSummaryFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_normal_summary_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; the view was inflated detached, so it
      // is added only here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNormalSummaryFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.llWeb;
      // id is already set, so a miss here makes the error message name llWeb.
      LinearLayout llWeb = ViewBindings.findChildViewById(rootView, id);
      if (llWeb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout to match getRoot's return type; a root of any other type
      // fails here.
      return new LiveNormalSummaryFragmentBinding((LinearLayout) rootView, llWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
