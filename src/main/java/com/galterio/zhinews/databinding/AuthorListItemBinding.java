/*
 * Binds the author_list_item layout, a ConstraintLayout row with an attention text, avatar, name
 * and description. bind finds each child by id and throws naming the first missing one.
 * contentView is not looked up but is the root itself, so contentView and getRoot return the same
 * object.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;

public final class AuthorListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnAttention;

  /**
   * The same object as rootView, set from the root cast in bind rather than from a lookup.
   */
  @NonNull
  public final ConstraintLayout contentView;

  @NonNull
  public final ImageView ivAvatar;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvName;

  private AuthorListItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnAttention,
      @NonNull ConstraintLayout contentView, @NonNull ImageView ivAvatar, @NonNull TextView tvDes,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnAttention = btnAttention;
    this.contentView = contentView;
    this.ivAvatar = ivAvatar;
    this.tvDes = tvDes;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuthorListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuthorListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params during inflation; the root is attached afterwards only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.author_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuthorListItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still set to the missing view's id, and the
    // code below turns that id into the error.
    missingId: {
      id = R.id.btnAttention;
      TextView btnAttention = ViewBindings.findChildViewById(rootView, id);
      if (btnAttention == null) {
        break missingId;
      }

      // No lookup here: the root itself serves as contentView, so this step can fail only on the
      // cast.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.ivAvatar;
      ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.tvDes;
      TextView tvDes = ViewBindings.findChildViewById(rootView, id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new AuthorListItemBinding((ConstraintLayout) rootView, btnAttention, contentView,
          ivAvatar, tvDes, tvName);
    }
    // The resource name of the missing id is put in the exception message; the exception is a
    // NullPointerException, not a resource error.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
