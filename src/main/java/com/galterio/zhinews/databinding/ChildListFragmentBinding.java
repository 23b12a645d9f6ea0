/*
 * Binds the child_list_fragment layout: a LinearLayout root with an ImageView, a
 * RecyclerViewAtViewPager2 and two TextViews. The root is also exposed a second time as the public
 * root field. Both inflate methods funnel into bind. bind resolves the four children in order,
 * reuses the root view for root, and throws a NullPointerException naming the first child that is
 * missing.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.views.RecyclerViewAtViewPager2;

public final class ChildListFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final RecyclerViewAtViewPager2 recyclerView;

  /**
   * The same object as rootView, so root and getRoot() always return one view.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView tvCatalogName;

  @NonNull
  public final TextView tvMore;

  private ChildListFragmentBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivGo,
      @NonNull RecyclerViewAtViewPager2 recyclerView, @NonNull LinearLayout root,
      @NonNull TextView tvCatalogName, @NonNull TextView tvMore) {
    this.rootView = rootView;
    this.ivGo = ivGo;
    this.recyclerView = recyclerView;
    this.root = root;
    this.tvCatalogName = tvCatalogName;
    this.tvMore = tvMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChildListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChildListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout params here. Attaching is done by the addView below, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.child_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChildListFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After a break, id still holds the ID that just failed, and the code after this block reports
    // it.
    missingId: {
      id = R.id.ivGo;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      // The generic lookup assigns straight to RecyclerViewAtViewPager2. A view with this ID of
      // any other type throws ClassCastException here instead of returning null.
      RecyclerViewAtViewPager2 recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No lookup is needed, because this field is the root itself. The cast fails for a root that
      // is not a LinearLayout, before tvCatalogName is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.tvCatalogName;
      TextView tvCatalogName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogName == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      // rootView is cast again here. It is the same object stored in root above, so it becomes
      // both rootView and root.
      return new ChildListFragmentBinding((LinearLayout) rootView, ivGo, recyclerView, root,
          tvCatalogName, tvMore);
    }
    // Reached only through a break, when ivGo, recyclerView, tvCatalogName or tvMore was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
