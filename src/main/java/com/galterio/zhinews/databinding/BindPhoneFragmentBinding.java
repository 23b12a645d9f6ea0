/*
 * Holds typed references to the seven child views of the bind_phone_fragment layout: two EditText
 * fields, a TextView, a Button, an ImageView and two FrameLayouts, under a LinearLayout root. Both
 * inflate methods end in bind, and callers may also call bind directly on a view they already
 * hold. bind resolves every child once and fails fast if any is absent. The instance keeps only
 * these references, and getRoot returns the root for attaching to a screen or dialog.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class BindPhoneFragmentBinding implements ViewBinding {
  /**
   * The LinearLayout passed to bind. Every public field below refers to a view inside it.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnGetSmsCode;

  @NonNull
  public final Button btnLogin;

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

  private BindPhoneFragmentBinding(@NonNull LinearLayout rootView, @NonNull TextView btnGetSmsCode,
      @NonNull Button btnLogin, @NonNull EditText etPhone, @NonNull EditText etSmsCode,
      @NonNull FrameLayout flyMobile, @NonNull FrameLayout flySmsCode,
      @NonNull ImageView ivClearMobile) {
    this.rootView = rootView;
    this.btnGetSmsCode = btnGetSmsCode;
    this.btnLogin = btnLogin;
    this.etPhone = etPhone;
    this.etSmsCode = etSmsCode;
    this.flyMobile = flyMobile;
    this.flySmsCode = flySmsCode;
    this.ivClearMobile = ivClearMobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the root gets no layout params from a container and stays detached
   * until the caller adds it.
   */
  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindPhoneFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. The
    // addView below does the attaching, and with attachToParent true a null parent fails there
    // with a NullPointerException.
    View root = inflater.inflate(R.layout.bind_phone_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindPhoneFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last ID tried, so after a break it names the first view not found. The
    // checks run in field order, so if btnLogin and etPhone are both absent the message names
    // btnLogin.
    missingId: {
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

      // The cast throws ClassCastException when the bound root is not a LinearLayout, even if
      // every child was found.
      return new BindPhoneFragmentBinding((LinearLayout) rootView, btnGetSmsCode, btnLogin, etPhone,
          etSmsCode, flyMobile, flySmsCode, ivClearMobile);
    }
    // getResourceName turns the numeric ID into its full resource name for the message. It throws
    // Resources.NotFoundException if the ID has no name in these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
