/*
 * Hosts the special tab. It binds the tab layout, sets the toolbar title with no navigation icon
 * and fits the app bar under the status bars. When data is initialised, it places a
 * SpecialContentFragment into fragmentContainer.
 */
package com.galterio.zhinews.module.special.v

import android.view.View
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.ViewUtils
import com.galterio.zhinews.databinding.TabSpecialFragmentBinding
import com.galterio.zhinews.module.home.v.BaseTabFragment

class TabSpecialFragment : BaseTabFragment() {
    private var _binding: TabSpecialFragmentBinding? = null
    private var specialContentFragment: SpecialContentFragment? = null

    override fun createView(): Int {
        return R.layout.tab_special_fragment
    }

    override fun initViews(view: View?) {
        view?.let {
            _binding = TabSpecialFragmentBinding.bind(it)
        }
        setBarTitle(R.string.nav_title_special)
        toolbar?.navigationIcon = null
        ViewUtils.fitsStatusBars(_binding?.appBarContainer)
    }

    override fun initVariables() {}
    override fun initData() {
        specialContentFragment =
            addFragment(R.id.fragmentContainer, SpecialContentFragment::class.java)
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the status bar font style is set again whenever this tab
        // comes back to the foreground.
        setStatusBarFontStyle(true)
    }
}
