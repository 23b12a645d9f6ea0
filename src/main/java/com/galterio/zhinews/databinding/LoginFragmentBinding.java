/*
 * Binds the login screen layout's views to typed final fields so callers can reach them without
 * repeated lookups. Callers either use one of the inflate overloads, which both end in bind, or
 * pass bind an already inflated root. bind looks up each required child by id in a fixed order. It
 * throws a NullPointerException naming the first id it cannot find, so every field of a returned
 * instance is non-null. getRoot exposes the root ConstraintLayout.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class LoginFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by getRoot. The public rootView field below holds this
   * same object, because bind casts the one root view for both.
   */
  @NonNull
  private final ConstraintLayout rootView_;

  @NonNull
  public final FrameLayout appBarContainer;

  @NonNull
  public final LinearLayout bottomViewContainer;

  @NonNull
  public final TextView btnGetSmsCode;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final ImageView btnQQ;

  @NonNull
  public final ImageView btnSina;

  @NonNull
  public final ImageView btnWechat;

  @NonNull
  public final CheckBox cbAgreement;

  @NonNull
  public final EditText etPhone;

  @NonNull
  public final EditText etSmsCode;

  @NonNull
  public final FrameLayout flyMobile;

  @NonNull
  public final FrameLayout flySmsCode;

  @NonNull
  public final ImageView ivClearMobile;

  @NonNull
  public final ImageView ivTopBackground;

  /**
   * Not a child view: bind fills it by casting rootView itself rather than searching for an id, so
   * it is the same ConstraintLayout as rootView_.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView tvPrivacyAgreement;

  private LoginFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout appBarContainer, @NonNull LinearLayout bottomViewContainer,
      @NonNull TextView btnGetSmsCode, @NonNull Button btnLogin, @NonNull ImageView btnQQ,
      @NonNull ImageView btnSina, @NonNull ImageView btnWechat, @NonNull CheckBox cbAgreement,
      @NonNull EditText etPhone, @NonNull EditText etSmsCode, @NonNull FrameLayout flyMobile,
      @NonNull FrameLayout flySmsCode, @NonNull ImageView ivClearMobile,
      @NonNull ImageView ivTopBackground, @NonNull ConstraintLayout rootView2,
      @NonNull TextView tvPrivacyAgreement) {
    this.rootView_ = rootView;
    this.appBarContainer = appBarContainer;
    this.bottomViewContainer = bottomViewContainer;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogin = btnLogin;
    this.btnQQ = btnQQ;
    this.btnSina = btnSina;
    this.btnWechat = btnWechat;
    this.cbAgreement = cbAgreement;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.flyMobile = flyMobile;
    this.flySmsCode = flySmsCode;
    this.ivClearMobile = ivClearMobile;
    this.ivTopBackground = ivTopBackground;
    this.rootView = rootView2;
    this.tvPrivacyAgreement = tvPrivacyAgreement;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so inflate returns the layout's own root rather than
    // parent, which is what bind needs. parent still supplies the root's layout params, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.login_fragment, parent, false);
    // A true attachToParent needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginFragmentBinding bind(@NonNull View rootView) {
    // On the first missing child view, breaks out with its id for the error message.
    int id;
    // A lookup that returns null jumps past the return below, and views are checked in this order.
    // For example, with both etPhone and etSmsCode absent, the error names etPhone.
    missingId: {
      id = R.id.appBarContainer;
      // findChildViewById infers its result type from the local variable. A view of another class
      // under this id therefore throws ClassCastException here instead of breaking out.
      FrameLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.bottomViewContainer;
      LinearLayout bottomViewContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomViewContainer == null) {
        break missingId;
      }

      id = R.id.btnGetSmsCode;
      TextView btnGetSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (btnGetSmsCode == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnQQ;
      ImageView btnQQ = ViewBindings.findChildViewById(rootView, id);
      if (btnQQ == null) {
        break missingId;
      }

      id = R.id.btnSina;
      ImageView btnSina = ViewBindings.findChildViewById(rootView, id);
      if (btnSina == null) {
        break missingId;
      }

      id = R.id.btnWechat;
      ImageView btnWechat = ViewBindings.findChildViewById(rootView, id);
      if (btnWechat == null) {
        break missingId;
      }

      id = R.id.cbAgreement;
      CheckBox cbAgreement = ViewBindings.findChildViewById(rootView, id);
      if (cbAgreement == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditText etPhone = ViewBindings.findChildViewById(rootView, id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.etSmsCode;
      EditText etSmsCode = ViewBindings.findChildViewById(rootView, id);
      if (etSmsCode == null) {
        break missingId;
      }

      id = R.id.flyMobile;
      FrameLayout flyMobile = ViewBindings.findChildViewById(rootView, id);
      if (flyMobile == null) {
        break missingId;
      }

      id = R.id.flySmsCode;
      FrameLayout flySmsCode = ViewBindings.findChildViewById(rootView, id);
      if (flySmsCode == null) {
        break missingId;
      }

      id = R.id.ivClearMobile;
      ImageView ivClearMobile = ViewBindings.findChildViewById(rootView, id);
      if (ivClearMobile == null) {
        break missingId;
      }

      id = R.id.ivTopBackground;
      ImageView ivTopBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBackground == null) {
        break missingId;
      }

      // This is a cast of the root itself, not a lookup. A root that is not a ConstraintLayout
      // throws ClassCastException here, before the last child check runs.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.tvPrivacyAgreement;
      TextView tvPrivacyAgreement = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacyAgreement == null) {
        break missingId;
      }

      // The root goes in twice, once as rootView_ and once as the public rootView field.
      return new LoginFragmentBinding((ConstraintLayout) rootView, appBarContainer,
          bottomViewContainer, btnGetSmsCode, btnLogin, btnQQ, btnSina, btnWechat, cbAgreement,
          etPhone, etSmsCode, flyMobile, flySmsCode, ivClearMobile, ivTopBackground, rootView2,
          tvPrivacyAgreement);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException instead if the id is not in the app's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
