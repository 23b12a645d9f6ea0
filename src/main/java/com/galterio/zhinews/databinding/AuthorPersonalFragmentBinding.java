/*
 * Binds the author_personal_fragment layout: a header background, an avatar, author name and
 * introduction texts, an attention Button, and two FrameLayouts, toolBarContainer and
 * fragmentContainer. inflate creates the view tree and hands it to bind. bind checks that all
 * seven views exist in field order and throws for the first missing one. The root must be a
 * LinearLayout.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class AuthorPersonalFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as a Button here, while the similarly named view in the list-item binding is a
   * TextView, so the two are bound to different types.
   */
  @NonNull
  public final Button btnAttention;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final ImageView ivHeaderBackground;

  @NonNull
  public final FrameLayout toolBarContainer;

  @NonNull
  public final TextView tvAuthorName;

  @NonNull
  public final TextView tvIntroduction;

  private AuthorPersonalFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnAttention, @NonNull FrameLayout fragmentContainer,
      @NonNull ImageView ivAvatar, @NonNull ImageView ivHeaderBackground,
      @NonNull FrameLayout toolBarContainer, @NonNull TextView tvAuthorName,
      @NonNull TextView tvIntroduction) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.fragmentContainer = fragmentContainer;
    this.ivAvatar = ivAvatar;
    this.ivHeaderBackground = ivHeaderBackground;
    this.toolBarContainer = toolBarContainer;
    this.tvAuthorName = tvAuthorName;
    this.tvIntroduction = tvIntroduction;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorPersonalFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so parent only lends layout params; addView below attaches the
    // root when attachToParent is true.
    View root = inflater.inflate(R.layout.author_personal_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorPersonalFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in field order, and a break leaves id set to the view that was not found. Only a
    // successful pass through all seven reaches the return inside the block.
    missingId: {
      id = R.id.btnAttention;
      Button btnAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnAttention == null) {
        break missingId;
      }

      id = R.id.fragmentContainer;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeaderBackground;
      ImageView ivHeaderBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivHeaderBackground == null) {
        break missingId;
      }

      id = R.id.toolBarContainer;
      FrameLayout toolBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolBarContainer == null) {
        break missingId;
      }

      id = R.id.tvAuthorName;
      TextView tvAuthorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthorName == null) {
        break missingId;
      }

      id = R.id.tvIntroduction;
      TextView tvIntroduction = ViewBindings.findChildViewById(rootView, id);
      if (tvIntroduction == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with any other root type fails here with a
      // ClassCastException.
      return new AuthorPersonalFragmentBinding((LinearLayout) rootView, btnAttention,
          fragmentContainer, ivAvatar, ivHeaderBackground, toolBarContainer, tvAuthorName,
          tvIntroduction);
    }
    // Turns the missing numeric id into its resource name so the thrown message names the absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
