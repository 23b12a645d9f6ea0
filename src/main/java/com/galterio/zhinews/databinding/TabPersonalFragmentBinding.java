/*
 * Binds the tab_personal_fragment layout: a header, avatar images, user text views, a LinearLayout
 * and six included item layouts under a FrameLayout root. Four includes (attention, collect,
 * history, message) are bound with TabPersonalGridItemViewBinding and two (feedback, setting) with
 * TabPersonalListItemViewBinding. bind checks each child in a fixed order. Includes are first
 * found by id and then passed to their nested bind, which runs its own checks. The result is
 * either a complete binding, nested bindings included, or the first exception raised by any of
 * these steps.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class TabPersonalFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RelativeLayout headView;

  /**
   * One of four fields sharing the grid-item binding type; each points at a separate include, so
   * their ivLogo and tvTitle views are distinct.
   */
  @NonNull
  public final TabPersonalGridItemViewBinding itemAttention;

  @NonNull
  public final TabPersonalGridItemViewBinding itemCollect;

  /**
   * Feedback and setting use the list-item binding type, unlike the four grid-item includes.
   */
  @NonNull
  public final TabPersonalListItemViewBinding itemFeedback;

  @NonNull
  public final TabPersonalGridItemViewBinding itemHistory;

  @NonNull
  public final TabPersonalGridItemViewBinding itemMessage;

  @NonNull
  public final TabPersonalListItemViewBinding itemSetting;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivAvatarEdit;

  @NonNull
  public final ImageView ivTopBackground;

  @NonNull
  public final LinearLayout llJump;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvUserName;

  /**
   * Fourteen views are passed in; only bind calls this constructor, after every one has been
   * found.
   */
  private TabPersonalFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull RelativeLayout headView, @NonNull TabPersonalGridItemViewBinding itemAttention,
      @NonNull TabPersonalGridItemViewBinding itemCollect,
      @NonNull TabPersonalListItemViewBinding itemFeedback,
      @NonNull TabPersonalGridItemViewBinding itemHistory,
      @NonNull TabPersonalGridItemViewBinding itemMessage,
      @NonNull TabPersonalListItemViewBinding itemSetting, @NonNull ImageView ivAvatar,
      @NonNull ImageView ivAvatarEdit, @NonNull ImageView ivTopBackground,
      @NonNull LinearLayout llJump, @NonNull TextView tvSubTitle, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.headView = headView;
    this.itemAttention = itemAttention;
    this.itemCollect = itemCollect;
    this.itemFeedback = itemFeedback;
    this.itemHistory = itemHistory;
    this.itemMessage = itemMessage;
    this.itemSetting = itemSetting;
    this.ivAvatar = ivAvatar;
    this.ivAvatarEdit = ivAvatarEdit;
    this.ivTopBackground = ivTopBackground;
    this.llJump = llJump;
    this.tvSubTitle = tvSubTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching hands bind the fragment's own FrameLayout root whether or not a
    // parent is supplied.
    View root = inflater.inflate(R.layout.tab_personal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPersonalFragmentBinding bind(@NonNull View rootView) {
    // id keeps the last looked-up view id, so a failure names the missing view.
    int id;
    // The order is headView, then the six includes, then the avatar images, background, llJump and
    // the two text views. A missing headView is reported before any problem in the includes.
    missingId: {
      id = R.id.headView;
      RelativeLayout headView = ViewBindings.findChildViewById(rootView, id);
      if (headView == null) {
        break missingId;
      }

      // Each include is looked up by the id set on its include tag, then bound as its own layout.
      id = R.id.itemAttention;
      View itemAttention = ViewBindings.findChildViewById(rootView, id);
      if (itemAttention == null) {
        break missingId;
      }
      // If the grid item lacks ivLogo or tvTitle, TabPersonalGridItemViewBinding.bind throws with
      // that child's name, and this method stops without reaching the later lookups.
      TabPersonalGridItemViewBinding binding_itemAttention = TabPersonalGridItemViewBinding.bind(itemAttention);

      id = R.id.itemCollect;
      View itemCollect = ViewBindings.findChildViewById(rootView, id);
      if (itemCollect == null) {
        break missingId;
      }
      TabPersonalGridItemViewBinding binding_itemCollect = TabPersonalGridItemViewBinding.bind(itemCollect);

      id = R.id.itemFeedback;
      View itemFeedback = ViewBindings.findChildViewById(rootView, id);
      if (itemFeedback == null) {
        break missingId;
      }
      // Feedback uses the list-item binding, so its check rules come from
      // TabPersonalListItemViewBinding.bind.
      TabPersonalListItemViewBinding binding_itemFeedback = TabPersonalListItemViewBinding.bind(itemFeedback);

      id = R.id.itemHistory;
      View itemHistory = ViewBindings.findChildViewById(rootView, id);
      if (itemHistory == null) {
        break missingId;
      }
      // The same grid-item bind is applied to each of the four grid includes, so a single layout
      // change to that item affects all of them.
      TabPersonalGridItemViewBinding binding_itemHistory = TabPersonalGridItemViewBinding.bind(itemHistory);

      id = R.id.itemMessage;
      View itemMessage = ViewBindings.findChildViewById(rootView, id);
      if (itemMessage == null) {
        break missingId;
      }
      TabPersonalGridItemViewBinding binding_itemMessage = TabPersonalGridItemViewBinding.bind(itemMessage);

      id = R.id.itemSetting;
      View itemSetting = ViewBindings.findChildViewById(rootView, id);
      if (itemSetting == null) {
        break missingId;
      }
      // Setting is the second list-item include; it is the last nested bind before the plain views
      // are checked.
      TabPersonalListItemViewBinding binding_itemSetting = TabPersonalListItemViewBinding.bind(itemSetting);

      // The remaining lookups are plain views, so a failure from here on names an id of this
      // layout.
      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivAvatarEdit;
      ImageView ivAvatarEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatarEdit == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      id = R.id.llJump;
      LinearLayout llJump = ViewBindings.findChildViewById(rootView, id);
      if (llJump == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException after all lookups
      // have passed.
      return new TabPersonalFragmentBinding((FrameLayout) rootView, headView, binding_itemAttention,
          binding_itemCollect, binding_itemFeedback, binding_itemHistory, binding_itemMessage,
          binding_itemSetting, ivAvatar, ivAvatarEdit, ivTopBackground, llJump, tvSubTitle,
          tvUserName);
    }
    // Reached only for ids of this layout; exceptions from nested binds are thrown inside them and
    // never get here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
