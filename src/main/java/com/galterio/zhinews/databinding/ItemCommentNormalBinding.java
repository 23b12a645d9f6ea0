/*
 * Binds the item_comment_normal layout, with a ConstraintLayout root, to eight children: two
 * ImageViews, a RecyclerView and five TextViews. Every path, whether through either inflate
 * overload or a direct call on an existing tree, goes through bind. bind searches the eight ids in
 * a fixed order and builds an instance only if none is absent, otherwise throwing with the first
 * missing id.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class ItemCommentNormalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentTime;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPraiseNumber;

  @NonNull
  public final TextView tvReplay;

  /**
   * Private, so instances exist only after bind has found every child. Arguments arrive in the
   * same order bind looks them up.
   */
  private ItemCommentNormalBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivHead,
      @NonNull ImageView ivPraise, @NonNull RecyclerView recyclerView, @NonNull TextView tvComment,
      @NonNull TextView tvCommentTime, @NonNull TextView tvName, @NonNull TextView tvPraiseNumber,
      @NonNull TextView tvReplay) {
    this.rootView = rootView;
    this.ivHead = ivHead;
    this.ivPraise = ivPraise;
    this.recyclerView = recyclerView;
    this.tvComment = tvComment;
    this.tvCommentTime = tvCommentTime;
    this.tvName = tvName;
    this.tvPraiseNumber = tvPraiseNumber;
    this.tvReplay = tvReplay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the item root detached, with no layout params from a container.
   */
  @NonNull
  public static ItemCommentNormalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentNormalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflated root is returned; any parent given only provides layout
    // params.
    View root = inflater.inflate(R.layout.item_comment_normal, parent, false);
    // When true, parent must not be null, as addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentNormalBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Each id is assigned before its lookup, so the first null decides the message. For example,
    // if tvCommentTime is missing, the first four lookups succeed, id becomes R.id.tvCommentTime,
    // and tvName, tvPraiseNumber and tvReplay are never searched.
    missingId: {
      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentTime;
      TextView tvCommentTime = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentTime == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvPraiseNumber;
      TextView tvPraiseNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNumber == null) {
        break missingId;
      }

      id = R.id.tvReplay;
      TextView tvReplay = ViewBindings.findChildViewById(rootView, id);
      if (tvReplay == null) {
        break missingId;
      }

      // This is reached only when all eight lookups returned views; the cast throws unless
      // rootView is a ConstraintLayout.
      return new ItemCommentNormalBinding((ConstraintLayout) rootView, ivHead, ivPraise,
          recyclerView, tvComment, tvCommentTime, tvName, tvPraiseNumber, tvReplay);
    }
    // getResourceName turns the failing int id into its resource name for the NullPointerException
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
