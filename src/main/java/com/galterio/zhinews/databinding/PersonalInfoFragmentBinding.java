/*
 * Binds the personal info screen: a LinearLayout root with a header ConstraintLayout and a head
 * image, plus three rows that are each wrapped in their own SettingListItemViewBinding. bind finds
 * the direct views by id. For each row it finds the view and at once hands it to
 * SettingListItemViewBinding.bind, storing the nested binding rather than the view. Callers reach
 * a row's children through nickName, phone and third.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.personal_info_fragment.
 */
public final class PersonalInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayoutHead;

  @NonNull
  public final ImageView ivHead;

  /**
   * Holds a nested binding, not a View; its root is the view found under R.id.nickName.
   */
  @NonNull
  public final SettingListItemViewBinding nickName;

  @NonNull
  public final SettingListItemViewBinding phone;

  @NonNull
  public final SettingListItemViewBinding third;

  private PersonalInfoFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout constraintLayoutHead, @NonNull ImageView ivHead,
      @NonNull SettingListItemViewBinding nickName, @NonNull SettingListItemViewBinding phone,
      @NonNull SettingListItemViewBinding third) {
    this.rootView = rootView;
    this.constraintLayoutHead = constraintLayoutHead;
    this.ivHead = ivHead;
    this.nickName = nickName;
    this.phone = phone;
    this.third = third;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalInfoFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.constraintLayoutHead;
      ConstraintLayout constraintLayoutHead = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHead == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nickName;
      // Looked up as a plain View because the concrete row type is handled by the nested bind
      // call.
      View nickName = ViewBindings.findChildViewById(rootView, id);
      if (nickName == null) {
        break missingId;
      }
      // Runs before the phone and third lookups, so anything thrown while binding this row leaves
      // the method before the later ids are checked.
      SettingListItemViewBinding binding_nickName = SettingListItemViewBinding.bind(nickName);

      id = R.id.phone;
      View phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }
      SettingListItemViewBinding binding_phone = SettingListItemViewBinding.bind(phone);

      id = R.id.third;
      View third = ViewBindings.findChildViewById(rootView, id);
      if (third == null) {
        break missingId;
      }
      SettingListItemViewBinding binding_third = SettingListItemViewBinding.bind(third);

      // Only the outer root must be a LinearLayout here; the nested bindings were already built
      // above.
      return new PersonalInfoFragmentBinding((LinearLayout) rootView, constraintLayoutHead, ivHead,
          binding_nickName, binding_phone, binding_third);
    }
    // Reports only ids searched directly in this method; nothing thrown by a nested bind is caught
    // here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
