/*
 * Binds twenty-three child views of the song detail layout to typed fields, including a
 * BannerViewPager, a SongSeekBar and an embedded buffering panel. inflate builds the tree and
 * hands its root to bind. bind looks up each id in a fixed order and stops at the first missing
 * one. The buffering panel is not stored as a raw view: bind passes it to
 * SongDetailBufferingViewBinding.bind, so that panel's own children are checked too, and the
 * result is kept as a nested binding. The finished holder is immutable; callers read its fields
 * and use getRoot as the fragment's content view.
 */
package com.galterio.zhinews.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galterio.zhinews.R;
import com.galterio.zhinews.module.player.ui.SongSeekBar;
import com.zhpan.bannerview.BannerViewPager;

public final class SongDetailFragmentBinding implements ViewBinding {
  /**
   * Private and returned only by getRoot, which narrows the ViewBinding return type to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout appBarContainer;

  @NonNull
  public final ImageView bannerBackground;

  @NonNull
  public final ConstraintLayout bannerContainer;

  @NonNull
  public final BannerViewPager bannerView;

  @NonNull
  public final ImageView btnClock;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final ImageView btnPlayPause;

  @NonNull
  public final ImageView btnPrevious;

  @NonNull
  public final ImageView btnProgram;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final FrameLayout compositeView;

  /**
   * Declared as plain View, so only View methods are available without a cast; whatever element
   * the layout uses for it is accepted.
   */
  @NonNull
  public final View extraView;

  /**
   * A nested binding, not a view. Its progress bar and bitrate text are reached through this
   * field, and the included view itself is that binding's getRoot.
   */
  @NonNull
  public final SongDetailBufferingViewBinding flyBufferingView;

  @NonNull
  public final ImageView ivSpeed;

  @NonNull
  public final FrameLayout programListFragmentContainer;

  @NonNull
  public final LinearLayout programListView;

  @NonNull
  public final SongSeekBar seekBar;

  @NonNull
  public final FrameLayout songNameContainer;

  @NonNull
  public final FrameLayout speedContainerView;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final TextView tvSpeed;

