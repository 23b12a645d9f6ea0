/*
 * Holds typed references to the views of the about_us_fragment layout: a logo, app-name and
 * version texts, and four setting rows, each wrapped in its own SettingListItemViewBinding.
 * inflate builds the layout and hands its root to bind. bind looks up every view by id and throws
 * if any is absent, so a constructed binding has all fields set.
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

public final class AboutUsFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The rows are bindings of nested item layouts rather than plain views, so their inner views are
   * reached through these objects.
   */
  @NonNull
  public final SettingListItemViewBinding itemContactUs;

  @NonNull
  public final SettingListItemViewBinding itemIntroduce;

  @NonNull
  public final SettingListItemViewBinding itemNewVersion;

  @NonNull
  public final SettingListItemViewBinding itemPrivacy;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvVersionName;

  private AboutUsFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull SettingListItemViewBinding itemContactUs,
      @NonNull SettingListItemViewBinding itemIntroduce,
      @NonNull SettingListItemViewBinding itemNewVersion,
      @NonNull SettingListItemViewBinding itemPrivacy, @NonNull ImageView ivLogo,
      @NonNull TextView tvAppName, @NonNull TextView tvVersionName) {
    this.rootView = rootView;
    this.itemContactUs = itemContactUs;
    this.itemIntroduce = itemIntroduce;
    this.itemNewVersion = itemNewVersion;
    this.itemPrivacy = itemPrivacy;
    this.ivLogo = ivLogo;
    this.tvAppName = tvAppName;
    this.tvVersionName = tvVersionName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutUsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so parent only supplies layout params. Attaching is done
    // separately afterwards, and the returned binding always wraps the layout's own root.
    View root = inflater.inflate(R.layout.about_us_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutUsFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. On success the return inside the block means the code after
    // it never runs.
    missingId: {
      id = R.id.itemContactUs;
      View itemContactUs = ViewBindings.findChildViewById(rootView, id);
      if (itemContactUs == null) {
        break missingId;
      }
      // Each row view is wrapped in its own binding as soon as it is found, before the remaining
      // ids are looked up.
      SettingListItemViewBinding binditemContactUs = SettingListItemViewBinding.bind(itemContactUs);

      id = R.id.itemIntroduce;
      View itemIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (itemIntroduce == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemIntroduce = SettingListItemViewBinding.bind(itemIntroduce);

      id = R.id.itemNewVersion;
      View itemNewVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemNewVersion == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemNewVersion = SettingListItemViewBinding.bind(itemNewVersion);

      id = R.id.itemPrivacy;
      View itemPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (itemPrivacy == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemPrivacy = SettingListItemViewBinding.bind(itemPrivacy);

      id = R.id.ivLogo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tvVersionName;
      TextView tvVersionName = ViewBindings.findChildViewById(rootView, id);
      if (tvVersionName == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with a different root type fails here with a
      // ClassCastException.
      return new AboutUsFragmentBinding((LinearLayout) rootView, binditemContactUs, binditemIntroduce,
          binditemNewVersion, binditemPrivacy, ivLogo, tvAppName, tvVersionName);
    }
    // Turns the numeric id into its full resource name for the message, so the error names the
    // view, such as ivLogo, that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
