/*
 * Binds the contact_us_fragment layout: a LinearLayout root holding two included rows. Each row is
 * wrapped in a ContactUsItemViewBinding. bind finds each row by its ID, then binds the row through
 * the item class, which checks the row's own children. A failure in either step throws a
 * NullPointerException, and the outer binding keeps only the two item bindings.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class ContactUsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A full item binding, so a row's text is reached as itemEmail.tvTitle rather than by a lookup.
   */
  @NonNull
  public final ContactUsItemViewBinding itemEmail;

  @NonNull
  public final ContactUsItemViewBinding itemSina;

  private ContactUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ContactUsItemViewBinding itemEmail, @NonNull ContactUsItemViewBinding itemSina) {
    this.rootView = rootView;
    this.itemEmail = itemEmail;
    this.itemSina = itemSina;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind sees the whole tree first. A true attachToParent needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.contact_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactUsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id follows the lookup in progress, so after a break the message names the row that was not
    // found.
    missingId: {
      id = R.id.itemEmail;
      View itemEmail = ViewBindings.findChildViewById(rootView, id);
      if (itemEmail == null) {
        break missingId;
      }
      // Binding the row now means a missing child inside itemEmail throws from
      // ContactUsItemViewBinding before itemSina is ever looked up.
      ContactUsItemViewBinding binding_itemEmail = ContactUsItemViewBinding.bind(itemEmail);

      id = R.id.itemSina;
      View itemSina = ViewBindings.findChildViewById(rootView, id);
      if (itemSina == null) {
        break missingId;
      }
      ContactUsItemViewBinding binding_itemSina = ContactUsItemViewBinding.bind(itemSina);

      // The cast requires a LinearLayout root.
      return new ContactUsFragmentBinding((LinearLayout) rootView, binding_itemEmail,
          binding_itemSina);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
