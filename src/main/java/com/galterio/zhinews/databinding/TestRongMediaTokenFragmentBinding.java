/*
 * Binds a token test fragment: a LinearLayout root with eight buttons and one TextView. The
 * private root field, returned by getRoot, and the public rootView field hold the same
 * LinearLayout, since bind casts the passed-in view once and hands it to both. Every view is
 * required. bind checks them in field order, stops at the first absent one, and converts its id to
 * a resource name for the NullPointerException. inflate only creates the tree and optionally
 * attaches it before delegating to bind.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class TestRongMediaTokenFragmentBinding implements ViewBinding {
  /**
   * Backs getRoot and refers to the same object as the public rootView field.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final Button btnChangeAccessToken;

  @NonNull
  public final Button btnChangeRefreshToken;

  @NonNull
  public final Button btnClearAccessToken;

  @NonNull
  public final Button btnClearRefreshToken;

  @NonNull
  public final Button btnClearToken;

  @NonNull
  public final Button btnExpiredToken;

  @NonNull
  public final Button btnExpiringSoonToken;

  @NonNull
  public final Button btnGetTokenFromServer;

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView tvTokenInfo;

  private TestRongMediaTokenFragmentBinding(@NonNull LinearLayout root,
      @NonNull Button btnChangeAccessToken, @NonNull Button btnChangeRefreshToken,
      @NonNull Button btnClearAccessToken, @NonNull Button btnClearRefreshToken,
      @NonNull Button btnClearToken, @NonNull Button btnExpiredToken,
      @NonNull Button btnExpiringSoonToken, @NonNull Button btnGetTokenFromServer,
      @NonNull LinearLayout rootView, @NonNull TextView tvTokenInfo) {
    this.root = root;
    this.btnChangeAccessToken = btnChangeAccessToken;
    this.btnChangeRefreshToken = btnChangeRefreshToken;
    this.btnClearAccessToken = btnClearAccessToken;
    this.btnClearRefreshToken = btnClearRefreshToken;
    this.btnClearToken = btnClearToken;
    this.btnExpiredToken = btnExpiredToken;
    this.btnExpiringSoonToken = btnExpiringSoonToken;
    this.btnGetTokenFromServer = btnGetTokenFromServer;
    this.rootView = rootView;
    this.tvTokenInfo = tvTokenInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TestRongMediaTokenFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve LayoutParams
    // against, and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestRongMediaTokenFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled below rather than by the inflater, so root here is always the
    // layout root that bind casts.
    View root = inflater.inflate(R.layout.test_rong_media_token_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestRongMediaTokenFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order. If btnClearToken and tvTokenInfo are both absent, the
    // exception names btnClearToken, because the block exits at the first null.
    missingId: {
      id = R.id.btnChangeAccessToken;
      Button btnChangeAccessToken = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeAccessToken == null) {
        break missingId;
      }

      id = R.id.btnChangeRefreshToken;
      Button btnChangeRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (btnChangeRefreshToken == null) {
        break missingId;
      }

      id = R.id.btnClearAccessToken;
      Button btnClearAccessToken = ViewBindings.findChildViewById(rootView, id);
      if (btnClearAccessToken == null) {
        break missingId;
      }

      id = R.id.btnClearRefreshToken;
      Button btnClearRefreshToken = ViewBindings.findChildViewById(rootView, id);
      if (btnClearRefreshToken == null) {
        break missingId;
      }

      id = R.id.btnClearToken;
      Button btnClearToken = ViewBindings.findChildViewById(rootView, id);
      if (btnClearToken == null) {
        break missingId;
      }

      id = R.id.btnExpiredToken;
      Button btnExpiredToken = ViewBindings.findChildViewById(rootView, id);
      if (btnExpiredToken == null) {
        break missingId;
      }

      id = R.id.btnExpiringSoonToken;
      Button btnExpiringSoonToken = ViewBindings.findChildViewById(rootView, id);
      if (btnExpiringSoonToken == null) {
        break missingId;
      }

      id = R.id.btnGetTokenFromServer;
      Button btnGetTokenFromServer = ViewBindings.findChildViewById(rootView, id);
      if (btnGetTokenFromServer == null) {
        break missingId;
      }

      // Taken from the passed view instead of an id lookup, since findChildViewById skips the root
      // itself. A non-LinearLayout root fails here with ClassCastException before tvTokenInfo is
      // checked.
      LinearLayout rootView_ = (LinearLayout) rootView;

      id = R.id.tvTokenInfo;
      TextView tvTokenInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvTokenInfo == null) {
        break missingId;
      }

      // The same rootView fills the first and tenth constructor slots, so root and rootView are
      // always identical.
      return new TestRongMediaTokenFragmentBinding((LinearLayout) rootView, btnChangeAccessToken,
          btnChangeRefreshToken, btnClearAccessToken, btnClearRefreshToken, btnClearToken,
          btnExpiredToken, btnExpiringSoonToken, btnGetTokenFromServer, rootView_, tvTokenInfo);
    }
    // Only reached through a break, so id is always one of the ids assigned above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
