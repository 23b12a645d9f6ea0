/*
 * Wraps the program_list_child_fragment layout, whose only bound view is its FrameLayout root.
 * Without children to check, bind rejects just a null root and casts it.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galterio.zhinews.R;

public final class ProgramListChildFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ProgramListChildFragmentBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgramListChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProgramListChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.program_list_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgramListChildFragmentBinding bind(@NonNull View rootView) {
    // This guard runs even though the parameter is marked NonNull, so a null root fails here with
    // a message naming it rather than later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any type other than FrameLayout throws a ClassCastException.
    return new ProgramListChildFragmentBinding((FrameLayout) rootView);
  }
}
