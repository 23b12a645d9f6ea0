/*
 * Shows the listening catalog as tabs over a ViewPager2 inside a radio-play screen, opening on the
 * page the current player is using. initVariables gets the ViewModel and observes its catalog
 * LiveData. When the play service connects, the binder's program-list tag is saved and the catalog
 * is requested. Each result either shows loading or fills mList and notifies the pager, and the
 * pager then jumps to the page whose id matches the tag's catalogId. mList is shared by the page
 * adapter and the tab strategy, so it is refilled in place rather than replaced.
 */
package com.galterio.zhinews.module.listen.v

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.google.android.exoplayer2.PlaybackException
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.ProgramListMainFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.listen.adapter.ListenNewsPageAdapter
import com.galterio.zhinews.module.listen.bean.PlayerDataTagProgramListBean
import com.galterio.zhinews.module.listen.vm.ProgramListViewModel
import com.galterio.zhinews.module.player.services.RadioPlayService
import com.galterio.zhinews.module.player.v.AbsRadioPlayFragment

class ProgramListMainFragment : AbsRadioPlayFragment() {
    private var _binding: ProgramListMainFragmentBinding? = null
    private var mViewModel: ProgramListViewModel? = null

    /**
     * Changed only with clear and addAll, so the list reference held by ListenNewsPageAdapter
     * stays the one the tabs read.
     */
    private val mList = mutableListOf<HomeMenuBean>()
    /**
     * Read once to choose the starting page, then cleared at the end of showCatalogData so later
     * reloads keep the user's page.
     */
    private var mPlayerDataTag: PlayerDataTagProgramListBean? = null

    override fun createView(): Int {
        return R.layout.program_list_main_fragment
    }

    override fun initViews(view: View?) {
        _binding = view?.let { ProgramListMainFragmentBinding.bind(it) }

        _binding?.btnCancel?.setOnClickListener(mOnSingleClickListener)

        initTabAndViewPager()
    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(this, getDefaultCustomViewModelProviderFactory())[ProgramListViewModel::class.java]

        mViewModel?.let {
            it.catalogListLiveData?.observe(this) { result ->
                onGetListenNewsCatalogDataChanged(result)
            }
        }
    }

    override fun initData() {
        showLoadingView()
    }

    override fun onPlayServiceConnected(binder: RadioPlayService.RadioPlayBinder?) {
        super.onPlayServiceConnected(binder)
        // The is check rejects both null and other tag types, and in either case the earlier
        // mPlayerDataTag is kept.
        getPlayBinder()?.playerDataTag.let {
            if (it is PlayerDataTagProgramListBean) {
                mPlayerDataTag = it
            }
        }
        // The catalog is requested only after the tag is captured, so the first result can already
        // select the matching page.
        reloadData()
    }

    override fun updateControlViewState() {
        // no update
    }

    override fun updateControlViewProgressUI() {
        // no update
    }

    override fun showControlViewBufferingView(show: Boolean) {
        // no update
    }

    override fun showControlViewErrorView(show: Boolean, e: PlaybackException?) {
        // no update
    }

    override fun reloadData() {
        mViewModel?.getListenNewsCatalog()
    }

    override fun onSingleClick(v: View?) {
        when(v?.id){
            R.id.btnCancel->{
                when(this.parentFragment) {
                    is SongDetailFragment-> {
                        (this.parentFragment as SongDetailFragment).hideProgramListDialog()
                    }
                }
            }
        }
    }

    private fun onGetListenNewsCatalogDataChanged(wrapper: ResponseWrapper<List<HomeMenuBean>>?) {
        // 1553 shows loading and 1554 shows the data, while 1555 and 1556 are ignored. A null
        // wrapper or any other code falls to the toast.
        when (wrapper?.state) {
            1553 -> {
                showLoadingView()
            }
            1554 -> {
                showNormalView()
                showCatalogData(wrapper.data)
            }
            1555 -> {}
            1556 -> {}
            else -> {
                showToast("Not handler the state code:" + wrapper?.state)
            }
        }
    }

    private fun showCatalogData(list: List<HomeMenuBean>?) {
        // Execution continues after the no-data view, so mList is still cleared and pages from an
        // earlier result disappear.
        if (list.isNullOrEmpty()) {
            showNoDataView()
        }
        mList.clear()
        list?.let {
            mList.addAll(it)
        }

        // The attached TabLayoutMediator watches the adapter, so this also rebuilds the tabs from
        // the new mList.
        _binding?.viewPager?.adapter?.notifyDataSetChanged()

        // 根据传入的Id设置当前页
        var currentPos = -1
        // For example, with catalogId "b" and ids [a, b, c], currentPos becomes 1. If the id is
        // null, empty or not found, currentPos stays -1 and the current page is kept.
        mPlayerDataTag?.catalogId.let { catalogId ->
            if (catalogId.isNullOrEmpty()) {
                currentPos = -1
            } else {
                for (i in 0 until mList.size) {
                    if (catalogId == mList[i].id) {
                        currentPos = i
                        break
                    }
                }
            }
        }
        if (currentPos >= 0) {
            // Posting waits until the pager has taken in the new item count, so the target index
            // is valid when it is applied.
            _binding?.viewPager?.post {
                _binding?.viewPager?.setCurrentItem(currentPos, true)
            }
        }
        mPlayerDataTag = null
    }

    private fun initTabAndViewPager() {
        // Runs once for each position when the mediator attaches and again after each adapter
        // change, always indexing the current mList.
        val tabLayoutMediator = TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            val name = mList[position].name
            tab.text = name

            val customView = createTabItemCustomView()
            val ivLive = customView.findViewById<TextView>(R.id.tvTitle)
            ivLive?.text = name
            tab.customView = customView

            // The selection listener fires only on changes, so a rebuilt tab needs its bold or
            // normal style set here.
            setTabTextStyle(tab, tab.isSelected)
        }
        _binding?.apply {
            viewPager.adapter = ListenNewsPageAdapter(childFragmentManager, lifecycle, mList)
            TabLayoutMediator(tabLayout, viewPager, tabLayoutMediator).attach()
        }
        _binding?.tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                setTabTextStyle(tab, true)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
                setTabTextStyle(tab, false)
            }
            override fun onTabReselected(tab: TabLayout.Tab) {
                // Nothing
            }
        })
    }

    private fun createTabItemCustomView(): View {
        val inflater = LayoutInflater.from(context)
        // The title uses a color state list, so its color follows the tab's selected state on its
        // own, while boldness is set in code.
        val customView = inflater.inflate(R.layout.tab_custom_view, null, false)
        customView?.findViewById<TextView>(R.id.tvTitle)?.setTextColor(getColorStateListById(R.color.default_text_primary_colors))
        // Throws if inflation returns null.
        return customView!!
    }

    private fun setTabTextStyle(tab: TabLayout.Tab?, isSelect: Boolean) {
        val ivTitle = tab?.customView?.findViewById<TextView>(R.id.tvTitle)
        if (isSelect) {
            ivTitle?.typeface = Typeface.DEFAULT_BOLD
        } else {
            ivTitle?.typeface = Typeface.DEFAULT
        }
    }

}
