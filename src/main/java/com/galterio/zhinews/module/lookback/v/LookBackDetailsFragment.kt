/*
 * Runs a look-back video detail screen: a video player at the top, a list of related look-back
 * items, and a two-tab pager holding a details child fragment and a comment fragment. initViews
 * binds the layout and creates the player, initVariables gets both view models and observes the
 * look-back list, and initData reads the news id, builds the child fragments, wires the tabs and
 * requests the data. Item selection and playback are passed around as RxBus2 events. A click or
 * the initial id match posts "LOOK_BACK_ID", a "LOOK_BACK_PLAY_NEW" event loads the player, and
 * the end of playback posts "LOOK_BACK_PLAY_NEXT". mId and mPlayNew hold the state these steps
 * share.
 */
package com.galterio.zhinews.module.lookback.v

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.material.tabs.TabLayoutMediator
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.LookBackDetailsFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.adapter.TabViewPagerAdapter
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.lookback.adapter.LookBackAdapter
import com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel
import com.galterio.zhinews.module.player.PlayItemUtils
import com.galterio.zhinews.module.player.controller.VideoPlayerController
import com.galterio.zhinews.module.popup.v.PointRulePop
import com.galterio.zhinews.module.share.ShareUtils
import com.norvirio.library.player.PlayerButtonClickInterceptor
import com.norvirio.library.player.PlayerListener
import com.ttsea.jrxbus2.RxBus2
import com.ttsea.jrxbus2.Subscribe

class LookBackDetailsFragment : RxBus2EventFragment(), PlayerListener {

    /**
     * Titles are matched to mFragments by position, so their order must follow the order
     * initFragment adds fragments: details first, then comments.
     */
    private val mTabTitleList: List<String> = mutableListOf("详情", "评论")
    private val mFragments: MutableList<Fragment> = mutableListOf()

    private var _binding: LookBackDetailsFragmentBinding? = null

    private var mModelView: LookBackDetailsViewModel? = null
    private var mNewsDetailViewModel: NewsDetailViewModel? = null
    private var mPlayer: VideoPlayerController? = null
    private var mPlayNew: NewsBean? = null
    private var mId: String? = null

    private var mLookBackComment: LookBackCommentFragment? = null
    private var mLookBackDetailsChildFragment: LookBackDetailsChildFragment? = null

    companion object {
        /**
         * Because it lives in the companion object, the flag is shared by every instance for the
         * life of the process. The point rule popup therefore appears at most once per process.
         */
        private var hasShownPointRulePop = false
    }

    override fun createView(): Int {
        return R.layout.look_back_details_fragment
    }

    protected override fun initViews(view: View?) {
        if (view != null) {
            _binding = LookBackDetailsFragmentBinding.bind(view)
        }

        // Returning false lets the player handle the button itself. Only btnActionMore is
        // consumed, and it returns true even when the current item's tag is not a NewsBean, in
        // which case nothing is shared.
        val interceptor = object : PlayerButtonClickInterceptor {
            override fun onInterceptPlayerButtonClick(view: View?): Boolean {
                if (view?.id != R.id.btnActionMore) {
                    return false
                }

                val newsBean =
                    mPlayer?.currentMediaItem?.localConfiguration?.tag
                if (newsBean is NewsBean) {
                    ShareUtils.shareLookBackNewsBean(mActivity, newsBean, null)
                }

                return true
            }
        }
        _binding?.playerView?.setPlayerButtonClickInterceptor(interceptor)

        // makePlayer reads _binding to attach the player view, so it has to run after the binding
        // is set above.
        makePlayer()
    }

    override fun initVariables() {
        mModelView =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(LookBackDetailsViewModel::class.java)
        mNewsDetailViewModel =
            ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(NewsDetailViewModel::class.java)

        mModelView?.lookBackLiveData?.observe(this) {
            onGetLookBackDataChanged(it)
        }
    }

