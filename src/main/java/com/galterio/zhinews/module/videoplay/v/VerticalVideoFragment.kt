/*
 * Shows a vertically swiped video feed that starts from one article id and grows page by page. The
 * flow is fixed: reloadData asks the view model for the article detail. When that detail arrives,
 * page 1 of either a label-based recommendation list or a catalog video list is requested. When
 * the list arrives, mList is rebuilt with the article itself first, or later pages are appended to
 * it. mList is the same list the TiktokVideoAdapter renders, so every change to it is followed by
 * a notify call on the banner adapter. The page-change callback requests the next page at the last
 * item and records viewed items in history. The item buttons for praise, collect, comment and
 * share change a NewsBean in place and refresh only that row.
 */
package com.galterio.zhinews.module.videoplay.v

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.view.ContextThemeWrapper
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.databinding.VerticalVideoFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.galterio.zhinews.module.share.OnShareListener2
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.share.bean.ShareBean
import com.galterio.zhinews.module.videoplay.adapter.TiktokVideoAdapter
import com.galterio.zhinews.module.videoplay.vm.VerticalVideoViewModel
import com.youth.banner.Banner

class VerticalVideoFragment : SZTVFragment(), OnItemViewClickListener<NewsBean> {

    private var _binding: VerticalVideoFragmentBinding? = null

    private var mBaseThemeInflater: LayoutInflater? = null

    private var mViewModel: VerticalVideoViewModel? = null

    /**
     * Shared with the adapter by reference, so add and clear calls here change what the banner
     * shows only after a notify call.
     */
    val mList: MutableList<NewsBean> = mutableListOf()

    private var mTiktokVideoAdapter: TiktokVideoAdapter? = null

    /**
     * Last page that produced items; reloadData resets it to 1, and it advances only when a
     * non-empty page arrives.
     */
    private var mCurrentPageIndex = 1

    private var mArticleId: String? = null

    /**
     * Detail of the opening article, kept so later pages reuse its label or catalogid and page 1
     * can be led by it.
     */
    private var mNewDetailsBean: NewDetailsBean? = null

    private var mOnPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    var bannerView: Banner<NewsBean, TiktokVideoAdapter>? = null

    override fun createView(): Int {
        // Returns a layout id rather than a view; the inflater is built from the activity wrapped
        // in AppBaseTheme.
        mBaseThemeInflater = LayoutInflater.from(ContextThemeWrapper(mActivity, R.style.AppBaseTheme))
        return R.layout.vertical_video_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = VerticalVideoFragmentBinding.bind(it)
        }
        bannerView = view?.findViewById(R.id.bannerView)
        _binding?.tvLetMeSay?.setOnClickListener(mOnSingleClickListener)
        // The adapter gets this fragment's lifecycle, and item button clicks come back through
        // onItemViewClick.
        mTiktokVideoAdapter = TiktokVideoAdapter(mActivity, mList, lifecycle).apply {
            setOnItemViewClickListener(this@VerticalVideoFragment)
        }
        mOnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {

            // Starts true so the first selection is handled; selections reported while the pager
            // is idle are ignored.
            private var isScrolled: Boolean = true

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                mTiktokVideoAdapter?.getRealPosition(position)?.let {
                    mTiktokVideoAdapter?.getRealPosition(it)
                }
            }

            override fun onPageSelected(position: Int) {
                if (isScrolled) {
                    //同步adapter中的选中位置，滑到最后一条时加载下一页
                    bannerView?.post {
                        mTiktokVideoAdapter?.getRealPosition(position)?.let {
                            mTiktokVideoAdapter?.selectedPosition(it)
                        }


                        // For example, with 5 loaded items, selecting position 4 requests page
                        // mCurrentPageIndex + 1 using the stored detail.
                        if (position == mList.size - 1) {
                            mNewDetailsBean?.let {
                                getTuiJianOrVideoList(it, mCurrentPageIndex + 1)
                            }
                        }

                        // Position 0 holds the opening article on page 1, so only the items after
                        // it are written to history.
                        if (position != 0) {
                            //存入历史记录
                            mViewModel?.insert2History(mList[position])
                        }
                    }
                }
            }


