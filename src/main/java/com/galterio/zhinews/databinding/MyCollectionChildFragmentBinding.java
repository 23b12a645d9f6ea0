/*
 * Holds the child fragment layout of the collection screen: a FrameLayout root that contains one
 * included no-data layout. The include is exposed through its own binding type,
 * IncludeMyPageNoDataBinding, rather than as a bare View. bind finds the include's container and
 * delegates to that binding's bind before building this object.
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

/**
 * Holds the views of R.layout.my_collection_child_fragment.
 */
public final class MyCollectionChildFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final IncludeMyPageNoDataBinding myPageNoData;

  private MyCollectionChildFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeMyPageNoDataBinding myPageNoData) {
    this.rootView = rootView;
    this.myPageNoData = myPageNoData;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyCollectionChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyCollectionChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater returns this layout's root because attachToRoot is false, while parent still
    // supplies layout params. The branch below adds the root itself, and attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.my_collection_child_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyCollectionChildFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.myPageNoData;
      // The include's container is fetched as a plain View because its children are resolved by
      // the nested binding, not here.
      View myPageNoData = ViewBindings.findChildViewById(rootView, id);
      if (myPageNoData == null) {
        break missingId;
      }
      // Any further checks on the included layout's own children happen inside
      // IncludeMyPageNoDataBinding.bind, not in this method.
      IncludeMyPageNoDataBinding binding_myPageNoData = IncludeMyPageNoDataBinding.bind(myPageNoData);

      return new MyCollectionChildFragmentBinding((FrameLayout) rootView, binding_myPageNoData);
    }
    // Reached only when the include's container is missing, so id here is always
    // R.id.myPageNoData.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
