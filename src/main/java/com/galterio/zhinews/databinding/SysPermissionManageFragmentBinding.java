/*
 * Gives typed access to the views of the sys_permission_manage_fragment layout: two text views and
 * a RecyclerView under a LinearLayout root. Both inflate overloads build the view tree and pass it
 * to bind. bind looks up every required child and returns a binding only when all of them are
 * found; otherwise it throws, so a caller never receives a partly filled instance.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class SysPermissionManageFragmentBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot with its concrete LinearLayout type so callers
   * need no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGoToSystemSetting;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvHint;

  private SysPermissionManageFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnGoToSystemSetting, @NonNull RecyclerView recyclerView,
      @NonNull TextView tvHint) {
    this.rootView = rootView;
    this.btnGoToSystemSetting = btnGoToSystemSetting;
    this.recyclerView = recyclerView;
    this.tvHint = tvHint;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SysPermissionManageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SysPermissionManageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets the parent supply layout params for the root,
    // so the explicit addView below is the only attach step.
    View root = inflater.inflate(R.layout.sys_permission_manage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SysPermissionManageFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    // Lookups run in declaration order and stop at the first absent view, so only that one is
    // reported even if later ones are also missing.
    missingId: {
      id = R.id.btnGoToSystemSetting;
      TextView btnGoToSystemSetting = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSystemSetting == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      // This cast requires the layout root to be a LinearLayout; any other root type fails here
      // with a ClassCastException rather than the missing-view error below.
      return new SysPermissionManageFragmentBinding((LinearLayout) rootView, btnGoToSystemSetting,
          recyclerView, tvHint);
    }
    // Reached only through a break, with id holding the view that was not found; getResourceName
    // turns the number into a readable package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
