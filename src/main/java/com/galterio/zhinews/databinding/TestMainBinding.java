/*
 * Binds a test screen made of a LinearLayout root and six buttons. The root appears twice: getRoot
 * returns the private rootView_ field, and the public rootView field holds the same object,
 * because bind casts the given view once and passes it to both constructor slots. Both inflate
 * overloads funnel into bind, which resolves the buttons in a fixed order and throws a
 * NullPointerException naming the first id it cannot find.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class TestMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView_;

  @NonNull
  public final Button btnDialog;

  @NonNull
  public final Button btnLogcat;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnProgress;

  @NonNull
  public final Button btnTestAdditionalView;

  @NonNull
  public final Button btnToast;

  /**
   * Same instance as rootView_; changing one root reference means changing both constructor
   * arguments in bind.
   */
  @NonNull
  public final LinearLayout rootView;

  private TestMainBinding(@NonNull LinearLayout rootView_, @NonNull Button btnDialog,
      @NonNull Button btnLogcat, @NonNull Button btnLogin, @NonNull Button btnProgress,
      @NonNull Button btnTestAdditionalView, @NonNull Button btnToast,
      @NonNull LinearLayout rootView) {
    this.rootView_ = rootView_;
    this.btnDialog = btnDialog;
    this.btnLogcat = btnLogcat;
    this.btnLogin = btnLogin;
    this.btnProgress = btnProgress;
    this.btnTestAdditionalView = btnTestAdditionalView;
    this.btnToast = btnToast;
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView_;
  }

  @NonNull
  public static TestMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the return value is the layout root itself; the
    // parent, if any, still supplies LayoutParams.
    View root = inflater.inflate(R.layout.test_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestMainBinding bind(@NonNull View rootView) {
    int id;
    // A break leaves id holding the button that failed, and later ids are never reached. If
    // btnLogin and btnToast are both missing, only btnLogin is reported.
    missingId: {
      id = R.id.btnDialog;
      Button btnDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnDialog == null) {
        break missingId;
      }

      id = R.id.btnLogcat;
      Button btnLogcat = ViewBindings.findChildViewById(rootView, id);
      if (btnLogcat == null) {
        break missingId;
      }

      id = R.id.btnLogin;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btnProgress;
      Button btnProgress = ViewBindings.findChildViewById(rootView, id);
      if (btnProgress == null) {
        break missingId;
      }

      id = R.id.btnTestAdditionalView;
      Button btnTestAdditionalView = ViewBindings.findChildViewById(rootView, id);
      if (btnTestAdditionalView == null) {
        break missingId;
      }

      id = R.id.btnToast;
      Button btnToast = ViewBindings.findChildViewById(rootView, id);
      if (btnToast == null) {
        break missingId;
      }

      // The root is not looked up by id, because findChildViewById searches only the views below
      // the root and never matches the root itself. The cast also requires a LinearLayout root.
      LinearLayout rootView_ = (LinearLayout) rootView;

      return new TestMainBinding((LinearLayout) rootView, btnDialog, btnLogcat, btnLogin,
          btnProgress, btnTestAdditionalView, btnToast, rootView_);
    }
    // Builds the message from the id's full resource name rather than its int value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
