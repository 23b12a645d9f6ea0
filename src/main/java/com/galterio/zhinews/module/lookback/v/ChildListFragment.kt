/*
 * Shows one paged look-back list, either the previous list or the clips list depending on the int
 * argument "key_to_child". Pages are loaded through a fragment-scoped LookBackDetailsViewModel,
 * and the list, page and playing index are mirrored into a CommonViewModel held in the parent
 * fragment's store. Other components are coordinated through RxBus2 events. A LOOK_BACK_ID event
 * loads the previous list. Catalog ids posted to sendCatalogIdLiveData load the clips list.
 * Picking an item posts LOOK_BACK_PLAY_NEW and, for the previous list, requests news details,
 * whose relaarticle value is posted back to sendCatalogIdLiveData for clips-keyed observers.
 */
package com.galterio.zhinews.module.lookback.v

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialogFragment
import com.galterio.zhinews.common.compat.BundleCompat
import com.galterio.zhinews.databinding.ChildListFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.galterio.zhinews.module.lookback.adapter.LookBackChildAdapter
import com.galterio.zhinews.module.lookback.vm.CommonViewModel
import com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel
import com.galterio.zhinews.parser.GsonUtils
import com.norvirio.library.common.debug.JLog
import com.ttsea.jrxbus2.RxBus2
import com.ttsea.jrxbus2.Subscribe

class ChildListFragment : RxBus2EventFragment() {

    /**
     * Taken from the parent fragment's viewModelStore, so every child of that parent shares the
     * same instance. It stays null when there is no parent, and then every shared-state call below
     * is skipped.
     */
    private var mCommonViewModel: CommonViewModel? = null
    private var mModelView: LookBackDetailsViewModel? = null
    private var _binding: ChildListFragmentBinding? = null
    private var adapter: LookBackChildAdapter? = null
    private var mPreviousDialogFragment: MoreListDialogFragment? = null
    private var mSearchNewsBean: NewsBean? = null

    /**
     * Acts as a load lock: while true, scrolling does not request another page. It is set before a
     * scroll-triggered request or when no pages remain, and cleared on states 1555/1556 or on a
     * 1554 response that has news.
     */
    internal var requestStatus: Boolean = false
    /**
     * Catalog id from the last LOOK_BACK_ID event. It starts empty and is compared with each new
     * id so a repeated id is ignored.
     */
    private var mId: String = ""
    private var currentNew: NewsBean? = null
    /**
     * Index in the adapter list of the item marked playing, or -1 when none is.
     */
    private var currentPlay = -1
    /**
     * Next page number to request. It starts at 1 and is incremented only after a response reports
     * more pages than this value.
     */
    private var page = 1

    // 3 = clips, 4 = previous
    private var key = Constants.LookBackAdapterType.LOOK_BACK_CLIPS

    override fun createView() = R.layout.child_list_fragment