            override fun onPageScrollStateChanged(state: Int) {
                when (state) {
                    ViewPager2.SCROLL_STATE_DRAGGING, ViewPager2.SCROLL_STATE_SETTLING -> isScrolled = true
                    ViewPager2.SCROLL_STATE_IDLE -> isScrolled = false
                }
            }
        }

        // Vertical and not auto-looping, with the banner observing the view lifecycle.
        bannerView?.apply {
            addBannerLifecycleObserver(viewLifecycleOwner)
            setOrientation(Banner.VERTICAL)
            isAutoLoop(false)
            setAdapter(mTiktokVideoAdapter, false)
        }
        // Registered on the inner ViewPager2 after the adapter is set, and removed again in
        // onDestroy.
        mOnPageChangeCallback?.let {
            bannerView?.viewPager2?.registerOnPageChangeCallback(it)
        }

    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(
            this, defaultCustomViewModelProviderFactory
        ).get(VerticalVideoViewModel::class.java)
        // A missing key gives "", which initData treats the same as null.
        mArticleId = arguments?.getString("key_news_id", "")

        mViewModel?.newDetailsLiveData?.observe(this) {
            onGetNewsDetailsDataChanged(it)
        }

        mViewModel?.videoListDataLiveData?.observe(this) {
            onGetTuijianOrVideoListDataChanged(it)
        }
    }

    override fun initData() {
        if (!mArticleId.isNullOrEmpty()) {
            reloadData()
        } else {
            showToast(getIllegalArgumentHint("mArticleId"))
        }
    }

    override fun reloadData() {
        // Because the page is reset first, the detail success branch requests page 1 again.
        mCurrentPageIndex = 1
        mViewModel?.getNewsDetails(mArticleId)
    }


    override fun onDestroy() {
        mOnPageChangeCallback?.let {
            bannerView?.viewPager2?.unregisterOnPageChangeCallback(it)
        }
        super.onDestroy()
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.tvLetMeSay -> {
                // -1 when the banner is absent; the bounds check also covers an index past a list
                // that has just been shortened.
                val currentPosition = bannerView?.currentItem ?: -1
                if (currentPosition >= 0 && currentPosition < mList.size) {
                    val newsBean = mList[currentPosition]
                    showCommentDialog(newsBean)
                }
            }
        }
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: NewsBean?) {
        when (v?.id) {
            R.id.llyPrise -> {
                itemData?.let {
                    doPrise(it)
                }
            }
            R.id.llyComment -> {
                itemData?.let {
                    doComment(it)
                }
            }
            R.id.llyCollect -> {
                itemData?.let {
                    doCollect(it)
                }
            }
            R.id.llyShare -> {
                itemData?.let {
                    shareNewsDetail(it)
                }
            }
        }
    }


    private fun onGetNewsDetailsDataChanged(responseWrapper: ResponseWrapper<NewDetailsBean>?) {
        when (responseWrapper?.state) {
            //请求中
            1553 -> {
                // The full-screen loading view appears only when nothing is shown yet, so a reload
                // does not blank a filled feed.
                if (mCurrentPageIndex == 1 || mList.isEmpty()) {
                    showLoadingView()
                }
            }

            1555 -> {
                showNormalView()
            }

            //请求失败
            1556 -> {
                // With items on screen, a failure is only a toast; otherwise it replaces the feed
                // with the error view.
                if (mCurrentPageIndex == 1 || mList.isEmpty()) {
                    showErrorView()
                } else {
                    showToast(responseWrapper.msg)
                }
            }

            1554 -> {
                //获取数据成功，开始获取
                showNormalView()
                mNewDetailsBean = responseWrapper.data
                // A success without data counts as an error, so no list request is made.
                if (mNewDetailsBean == null) {
                    showErrorView()
                } else {
                    getTuiJianOrVideoList(mNewDetailsBean!!, mCurrentPageIndex)
                }
            }

            else -> {
                showToast("Not handler the state code:" + responseWrapper?.state)
            }
        }
    }

    /**
     * The parameter shadows the field and does not change it, so the field moves only when a page
     * is delivered. A non-empty label picks getTuiJianList; otherwise catalogid is sent to
     * getVideoList, and both calls pass "5".
     */
    private fun getTuiJianOrVideoList(newDetailsBean: NewDetailsBean, mCurrentPageIndex: Int) {
        if (!newDetailsBean.label.isNullOrEmpty()) {
            mViewModel?.getTuiJianList(
                newDetailsBean.label, mArticleId, "5", mCurrentPageIndex
            )
        } else {
            mViewModel?.getVideoList(
                newDetailsBean.catalogid,
                mArticleId,
                "5",
                mCurrentPageIndex
            )
        }
    }

    /**
     * Returns null unless the detail has a video list whose first entry has non-empty formats, so
     * page 1 is then built without a lead item. Counts that fail to parse fall back to 0, for
     * example followcount "abc" becomes 0, while "12" becomes 12.
     */
    private fun newsDetail2NewsBean(newDetailsBean: NewDetailsBean?): NewsBean? {
        var newsBean: NewsBean? = null
        newDetailsBean?.let { newDetail ->
            if (!newDetail.video.isNullOrEmpty()) {
                val videoInfo = newDetail.video[0]
                if (!videoInfo.formats.isNullOrEmpty()) {
                    newsBean = NewsBean(
                        id = newDetail.id,
                        publishDate = newDetail.publishdate,
                        catalogname = newDetail.catalogname,
                        logo = newDetail.logo,
                        video = newDetail.video,
                        followInfo = newDetail.followinfo,
                        praiseCount = newDetail.praisecount.toLong(),
                        praiseInfo = newDetail.praiseinfo,
                        title = newDetail.title,
                        url = newDetail.url,
                        followCount = if (!newDetail.followcount.isNullOrEmpty()) {
                            try {
                                newDetail.followcount.toLong()
                            } catch (e: Exception) {
                                0
                            }
                        } else {
                            0
                        },
                        commentCount = if (!newDetail.commentcount.isNullOrEmpty()) {
                            try {
                                newDetail.commentcount.toLong()
                            } catch (e: Exception) {
                                0
                            }
                        } else {
                            0
                        },
                        summary = newDetail.summary,
                        posterOptions = newDetail.posteroptions,
                        commentFlag = newDetail.commentflag
                    )

                }
            }
        }
        return newsBean
    }

    /**
     * Branches on the pageIndex carried by the response, not on the field, so results from a
     * page-1 reload and a next-page load are told apart.
     */
    private fun onGetTuijianOrVideoListDataChanged(responseWrapper: ResponseWrapper<NewsReturnDataBean>?) {
        when (responseWrapper?.state) {
            //请求中
            1553 -> {
                if (responseWrapper.pageIndex == 1 || mList.isEmpty()) {
                    showLoadingView()
                }
            }

            1555 -> {
                showNormalView()
            }

            //请求失败
            1556 -> {
                if (responseWrapper.pageIndex == 1 || mList.isEmpty()) {
                    showErrorView()
                } else {
                    showToast(responseWrapper.msg)
                }
            }

            1554 -> {
                //获取数据成功
                showNormalView()

                // There are three outcomes: an empty page, a non-empty page, or no news list at
                // all, which the run block below handles.
                responseWrapper.data?.news?.let {
                    if (it.isEmpty()) {
                        // On page 1 the feed becomes just the opening article. An empty later page
                        // leaves the list and page index unchanged, so the next arrival at the
                        // last item asks for that page again.
                        if (responseWrapper.pageIndex == 1) {
                            mList.clear()
                            newsDetail2NewsBean(mNewDetailsBean)?.let { newsBean ->
                                mList.add(newsBean)
                            }
                            bannerView?.adapter?.notifyDataSetChanged()
                        }
                    } else {
                        // The old size is taken before appending, so it marks where the range
                        // insert starts.
                        val size = mList.size
                        var news = it
                        var needRefreshAll = false
                        if (responseWrapper.pageIndex == 1) {
                            mList.clear()
                            needRefreshAll = true
                            // Holds at most the first item whose id equals the article's id.
                            var foundIndex: List<NewsBean>? = null
                            for (newsBean in it) {
                                if (newsBean.id == mNewDetailsBean?.id) {
                                    foundIndex = listOf(newsBean)
                                    break
                                }
                            }
                            // The matching entry is left out of the fetched page, so addAll below
                            // does not add it again.
                            news = it - foundIndex.orEmpty()
                            // The converted article is added first, so it takes position 0 ahead
                            // of the filtered page.
                            newsDetail2NewsBean(mNewDetailsBean)?.let { newsBean ->
                                mList.add(newsBean)
                            }
                        }
                        mList.addAll(news)
                        if (needRefreshAll) {
                            bannerView?.adapter?.notifyDataSetChanged()
                        } else {
                            // For example, with size 5 and 5 new items, rows 5 to 9 are reported
                            // as inserted; page 1 instead redraws everything because the list was
                            // cleared.
                            bannerView?.adapter?.notifyItemRangeInserted(size, it.size)
                        }
                        // Only reached for non-empty pages, which is what lets the last-item
                        // trigger move forward.
                        mCurrentPageIndex = responseWrapper.pageIndex
                    }

                } ?: run {
                    // A null news list is treated like an empty one: only page 1 resets the feed
                    // to the lead item.
                    if (responseWrapper.pageIndex == 1) {
                        mList.clear()
                        newsDetail2NewsBean(mNewDetailsBean)?.let { newsBean ->
                            mList.add(newsBean)
                        }
                        bannerView?.adapter?.notifyDataSetChanged()
                    }
                }
            }

            else -> {
                showToast("Not handler the state code:" + responseWrapper?.state)
            }
        }
    }


    private fun doPrise(newsBean: NewsBean) {
        // Without a login the call stops here, and no praise request is sent.
        if (!checkIsLogged(true)) {
            //没有登录直接逃走
            return
        }
        val listener = object : IOperateStateChangeListener {
            override fun onOperateSuccess(operateStatus: Int?, msg: String?) {
                // Status 1 adds one, and any other status, including null, subtracts one; the flag
                // stores the status as text.
                if (operateStatus == 1) {
                    newsBean.praiseCount = newsBean.praiseCount + 1
                } else {
                    newsBean.praiseCount = newsBean.praiseCount - 1
                }
                newsBean.praiseInfo?.flag = operateStatus.toString()
                // indexOf matches by equals; if a page-1 reload has replaced the item, the result
                // is -1 and nothing is refreshed.
                val newsIndex: Int = mList.indexOf(newsBean)
                if (newsIndex >= 0) {
                    bannerView?.adapter?.notifyItemChanged(newsIndex)
                }
                showToast(msg)
            }

            override fun onOperateError(errorMsg: String?) {
                showToast(errorMsg)
            }
        }
        OperateManager.getInstance(mActivity).doPraise(1, newsBean.id, listener)
    }

    private fun doComment(newsBean: NewsBean) {
        // The dialog receives the type and the item id through arguments.
        val bundle = Bundle().apply {
            //信息类型
            putInt("key_type", 1)
            //信息id
            putString("key_relaid", newsBean.id)
        }
        VideoNewsCommentDialogFragment().apply {
            arguments = bundle
            // Shown in this fragment's child manager, tagged with the dialog's class name.
            show(this@VerticalVideoFragment.childFragmentManager, this.javaClass.name)
        }
    }

    private fun doCollect(newsBean: NewsBean) {
        if (!checkIsLogged(true)) {
            //没有登录直接逃走
            return
        }
        val listener = object : IOperateStateChangeListener {
            override fun onOperateSuccess(operateStatus: Int?, msg: String?) {
                // Same rule as praise, applied to followCount and followInfo.
                if (operateStatus == 1) {
                    newsBean.followCount = newsBean.followCount + 1
                } else {
                    newsBean.followCount = newsBean.followCount - 1
                }
                newsBean.followInfo?.flag = operateStatus.toString()
                val newsIndex: Int = mList.indexOf(newsBean)
                if (newsIndex >= 0) {
                    // Only the changed row is redrawn, so the pages around it are left as they
                    // are.
                    bannerView?.adapter?.notifyItemChanged(newsIndex)
                }
                showToast(msg)
            }

            override fun onOperateError(errorMsg: String?) {
                showToast(errorMsg)
            }
        }
        OperateManager.getInstance(mActivity).collect(1, newsBean.id, listener)
    }

    private fun showCommentDialog(newsBean: NewsBean) {
        // Opens an input popup with the keyboard raised, with type "1" and the item id as relaid.
        XPopup.Builder(context)
            .autoOpenSoftInput(true)
            .offsetY(0)
            .asCustom(
                EditCommentPopUp(
                    context = mActivity,
                    SendCommentReplayBean(
                        content = "",
                        type = "1",
                        relaid = newsBean.id,
                    )
                )
            )
            .show()
    }

    private fun shareNewsDetail(newsBean: NewsBean) {
        val listener = object : OnShareListener2 {
            override fun onShareCollectButtonClick(shareBean: ShareBean?) {
            }

            override fun onShareTranslateButtonClick(shareBean: ShareBean?) {
            }

            override fun onShareRefreshButtonClick(shareBean: ShareBean?) {
            }

        }
        // The whole bean goes to ShareUtils together with the listener above.
        ShareUtils.shareNewsBean(mActivity, newsBean, listener)
    }
}
