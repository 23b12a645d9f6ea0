/*
 * Binds the settings screen layout to typed fields. inflate builds the view tree from
 * R.layout.setting_fragment and hands it to bind, which looks up a logout button, a cache progress
 * bar and seven list rows by ID. Each row is wrapped by SettingListItemViewBinding.bind, so every
 * row must carry that class's full set of child views. The first lookup that comes back empty
 * stops binding with an exception naming that ID, so any instance that is returned holds every
 * field non-null.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * The constructor is private, so instances exist only through bind. Every field is final and set
 * once.
 */
public final class SettingFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnLogout;

  /**
   * Each of these item fields wraps a separate row with its own title, hint, icons and switch. The
   * rows are separate instances over separate sub-trees, even though they share one row layout.
   */
  @NonNull
  public final SettingListItemViewBinding itemAbout;

  @NonNull
  public final SettingListItemViewBinding itemCancelAccount;

  @NonNull
  public final SettingListItemViewBinding itemClearCache;

  @NonNull
  public final SettingListItemViewBinding itemFont;

  @NonNull
  public final SettingListItemViewBinding itemNotification;

  @NonNull
  public final SettingListItemViewBinding itemSysPermissionManage;

  @NonNull
  public final SettingListItemViewBinding itemZiZhiZhengZhao;

  @NonNull
  public final ProgressBar pbCache;

  private SettingFragmentBinding(@NonNull LinearLayout rootView, @NonNull Button btnLogout,
      @NonNull SettingListItemViewBinding itemAbout,
      @NonNull SettingListItemViewBinding itemCancelAccount,
      @NonNull SettingListItemViewBinding itemClearCache,
      @NonNull SettingListItemViewBinding itemFont,
      @NonNull SettingListItemViewBinding itemNotification,
      @NonNull SettingListItemViewBinding itemSysPermissionManage,
      @NonNull SettingListItemViewBinding itemZiZhiZhengZhao, @NonNull ProgressBar pbCache) {
    this.rootView = rootView;
    this.btnLogout = btnLogout;
    this.itemAbout = itemAbout;
    this.itemCancelAccount = itemCancelAccount;
    this.itemClearCache = itemClearCache;
    this.itemFont = itemFont;
    this.itemNotification = itemNotification;
    this.itemSysPermissionManage = itemSysPermissionManage;
    this.itemZiZhiZhengZhao = itemZiZhiZhengZhao;
    this.pbCache = pbCache;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout attributes on the root that need a parent's LayoutParams
   * are not applied.
   */
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always passes attachToRoot false, so the inflater returns the inflated root and bind
   * can wrap it; the parent then only supplies LayoutParams. When attachToParent is true, parent
   * must be non-null or addView throws NullPointerException.
   */
  @NonNull
  public static SettingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingFragmentBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, when a break leaves the block, it still holds the ID
    // that failed. The checks run in a fixed order, so only the first missing view is reported.
    int id;
    missingId: {
      id = R.id.btnLogout;
      Button btnLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnLogout == null) {
        break missingId;
      }

      id = R.id.itemAbout;
      View itemAbout = ViewBindings.findChildViewById(rootView, id);
      if (itemAbout == null) {
        break missingId;
      }
      // SettingListItemViewBinding.bind throws its own NullPointerException if the row lacks one
      // of its children, so an error raised here names the row's inner ID rather than itemAbout.
      SettingListItemViewBinding binditemAbout = SettingListItemViewBinding.bind(itemAbout);

      id = R.id.itemCancelAccount;
      View itemCancelAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemCancelAccount == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemCancelAccount = SettingListItemViewBinding.bind(itemCancelAccount);

      id = R.id.itemClearCache;
      View itemClearCache = ViewBindings.findChildViewById(rootView, id);
      if (itemClearCache == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemClearCache = SettingListItemViewBinding.bind(itemClearCache);

      id = R.id.itemFont;
      View itemFont = ViewBindings.findChildViewById(rootView, id);
      if (itemFont == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemFont = SettingListItemViewBinding.bind(itemFont);

      id = R.id.itemNotification;
      View itemNotification = ViewBindings.findChildViewById(rootView, id);
      if (itemNotification == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemNotification = SettingListItemViewBinding.bind(itemNotification);

      id = R.id.itemSysPermissionManage;
      View itemSysPermissionManage = ViewBindings.findChildViewById(rootView, id);
      if (itemSysPermissionManage == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemSysPermissionManage = SettingListItemViewBinding.bind(itemSysPermissionManage);

      id = R.id.itemZiZhiZhengZhao;
      View itemZiZhiZhengZhao = ViewBindings.findChildViewById(rootView, id);
      if (itemZiZhiZhengZhao == null) {
        break missingId;
      }
      SettingListItemViewBinding binditemZiZhiZhengZhao = SettingListItemViewBinding.bind(itemZiZhiZhengZhao);

      id = R.id.pbCache;
      ProgressBar pbCache = ViewBindings.findChildViewById(rootView, id);
      if (pbCache == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new SettingFragmentBinding((LinearLayout) rootView, btnLogout, binditemAbout,
          binditemCancelAccount, binditemClearCache, binditemFont, binditemNotification,
          binditemSysPermissionManage, binditemZiZhiZhengZhao, pbCache);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
