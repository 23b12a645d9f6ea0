/*
 * Binds the live comment fragment layout: a FrameLayout root holding two included bottom-comment
 * layouts, an inner FrameLayout and a Lottie like animation. The includes are exposed as their own
 * binding types rather than plain views, so callers reach their children through one more field
 * step. bind finds each container by id, wraps the includes in their bindings, then builds this
 * object. A missing id ends the work with a NullPointerException naming that id.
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

import com.airbnb.lottie.LottieAnimationView;
import com.galterio.zhinews.R;

/**
 * Holds the views of R.layout.live_normal_comment_fragment.
 */
public final class LiveNormalCommentFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The included bottom comment layout, held as its binding; bind builds it from the view found
   * under R.id.bottomParent.
   */
  @NonNull
  public final IncludeLiveBottomCommentBinding bottomParent;

  @NonNull
  public final IncludeLiveVerticalBottomCommentBinding bottomWhiteParent;

  @NonNull
  public final FrameLayout fragment;

  @NonNull
  public final LottieAnimationView lottieLike;

  private LiveNormalCommentFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull IncludeLiveBottomCommentBinding bottomParent,
      @NonNull IncludeLiveVerticalBottomCommentBinding bottomWhiteParent,
      @NonNull FrameLayout fragment, @NonNull LottieAnimationView lottieLike) {
    this.rootView = rootView;
    this.bottomParent = bottomParent;
    this.bottomWhiteParent = bottomWhiteParent;
    this.fragment = fragment;
    this.lottieLike = lottieLike;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveNormalCommentFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveNormalCommentFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root, not the parent. Adding it to
    // the parent is left to the branch below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.live_normal_comment_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveNormalCommentFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomParent;
      View bottomParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomParent == null) {
        break missingId;
      }
      // The include is bound as soon as its container view is found, before the remaining lookups
      // run. If a later id such as R.id.fragment is missing, this nested binding is discarded
      // along with the rest when the exception is thrown.
      IncludeLiveBottomCommentBinding binding_bottomParent = IncludeLiveBottomCommentBinding.bind(bottomParent);

      id = R.id.bottomWhiteParent;
      View bottomWhiteParent = ViewBindings.findChildViewById(rootView, id);
      if (bottomWhiteParent == null) {
        break missingId;
      }
      IncludeLiveVerticalBottomCommentBinding binding_bottomWhiteParent = IncludeLiveVerticalBottomCommentBinding.bind(bottomWhiteParent);

      id = R.id.fragment;
      // The inner FrameLayout is typed directly as FrameLayout by the lookup's generic return. If
      // the view under this id has another type, the failure shows up as a ClassCastException
      // here, not as the missing-view error.
      FrameLayout fragment = ViewBindings.findChildViewById(rootView, id);
      if (fragment == null) {
        break missingId;
      }

      id = R.id.lottieLike;
      LottieAnimationView lottieLike = ViewBindings.findChildViewById(rootView, id);
      if (lottieLike == null) {
        break missingId;
      }

      return new LiveNormalCommentFragmentBinding((FrameLayout) rootView, binding_bottomParent,
          binding_bottomWhiteParent, fragment, lottieLike);
    }
    // Reached only by a break; id then holds the first id whose view could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
