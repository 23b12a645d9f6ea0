/*
 * Shows one live news item: a video player or a pre-start countdown, a subscribe button, a praise
 * counter and three tabs for summary, comments and graphics. initViews binds the layout and
 * creates the player, initVariables registers the observers, and initData reads the news id and
 * requests the details. When the details arrive, they decide whether a countdown runs or the
 * stream is set on the player, and they build the tab pages. Subscription and praise results
 * update both the stored details bean and the visible labels, so later taps see the current state.
 */
package com.galterio.zhinews.module.live.v

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.common.utils.LottieAnimUtils
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.LiveNormalFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.comment.bean.ReturnStatusDataBean
import com.norvirio.library.player.ui.CancelableRunnable
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.adapter.TabViewPagerAdapter
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.live.vm.LiveNormalViewModel
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.controller.VideoPlayerController
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.player.PlayerButtonClickInterceptor
import com.norvirio.library.player.PlayerListener

/**
 * @描述: 传统直播界面
 */
class LiveNormalFragment : RxBus2EventFragment(), PlayerListener {

    private var _binding: LiveNormalFragmentBinding? = null

    private var mId: String? = null
    private var mViewModel: LiveNormalViewModel? = null

    private var mNewsDetailViewModel: NewsDetailViewModel? = null

    private var mPlayer: VideoPlayerController? = null

    private var mNewDetailsBean: NewDetailsBean? = null

    /**
     * Tab titles are read by position, so their order must match the order in which initFragments
     * adds summary, comment and graphics pages.
     */
    private val mTabTitleList = mutableListOf("简介", "评论", "图文")

    /**
     * Filled by initFragments and handed to the pager adapter; index i is the page for title i.
     */
    private val mFragments = arrayListOf<Fragment>()

    /**
     * Seeded from the details' praisecount when it is non-zero, then moved by doPraise; the label
     * shows it only while it is above zero.
     */
    private var mPraiseCount = 0

    /**
     * Seconds left before the broadcast starts; the countdown decrements it once per tick.
     */
    private var currentTime: Long = 0L

    private var mBaseThemeInflater: LayoutInflater? = null

    override fun createView(): Int {
        // The themed inflater is kept for the bottom share action, which passes it to ShareUtils.
        mBaseThemeInflater = LayoutInflater.from(ContextThemeWrapper(mActivity, R.style.AppBaseTheme))
        return R.layout.live_normal_fragment
    }

    override fun initViews(parent: View?) {
        // All later binding access uses safe calls, so a null parent leaves every view step a
        // no-op instead of a crash.
        parent?.let { _binding = LiveNormalFragmentBinding.bind(it) }

        _binding?.tvSubscribe?.setOnClickListener(mOnSingleClickListener)

        _binding?.ivBack?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.tvLetMeSay?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.ivBottomShare?.setOnClickListener(mOnSingleClickListener)
        _binding?.bottomParent?.rlLove?.setOnClickListener(mOnSingleClickListener)

        // Lets the player's more button open sharing instead of its default action.
        _binding?.playerView?.setPlayerButtonClickInterceptor(object : PlayerButtonClickInterceptor {
            override fun onInterceptPlayerButtonClick(view: View?): Boolean {
                //如果是对应的按钮

                if (view?.id != null && view?.id == R.id.btnActionMore) {
                    // Before the details have loaded there is nothing to share, so the click goes
                    // back to the player's own handling.
                    if (mNewDetailsBean == null) {
                        return false
                    }
                    ShareUtils.shareNewsDetail(mActivity, mNewDetailsBean, null)
                    //拦截按钮点击就直接返回true，已经被处理了
                    return true
                }
                return false
            }
        })

        // Must run after the binding is set, because the player attaches to the bound playerView.
        makePlayer()
    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            LiveNormalViewModel::class.java)

        mNewsDetailViewModel = ViewModelProvider(this,
                                                 defaultCustomViewModelProviderFactory)[NewsDetailViewModel::class.java]

        // Both observers use !!, so a null emission from either LiveData would throw.
        mNewsDetailViewModel?.newDetailsLiveData?.observe(this) { registration ->
            onGetNewsDetailsDataChanged(
                registration!!)
        }

