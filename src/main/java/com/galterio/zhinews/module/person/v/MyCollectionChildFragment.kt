/*
 * Lists one kind of collected NewsBean items, loaded page by page through CollectionViewModel
 * using the type passed in "key_type". Detail screens post the RxEvent "SEND_COLLECT_ENTER". When
 * an item is un-collected, its id is queued in mCancelIds. On the next onResume those items are
 * removed from the list data, the adapter is refreshed, and the empty overlay is shown if nothing
 * is left. Tapping an item opens the look-back detail page or a news page chosen by the item's
 * type.
 */
package com.galterio.zhinews.module.person.v

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.MyCollectionChildFragmentBinding
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.person.adapter.HistoryAdapter
import com.galterio.zhinews.module.person.vm.CollectionViewModel
import com.norvirio.library.common.debug.JLog
import com.ttsea.jrxbus2.Subscribe

class MyCollectionChildFragment : AbsListFragment<NewsBean>() {
    private var _binding: MyCollectionChildFragmentBinding? = null
    // 数据
    private var mViewModel: CollectionViewModel? = null
    /**
     * Falls back to an empty string when the argument is missing. That empty value is still passed
     * to getCollectionList.
     */
    private var mType: String = ""
    // 取消集合
    private var mCancelIds = mutableListOf<String?>()

    override fun getListViewModel(): CollectionViewModel? {
        return mViewModel
    }

    override fun createView(): Int {
        return R.layout.my_collection_child_fragment
    }

    override fun initViews(contentView: View?) {
        super.initViews(contentView)
        contentView?.let { _binding = MyCollectionChildFragmentBinding.bind(it) }
    }

    override fun initVariables() {
        // The view model is assigned before super.initVariables(), so getListViewModel() already
        // returns it if the base class asks for it there.
        mViewModel = ViewModelProvider(this, getDefaultCustomViewModelProviderFactory()).get(CollectionViewModel::class.java)
        super.initVariables()
        // Must be set before initData runs, because reloadData leads to getData, which sends
        // mType.
        mType = arguments?.getString("key_type") ?: ""
    }

    override fun initData() {
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        // 取消收藏(删除ItemData数据)
        for (id in mCancelIds) {
            // Iterates over a reversed copy so that removing from the list data does not disturb
            // the loop; every item with a matching id is removed.
            getListData().reversed().forEach { newsBean ->
                if (newsBean.id == id) (getListData() as MutableList<NewsBean>).remove(newsBean)
            }
        }
        // Refreshes the whole list, because removals may have happened at any number of positions.
        getAdapter()?.notifyDataSetChanged()
        // 删除item末尾时，检查列表数据是否为空
        if (getListData().isEmpty()) showNoDataView()
        // Cleared so the same ids are not matched again on a later resume. For example, two
        // un-collect events for one id leave nothing for the second pass to remove.
        mCancelIds.clear()
    }

    override fun getData(pageIndex: Int) {
        mViewModel?.getCollectionList(pageIndex, mType)
    }

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> {
        return HistoryAdapter(requireContext(), list, lifecycle)
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: NewsBean?) {
        if (itemData != null) {
            // Look-back items open by id alone. Other types also pass the type, the URL and the
            // vertical-screen flag.
            if (itemData.type == Constants.NewsType.LOOK_BACK_HISTORY) {
                PageJumpUtils.startLookBackDetails(requireContext(), itemData.id) // 电台回听
            } else {
                PageJumpUtils.startNewsWithType(
                    requireContext(), itemData.id, itemData.type, itemData.url,
                    itemData.verticalScreen
                )
            }
        }
    }

    override fun showNormalView() {
        super.showNormalView()
        // Hides the page's own no-data overlay, which showNoDataView turns back on.
        _binding?.myPageNoData?.root?.setVisible(false)
    }

    override fun showNoDataView() {
        _binding?.myPageNoData?.root?.setVisible(true)
    }

    // 接收详情中返回的数据
    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        // Only un-collect events are queued here. Removal waits until onResume, so the list
        // changes when this page is visible again.
        if (event.key == "SEND_COLLECT_ENTER") {
            JLog.d("${event.key}>>>${event.collect}>>>${event.id}")
            if (!event.collect) {
                mCancelIds.add(event.id)
            }
        }
    }
}
