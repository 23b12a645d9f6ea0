/*
 * Shows a bottom dialog listing either previous broadcasts or clips, chosen by the key argument,
 * with load-more paging and tap-to-play. The list, page counter, have-more flag and current
 * position live in a CommonViewModel taken from the grandparent fragment's store, so they outlive
 * the dialog and are shared through that store. Load-more calls getData, which asks
 * LookBackDetailsViewModel for the next page, and its LiveData observer appends the results and
 * advances the shared page. Taps and bus events post or read RxEvents that keep the playing item
 * in step.
 */
package com.galterio.zhinews.module.lookback.v

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialogFragment
import com.galterio.zhinews.databinding.MoreListDialogFragmentBinding
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.common.dip2px
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.lookback.adapter.LookBackChildAdapter
import com.galterio.zhinews.module.lookback.vm.CommonViewModel
import com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel
import com.galterio.zhinews.parser.GsonUtils
import com.norvirio.library.common.utils.DisplayUtils
import com.ttsea.jrxbus2.RxBus2
import com.ttsea.jrxbus2.Subscribe

class MoreListDialogFragment : SZTVDialogFragment() {

    private var mCommonViewModel : CommonViewModel? = null
    private var adapter : LookBackChildAdapter? = null
    /**
     * Adapter position of the item marked playing, where -1 means none. It is reloaded from the
     * shared current page in initData and on LOOK_BACK_PLAY_NEXT.
     */
    private var currentPlay = -1
    private var mModelView : LookBackDetailsViewModel? = null
    private var currentNew : NewsBean? = null
    /**
     * Next page to request. getData overwrites it from the shared model before each call, and the
     * observer increments it after a page that reports more pages.
     */
    private var page = 1
    private var key = Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here and removing in onDestroy bound the period in which onRxBusEvent can be
        // called.
        RxBus2.getInstance().register(this)
    }

    override fun onDestroy() {
        RxBus2.getInstance().unRegister(this)
        super.onDestroy()
    }

    private var _binding: MoreListDialogFragmentBinding? = null

    override fun createView(): Int {
        return R.layout.more_list_dialog_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = MoreListDialogFragmentBinding.bind(it)
        }
        _binding?.let {
            it.ivClose?.setOnClickListener(mOnSingleClickListener)
        }
        _binding?.let {
            it.smartRefreshLayout.setEnableRefresh(false)
            it.smartRefreshLayout.setEnableAutoLoadMore(true)
            it.smartRefreshLayout.setEnableFooterFollowWhenNoMoreData(true)
            it.smartRefreshLayout.setOnLoadMoreListener {
                getData()
            }
        }
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.ivClose -> {
                dismiss()
            }
        }
    }

    override fun initVariables() {
        mModelView = ViewModelProvider(this, defaultCustomViewModelProviderFactory).get(LookBackDetailsViewModel::class.java)
        // Bundle.getInt yields 0 when arguments exist but lack key_to_child. The fallback applies
        // only when arguments are null.
        key = arguments?.getInt("key_to_child") ?: Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS
        // The shared model is scoped to the grandparent's store. Without a grandparent it stays
        // null, and the paging, data and position calls below do nothing.
        if (null != parentFragment && null != parentFragment?.parentFragment) {
            mCommonViewModel = ViewModelProvider(parentFragment?.parentFragment?.viewModelStore!!, defaultCustomViewModelProviderFactory).get(CommonViewModel::class.java)
        }
        // Relies on initViews having already set _binding. Reopening after the last page restores
        // the no-more-data footer.
        _binding?.smartRefreshLayout?.let { refreshLayout ->
            mCommonViewModel?.let { commonViewModel ->
                if (!commonViewModel.getHaveMoreData(key)) {
                    refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        }
        _binding?.tvName?.text = if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) getStringById(R.string.previous) else getStringById(R.string.clips)
        mModelView?.newsReturnDataLiveData?.observe(this) {
            // Any of these three states ends the load-more spinner, and only 1554 carries data to
            // merge.
            if (it.state == 1556
                || it.state == 1555
                || it.state == 1554) {
                _binding?.smartRefreshLayout?.finishLoadMore()
            }
            if (it.state == 1554) {
                if (it.data?.news.isNullOrEmpty()) {
                    return@observe
                }
                // For example, page 1 with getPages() of 3 moves page to 2 and keeps more-data
                // true. A getPages() of 1, or a missing value read as 0, sets it false and shows
                // the no-more-data footer.
                if ((it?.data?.getPages() ?: 0) > page) {
                    page++
                    mCommonViewModel?.setPage(key, page)
                    mCommonViewModel?.setHaveMoreData(key, true)
                } else {
                    mCommonViewModel?.setHaveMoreData(key, false)
                    _binding?.smartRefreshLayout?.finishLoadMoreWithNoMoreData()
                }
                it.data?.also { o ->
                    o.news?.also { mNews ->
                        mCommonViewModel?.setData(key)?.addAll(mNews)
                        adapter?.notifyDataSetChanged()
                    }
                }
                // Posted after each merged page, carrying the key of the list that changed.
                RxBus2.getInstance().post(RxEvent("LOOK_BACK_ADAPTER_REFRESH", key))
            }
        }
        mModelView?.newDetailsLiveData?.observe(this) {
            // Related articles from a details request arrive here. An empty list posts an empty
            // string, and anything else posts its JSON to the shared sendCatalogIdLiveData.
            if (it.data?.relaarticle?.isEmpty() == true) {
                mCommonViewModel?.sendCatalogIdLiveData?.postValue("")
            } else {
                mCommonViewModel?.sendCatalogIdLiveData?.postValue(GsonUtils.parserObject2Json(it.data?.relaarticle))
            }
        }
    }

    override fun initData() {
        adapter = LookBackChildAdapter(mActivity, mCommonViewModel?.getData(key), Constants.LookBackAdapterType.LOOK_BACK_DIALOG)
        _binding?.recyclerView?.adapter = adapter
        adapter?.setOnItemViewClickListener { _, position, mSXNewsBean ->
            if (position != currentPlay) {
                adapter?.list?.get(position)?.playing = true
                if (currentPlay != -1) {
                    adapter?.list?.get(currentPlay)?.playing = false
                }
                adapter?.notifyDataSetChanged()
                currentPlay = position
                currentNew = adapter?.list?.get(position)
                mCommonViewModel?.setcurrentPage(key, position)
                RxBus2.getInstance().post(RxEvent("LOOK_BACK_PLAY_NEW", mSXNewsBean))
                RxBus2.getInstance().post(RxEvent("LOOK_BACK_ADAPTER_REFRESH", key))
                if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
                    // Only the previous list fetches details, which then feed the
                    // newDetailsLiveData observer.
                    mModelView?.getNewsDetails(mSXNewsBean?.id)
                }
            }
        }
        mCommonViewModel?.also {
            // Restores the marked item and scroll position from the shared model, so reopening the
            // dialog shows the same entry.
            currentPlay = it.getCurrentPage(key)
            if (currentPlay != -1) {
                currentNew = adapter?.list?.get(currentPlay)
            }
            _binding?.recyclerView?.scrollToPosition(currentPlay)
        }
    }

    private fun getData() {
        mCommonViewModel?.also { c ->
            page = c.getPage(key)
            if (key == Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS) {
                // A null previous menu id is sent as an empty string, while the clips id is passed
                // on unchanged.
                mModelView?.getLookBackPrevious(page, mCommonViewModel?.menuIdPvious ?: "")
            } else {
                mModelView?.getLookBackClips(page, mCommonViewModel?.menuIdClips)
            }
        }
    }

    @Subscribe
    fun onRxBusEvent(event : RxEvent) {
        // Reacts only when the finished item is the one this dialog marks as current. After 100 ms
        // it rereads the shared position, redraws the list and scrolls to that position.
        if (event.key == "LOOK_BACK_PLAY_NEXT" && currentNew != null && currentNew?.id == event.id) {
            _binding?.tvName?.postDelayed({
                mCommonViewModel?.also {
                    currentPlay = it.getCurrentPage(key)
                }
                if (currentPlay != -1) {
                    currentNew = adapter?.list?.get(currentPlay)
                }
                adapter?.notifyDataSetChanged()
                _binding?.recyclerView?.scrollToPosition(currentPlay)
            }, 100)
        }
    }

    override fun getWindowHeight(): Int {
        return DisplayUtils.getWindowHeight(mActivity) - 200f.dip2px(mActivity)
    }

    override fun getWindowGravity(): Int {
        return Gravity.BOTTOM
    }
}
