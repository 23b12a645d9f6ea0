/*
 * Shows one live item in a vertical layout: it loads the item's details by id, then either shows a
 * reservation panel with a per-second countdown to the start time, or sets up the player for a
 * live or replay stream with a comment fragment beneath it. initViews binds the layout,
 * initVariables creates both view models, observes their LiveData and builds the player, and
 * initData reads the id and requests details. The details response picks the panel, and the
 * subscribe response updates the button text and the cached subscription flag. The countdown
 * runnable shares currentTime and mMainHandler with the start and stop helpers.
 */
package com.galterio.zhinews.module.live.v

import android.os.Bundle
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.MediaItem
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.LiveVerticalFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.bean.ReturnStatusDataBean
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.common.visible
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.live.vm.LiveNormalViewModel
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.controller.VideoPlayerController
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.player.PlayerListener

/**
 * 功能描述：垂直的样式 --- 直播
 */
class LiveVerticalFragment : RxBus2EventFragment(), PlayerListener {

    private var mId: String?=null
    private var mNewsDetailViewModel: NewsDetailViewModel?=null
    private var mNewDetailsBean: NewDetailsBean?=null
    /**
     * Seconds left until the start, counted down by mCountDownRunnable.
     */
    private var currentTime=0L
    /**
     * Set by setVideoMedia; while true, taps on the root view do not toggle the comments.
     */
    private var isCurrentLiving=false
    private var mViewModel: LiveNormalViewModel?=null
    /**
     * Reposts itself every second while currentTime > 0, decrementing it and showing the
     * remainder. Starting at 3, it shows 2, 1 and 0, and the next run switches to the player as
     * live and adds the comments. A zero or negative value switches on the first run.
     */
    private val mCountDownRunnable= object :CancelableRunnable(){
        override fun realRun() {
            if (currentTime>0){
                mMainHandler.postDelayed(this,1000)
                currentTime--
                _binding?.tvStartTime?.text="距离开播："+TimeUtils.getTimeFormSecond(currentTime)
            }else{
                _binding?.reservationView?.visible=false
                _binding?.playerViewContainer?.visible=true
                _binding?.commentView?.visible=true
                setVideoMedia(true)
                addCommentFragment()
            }
        }
    }
    private var mPlayer: VideoPlayerController?=null
    private var _binding: LiveVerticalFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.live_vertical_fragment
    }

    override fun initViews(rootView: View?) {
        rootView?.let {
            _binding=LiveVerticalFragmentBinding.bind(it)
        }
        ViewUtils.fitsNavigationBars(_binding?.root)
        _binding?.titleBarView?.tagView?.visible=false
        // Both panels stay hidden until a details response picks one of them.
        _binding?.reservationView?.visible=false
        _binding?.commentView?.visible=false
        _binding?.rootView?.setOnClickListener(mOnSingleClickListener)
        _binding?.tvSubscribe?.setOnClickListener(mOnSingleClickListener)
        _binding?.titleBarView?.btnBack?.setOnClickListener(mOnSingleClickListener)
    }

    override fun initVariables() {
        mViewModel=ViewModelProvider(this,getDefaultCustomViewModelProviderFactory())[LiveNormalViewModel::class.java]
        mNewsDetailViewModel=ViewModelProvider(this,getDefaultCustomViewModelProviderFactory())[NewsDetailViewModel::class.java]
        mNewsDetailViewModel?.newDetailsLiveData?.observe(this) {
            onGetNewsDetailsDataChanged(it)
        }
        mViewModel?.returnStatusDataLiveData?.observe(this) {
            onSubscribeDataChanged(it)
        }
        // Attaches _binding?.playerView, so the binding must already be set for the view to be
        // attached.
        makePlayer()
    }
    override fun initData() {
        arguments?.let {
            mId=it.getString("key_news_id")
        }
        // With a missing or empty id, the fragment shows a toast and closes without making a
        // request.
        if (mId.isNullOrEmpty()){
            showToast(getIllegalArgumentHint(::mId.name))
            finish(0)
            return
        }
        reloadData()
    }
    override fun reloadData() {
        mNewsDetailViewModel?.getNewsDetails(mId)
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.rootView -> {
                // Only in replay mode does a tap switch between the comments and the player
                // controls.
                if (!isCurrentLiving){
                    toggleLookBackView()
                }
            }
            R.id.tvSubscribe -> {
                // Subscribing requires login, so the login page opens instead.
                if (!UserManager.getInstance(mActivity).isLogged) {
                    PageJumpUtils.startLoginPage(mActivity)
                    return
                }
                var flag = 0
                mNewDetailsBean?.subscripinfo?.let {
                    flag=it.flag
                }
                // When already subscribed and TimeUtils.checkZhiboTimeMinFive returns true for the
                // start time, the cancel is refused with a toast.
                if (flag==1){
                    if (TimeUtils.checkZhiboTimeMinFive(mNewDetailsBean?.livestarttime)){
                        showToast(R.string.cancle_subscri)
                        return
                    }
                }
                // Requests the opposite state: flag 0 sends 1 and flag 1 sends 0. The result
                // arrives through onSubscribeDataChanged.
                mViewModel?.subscribe(mId, if (flag == 0) 1 else 0)
                mId?.let {
                    mutableSetOf(it)
                }
            }
            R.id.btnBack -> onBackClicked()
        }
    }

    /**
     * Stops the countdown so it no longer posts to the handler after destroy.
     */
    override fun onDestroy() {
        stopCountDownRunnable()
        super.onDestroy()
    }

    /**
     * Treats 1553 as loading, 1554 as success with data, 1555 as no-op and 1556 as error; any
     * other code only shows a toast.
     */
    private fun onGetNewsDetailsDataChanged(handler: ResponseWrapper<NewDetailsBean>?) {
        when(handler?.state){
            1553 -> {
                showLoadingView()
            }
            1554 -> {
                showNormalView()
                mNewDetailsBean=handler?.data
                mNewDetailsBean?.let { newDetailsBean->
                    val flag=newDetailsBean.subscripinfo?.flag ?:0
                    _binding?.tvSubscribe?.text = if (flag == 1) getStringById(R.string.live_subscribe_success) else getStringById(R.string.live_subscribe)
                    // "0" leads to the countdown panel; any other value shows the player, as live
                    // only for "1".
                    if (newDetailsBean.liveactivityflag == "0"){
                        val time= TimeUtils.checkZhiboTime(mNewDetailsBean?.livestarttime)
                        // The milliseconds are negated and turned into seconds, so a result of
                        // -90000 gives 90. A positive result makes currentTime negative, and the
                        // first run switches straight to the player.
                        currentTime=-(time/1000)
                        this@LiveVerticalFragment.startCountDownRunnable()
                        _binding?.reservationView?.visible=true
                        _binding?.playerViewContainer?.visible=false
                        _binding?.commentView?.visible=false
                        ImageLoader.with(mActivity).load(newDetailsBean.logo).placeholder(R.mipmap.default_image_place_holder_large).into(_binding?.ivLogo)
                    }else {
                        _binding?.reservationView?.visible=false
                        _binding?.playerViewContainer?.visible=true
                        _binding?.commentView?.visible=true
                        this@LiveVerticalFragment.setVideoMedia(newDetailsBean.liveactivityflag == "1")
                        this@LiveVerticalFragment.addCommentFragment()
                    }
                }
            }
            1555 -> {
            }
            1556 -> {
                showErrorView()
            }
            else -> {
                showToast("Not handler the state code:${handler?.state}")
            }
        }
    }
    /**
     * 1553 and 1555 are ignored here.
     */
    private fun onSubscribeDataChanged(handler: ResponseWrapper<ReturnStatusDataBean>?){
        when(handler?.state){
            1553, 1555 -> {
            }
            1554 -> {
                val model=handler?.data
                // Writes the new flag back to the cached bean so that the next tap sends the
                // opposite request; null data counts as unsubscribed.
                _binding?.tvSubscribe?.text = if (model !=null && model.subStatus == 1) {
                    mNewDetailsBean?.subscripinfo?.flag = 1
                    getStringById(R.string.live_subscribe_success)
                } else {
                    mNewDetailsBean?.subscripinfo?.flag = 0
                    getStringById(R.string.live_subscribe)
                }
                if (model != null && model.subStatus==1){
                    showToast(getStringById(R.string.live_subscribe_success))
                }else{
                    showToast(getStringById(R.string.live_subscribe_cancle))
                }
            }
            1556 -> {
                showToast(getStringById(R.string.live_subscribe_error))
            }
            else -> {
                showToast("Not handler the state code:${handler?.state}")
            }
        }
    }

    /**
     * Without a liveurl, the reservation panel is reused to show only the logo, hiding the
     * subscribe button and the start time. Otherwise a media item is built with type 3 and passed
     * to the player.
     */
    private fun setVideoMedia(isLive: Boolean) {
        isCurrentLiving=isLive
        if (mNewDetailsBean?.liveurl.isNullOrEmpty()){
            _binding?.reservationView?.visible=true
            _binding?.tvSubscribe?.visible=false
            _binding?.tvStartTime?.visible=false
            ImageLoader.with(mActivity).load(mNewDetailsBean?.logo).placeholder(R.mipmap.default_image_place_holder_large).into(_binding?.ivLogo)
        }else{
            val item=PlayItemUtils.newsDetailsBean2MediaItem(mNewDetailsBean,3, isLive)
            item?.let {
                mPlayer?.setMediaItem(it)
            }
        }
        _binding?.titleBarView?.tvTitle?.text=mNewDetailsBean?.title
        _binding?.titleBarView?.tagView?.visible=true
        // Live hides the seek bar's play/pause button and pads the position text on the left and
        // the duration text on the right. Replay always shows the button and pads only the
        // duration text.
        if (isLive){
            _binding?.titleBarView?.lookBackView?.visible=false
            _binding?.titleBarView?.liveView?.visible=true
            _binding?.titleBarView?.audioView?.start()
            _binding?.playerView?.setSeekBarPlayPauseButtonAppearance(R.style.Player_SeekBar_PlayPause_Hide)
            val padding15dp= 15F.dip2px(mActivity)
            _binding?.playerView?.playerPositionTextView?.setPadding(padding15dp,0,0,0)
            _binding?.playerView?.playerDurationTextView?.setPadding(0,0,padding15dp,0)
        } else{
            _binding?.titleBarView?.lookBackView?.visible=true
            _binding?.titleBarView?.liveView?.visible=false
            _binding?.titleBarView?.audioView?.stop()
            _binding?.playerView?.setSeekBarPlayPauseButtonAppearance(R.style.Player_SeekBar_PlayPause_ShowAlways)
            _binding?.playerView?.playerPositionTextView?.setPadding(0,0,0,0)
            val padding15dp= 15F.dip2px(mActivity)
            _binding?.playerView?.playerDurationTextView?.setPadding(0,0,padding15dp,0)
        }
    }

    /**
     * Puts a LiveNormalComment into the commentView container, with the id, praise count (0 when
     * absent), the bean, the live flag and the start time.
     */
    private fun addCommentFragment() {
        val bundle= Bundle()
        bundle.putInt("key_type", 1)
        bundle.putInt("KEY_COMMENT_ADAPTER_TYPE", 3)
        bundle.putString("key_relaid", mId)
        bundle.putInt("KEY_PRAISE_COUNT",mNewDetailsBean?.praisecount?:0)
        bundle.putParcelable("KEY_NEWS_BEAN",mNewDetailsBean)
        bundle.putString("KEY_LIVE_FLAG",mNewDetailsBean?.liveactivityflag)
        bundle.putString("KEY_LIVE_START_TIME", mNewDetailsBean?.livestarttime)
        addFragment(R.id.commentView, LiveNormalComment::class.java,bundle)
    }

    private fun toggleLookBackView() {
        val binding=_binding ?: return
        // Both settings default to true when the player view is null.
        val animateVisibilityChange = binding.playerView?.isAnimationEnabled ?: true
        val showForever = binding.playerView?.isAutoHideControlView ?: true
        // If the comments are visible, they are hidden and the controls are shown using the
        // showForever setting; otherwise the comments come back and the controls hide.
        if (binding.commentView.visibility == View.VISIBLE) {
            binding.commentView.visible = false
            binding.playerView?.controlViewLayoutManager?.showControlView(animateVisibilityChange, showForever)
        } else {
            binding.commentView.visible = true
            binding.playerView?.controlViewLayoutManager?.hideControlView(animateVisibilityChange)
        }
    }
    private fun startCountDownRunnable(){
        // Removing and cancelling first leaves only one pending chain, and reset clears the cancel
        // state from that stop so the runnable can run again.
        stopCountDownRunnable()
        mCountDownRunnable.reset()
        mMainHandler.post(mCountDownRunnable)
    }
    private fun stopCountDownRunnable(){
        mMainHandler.removeCallbacks(mCountDownRunnable)
        mCountDownRunnable.cancel()
    }

    private fun makePlayer() {
        // The controller receives the fragment's lifecycle, and this fragment registers as its
        // listener.
        mPlayer = VideoPlayerController(mActivity,lifecycle)
        mPlayer?.attachPlayerView(_binding?.playerView)
        mPlayer?.addListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // Each media item transition reloads the logo into the player's cover holder, with the
        // large placeholder shown while it loads.
        ImageLoader.with(this).load(mNewDetailsBean?.logo).placeholder(R.mipmap.default_image_place_holder_large).into(_binding?.playerView?.coverHolder)
    }
}
