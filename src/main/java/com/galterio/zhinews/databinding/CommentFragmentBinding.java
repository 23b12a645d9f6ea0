/*
 * Binds the comment_fragment layout: a RelativeLayout root with a plain View, an ImageView, a
 * RecyclerView, a nested RelativeLayout and a SmartRefreshLayout. bind fetches all five in a fixed
 * order. The first one it cannot find stops binding with a NullPointerException carrying that
 * view's resource name. Both inflate methods create the tree detached and then call bind, so each
 * path yields a binding only after every child has been resolved.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.galterio.zhinews.R;

public final class CommentFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so this ID may belong to any view class and still bind.
   */
  @NonNull
  public final View addNationalView;

  /**
   * ivCommentNoData and rlCommentNoData are separate fields, even if one sits inside the other in
   * the layout, so callers can change each on its own.
   */
  @NonNull
  public final ImageView ivCommentNoData;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlCommentNoData;

  /**
   * A SmartRefreshLayout from the scwang library, held with its own type so its refresh methods
   * can be called without a cast.
   */
  @NonNull
  public final SmartRefreshLayout swipeRefreshLayout;

  private CommentFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View addNationalView,
      @NonNull ImageView ivCommentNoData, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlCommentNoData, @NonNull SmartRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.addNationalView = addNationalView;
    this.ivCommentNoData = ivCommentNoData;
    this.recyclerView = recyclerView;
    this.rlCommentNoData = rlCommentNoData;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so parent only shapes layout params. The addView below attaches
    // when asked and then needs a non-null parent.
    View root = inflater.inflate(R.layout.comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommentFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the ID being tried. When a lookup returns null, the break leaves id pointing at it
    // for the message below.
    missingId: {
      id = R.id.addNationalView;
      // Accepts any view type for this ID, so unlike the typed lookups after it, it can only fail
      // by being absent.
      View addNationalView = ViewBindings.findChildViewById(rootView, id);
      if (addNationalView == null) {
        break missingId;
      }

      id = R.id.ivCommentNoData;
      ImageView ivCommentNoData = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentNoData == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rlCommentNoData;
      RelativeLayout rlCommentNoData = ViewBindings.findChildViewById(rootView, id);
      if (rlCommentNoData == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      // The generic lookup casts to SmartRefreshLayout. A different view under this ID throws
      // ClassCastException instead of taking the break.
      SmartRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, otherwise this cast throws.
      return new CommentFragmentBinding((RelativeLayout) rootView, addNationalView, ivCommentNoData,
          recyclerView, rlCommentNoData, swipeRefreshLayout);
    }
    // getResourceName throws Resources.NotFoundException if the failed ID has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
