/*
 * Binds the include_main_bottom_tab layout, whose root is a LinearLayout, to twelve child views.
 * These are four LinearLayouts, each with an ImageView and a TextView that share its name prefix.
 * Every path, whether through either inflate overload or a direct call on an existing tree, ends
 * in bind. bind looks the twelve ids up in a fixed order and returns an instance only if all are
 * present.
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

public final class IncludeMainBottomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout tabHome;

  @NonNull
  public final ImageView tabHomeImage;

  @NonNull
  public final TextView tabHomeText;

  @NonNull
  public final LinearLayout tabLookBack;

  @NonNull
  public final ImageView tabLookBackImage;

  @NonNull
  public final TextView tabLookBackText;

  @NonNull
  public final LinearLayout tabPerson;

  @NonNull
  public final ImageView tabPersonImage;

  @NonNull
  public final TextView tabPersonText;

  @NonNull
  public final LinearLayout tabSpecial;

  @NonNull
  public final ImageView tabSpecialImage;

  @NonNull
  public final TextView tabSpecialText;

  /**
   * Private, so the only way to create an instance is through bind after its null checks. It takes
   * the root followed by the twelve children in the order bind finds them.
   */
  private IncludeMainBottomTabBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout tabHome, @NonNull ImageView tabHomeImage, @NonNull TextView tabHomeText,
      @NonNull LinearLayout tabLookBack, @NonNull ImageView tabLookBackImage,
      @NonNull TextView tabLookBackText, @NonNull LinearLayout tabPerson,
      @NonNull ImageView tabPersonImage, @NonNull TextView tabPersonText,
      @NonNull LinearLayout tabSpecial, @NonNull ImageView tabSpecialImage,
      @NonNull TextView tabSpecialText) {
    this.rootView = rootView;
    this.tabHome = tabHome;
    this.tabHomeImage = tabHomeImage;
    this.tabHomeText = tabHomeText;
    this.tabLookBack = tabLookBack;
    this.tabLookBackImage = tabLookBackImage;
    this.tabLookBackText = tabLookBackText;
    this.tabPerson = tabPerson;
    this.tabPersonImage = tabPersonImage;
    this.tabPersonText = tabPersonText;
    this.tabSpecial = tabSpecial;
    this.tabSpecialImage = tabSpecialImage;
    this.tabSpecialText = tabSpecialText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Leaves the root detached with no parent layout params; it is equivalent to the three-argument
   * form with null and false.
   */
  @NonNull
  public static IncludeMainBottomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMainBottomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the LinearLayout root that bind
    // expects, even when a parent is supplied for layout params.
    View root = inflater.inflate(R.layout.include_main_bottom_tab, parent, false);
    // When this flag is true, parent must not be null, since addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMainBottomTabBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // The twelve lookups go tab by tab: container, image, then text. If tabPersonImage is missing,
    // the first seven succeed, id is set to R.id.tabPersonImage, the break skips the remaining
    // four, and that name is reported.
    missingId: {
      id = R.id.tabHome;
      LinearLayout tabHome = ViewBindings.findChildViewById(rootView, id);
      if (tabHome == null) {
        break missingId;
      }

      id = R.id.tabHomeImage;
      ImageView tabHomeImage = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeImage == null) {
        break missingId;
      }

      id = R.id.tabHomeText;
      TextView tabHomeText = ViewBindings.findChildViewById(rootView, id);
      if (tabHomeText == null) {
        break missingId;
      }

      id = R.id.tabLookBack;
      LinearLayout tabLookBack = ViewBindings.findChildViewById(rootView, id);
      if (tabLookBack == null) {
        break missingId;
      }

      id = R.id.tabLookBackImage;
      ImageView tabLookBackImage = ViewBindings.findChildViewById(rootView, id);
      if (tabLookBackImage == null) {
        break missingId;
      }

      id = R.id.tabLookBackText;
      TextView tabLookBackText = ViewBindings.findChildViewById(rootView, id);
      if (tabLookBackText == null) {
        break missingId;
      }

      id = R.id.tabPerson;
      LinearLayout tabPerson = ViewBindings.findChildViewById(rootView, id);
      if (tabPerson == null) {
        break missingId;
      }

      id = R.id.tabPersonImage;
      ImageView tabPersonImage = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonImage == null) {
        break missingId;
      }

      id = R.id.tabPersonText;
      TextView tabPersonText = ViewBindings.findChildViewById(rootView, id);
      if (tabPersonText == null) {
        break missingId;
      }

      id = R.id.tabSpecial;
      LinearLayout tabSpecial = ViewBindings.findChildViewById(rootView, id);
      if (tabSpecial == null) {
        break missingId;
      }

      id = R.id.tabSpecialImage;
      ImageView tabSpecialImage = ViewBindings.findChildViewById(rootView, id);
      if (tabSpecialImage == null) {
        break missingId;
      }

      id = R.id.tabSpecialText;
      TextView tabSpecialText = ViewBindings.findChildViewById(rootView, id);
      if (tabSpecialText == null) {
        break missingId;
      }

      // Arguments follow the lookup order exactly; the cast throws ClassCastException unless
      // rootView is a LinearLayout.
      return new IncludeMainBottomTabBinding((LinearLayout) rootView, tabHome, tabHomeImage,
          tabHomeText, tabLookBack, tabLookBackImage, tabLookBackText, tabPerson, tabPersonImage,
          tabPersonText, tabSpecial, tabSpecialImage, tabSpecialText);
    }
    // getResourceName converts the int id kept from the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
