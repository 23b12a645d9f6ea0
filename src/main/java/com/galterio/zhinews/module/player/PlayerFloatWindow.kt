/*
 * Keeps one draggable mini player view attached to the resumed activity's DecorView while
 * listening is on. Activity lifecycle callbacks drive it: resume calls show, while pause and
 * destroy call hide, so the view follows the user from page to page and at most one activity holds
 * it. Player events from the bound service refresh the title, artwork and play/pause icon. The
 * view is removed when the binder goes away, showing is switched off, or the player has no current
 * item. Nothing appears until callers set a binder and turn showing on, and never on
 * SongDetailActivity.
 */
package com.galterio.zhinews.module.player

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.PlayerFloatViewBinding
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.listen.v.SongDetailActivity
import com.galterio.zhinews.module.player.services.BasePlayService
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.norvirio.library.player.PlayerListener
import java.lang.ref.WeakReference

/**
 * 听新闻的悬浮小播放器: 收听时显示在应用各页面（当前Activity的DecorView）上方，
 * 可拖动，点击打开听新闻详情页，按钮可播放/暂停和关闭。
 */
class PlayerFloatWindow private constructor() : Application.ActivityLifecycleCallbacks, PlayerListener {

    companion object {
        @Volatile
        private var instance: PlayerFloatWindow? = null

        @JvmStatic
        fun getInstance(application: Application): PlayerFloatWindow {
            // Double-checked locking on the volatile instance. The first call creates the instance
            // and registers the lifecycle callbacks with that Application; later calls ignore
            // their argument.
            return instance ?: synchronized(this) {
                instance ?: PlayerFloatWindow().also {
                    // 跟随页面的显示/隐藏来显示/隐藏悬浮窗
                    application.registerActivityLifecycleCallbacks(it)
                    instance = it
                }
            }
        }
    }

    /**
     * Set while the play service is bound; this object listens on its player so item and
     * play-state changes reach updateFloatView.
     */
    private var mPlayBinder: BasePlayService.PlayBinder<*>? = null
    /**
     * Gate set by callers; show does nothing while it is false.
     */
    private var mShouldShowFloatWindow = false
    private var mNavigationHeight = 0
    private var mBinding: PlayerFloatViewBinding? = null
    /**
     * Weak, so this singleton does not keep a finished activity alive; it also tells hide which
     * activity owns the view.
     */
    private var mShowingActivity: WeakReference<Activity>? = null

    fun setPlayBinder(binder: BasePlayService.PlayBinder<*>?) {
        // The listener moves from the old player to the new one, so passing the same binder again
        // still leaves only one listener.
        mPlayBinder?.player?.removeListener(this)
        mPlayBinder = binder
        binder?.player?.addListener(this)
        // 服务已销毁时播放器不可用，悬浮窗随之关闭
        if (binder == null) {
            mShowingActivity?.get()?.let { hide(it) }
        }
    }

    fun setShouldShowFloatWindow(shouldShow: Boolean) {
        mShouldShowFloatWindow = shouldShow
        // Turning showing off removes the view at once; turning it on only takes effect at the
        // next onActivityResumed.
        if (!shouldShow) {
            mShowingActivity?.get()?.let { hide(it) }
        }
    }

    /**
     * 底部系统栏高度，悬浮窗显示在其上方
     */
    fun setNavigationHeight(navigationHeight: Int) {
        mNavigationHeight = navigationHeight
        // When no view is showing, the height is only stored for the next show. Example: a
        // navigation height of 48 px plus 16 dp at density 3 gives a bottom margin of about 48 +
        // 48 = 96 px.
        val root = mBinding?.root ?: return
        (root.layoutParams as? FrameLayout.LayoutParams)?.let {
            it.bottomMargin = mNavigationHeight + 16f.dip2px(root.context)
            root.requestLayout()
        }
    }

