/*
 * Shows a paged list of SpeakerBean items for one news id, using SpeakerAdapter. initVariables
 * creates a LiveNormalViewModel scoped to this fragment, and getListViewModel exposes it to the
 * base list fragment. initData reads the id and starts a reload. getData forwards each requested
 * page index, together with the id, to the view model's getLiveDetailsList.
 */
package com.galterio.zhinews.module.live.v

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.LiveNormalGraphicsFragmentBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.live.adapter.SpeakerAdapter
import com.galterio.zhinews.module.live.bean.SpeakerBean
import com.galterio.zhinews.module.live.vm.LiveNormalViewModel

class LiveNormalGraphicsFragment : AbsListFragment<SpeakerBean>() {
    private var _binding: LiveNormalGraphicsFragmentBinding? = null
    private var mViewModel: LiveNormalViewModel? = null

    private var mId: String = ""

    /**
     * Returns null until initVariables has run.
     */
    override fun getListViewModel(): AbsListViewModel<SpeakerBean>? {
        return mViewModel
    }

    override fun createView(): Int = R.layout.live_normal_graphics_fragment

    override fun initViews(rootView: View?) {
        super.initViews(rootView)

        if (rootView != null) {
            _binding = LiveNormalGraphicsFragmentBinding.bind(rootView)
        }
    }

    override fun initVariables() {
        val factory = getDefaultCustomViewModelProviderFactory()
        mViewModel = ViewModelProvider(this, factory).get(LiveNormalViewModel::class.java)
        // The view model is assigned before the super call, so it is already set if the base class
        // reads getListViewModel there.
        super.initVariables()
    }

    override fun initData() {
        arguments?.let {
            // A missing key leaves the id empty, and the reload still runs with it.
            mId = it.getString("key_news_id") ?: ""
        }
        reloadData()
    }

    override fun getData(pageIndex: Int) {
        mViewModel?.getLiveDetailsList(mId, pageIndex)
    }

    override fun createListAdapter(dataList: List<SpeakerBean>) : AbsListAdapter<SpeakerBean, *>?{
        // Returns no adapter while the fragment has no context.
        return context?.let {
            SpeakerAdapter(
                it, dataList
            )
        }
    }

    /**
     * Item clicks are ignored.
     */
    override fun onItemViewClick(itemView: View?, position: Int, itemData: SpeakerBean?) {
    }
}