  /**
   * All twenty-four arguments are positional, and many share a type such as ImageView or
   * FrameLayout. If the order in the call at the end of bind stops matching this list, fields
   * silently point at the wrong views without any compile error.
   */
  private SongDetailFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout appBarContainer, @NonNull ImageView bannerBackground,
      @NonNull ConstraintLayout bannerContainer, @NonNull BannerViewPager bannerView,
      @NonNull ImageView btnClock, @NonNull ImageView btnNext, @NonNull ImageView btnPlayPause,
      @NonNull ImageView btnPrevious, @NonNull ImageView btnProgram, @NonNull ImageView btnShare,
      @NonNull FrameLayout compositeView, @NonNull View extraView,
      @NonNull SongDetailBufferingViewBinding flyBufferingView, @NonNull ImageView ivSpeed,
      @NonNull FrameLayout programListFragmentContainer, @NonNull LinearLayout programListView,
      @NonNull SongSeekBar seekBar, @NonNull FrameLayout songNameContainer,
      @NonNull FrameLayout speedContainerView, @NonNull TextView tvAnchorName,
      @NonNull TextView tvCountdown, @NonNull TextView tvSongName, @NonNull TextView tvSpeed) {
    this.rootView = rootView;
    this.appBarContainer = appBarContainer;
    this.bannerBackground = bannerBackground;
    this.bannerContainer = bannerContainer;
    this.bannerView = bannerView;
    this.btnClock = btnClock;
    this.btnNext = btnNext;
    this.btnPlayPause = btnPlayPause;
    this.btnPrevious = btnPrevious;
    this.btnProgram = btnProgram;
    this.btnShare = btnShare;
    this.compositeView = compositeView;
    this.extraView = extraView;
    this.flyBufferingView = flyBufferingView;
    this.ivSpeed = ivSpeed;
    this.programListFragmentContainer = programListFragmentContainer;
    this.programListView = programListView;
    this.seekBar = seekBar;
    this.songNameContainer = songNameContainer;
    this.speedContainerView = speedContainerView;
    this.tvAnchorName = tvAnchorName;
    this.tvCountdown = tvCountdown;
    this.tvSongName = tvSongName;
    this.tvSpeed = tvSpeed;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SongDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout parameters. Attaching is done with addView
    // below, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.song_detail_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SongDetailFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Checks run in field order, appBarContainer through tvSpeed. For example, if every view up to
    // btnShare exists but compositeView does not, id holds R.id.compositeView at the break and the
    // exception names it; later views are never looked up.
    missingId: {
      id = R.id.appBarContainer;
      FrameLayout appBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (appBarContainer == null) {
        break missingId;
      }

      id = R.id.bannerBackground;
      ImageView bannerBackground = ViewBindings.findChildViewById(rootView, id);
      if (bannerBackground == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      ConstraintLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.bannerView;
      BannerViewPager bannerView = ViewBindings.findChildViewById(rootView, id);
      if (bannerView == null) {
        break missingId;
      }

      id = R.id.btnClock;
      ImageView btnClock = ViewBindings.findChildViewById(rootView, id);
      if (btnClock == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnPlayPause;
      ImageView btnPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayPause == null) {
        break missingId;
      }

      id = R.id.btnPrevious;
      ImageView btnPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnPrevious == null) {
        break missingId;
      }

      id = R.id.btnProgram;
      ImageView btnProgram = ViewBindings.findChildViewById(rootView, id);
      if (btnProgram == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.compositeView;
      FrameLayout compositeView = ViewBindings.findChildViewById(rootView, id);
      if (compositeView == null) {
        break missingId;
      }

      id = R.id.extraView;
      View extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.flyBufferingView;
      // Only the presence of the included view is checked here, as a plain View; its type is
      // checked when the nested bind casts it.
      View flyBufferingView = ViewBindings.findChildViewById(rootView, id);
      if (flyBufferingView == null) {
        break missingId;
      }
      // If the included layout lacks the progress bar or the bitrate text, this nested call throws
      // its own exception naming that inner id. The outer id variable, still set to
      // flyBufferingView, is not used in that case.
      SongDetailBufferingViewBinding binding_flyBufferingView = SongDetailBufferingViewBinding.bind(flyBufferingView);

      id = R.id.ivSpeed;
      ImageView ivSpeed = ViewBindings.findChildViewById(rootView, id);
      if (ivSpeed == null) {
        break missingId;
      }

      id = R.id.programListFragmentContainer;
      FrameLayout programListFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (programListFragmentContainer == null) {
        break missingId;
      }

      id = R.id.programListView;
      LinearLayout programListView = ViewBindings.findChildViewById(rootView, id);
      if (programListView == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SongSeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.songNameContainer;
      FrameLayout songNameContainer = ViewBindings.findChildViewById(rootView, id);
      if (songNameContainer == null) {
        break missingId;
      }

      id = R.id.speedContainerView;
      FrameLayout speedContainerView = ViewBindings.findChildViewById(rootView, id);
      if (speedContainerView == null) {
        break missingId;
      }

      id = R.id.tvAnchorName;
      TextView tvAnchorName = ViewBindings.findChildViewById(rootView, id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      TextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.tvSpeed;
      TextView tvSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvSpeed == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups succeeded. The cast requires the layout root to
      // be a FrameLayout, and the argument order must follow the constructor's parameter list.
      return new SongDetailFragmentBinding((FrameLayout) rootView, appBarContainer,
          bannerBackground, bannerContainer, bannerView, btnClock, btnNext, btnPlayPause,
          btnPrevious, btnProgram, btnShare, compositeView, extraView, binding_flyBufferingView,
          ivSpeed, programListFragmentContainer, programListView, seekBar, songNameContainer,
          speedContainerView, tvAnchorName, tvCountdown, tvSongName, tvSpeed);
    }
    // Reached only through a break, so id is the first outer view that was missing and not a view
    // inside the buffering panel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
