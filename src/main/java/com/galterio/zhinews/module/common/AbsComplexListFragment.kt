/*
 * Drives a paged, pull-to-refresh RecyclerView list from a view model's LiveData of
 * ResponseWrapper values. initViews finds the SmartRefreshLayout and the RecyclerView, and wires
 * pull-down to reloadData and pull-up to addMoreData. Both of those call the subclass's getData
 * with a page index. initVariables subscribes to getListViewModel().liveData and routes every
 * emitted wrapper through onListDataChanged. That method switches between loading, error, empty
 * and normal views, and fills or extends mList, the same list the adapter was built over. The page
 * index and the has-more flag change only there, and they decide which page load-more asks for
 * next and whether the footer stays enabled.
 */
package com.galterio.zhinews.module.common

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener
import com.galterio.zhinews.R
import com.galterio.zhinews.common.interfaces.OnItemViewClickListener
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.views.scroller.CenterSmoothScroller
import com.norvirio.library.common.debug.JLog

/**
 * 支持网络、空、加载等异常视图的Fragment
 */
abstract class AbsComplexListFragment<PageData, D> : RxBus2EventFragment(), OnItemViewClickListener<D> {
    /**
     * Created on first use by getAdapter from mList; read it through getAdapter rather than this
     * field.
     */
    private var mAdapter: AbsListAdapter<D, *>? = null
    /**
     * Set in initViews; while null, the refresh-state and delayed-rebind calls do nothing.
     */
    private var swipeRefreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Cached by getRecyclerViewLayoutManager and cleared in onDestroyView, so the next initViews
     * builds a new manager for the new RecyclerView.
     */
    private var mLayoutManager: RecyclerView.LayoutManager? = null
    /**
     * Owned by the fragment and handed to the adapter; onListDataChanged clears it on a first-page
     * success and appends on later pages, subclasses insert rows through getListData().
     */
    private val mList = ArrayList<D>()

    /**
     * Cleared when the first page comes back empty, or comes back null with no rows shown, or when
     * a later page comes back empty. Any non-empty page sets it again. Read through hasMoreData.
     */
    private var mHasMoreData = true
    /**
     * Last page index that loaded successfully, and addMoreData requests the one after it.
     * Example: after pages 1 and 2 succeed this is 2, so load-more asks for 3; a failed or empty
     * page 3 leaves it at 2.
     */
    private var mCurrentPageIndex = FIRST_PAGE_INDEX  //当前页码，用于加载更多数据

    /**
     * Kept only when observeListLiveDataForever() is true, so onDestroy can remove the exact
     * observer it registered.
     */
    private var mForeverObserver: Observer<ResponseWrapper<PageData>>? = null

    companion object {
        const val FIRST_PAGE_INDEX = 1
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mLayoutManager = null
    }

    override fun onDestroy() {
        mForeverObserver?.let { getListViewModel()?.liveData?.removeObserver(it) }
        mForeverObserver = null
        super.onDestroy()
    }

