/*
 * Binds the look-back details child layout: a NestedScrollView root with text views, two frame
 * containers and share and star icons. Callers get an instance from inflate, which inflates
 * without letting the inflater attach and then calls bind, or from bind on an existing root. bind
 * checks the seven children in declaration order and throws a NullPointerException naming the
 * first absent id, so every field of a returned instance is non-null.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class LookBackDetailsChildFragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView columnDes;

  @NonNull
  public final TextView columnName;

  @NonNull
  public final FrameLayout fram;

  @NonNull
  public final FrameLayout frameClips;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivStar;

  @NonNull
  public final TextView tvDes;

  private LookBackDetailsChildFragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView columnDes, @NonNull TextView columnName, @NonNull FrameLayout fram,
      @NonNull FrameLayout frameClips, @NonNull ImageView ivShare, @NonNull ImageView ivStar,
      @NonNull TextView tvDes) {
    this.rootView = rootView;
    this.columnDes = columnDes;
    this.columnName = columnName;
    this.fram = fram;
    this.frameClips = frameClips;
    this.ivShare = ivShare;
    this.ivStar = ivStar;
    this.tvDes = tvDes;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LookBackDetailsChildFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LookBackDetailsChildFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own NestedScrollView. addView below does
    // the attaching when asked.
    View root = inflater.inflate(R.layout.look_back_details_child_fragment, parent, false);
    // A true attachToParent with a null parent calls addView on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LookBackDetailsChildFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // Lookup order decides which id is reported. For example, if both fram and ivStar are absent,
    // the message names fram.
    missingId: {
      id = R.id.columnDes;
      // The type is inferred from the local variable. A view of another class under this id throws
      // ClassCastException rather than breaking out.
      TextView columnDes = ViewBindings.findChildViewById(rootView, id);
      if (columnDes == null) {
        break missingId;
      }

      id = R.id.columnName;
      TextView columnName = ViewBindings.findChildViewById(rootView, id);
      if (columnName == null) {
        break missingId;
      }

      id = R.id.fram;
      FrameLayout fram = ViewBindings.findChildViewById(rootView, id);
      if (fram == null) {
        break missingId;
      }

      id = R.id.frameClips;
      FrameLayout frameClips = ViewBindings.findChildViewById(rootView, id);
      if (frameClips == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStar;
      ImageView ivStar = ViewBindings.findChildViewById(rootView, id);
      if (ivStar == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      // The cast requires the root to be a NestedScrollView.
      return new LookBackDetailsChildFragmentBinding((NestedScrollView) rootView, columnDes,
          columnName, fram, frameClips, ivShare, ivStar, tvDes);
    }
    // getResourceName turns the int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