    override fun initData() {
        mId = arguments?.getString("key_news_id")
        // Without an id the list match and the comment fragment's relation id have nothing to use,
        // so the screen closes before any observer or child fragment is set up.
        if (mId.isNullOrEmpty()) {
            showToast(getIllegalArgumentHint("mId"))
            finish(0)
            return
        }

        // 监听新闻详情数据变化
        mNewsDetailViewModel?.newDetailsLiveData?.observe(viewLifecycleOwner) { response ->
            when (response.state) {
                // Only state 1554 is acted on here; any other state of the details response is
                // ignored.
                1554 -> {
                    tryShowPointRulePop()
                }
            }
        }

        // 获取新闻详情
        mNewsDetailViewModel?.getNewsDetails("83843681")

        // initFragment must run before initTabAndViewPager, because the pager adapter receives
        // mFragments as it stands at that moment.
        initFragment()
        initTabAndViewPager()
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // The popup needs both loaded details and a resumed fragment. Calling it from here and
        // from the details observer lets whichever of the two happens last show it.
        tryShowPointRulePop()
    }

    private fun tryShowPointRulePop() {
        if (hasShownPointRulePop) {
            return
        }
        // If the details arrive while the fragment is not resumed, nothing is shown, and the next
        // onResume tries again.
        if (isResumed) {
            // 查询新闻详情是否已加载，加载则弹出 PointRulePop
            val detailsWrapper = mNewsDetailViewModel?.newDetailsLiveData?.value
            if (detailsWrapper != null && detailsWrapper.state == 1554) {
                detailsWrapper.data?.let { detailsBean ->
                    hasShownPointRulePop = true
                    XPopup.Builder(requireContext())
                        .asCustom(PointRulePop(requireContext(), detailsBean))
                        .show()
                }
            }
        }
    }