    private fun show(activity: Activity) {
        val currentMediaItem = mPlayBinder?.player?.currentMediaItem
        // Nothing is shown without a current media item, and never over the detail page that this
        // view itself opens.
        if (!mShouldShowFloatWindow || currentMediaItem == null || activity is SongDetailActivity) {
            return
        }
        // Resuming the activity that already holds the view only refreshes its content instead of
        // adding a second copy.
        if (mShowingActivity?.get() === activity && mBinding != null) {
            updateFloatView()
            return
        }
        // A view left on another activity is removed first, so only one copy exists.
        mShowingActivity?.get()?.let { hide(it) }

        val decorView = activity.window?.decorView as? ViewGroup ?: return
        val binding = PlayerFloatViewBinding.inflate(activity.layoutInflater)
        val layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.BOTTOM or Gravity.START
        )
        layoutParams.marginStart = 16f.dip2px(activity)
        layoutParams.bottomMargin = mNavigationHeight + 16f.dip2px(activity)
        // Added straight to the DecorView at the bottom-start corner, so it floats above the
        // activity's own content.
        decorView.addView(binding.root, layoutParams)

        binding.floatWindowFullView.setOnClickListener {
            PageJumpUtils.startSongDetailPage(activity)
        }
        binding.btnPlayPause.setOnClickListener {
            mPlayBinder?.player?.togglePlayer()
        }
        binding.btnClose.setOnClickListener {
            // 关闭悬浮窗即停止收听
            mPlayBinder?.player?.pause(true)
            // Turning showing off also removes the view from the current activity.
            setShouldShowFloatWindow(false)
        }
        // The drag moves the inner floatWindowView by translation and leaves the root's layout
        // margins untouched.
        binding.floatWindowView.setOnTouchListener(DragTouchListener(activity))

        mBinding = binding
        mShowingActivity = WeakReference(activity)
        updateFloatView()
    }

    fun hide(activity: Activity) {
        // Calls for any other activity are ignored, so a late pause or destroy of an old page
        // cannot remove the view from the current one.
        if (mShowingActivity?.get() !== activity) {
            return
        }
        mBinding?.root?.let { (it.parent as? ViewGroup)?.removeView(it) }
        mBinding = null
        mShowingActivity = null
    }

    private fun updateFloatView() {
        val binding = mBinding ?: return
        val player = mPlayBinder?.player
        val currentMediaItem: MediaItem? = player?.currentMediaItem
        // Losing the player or its current item removes the view, so a cleared playlist takes it
        // off the screen.
        if (player == null || currentMediaItem == null) {
            mShowingActivity?.get()?.let { hide(it) }
            return
        }
        val metadata = currentMediaItem.mediaMetadata
        binding.tvTitle.text = metadata.title ?: ""
        // load receives null when the item has no artwork URI.
        ImageLoader.with(binding.root.context).load(metadata.artworkUri?.toString())
            .placeholder(R.mipmap.default_image_place_holder_small).into(binding.ivLogo)
        binding.btnPlayPause.setImageResource(
            if (player.playWhenReady) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play
        )
    }

    override fun onActivityResumed(activity: Activity) {
        show(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        hide(activity)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        hide(activity)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        updateFloatView()
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        updateFloatView()
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        updateFloatView()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        // Only the idle state refreshes, since a stopped player may have lost its item. Other
        // states do not change the title, artwork or icon.
        if (playbackState == Player.STATE_IDLE) {
            updateFloatView()
        }
    }

    /**
     * 移动超过系统触摸阈值后开始拖动，拖动中的事件不再分发给子View（不会触发点击）
     */
    private class DragTouchListener(activity: Activity) : View.OnTouchListener {
        /**
         * Minimum finger travel, in pixels, before a move counts as a drag.
         */
        private val touchSlop = ViewConfiguration.get(activity).scaledTouchSlop
        private var downX = 0f
        private var downY = 0f
        private var startTranslationX = 0f
        private var startTranslationY = 0f
        private var isDragging = false

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.rawX
                    downY = event.rawY
                    startTranslationX = v.translationX
                    startTranslationY = v.translationY
                    isDragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - downX
                    val dy = event.rawY - downY
                    // Distance is compared squared, so no square root is needed. With touchSlop
                    // 24, a move of dx 15 and dy 20 gives 625, which is over 576, so the drag
                    // starts.
                    if (!isDragging && dx * dx + dy * dy > touchSlop * touchSlop) {
                        isDragging = true
                    }
                    if (isDragging) {
                        // Offsets are measured from the touch-down point and the translation at
                        // that time, so a new drag continues from where the view was left.
                        v.translationX = startTranslationX + dx
                        v.translationY = startTranslationY + dy
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    // Returns whether this gesture was a drag, then clears the flag for the next
                    // gesture.
                    return isDragging.also { isDragging = false }
                }
            }
            // Down events and moves below the threshold return false, so they still reach normal
            // touch handling.
            return isDragging
        }
    }
}
