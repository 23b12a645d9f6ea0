/*
 * Binds the menu item layout: a LinearLayout root with a catalog name TextView and a RecyclerView.
 * The inflate overloads inflate that layout and delegate to bind. bind resolves both children by
 * id, in a fixed order, before constructing the instance.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.news_main_menu_item.
 */
public final class NewsMainMenuItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewMenu;

  @NonNull
  public final TextView tvCatalogName;

  private NewsMainMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewMenu, @NonNull TextView tvCatalogName) {
    this.rootView = rootView;
    this.recyclerViewMenu = recyclerViewMenu;
    this.tvCatalogName = tvCatalogName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewsMainMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewsMainMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.news_main_menu_item, parent, false);
    if (attachToParent) {
      // parent is dereferenced directly here, so attachToParent set to true requires a non-null
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewsMainMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run as recyclerViewMenu then tvCatalogName; when both are missing, the exception
    // names recyclerViewMenu, because the first failure breaks out before the second search.
    missingId: {
      id = R.id.recyclerViewMenu;
      RecyclerView recyclerViewMenu = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewMenu == null) {
        break missingId;
      }

      id = R.id.tvCatalogName;
      TextView tvCatalogName = ViewBindings.findChildViewById(rootView, id);
      if (tvCatalogName == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws.
      return new NewsMainMenuItemBinding((LinearLayout) rootView, recyclerViewMenu, tvCatalogName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
