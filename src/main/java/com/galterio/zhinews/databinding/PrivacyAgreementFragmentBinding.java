/*
 * Wraps the privacy_agreement_fragment layout, exposing its FrameLayout root, a TextView named as
 * a button, and an inner FrameLayout container. Both inflate overloads reach bind, which finds the
 * two required children in order and throws a NullPointerException naming the first missing one.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class PrivacyAgreementFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView btnRevokePrivacy;

  @NonNull
  public final FrameLayout fragmentContainer;

  private PrivacyAgreementFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull TextView btnRevokePrivacy, @NonNull FrameLayout fragmentContainer) {
    this.rootView = rootView;
    this.btnRevokePrivacy = btnRevokePrivacy;
    this.fragmentContainer = fragmentContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivacyAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrivacyAgreementFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params; attaching is done separately, so
    // attachToParent true with a null parent throws a NullPointerException.
    View root = inflater.inflate(R.layout.privacy_agreement_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivacyAgreementFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // btnRevokePrivacy is looked up first, so if both children are missing the exception names it,
    // because id keeps the failed lookup's value when the block is left.
    missingId: {
      id = R.id.btnRevokePrivacy;
      TextView btnRevokePrivacy = ViewBindings.findChildViewById(rootView, id);
      if (btnRevokePrivacy == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws a ClassCastException at this cast.
      return new PrivacyAgreementFragmentBinding((FrameLayout) rootView, btnRevokePrivacy,
          fragmentContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