    override fun initViews(view: View?) {
        // The key must be read before changeTitle and makeListFragment, because both branch on it.
        arguments?.let {
            key = it.getInt("key_to_child")
        }
        view?.let {
            _binding = ChildListFragmentBinding.bind(it)
        }
        changeTitle()
        _binding?.apply {
            tvMore.setOnClickListener(mOnSingleClickListener)
            ivGo.setOnClickListener(mOnSingleClickListener)

            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Pagination is checked only when scrolling stops. It fires when the last
                    // visible position plus 5 exceeds the layout manager's attached child count.
                    // For example, with last visible position 8 and 6 children, 13 > 6 requests
                    // the next page. A position of 0 or less never triggers a load.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        linearLayoutManager.findLastVisibleItemPosition().let {
                            if (it > 0) {
                                if (it + 5 > linearLayoutManager.childCount
                                    && requestStatus.not()
                                ) {
                                    // The lock is taken before the request so further idle events
                                    // cannot issue duplicates until the response observer releases
                                    // it.
                                    requestStatus = true
                                    getData()
                                }
                            }
                        }
                    }
                }
            })
        }
    }

    override fun initVariables() {
        mModelView = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(
            LookBackDetailsViewModel::class.java
        )
        parentFragment?.run {
            mCommonViewModel = ViewModelProvider(
                viewModelStore,
                defaultCustomViewModelProviderFactory
            ).get(CommonViewModel::class.java)
        }
        mModelView?.newsReturnDataLiveData?.observe(this) {
            onGetLookBackPreviousOrClipsDataChanged(it)
        }
        mCommonViewModel?.sendCatalogIdLiveData?.observe(this) {
            // Only a clips-keyed instance reacts; a previous-keyed instance ignores catalog id
            // changes.
            if (key == Constants.LookBackAdapterType.LOOK_BACK_CLIPS) {
                // A non-empty value resets local and shared paging and loads clips page 1. It also
                // stores the value in menuIdClips so that later scroll loads in getData reuse it.
                if (it.isNullOrEmpty().not()) {
                    page = 1
                    currentPlay = -1
                    mCommonViewModel?.getData(key)?.clear()
                    mCommonViewModel?.setcurrentPage(key, -1)
                    mModelView?.getLookBackClips(page, it)
                    mCommonViewModel?.menuIdClips = it
                } else {
                    // An empty value clears the list, shared data and paging, and hides the whole
                    // fragment view. The view becomes visible again only when a 1554 response with
                    // news arrives.
                    mCommonViewModel?.menuIdClips = ""
                    adapter?.list?.let { it.clear() }
                    adapter?.notifyDataSetChanged()
                    mCommonViewModel?.getData(key)?.let { it.clear() }
                    mCommonViewModel?.setPage(key, 1)
                    mCommonViewModel?.setcurrentPage(key, -1)
                    currentPlay = -1
                    page = 1
                    currentNew = null
                    _binding?.root?.setVisible(false)
                }
            }
        }

        mModelView?.newDetailsLiveData?.observe(this) {
            val detailsBean: NewDetailsBean? = it.data
            val relaarticle: List<String>? = detailsBean?.relaarticle
            // Details that are present but have an empty relaarticle list post "", which takes the
            // clips branch that hides the list. Any other case posts the JSON form of relaarticle.
            if (detailsBean != null && relaarticle != null && relaarticle.isEmpty()) {
                mCommonViewModel?.sendCatalogIdLiveData?.postValue("")
            } else {
                mCommonViewModel?.sendCatalogIdLiveData?.postValue(
                    GsonUtils.parserObject2Json(detailsBean?.relaarticle)
                )
            }
        }
    }

    override fun initData() {
        // The search bean is consulted only when the first previous page arrives, to preselect it
        // or insert it at the top.
        mSearchNewsBean = BundleCompat.getParcelable(arguments, "KEY_NEWS_BEAN", NewsBean::class.java)
        // The dialog is built once here with the same key, and is shown by either the ivGo or
        // tvMore click.
        makeListFragment()
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.ivGo, R.id.tvMore -> {
                showDialogFragment(mPreviousDialogFragment)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPreviousDialogFragment = null
    }

    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        JLog.d("onRxBusEvent:${event.key}")
        // Restores page from shared state. If the event's type names another list, this list drops
        // its playing marks so only one list shows a playing item. If the type matches, the
        // adapter list is reloaded from shared data and the playing index and currentNew are
        // restored from it.
        if (event.key == "LOOK_BACK_ADAPTER_REFRESH") {
            JLog.d("onRxBusEvent LOOK_BACK_ADAPTER_REFRESH")
            mCommonViewModel?.let {
                page = it.getPage(key)
            }
            if (key != event.type) {
                mCommonViewModel?.setcurrentPage(key, -1)
                currentPlay = -1
                adapter?.list?.forEach {
                    it.playing = false
                }
            } else {
                mCommonViewModel?.getData(key)?.let {
                    adapter?.list?.clear()
                    adapter?.list?.addAll(it)
                }
                mCommonViewModel?.getCurrentPage(key)?.apply {
                    currentPlay = this
                    if (currentPlay != -1) {
                        currentNew = adapter?.list?.get(currentPlay)
                    }
                }
            }

            adapter?.notifyDataSetChanged()
            _binding?.recyclerView?.scrollToPosition(currentPlay)
        } else if (event.key == "LOOK_BACK_PLAY_NEXT") {
            getNextPlay(event.id)
        } else if (event.key == "LOOK_BACK_ID") {
            event.id?.let {
                if (mId != it) {
                    if (mId.isNotEmpty()) {
                        mSearchNewsBean = null
                    }
                    page = 1
                    mId = it

                    mCommonViewModel?.getData(key)?.clear()
                    mCommonViewModel?.setPage(key, -1)
                    mCommonViewModel?.setcurrentPage(key, -1)
                    if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
                        mCommonViewModel?.menuIdPvious = mId
                        mModelView?.getLookBackPrevious(page, mId)
                    }
                }
            }
        }
    }


    /**
     * 展示弹窗
     *
     * @param dialogFragment
     */
    private fun showDialogFragment(dialogFragment: SZTVDialogFragment?) {
        // The class name is used as the fragment tag.
        if (null != dialogFragment) {
            dialogFragment.show(childFragmentManager, dialogFragment.javaClass.name)
        }
    }

    /**
     * 获取数据
     */
    fun getData() {
        // Previous pages are keyed by mId, and clips pages by the catalog id stored in
        // menuIdClips.
        if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
            mModelView?.getLookBackPrevious(page, mId)
        } else {
            mModelView?.getLookBackClips(page, mCommonViewModel?.menuIdClips)
        }
    }

    private fun onGetLookBackPreviousOrClipsDataChanged(data: ResponseWrapper<NewsReturnDataBean>) {
        // States 1555 and 1556 release the lock without touching the list.
        if (data.state == 1556 || data.state == 1555) {
            requestStatus = false
        }
        if (data.state == 1554) {
            // A 1554 response with null or empty news leaves requestStatus unchanged, so a pending
            // lock stays set and scrolling does not retry.
            if (data.data?.news.isNullOrEmpty() != true) {
                _binding?.root?.setVisible(true)
                requestStatus = false
                (data.data?.getPages() ?: 0).let {
                    // With 3 total pages and page 1, page becomes 2 and more data is flagged. Once
                    // page reaches 3, the lock stays true and no further scroll loads happen.
                    if (it > page) {
                        page++
                        mCommonViewModel?.setHaveMoreData(key, true)
                    } else {
                        requestStatus = true
                        mCommonViewModel?.setHaveMoreData(key, false)
                    }
                }

                mCommonViewModel?.setPage(key, page)
                data.data?.let {
                    it.news?.let {
                        // setData(key) returns the shared list, and each page is appended to it,
                        // so shared data accumulates across pages.
                        mCommonViewModel?.setData(key)?.addAll(it)
                    }
                }
                // Page 1 builds a new adapter from that page alone, while later pages are appended
                // to the existing adapter.
                if (data.pageIndex == 1) {
                    adapter = LookBackChildAdapter(mActivity, data.data?.news?.toMutableList(), key)
                    var index: Int = -1
                    if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
                        // The search bean is matched by id against the loaded items only when its
                        // catalogId equals mId. If it is not found, it is inserted at index 0 in
                        // both the shared data and the adapter. Index then stays -1, so the
                        // inserted item at position 0 is the one played.
                        if (mSearchNewsBean?.catalogId == mId) {
                            mCommonViewModel?.getData(key)?.let {
                                for (i in 0 until it.size) {
                                    if (mSearchNewsBean?.id == it[i].id) {
                                        index = i
                                        break
                                    }
                                }
                            }
                            if (index == -1) {
                                mSearchNewsBean?.let { searchBean ->
                                    mCommonViewModel?.getData(key)?.add(0, searchBean)
                                    adapter?.list?.add(
                                        0,
                                        searchBean
                                    )
                                }
                            }
                        }
                    }

                    _binding?.recyclerView?.adapter = adapter

                    // The previous list auto-plays on page 1: the found search item if any,
                    // otherwise position 0. Each path marks the item, stores the index, posts
                    // LOOK_BACK_PLAY_NEW and fetches details.
                    if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
                        if (index != -1) {
                            adapter?.list?.get(index)?.let {
                                currentPlay = index
                                mCommonViewModel?.setcurrentPage(key, currentPlay)
                                it.playing = true
                                adapter?.notifyDataSetChanged()
                                currentNew = it
                                RxBus2.getInstance().post(RxEvent("LOOK_BACK_PLAY_NEW", it))
                                getNewsDetails()
                                _binding?.recyclerView?.smoothScrollToPosition(index)
                            }

                        } else {
                            adapter?.list?.get(0)?.let {
                                currentPlay = 0
                                mCommonViewModel?.setcurrentPage(key, currentPlay)
                                it.playing = true
                                adapter?.notifyDataSetChanged()
                                currentNew = it
                                RxBus2.getInstance().post(RxEvent("LOOK_BACK_PLAY_NEW", it))
                                getNewsDetails()
                                _binding?.recyclerView?.smoothScrollToPosition(0)
                            }
                        }
                    }
                    // Clicking the item already playing does nothing. Otherwise the playing mark
                    // moves, the index is stored, and LOOK_BACK_ADAPTER_REFRESH is posted with
                    // this key so a list with a different key clears its own marks.
                    adapter?.setOnItemViewClickListener { view, position, bean ->
                        if (position != currentPlay) {
                            adapter?.list?.get(position)?.run {
                                playing = true
                            }
                            if (currentPlay != -1) {
                                adapter?.list?.get(currentPlay)?.run {
                                    playing = false
                                }
                            }

                            adapter?.notifyDataSetChanged()
                            this@ChildListFragment.currentPlay = position
                            mCommonViewModel?.setcurrentPage(key, currentPlay)
                            currentNew = bean
                            RxBus2.getInstance().post(RxEvent("LOOK_BACK_PLAY_NEW", bean))
                            RxBus2.getInstance().post(
                                RxEvent(
                                    "LOOK_BACK_ADAPTER_REFRESH",
                                    key
                                )
                            )
                            getNewsDetails()
                        }
                    }
                } else {
                    // Later pages append to the existing adapter and keep the playing index valid
                    // because nothing is inserted before it.
                    data.data?.news?.let {
                        adapter?.list?.addAll(it)
                        adapter?.notifyDataSetChanged()
                    }
                }

            }
        }
    }

    private fun getNextPlay(newsId: String?) {
        if (currentNew != null) {
            // Advances only when the finished id matches the current item and a following item is
            // loaded. For example, currentPlay 4 with 6 items moves to 5, while at 5 nothing
            // happens and no page is requested.
            if (currentNew?.id == newsId) {
                if (adapter != null && adapter?.list != null
                    && currentPlay + 1 < adapter!!.list!!.size
                ) {
                    adapter?.list?.get(currentPlay)?.apply {
                        playing = false
                    }
                    currentPlay += 1
                    adapter?.list?.get(currentPlay)?.apply {
                        playing = true
                    }
                    adapter?.notifyDataSetChanged()
                    _binding?.recyclerView?.scrollToPosition(currentPlay)
                    // currentNew is updated before the event is posted and details are fetched,
                    // because both read it.
                    currentNew = adapter!!.list!![currentPlay]
                    mCommonViewModel?.setcurrentPage(key, currentPlay)
                    RxBus2.getInstance().post(RxEvent("LOOK_BACK_PLAY_NEW", currentNew))
                    getNewsDetails()
                }
            }
        }
    }


    /**
     * 修改标题
     */
    private fun changeTitle() {
        if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
            _binding?.tvCatalogName?.text = getStringById(R.string.previous)
        } else {
            _binding?.tvCatalogName?.text = getStringById(R.string.clips)
        }
    }

    private fun makeListFragment() {
        // The dialog receives the same key so it shows the matching list type.
        mPreviousDialogFragment = MoreListDialogFragment()
        val bundle = Bundle()
        bundle.putInt("key_to_child", key)
        mPreviousDialogFragment?.arguments = bundle
    }

    /**
     * 获取新闻详情
     */
    private fun getNewsDetails() {
        // Only the previous list fetches details. The result reaches the newDetailsLiveData
        // observer, which forwards relaarticle to drive the clips list.
        if (key==Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
            mModelView?.getNewsDetails(currentNew?.id, false)
        }
    }
}