        mViewModel?.returnStatusDataLiveData?.observe(this) { registration ->
            onSubscribeDataChanged(
                registration!!)
        }

    }

    override fun initData() {
        arguments?.run {
            mId = getString("key_news_id")
        }

        // Without an id no request can be made, so the page shows a hint and closes instead of
        // loading.
        if (mId.isNullOrEmpty()) {
            showToast(getIllegalArgumentHint("mId"))
            finish(0)
            return
        }

        reloadData()

    }

    override fun reloadData() {
        // Reused for retries; it repeats the same details request with the stored id.
        mNewsDetailViewModel?.getNewsDetails(mId)
    }

    override fun onSingleClick(view: View?) {
        when (view?.id) {
            R.id.tvSubscribe -> {

                // Subscribing needs a logged-in user; otherwise the login page opens and nothing
                // is sent.
                if (!UserManager.getInstance(mActivity).isLogged()) {
                    PageJumpUtils.startLoginPage(mActivity)
                    return
                }

                val flag = mNewDetailsBean?.subscripinfo?.flag ?: 0
                // Flag 1 means already subscribed; cancelling is refused when
                // checkZhiboTimeMinFive reports true for the start time.
                if (flag == 1) {
                    if (TimeUtils.checkZhiboTimeMinFive(mNewDetailsBean?.livestarttime)) {
                        showToast(R.string.cancle_subscri)
                        return
                    }
                }

                // Sends the toggled state: flag 0 requests 1, and any other flag requests 0.
                mViewModel?.subscribe(mId, if (flag == 0) 1 else 0)
                mId?.let { mutableSetOf(it) }
            }
            R.id.tvLetMeSay -> {
                // Opens the comment editor with the keyboard already shown, bound to this news id.
                XPopup.Builder(context).autoOpenSoftInput(true).offsetY(0).asCustom(
                    EditCommentPopUp(requireContext(), SendCommentReplayBean("", "1", mId))
                ).show()

            }

            R.id.ivBottomShare -> {
                ShareUtils.shareNewsDetail(mActivity, mNewDetailsBean, null, mBaseThemeInflater)
            }
            R.id.rlLove -> {
                doPraise()
            }
            R.id.ivBack -> {
                onBackClicked()
            }

        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //先让播放器消费一次
        if (event != null) {
            // Whenever a player exists its answer is returned, even false, so super.onKeyDown runs
            // only when mPlayer is null.
            val consumed = mPlayer?.preDispatchKeyEvent(event)
            if (consumed != null) {
                return consumed
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Removes pending ticks so the countdown stops posting to the destroyed view.
        stopCountDownRunnable()
        super.onDestroy()
    }

    /**
     * 获取新闻详情数据
     */
    private fun onGetNewsDetailsDataChanged(registration: ResponseWrapper<NewDetailsBean>) {

        // Each response state maps to one screen: 1553 shows loading, 1554 applies the data, 1555
        // shows the normal view, and 1556 shows the error view.
        when (registration.state) {
            1553 -> {
                showLoadingView()
            }
            1554 -> {

                showNormalView()

                mNewDetailsBean = registration.data

                mNewDetailsBean?.let {

                    // A missing subscription info counts as not subscribed.
                    val status = it.subscripinfo?.flag ?: 0

                    _binding?.tvSubscribe?.text =
                        if (status == 1) getStringById(R.string.live_subscribe_success) else getStringById(
                            R.string.live_subscribe)

                    val liveStatus = it.liveactivityflag

                    // Flag "0" starts a countdown over the cover image; every other flag goes to
                    // the player, treated as live only for "1".
                    if (liveStatus == "0") {
                        // The negated milliseconds give whole seconds; for example, a result of
                        // -90000 gives 90, and any result of zero or above makes the first tick
                        // start the video at once.
                        currentTime = -(TimeUtils.checkZhiboTime(mNewDetailsBean?.livestarttime) / 1000)
                        startCountDownRunnable()


                        _binding?.let { itBinding ->
                            itBinding.rlShadow?.setVisible(true)

                            ImageLoader.with(mActivity).load(it.logo)
                                .placeholder(R.mipmap.default_image_place_holder_large).into(itBinding.ivLogo)
                        }
                    } else {
                        val isLive = liveStatus == "1"
                        setVideoMedia(isLive)
                    }

                    // A praise count of zero leaves the label blank and keeps mPraiseCount at its
                    // current value.
                    _binding?.bottomParent?.tvCommentNumber?.text =
                        if ((mNewDetailsBean?.praisecount ?: 0) != 0) {
                            mPraiseCount = mNewDetailsBean?.praisecount ?: 0
                            (mNewDetailsBean?.praisecount).toString()
                        } else ""

                    // Tabs are built only after the details exist, because the pages' arguments
                    // come from them.
                    initTabAndViewPager()
                }


            }
            1555 -> {
                showNormalView()
            }
            1556 -> {
                showErrorView()
            }
        }

    }

    /**
     * 直播订阅数据请求结果
     */
    private fun onSubscribeDataChanged(registration: ResponseWrapper<ReturnStatusDataBean>) {

        when (registration.state) {
            1554 -> {
                val data = registration.data

                // Any status other than 1, including a null body, is shown as not subscribed.
                _binding?.tvSubscribe?.text = when {
                    data?.subStatus == 1 -> {
                        // The stored flag is updated so the next tap on subscribe sends the
                        // opposite request.
                        mNewDetailsBean?.subscripinfo?.flag = 1
                        getStringById(R.string.live_subscribe_success)
                    }

                    else -> {
                        mNewDetailsBean?.subscripinfo?.flag = 0
                        getStringById(R.string.live_subscribe)
                    }
                }

                if (data?.subStatus == 1) {
                    showToast(getStringById(R.string.live_subscribe_success))
                } else {
                    showToast(getStringById(R.string.live_subscribe_cancle))
                }
            }
            // Other states, such as loading, change nothing here.
            1556 -> {
                showToast(getStringById(R.string.live_subscribe_error))
            }

            else -> {}
        }

    }


    private fun setVideoMedia(isLive: Boolean) {

        // With a stream URL the item goes to the player; if the conversion returns null, the
        // screen stays unchanged.
        if (!mNewDetailsBean?.liveurl.isNullOrEmpty()) {
            val mediaItem = PlayItemUtils.newsDetailsBean2MediaItem(mNewDetailsBean, 3, isLive)
            if (mediaItem != null) {
                mPlayer?.setMediaItem(mediaItem)
            }
        } else {
            //没有直播流，显示封面图

            _binding?.let { itBinding ->
                itBinding.rlShadow?.setVisible(true)
                // With no stream, the cover is shown and the subscribe button and start time are
                // hidden.
                itBinding.tvSubscribe?.setVisible(false)
                itBinding.tvStartTime?.setVisible(false)

                ImageLoader.with(requireContext()).load(mNewDetailsBean?.logo)
                    .placeholder(R.mipmap.default_image_place_holder_large).into(itBinding.ivLogo)
            }

        }

    }

    private fun initFragments() {

        val summaryFragment = LiveNormalSummaryFragment()

        val summaryBundle = Bundle()
        // The summary page receives only the HTML-free or raw content string from the details,
        // under KEY_LIVE_SUMMARY.
        summaryBundle.putString("KEY_LIVE_SUMMARY", mNewDetailsBean?.content)
        summaryFragment.arguments = summaryBundle

        mFragments.add(summaryFragment)

        val comment = LiveNormalComment()

        val commentBundle = Bundle()
        commentBundle.putInt("key_type", 1)
        commentBundle.putString("key_relaid", mId)
        // The comment page gets type 1, the news id, the praise count, the whole details bean and
        // the live flag and start time.
        commentBundle.putInt("KEY_PRAISE_COUNT", mNewDetailsBean?.praisecount ?: 0)
        commentBundle.putParcelable("KEY_NEWS_BEAN", mNewDetailsBean)
        commentBundle.putString("KEY_LIVE_FLAG", mNewDetailsBean?.liveactivityflag)
        commentBundle.putString("KEY_LIVE_START_TIME", mNewDetailsBean?.livestarttime)

        comment.arguments = commentBundle

        mFragments.add(comment)

        mFragments.add(getGraphicsFragment())

    }

    private fun getGraphicsFragment(): Fragment {

        // Flags "0" and "1" get the live graphics page with start time and sfkqdy; any other flag,
        // including null, gets the plain page with only the id.
        return when (mNewDetailsBean?.liveactivityflag) {
            "0", "1" -> {
                val graphics = LiveNormalGraphicsLiveFragment()

                val graphicsBundle = Bundle()
                graphicsBundle.putString("key_news_id", mId)
                graphicsBundle.putString("KEY_LIVE_FLAG", mNewDetailsBean?.liveactivityflag)
                graphicsBundle.putString("KEY_LIVE_START_TIME", mNewDetailsBean?.livestarttime)
                graphicsBundle.putString("KEY_LIVE_SFKQDY", mNewDetailsBean?.sfkqdy)

                graphics.arguments = graphicsBundle

                graphics
            }
            else -> {
                val graphics = LiveNormalGraphicsFragment()

                val graphicsBundle = Bundle()
                graphicsBundle.putString("key_news_id", mId)

                graphics.arguments = graphicsBundle

                graphics
            }
        }

    }

    private fun initTabAndViewPager() {
        // Adds the pages first, so the adapter and the mediator see a full list.
        initFragments()

        val tabConfigurationStrategy =
            TabLayoutMediator.TabConfigurationStrategy { tab, position -> tab.text = mTabTitleList[position] }

        _binding?.let { itBinding ->
            itBinding.viewPager.adapter = TabViewPagerAdapter(childFragmentManager, lifecycle, mFragments)

            val tabLayoutMediator = TabLayoutMediator(itBinding.tabLayout, itBinding.viewPager, tabConfigurationStrategy)
            // The mediator fills the tab titles from mTabTitleList by page position once attached.
            tabLayoutMediator.attach()
        }

    }

    private fun startCountDownRunnable() {
        // Removes any pending tick before posting, so only one countdown chain runs.
        stopCountDownRunnable()
        mCountDownRunnable.reset()
        mMainHandler.post(mCountDownRunnable)
    }

    private fun stopCountDownRunnable() {
        mMainHandler.removeCallbacks(mCountDownRunnable)
        mCountDownRunnable.cancel()
    }

    /**
     * Each tick reposts itself before decrementing; starting at 2, it shows 1 and then 0, and the
     * third tick hides the cover and starts the video as live.
     */
    private val mCountDownRunnable: CancelableRunnable = object : CancelableRunnable() {
        override fun realRun() {

            if (currentTime > 0) {
                // Reposting happens before the text update, so the one-second rhythm continues
                // even if the binding is gone.
                mMainHandler.postDelayed(this, 1000L)
                currentTime--

                _binding?.let {
                    it.tvStartTime?.text = "距离开播：${TimeUtils.getTimeFormSecond(currentTime)}"
                }


            } else {
                _binding?.rlShadow?.setVisible(false)
                // When the countdown ends, the page switches to the stream with isLive set to
                // true.
                setVideoMedia(true)
            }
        }
    }

    private fun makePlayer() {
        // The controller receives the fragment lifecycle, and the fragment registers itself as
        // listener for media callbacks.
        mPlayer = VideoPlayerController(mActivity, lifecycle)
        mPlayer?.attachPlayerView(_binding?.playerView)
        mPlayer?.addListener(this)
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // On every item change the news logo is loaded into the player's cover holder, with a
        // placeholder until it arrives.
        ImageLoader.with(this).load(mNewDetailsBean?.logo).placeholder(R.mipmap.default_image_place_holder_large)
            .into(_binding?.playerView?.coverHolder)
    }

    /**
     * 执行点赞操作
     */
    private fun doPraise() {
        //用户未登录，弹出登录界面
        if (!UserManager.getInstance(mActivity).isLogged()) {
            PageJumpUtils.startLoginPage(mActivity)
            return
        }
        // Type 1 with the news id; the reply's status picks the direction of the count change.
        OperateManager.getInstance(requireContext()).doPraise(1, mId, object : IOperateStateChangeListener {
            override fun onOperateSuccess(status: Int?, msg: String?) {
                // A null status leaves the count and the label untouched and shows no message.
                if (status != null) {
                    when (status) {
                        1 -> { //点赞
                            // Status 1 adds one praise and plays the like animation; any other
                            // status removes one but never goes below zero.
                            mPraiseCount++
                            //显示点赞成功的动画效果
                            _binding?.lottieLike?.let {
                                LottieAnimUtils.showLottie(it, "like.json")
                            }

                            showToast(msg)

                        }
                        else //取消点赞
                        -> {
                            if (mPraiseCount > 0) {
                                mPraiseCount--
                            }

                            showToast(msg)
                        }
                    }
                    // The label is blank at zero, matching how the details response shows a zero
                    // count.
                    _binding?.bottomParent?.tvCommentNumber?.text =
                        if (mPraiseCount > 0) mPraiseCount.toString() else ""

                }

            }

            override fun onOperateError(msg: String?) {
                // A failure only shows the message; the count is not changed.
                showToast(msg)
            }
        })
    }

}
