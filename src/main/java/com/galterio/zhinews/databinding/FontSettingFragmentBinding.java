/*
 * Binds the font_setting_fragment layout: a LinearLayout root and twenty children found by id,
 * namely three ConstraintLayouts, four ImageViews, five plain Views and eight TextViews. Both
 * inflate overloads end in bind. bind looks up each child in the order the fields are declared and
 * constructs the binding only when all twenty are present, so every public field of a returned
 * binding is non-null. The binding only holds references; it keeps no other state and needs no
 * other call order.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class FontSettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * clAuthor, clUser and rlSeekBar are each required to be a ConstraintLayout by the typed lookup
   * in bind.
   */
  @NonNull
  public final ConstraintLayout clAuthor;

  @NonNull
  public final ConstraintLayout clUser;

  @NonNull
  public final ImageView ivAuthor;

  @NonNull
  public final ImageView ivAuthor1;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final ImageView ivUser;

  @NonNull
  public final ConstraintLayout rlSeekBar;

  /**
   * tick1 through tick5 are declared as plain View, so their layout elements may be any view
   * class.
   */
  @NonNull
  public final View tick1;

  @NonNull
  public final View tick2;

  @NonNull
  public final View tick3;

  @NonNull
  public final View tick4;

  @NonNull
  public final View tick5;

  /**
   * tickBig, tickMiddel, tickNormal, tickSmall and tickSuperBig are looked up as TextView, unlike
   * the numbered tick views.
   */
  @NonNull
  public final TextView tickBig;

  @NonNull
  public final TextView tickMiddel;

  @NonNull
  public final TextView tickNormal;

  @NonNull
  public final TextView tickSmall;

  @NonNull
  public final TextView tickSuperBig;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvAuthor1;

  @NonNull
  public final TextView tvUser;

  /**
   * This constructor is private and called only from bind, which has already checked every
   * argument against null, so it stores them without further checks.
   */
  private FontSettingFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout clAuthor, @NonNull ConstraintLayout clUser,
      @NonNull ImageView ivAuthor, @NonNull ImageView ivAuthor1, @NonNull ImageView ivThumb,
      @NonNull ImageView ivUser, @NonNull ConstraintLayout rlSeekBar, @NonNull View tick1,
      @NonNull View tick2, @NonNull View tick3, @NonNull View tick4, @NonNull View tick5,
      @NonNull TextView tickBig, @NonNull TextView tickMiddel, @NonNull TextView tickNormal,
      @NonNull TextView tickSmall, @NonNull TextView tickSuperBig, @NonNull TextView tvAuthor,
      @NonNull TextView tvAuthor1, @NonNull TextView tvUser) {
    this.rootView = rootView;
    this.clAuthor = clAuthor;
    this.clUser = clUser;
    this.ivAuthor = ivAuthor;
    this.ivAuthor1 = ivAuthor1;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.rlSeekBar = rlSeekBar;
    this.tick1 = tick1;
    this.tick2 = tick2;
    this.tick3 = tick3;
    this.tick4 = tick4;
    this.tick5 = tick5;
    this.tickBig = tickBig;
    this.tickMiddel = tickMiddel;
    this.tickNormal = tickNormal;
    this.tickSmall = tickSmall;
    this.tickSuperBig = tickSuperBig;
    this.tvAuthor = tvAuthor;
    this.tvAuthor1 = tvAuthor1;
    this.tvUser = tvUser;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontSettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout params taken from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontSettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; parent only lends layout params and must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.font_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontSettingFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // The twenty lookups run in a fixed order, and the first null breaks out with id still holding
    // that child's id; later children are not checked.
    missingId: {
      id = R.id.clAuthor;
      ConstraintLayout clAuthor = ViewBindings.findChildViewById(rootView, id);
      if (clAuthor == null) {
        break missingId;
      }

      id = R.id.clUser;
      ConstraintLayout clUser = ViewBindings.findChildViewById(rootView, id);
      if (clUser == null) {
        break missingId;
      }

      id = R.id.ivAuthor;
      ImageView ivAuthor = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor == null) {
        break missingId;
      }

      id = R.id.ivAuthor1;
      ImageView ivAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (ivAuthor1 == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = ViewBindings.findChildViewById(rootView, id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUser;
      ImageView ivUser = ViewBindings.findChildViewById(rootView, id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.rlSeekBar;
      ConstraintLayout rlSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (rlSeekBar == null) {
        break missingId;
      }

      // The numbered tick views are fetched as plain View, matching their field type.
      id = R.id.tick1;
      View tick1 = ViewBindings.findChildViewById(rootView, id);
      if (tick1 == null) {
        break missingId;
      }

      id = R.id.tick2;
      View tick2 = ViewBindings.findChildViewById(rootView, id);
      if (tick2 == null) {
        break missingId;
      }

      id = R.id.tick3;
      View tick3 = ViewBindings.findChildViewById(rootView, id);
      if (tick3 == null) {
        break missingId;
      }

      id = R.id.tick4;
      View tick4 = ViewBindings.findChildViewById(rootView, id);
      if (tick4 == null) {
        break missingId;
      }

      id = R.id.tick5;
      View tick5 = ViewBindings.findChildViewById(rootView, id);
      if (tick5 == null) {
        break missingId;
      }

      id = R.id.tickBig;
      TextView tickBig = ViewBindings.findChildViewById(rootView, id);
      if (tickBig == null) {
        break missingId;
      }

      id = R.id.tickMiddel;
      TextView tickMiddel = ViewBindings.findChildViewById(rootView, id);
      if (tickMiddel == null) {
        break missingId;
      }

      id = R.id.tickNormal;
      TextView tickNormal = ViewBindings.findChildViewById(rootView, id);
      if (tickNormal == null) {
        break missingId;
      }

      id = R.id.tickSmall;
      TextView tickSmall = ViewBindings.findChildViewById(rootView, id);
      if (tickSmall == null) {
        break missingId;
      }

      id = R.id.tickSuperBig;
      TextView tickSuperBig = ViewBindings.findChildViewById(rootView, id);
      if (tickSuperBig == null) {
        break missingId;
      }

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvAuthor1;
      TextView tvAuthor1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor1 == null) {
        break missingId;
      }

      id = R.id.tvUser;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      // The root cast runs only after all twenty lookups succeed and throws ClassCastException if
      // the root is not a LinearLayout.
      return new FontSettingFragmentBinding((LinearLayout) rootView, clAuthor, clUser, ivAuthor,
          ivAuthor1, ivThumb, ivUser, rlSeekBar, tick1, tick2, tick3, tick4, tick5, tickBig,
          tickMiddel, tickNormal, tickSmall, tickSuperBig, tvAuthor, tvAuthor1, tvUser);
    }
    // If tick3 and tvUser are both missing, only tick3 is reported, with a message ending in
    // ":id/tick3", because the lookups stop there.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
