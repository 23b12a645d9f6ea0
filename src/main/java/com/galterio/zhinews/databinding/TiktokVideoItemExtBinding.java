/*
 * Binds the side panel of a short-video item: a LinearLayout root holding five LinearLayout
 * groups, three ImageViews and four TextViews. It is used directly through inflate, and also as
 * the nested half of TiktokVideoItemBinding, whose bind calls this class's bind on the included
 * view. All twelve children are required. bind fetches the icons first, then the group containers,
 * then the texts, and throws on the first one missing.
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

public final class TiktokVideoItemExtBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivCollect;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivPraise;

  @NonNull
  public final LinearLayout llyCollect;

  @NonNull
  public final LinearLayout llyComment;

  @NonNull
  public final LinearLayout llyPlaySpeed;

  @NonNull
  public final LinearLayout llyPrise;

  @NonNull
  public final LinearLayout llyShare;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvCommentNum;

  @NonNull
  public final TextView tvPlaySpeed;

  @NonNull
  public final TextView tvPraiseNum;

  /**
   * Arguments are stored as given with no checks here; bind is what guarantees that none of them
   * is null.
   */
  private TiktokVideoItemExtBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivCollect,
      @NonNull ImageView ivComment, @NonNull ImageView ivPraise, @NonNull LinearLayout llyCollect,
      @NonNull LinearLayout llyComment, @NonNull LinearLayout llyPlaySpeed,
      @NonNull LinearLayout llyPrise, @NonNull LinearLayout llyShare, @NonNull TextView tvCollect,
      @NonNull TextView tvCommentNum, @NonNull TextView tvPlaySpeed,
      @NonNull TextView tvPraiseNum) {
    this.rootView = rootView;
    this.ivCollect = ivCollect;
    this.ivComment = ivComment;
    this.ivPraise = ivPraise;
    this.llyCollect = llyCollect;
    this.llyComment = llyComment;
    this.llyPlaySpeed = llyPlaySpeed;
    this.llyPrise = llyPrise;
    this.llyShare = llyShare;
    this.tvCollect = tvCollect;
    this.tvCommentNum = tvCommentNum;
    this.tvPlaySpeed = tvPlaySpeed;
    this.tvPraiseNum = tvPraiseNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TiktokVideoItemExtBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root. Because there is no parent, the root's layout attributes are not
    // turned into LayoutParams at inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TiktokVideoItemExtBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from returning the parent, so bind always receives this layout's
    // own LinearLayout root.
    View root = inflater.inflate(R.layout.tiktok_video_item_ext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TiktokVideoItemExtBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. If ivPraise and tvCollect are both missing, the
    // message names ivPraise.
    missingId: {
      id = R.id.ivCollect;
      ImageView ivCollect = ViewBindings.findChildViewById(rootView, id);
      if (ivCollect == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivPraise;
      ImageView ivPraise = ViewBindings.findChildViewById(rootView, id);
      if (ivPraise == null) {
        break missingId;
      }

      // findChildViewById searches every view below the root, so the group containers and the
      // views inside them resolve the same way whether or not they are direct children.
      id = R.id.llyCollect;
      LinearLayout llyCollect = ViewBindings.findChildViewById(rootView, id);
      if (llyCollect == null) {
        break missingId;
      }

      id = R.id.llyComment;
      LinearLayout llyComment = ViewBindings.findChildViewById(rootView, id);
      if (llyComment == null) {
        break missingId;
      }

      id = R.id.llyPlaySpeed;
      LinearLayout llyPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (llyPlaySpeed == null) {
        break missingId;
      }

      id = R.id.llyPrise;
      LinearLayout llyPrise = ViewBindings.findChildViewById(rootView, id);
      if (llyPrise == null) {
        break missingId;
      }

      id = R.id.llyShare;
      LinearLayout llyShare = ViewBindings.findChildViewById(rootView, id);
      if (llyShare == null) {
        break missingId;
      }

      id = R.id.tvCollect;
      TextView tvCollect = ViewBindings.findChildViewById(rootView, id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tvCommentNum;
      TextView tvCommentNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentNum == null) {
        break missingId;
      }

      id = R.id.tvPlaySpeed;
      TextView tvPlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvPlaySpeed == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all twelve children were found.
      id = R.id.tvPraiseNum;
      TextView tvPraiseNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root. When called from TiktokVideoItemBinding, this is the
      // root of the included view.
      return new TiktokVideoItemExtBinding((LinearLayout) rootView, ivCollect, ivComment, ivPraise,
          llyCollect, llyComment, llyPlaySpeed, llyPrise, llyShare, tvCollect, tvCommentNum,
          tvPlaySpeed, tvPraiseNum);
    }
    // For the nested use, this message names the inner child's id, not the include's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