    override fun reloadData() {
        mModelView?.getLookBack()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        event?.let {
            // When the controller exists and returns a value, that value is the result for the
            // key. Otherwise the key falls through to the base handling.
            mPlayer?.preDispatchKeyEvent(it)?.let {
                return it
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * On top of the base error view, the bottom bar is hidden. Only a later non-empty list shows
     * it again.
     */
    override fun showErrorView(errorMsg: String?) {
        super.showErrorView(errorMsg)
        // 出错时隐藏底部栏
        _binding?.llVideoBottom?.setVisible(false)
    }

    private fun initFragment() {
        mLookBackDetailsChildFragment = LookBackDetailsChildFragment()
        val bundle = Bundle()
        // The bean given to this fragment is passed on to the details child fragment unchanged,
        // under the same key.
        bundle.putParcelable("KEY_NEWS_BEAN", arguments?.getParcelable("KEY_NEWS_BEAN"))
        mLookBackDetailsChildFragment?.arguments = bundle
        mLookBackDetailsChildFragment?.let {
            mFragments.add(it)
        }

        mLookBackComment = LookBackCommentFragment()
        val bundle2 = Bundle()
        // The comment fragment receives type 2 and the screen's news id as its relation id.
        bundle2.putInt("key_type", 2)
        bundle2.putString("key_relaid", mId)
        mLookBackComment?.arguments = bundle2
        mLookBackComment?.let {
            mFragments.add(it)
        }
    }

    private fun onGetLookBackDataChanged(response: ResponseWrapper<List<HomeMenuBean>>) {
        when (response.state) {
            1553 -> showLoadingView()
            1554 -> {
                showNormalView()
                val list = response.data
                if (!response.data.isNullOrEmpty()) {
                    _binding?.llVideoBottom?.setVisible(true)
                    val adapter = LookBackAdapter(requireContext(), list, Constants.LookBackAdapterType.LOOK_BACK_DETAILS, lifecycle)

                    _binding?.recyclerView?.adapter = adapter
                    // Clears every playing flag and marks only the clicked bean, so just one row
                    // shows as playing. It then redraws, posts LOOK_BACK_ID with the bean's id,
                    // and hands the bean to the comment fragment.
                    adapter.setOnItemViewClickListener { _, _, bean ->
                        adapter.getList()?.forEach {
                            it.playing = false
                        }
                        bean?.playing = true
                        adapter.notifyDataSetChanged()

                        RxBus2.getInstance().post(RxEvent("LOOK_BACK_ID", bean?.id, bean))
                        mLookBackComment?.mHomeMenuBean = bean
                    }

                    list?.let {
                        val count = it.count()
                        // Each item whose id equals mId is marked playing and announced. The loop
                        // does not stop at the first match, so with duplicate ids every match is
                        // posted and the comment fragment keeps the last one.
                        for (i in 0 until count) {
                            if (list[i].id == mId) {
                                list[i].playing = true
                                mLookBackComment?.mHomeMenuBean = list[i]
                                RxBus2.getInstance()
                                    .post(RxEvent("LOOK_BACK_ID", mId, list[i]))
                                // The list only scrolls for a match at index 4 or later. A match
                                // at index 6 scrolls to it, while one at index 2 leaves the list
                                // at its top.
                                if (i >= 4) {
                                    _binding?.recyclerView?.scrollToPosition(i)
                                }
                            }
                        }
                    }

                    // This redraw makes the playing flags set in the loop above visible.
                    adapter.notifyDataSetChanged()
                } else {
                    showNoDataView()
                }
            }
            1555 -> {
                // State 1555 only shows the message and keeps the current view. State 1556 also
                // switches to the error view.
                showToast(response.msg)
            }
            1556 -> {
                showErrorView()
                showToast(response.msg)
            }
        }
    }

    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        when (event.key) {
            "LOOK_BACK_PLAY_NEW" -> {
                // Events of this key that carry no bean change nothing.
                event.new?.let {
                    mPlayNew = it
                    mLookBackComment?.mPlayNew = it
                    // All three holders get the same bean before the media item is set, so
                    // onMediaItemTransition can read the new logo from mPlayNew.
                    mLookBackDetailsChildFragment?.mPlayNew = it

                    // Media type 2 takes the item's video URL (1 would take its audio).
                    val mediaItem = PlayItemUtils.newsBean2MediaItem(mPlayNew, 2)
                    if (mediaItem != null) {
                        mPlayer?.setMediaItem(mediaItem)
                    } else {
                        // When no media item can be built, the player keeps its previous item, but
                        // mPlayNew and both child fragments already point to the new bean.
                        showToast(R.string.video_not_exist)
                    }
                }
            }
        }
    }

    private fun makePlayer() {
        // The controller is given the fragment's lifecycle. Registering this fragment as listener
        // routes playback state changes and item transitions to the overrides below.
        mPlayer = VideoPlayerController(mActivity, lifecycle)
        mPlayer?.attachPlayerView(_binding?.playerView)
        mPlayer?.addListener(this)
    }

    private fun initTabAndViewPager() {
        // Each tab's text is the title at the same position in mTabTitleList.
        val tabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            tab.text = mTabTitleList[position]
        }
        _binding?.viewPager?.adapter =
            TabViewPagerAdapter(childFragmentManager, lifecycle, mFragments)
        _binding?.let {
            TabLayoutMediator(it.tabLayout, it.viewPager, tabConfigurationStrategy).attach()
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Only STATE_ENDED posts the event, and it carries the id of the item that just finished.
        // Nothing is posted if no bean has arrived through LOOK_BACK_PLAY_NEW.
        if (playbackState == Player.STATE_ENDED) {
            mPlayNew?.let {
                RxBus2.getInstance().post(RxEvent("LOOK_BACK_PLAY_NEXT", it.id))
            }
        }
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        super.onMediaItemTransition(mediaItem, reason)
        // On each item change the cover holder is reloaded with the logo of mPlayNew, showing the
        // large placeholder until the image is ready.
        ImageLoader.with(this@LookBackDetailsFragment)
            .load(mPlayNew?.logo)
            .placeholder(R.mipmap.default_image_place_holder_large)
            .into(_binding?.playerView?.coverHolder)
    }

}
