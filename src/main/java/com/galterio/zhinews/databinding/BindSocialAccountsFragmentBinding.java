/*
 * Binds the bind_social_accounts_fragment layout: a FrameLayout root holding four included rows.
 * Each row is wrapped in its own BindSocialAccountsItemViewBinding instead of being kept as a bare
 * view. bind finds each row by its ID, then hands it to the item binding's bind, which resolves
 * that row's own children. This binding only stores the four resulting item bindings. A missing
 * row, or a missing child inside a row, ends in a NullPointerException, thrown from this class or
 * from the item class.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class BindSocialAccountsFragmentBinding implements ViewBinding {
  /**
   * Root returned by getRoot. The four rows are looked up beneath it, not beside it.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each field is a full item binding, so callers reach a row's title, hint or logo through it,
   * for example apple.tvTitle.
   */
  @NonNull
  public final BindSocialAccountsItemViewBinding apple;

  @NonNull
  public final BindSocialAccountsItemViewBinding qq;

  @NonNull
  public final BindSocialAccountsItemViewBinding sina;

  @NonNull
  public final BindSocialAccountsItemViewBinding wechat;

  private BindSocialAccountsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull BindSocialAccountsItemViewBinding apple, @NonNull BindSocialAccountsItemViewBinding qq,
      @NonNull BindSocialAccountsItemViewBinding sina,
      @NonNull BindSocialAccountsItemViewBinding wechat) {
    this.rootView = rootView;
    this.apple = apple;
    this.qq = qq;
    this.sina = sina;
    this.wechat = wechat;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BindSocialAccountsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BindSocialAccountsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets bind run on a complete tree before the root joins any
    // parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.bind_social_accounts_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BindSocialAccountsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so the exception below names whichever row ID was
    // tried last.
    missingId: {
      id = R.id.apple;
      View apple = ViewBindings.findChildViewById(rootView, id);
      if (apple == null) {
        break missingId;
      }
      // The row is bound at once. A row missing one of its own children therefore throws from the
      // item binding before any later row is looked up.
      BindSocialAccountsItemViewBinding binding_apple = BindSocialAccountsItemViewBinding.bind(apple);

      id = R.id.qq;
      View qq = ViewBindings.findChildViewById(rootView, id);
      if (qq == null) {
        break missingId;
      }
      BindSocialAccountsItemViewBinding binding_qq = BindSocialAccountsItemViewBinding.bind(qq);

      id = R.id.sina;
      View sina = ViewBindings.findChildViewById(rootView, id);
      if (sina == null) {
        break missingId;
      }
      BindSocialAccountsItemViewBinding binding_sina = BindSocialAccountsItemViewBinding.bind(sina);

      id = R.id.wechat;
      View wechat = ViewBindings.findChildViewById(rootView, id);
      if (wechat == null) {
        break missingId;
      }
      BindSocialAccountsItemViewBinding binding_wechat = BindSocialAccountsItemViewBinding.bind(wechat);

      // The cast requires the bound root to be a FrameLayout, otherwise it throws
      // ClassCastException.
      return new BindSocialAccountsFragmentBinding((FrameLayout) rootView, binding_apple, binding_qq,
          binding_sina, binding_wechat);
    }
    // Only reached by a break, when one of the four row IDs found no view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