    /**
     * The layout must contain R.id.swipeRefreshLayout with R.id.recyclerView inside it; if either
     * is missing, an IllegalArgumentException is thrown.
     */
    override fun initViews(view: View?) {
        val swipeRefreshLayout = view?.findViewById<SmartRefreshLayout>(R.id.swipeRefreshLayout)
            ?: throw IllegalArgumentException("swipeRefreshLayout is null, your xml should include swipe_refresh_recycler_view.xml")

        swipeRefreshLayout.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                reloadData()
            }
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                addMoreData()
            }
        })

        this.swipeRefreshLayout = swipeRefreshLayout

        this.swipeRefreshLayout?.setEnableRefresh(canRefresh())
        // Load-more starts enabled only if the subclass allows it and more data is expected.
        // mHasMoreData outlives the view, so a recreated view keeps a cleared flag.
        this.swipeRefreshLayout?.setEnableLoadMore(canLoadMore() && hasMoreData())
        recyclerView = swipeRefreshLayout.findViewById<RecyclerView>(R.id.recyclerView)
            ?: throw IllegalArgumentException("recyclerView is null, your xml should include swipe_refresh_recycler_view.xml")

        recyclerView?.layoutManager = getRecyclerViewLayoutManager()
        // mAdapter and mList outlive onDestroyView, so a recreated view gets the cached adapter
        // with the rows already loaded.
        recyclerView?.adapter = getAdapter()
        getAdapter()?.setOnItemViewClickListener(this@AbsComplexListFragment)
    }

    override fun initVariables() {
        val observer = Observer<ResponseWrapper<PageData>> { data ->
            onListDataChanged(data)
        }

        // observeForever is not tied to the fragment lifecycle, so results still arrive while the
        // fragment is stopped; the registered observer is removed in onDestroy.
        if (observeListLiveDataForever()) {
            mForeverObserver = observer
            getListViewModel()?.liveData?.observeForever(observer)
        } else {
            // observe(this, ...) binds delivery to the fragment's own lifecycle, so LiveData
            // removes this observer itself when the fragment is destroyed.
            getListViewModel()?.liveData?.observe(this, observer)
        }
    }

    /**
     * 处理列表数据（带分页）
     */
    private fun onListDataChanged(wrapper: ResponseWrapper<PageData>?) {
        // Every state except 1553, including a null wrapper, ends any running refresh or load-more
        // animation and clears the no-more-data footer. Under 1553 they keep running.
        if (wrapper == null || wrapper.state != 1553) {
            resetSwipeRefreshLayout() //结束下拉刷新和上拉加载更多
        }
        if (wrapper != null && (wrapper.state == 1553)) {   //加载中
            // The full-screen loading view appears only for a first-page request with nothing on
            // screen, so a pull-to-refresh over existing rows keeps them visible.
            if (wrapper.pageIndex == FIRST_PAGE_INDEX && mList.isEmpty()) {
                showLoadingView()
            }
        } else if (wrapper != null && wrapper.state == 1555) {
            showNormalView()
        } else if (wrapper != null && wrapper.state == 1556) {   //加载失败
            // The error view only replaces an empty list; when rows are already shown, the toast
            // below is the only sign of failure.
            if (wrapper.pageIndex == FIRST_PAGE_INDEX && mList.isEmpty()) {
                showErrorView()  //没有数据时，显示错误布局
            }
            showToast(wrapper.msg)
        } else if (wrapper != null && wrapper.state == 1554) {   //加载成功
            showNormalView()

            // toMutableList hands processPageListData a new list it may change. A null from either
            // step counts as a failed load in the branches below.
            val list = extractListFromPageData(wrapper.data, wrapper.pageIndex)?.toMutableList()
            val newList = processPageListData(list, wrapper.pageIndex)
            JLog.d("${javaClass.simpleName}($this) load data success, pageIndex:${wrapper.pageIndex}")
            if (wrapper.pageIndex == FIRST_PAGE_INDEX) {   //刷新（第1页的数据）
                // Example: a refresh that returns null while 20 rows are shown keeps those rows
                // and only shows a toast; with no rows it shows the error view and stops
                // load-more.
                if (newList == null) {
                    JLog.w("load or refresh first page data error, wrapper.data is null...")
                    if (mList.isEmpty()) {
                        showErrorView()//显示错误视图
                        mHasMoreData = false
                    } else {
                        showToast(if (Utils.isEmpty(wrapper.msg)) getStringById(R.string.refresh_data_failed) else wrapper.msg)
                    }
                } else {
                    // The page counter resets and old rows are dropped only once a non-null first
                    // page has arrived. The first notify covers the case where that page is empty.
                    mCurrentPageIndex = wrapper.pageIndex
                    mList.clear()
                    getAdapter()?.notifyDataSetChanged()
                    if (newList.isEmpty()) {
                        showNoDataView()
                        mHasMoreData = false
                    } else {
                        showNormalView()
                        mHasMoreData = true
                        mList.addAll(newList)
                        getAdapter()?.notifyDataSetChanged()
                    }
                }
            } else {    //上拉查看更多（第2页往后的数据）
                if (newList == null) {
                    JLog.e("add more data error, wrapper.data is null...")
                    showToast(if (Utils.isEmpty(wrapper.msg)) getStringById(R.string.add_more_data_failed) else wrapper.msg)
                } else {
                    // An empty later page ends paging but leaves the page index and rows as they
                    // were.
                    if (newList.isEmpty()) {
                        showToast(R.string.no_more_data)
                        mHasMoreData = false
                    } else {
                        mCurrentPageIndex = wrapper.pageIndex
                        mHasMoreData = true
                        showNormalView()
                        mList.addAll(newList)
                        getAdapter()?.notifyDataSetChanged()
                    }
                }
            }
            // resetSwipeRefreshLayout already cleared the no-more-data state at the top, so this
            // re-applies it on each success that leaves hasMoreData false. The footer-follow
            // option is on only when rows exist.
            if (canLoadMore() && !hasMoreData()) {
                swipeRefreshLayout?.apply {
                    setEnableFooterFollowWhenNoMoreData(!mList.isEmpty())
                    finishLoadMoreWithNoMoreData()
                }
            }

        } else {
            showToast("Not handler the state code:${wrapper?.state}")
        }
    }

    /**
     * Stops both the refresh and load-more animations and clears the footer's no-more-data state.
     */
    private fun resetSwipeRefreshLayout() {
        swipeRefreshLayout?.finishRefresh()
        swipeRefreshLayout?.finishLoadMore()
        swipeRefreshLayout?.resetNoMoreData()
    }

    /**
     * 刷新数据
     */
    override fun reloadData() {
        // The page counter is reset only when the first page succeeds, so a failed refresh keeps
        // paging from the items already shown.
        getData(FIRST_PAGE_INDEX)
    }


    /**
     * 加载更多
     */
    protected open fun addMoreData() {
        // Repeated load-more calls before a result arrives all request the same page, because
        // mCurrentPageIndex moves only on success.
        getData(mCurrentPageIndex + 1)
    }


    /**
     * Its liveData is the only source of results for this list; returning null leaves the list
     * with no observer.
     */
    protected abstract fun getListViewModel(): AbsComplexListViewModel<PageData>?

    protected open fun observeListLiveDataForever() = false


    /**
     * getAdapter keeps calling this until it returns non-null. onListDataChanged changes mList in
     * place and then notifies, so rows update only if the adapter reads that same list.
     */
    protected abstract fun createListAdapter(dataList: List<D>): AbsListAdapter<D, *>?

    /**
     * 获取数据
     */
    protected abstract fun getData(pageIndex: Int)

    /**
     * extract list data from page data object.
     */
    protected abstract fun extractListFromPageData(pageData: PageData?, pageIndex: Int): List<D>?

    protected open fun processPageListData(dataList: List<D>?, pageIndex: Int) = dataList


    protected fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    /**
     * Builds the manager with createRecyclerViewLayoutManager on first use, and again after
     * onDestroyView has cleared it.
     */
    protected fun getRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        if (null == mLayoutManager) {
            mLayoutManager = createRecyclerViewLayoutManager()
        }
        return mLayoutManager!!
    }

    /**
     * CurrentPage index, use it for the param pageIndex of getData() method
     */
    protected val currentPageIndex: Int
        get() = mCurrentPageIndex


    /**
     * create RecyclerView.LayoutManager for the recyclerView,
     * you can override this to change your list item view by custom LayoutManager,
     * such as ItemTouchHelper, Grid layout or staggered grid layout cascade item view
     */
    protected open fun createRecyclerViewLayoutManager(): RecyclerView.LayoutManager {
        val linearLayoutManager = LinearLayoutManager(mActivity)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        return linearLayoutManager
    }

    override fun onScreenSizeChanged() {
        super.onScreenSizeChanged()
        //重新刷新数据，以适配数据
        swipeRefreshLayout?.postDelayed({ getAdapter()?.notifyDataSetChanged() }, 50)
    }

    /**
     *  如果你想关闭加载更多功能，需要重写此方法并返回false
     */
    protected open fun canLoadMore() = true

    /**
     * 如果你想关闭下拉刷新功能，需要重写此方法并返回false
     * @return
     */
    protected open fun canRefresh() = true

    /**
     * Open so subclasses can end paging by their own rule; initViews and the success branch read
     * this rather than mHasMoreData.
     */
    protected open fun hasMoreData() = mHasMoreData

    // 平滑滚动到指定位置（居中）
    fun scrollToPosition(position: Int) {
        scrollToPosition(position, CenterSmoothScroller(mActivity))
    }

    // 仅在 LinearLayoutManager 下平滑滚动到指定位置
    fun scrollToPosition(position: Int, smoothScroller: RecyclerView.SmoothScroller) {
        val layoutManager = recyclerView?.layoutManager
        // Only a LinearLayoutManager or a subclass of it, such as GridLayoutManager, is scrolled;
        // with any other manager this call does nothing. The scroll itself is posted to the
        // RecyclerView.
        if (layoutManager is LinearLayoutManager) {
            recyclerView?.post {
                smoothScroller.targetPosition = position
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    /**
     * Returns the list the adapter reads, not a copy; changes appear only after a notify on
     * getAdapter().
     */
    protected fun getListData(): MutableList<D> {
        return mList
    }

    protected fun getAdapter(): AbsListAdapter<D, *>? {
        // If createListAdapter returns null, the next call tries again.
        if (null == mAdapter) {
            mAdapter = createListAdapter(mList)
        }
        return mAdapter
    }
}
