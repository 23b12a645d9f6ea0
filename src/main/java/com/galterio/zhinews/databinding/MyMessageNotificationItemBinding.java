/*
 * Binds one message notification row: a ConstraintLayout root with a date TextView, a title
 * TextView and an unread marker View. contentView is the root under a second field name, not a
 * separate child. bind resolves the three children by id and throws a NullPointerException naming
 * the first one it cannot find. Otherwise it returns a binding whose fields are all non-null.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.my_message_notification_item.
 */
public final class MyMessageNotificationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView; bind fills it with the cast root, not with a lookup.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View unReadView;

  private MyMessageNotificationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentView, @NonNull TextView tvDate, @NonNull TextView tvTitle,
      @NonNull View unReadView) {
    this.rootView = rootView;
    this.contentView = contentView;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
    this.unReadView = unReadView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyMessageNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyMessageNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params, so the returned view is the row root. A true
    // attachToParent adds it by hand and so requires a non-null parent.
    View root = inflater.inflate(R.layout.my_message_notification_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyMessageNotificationItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is taken directly because findChildViewById searches only below the root and
      // would not find a view carrying the root's own id. This cast needs no null check, so no
      // break can come from it.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The unread marker is looked up as a plain View, so any view type is accepted under this
      // id.
      id = R.id.unReadView;
      View unReadView = ViewBindings.findChildViewById(rootView, id);
      if (unReadView == null) {
        break missingId;
      }

      return new MyMessageNotificationItemBinding((ConstraintLayout) rootView, contentView, tvDate,
          tvTitle, unReadView);
    }
    // id is the first of tvDate, tvTitle and unReadView that could not be found, in that checking
    // order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
