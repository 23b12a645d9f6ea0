/*
 * Hosts the look-back tab. It binds the layout, sets the title, clears the navigation icon and
 * applies status-bar fitting, then places a LookBackContentFragment into fragmentContainer.
 */
package com.galterio.zhinews.module.lookback.v

import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.TabLookBackFragmentBinding
import com.galterio.zhinews.module.home.v.BaseTabFragment

class TabLookBackFragment : BaseTabFragment() {

    private var _binding: TabLookBackFragmentBinding? = null
    private var lookBackContentFragment : LookBackContentFragment? = null

    override fun createView(): Int {
        return R.layout.tab_look_back_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = TabLookBackFragmentBinding.bind(it)
        }
        setBarTitle(R.string.nav_title_lookback)
        getToolbar()?.navigationIcon = null
        ViewUtils.fitsStatusBars(_binding?.appBarContainer)
    }

    override fun initVariables() {
    }

    override fun initData() {
        lookBackContentFragment = addFragment(R.id.fragmentContainer, LookBackContentFragment::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume rather than once, so the status-bar font style is set each time the
        // tab returns to the foreground.
        setStatusBarFontStyle(true)
    }

}
