/*
 * Lists the user's browsing history through the shared paged-list base fragment, with a view model
 * supplying the pages and refreshing turned off. The Clear menu item is inflated only while the
 * list holds data. showNormalView and showNoDataView invalidate the options menu, so it is rebuilt
 * whenever the list switches between content and empty. Clearing asks for confirmation and then
 * calls deleteAll on the view model. Tapping an entry opens either a look-back detail page or a
 * news page chosen by its type.
 */
package com.galterio.zhinews.module.person.v

import android.content.DialogInterface
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVAlertDialog
import com.galterio.zhinews.databinding.HistoryFragmentBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.person.adapter.HistoryAdapter
import com.galterio.zhinews.module.person.vm.HistoryViewModel

class HistoryFragment : AbsListFragment<NewsBean>() {
    private var _binding: HistoryFragmentBinding? = null

    private var mViewModel: HistoryViewModel? = null

    override fun createView() = R.layout.history_fragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Checked each time the menu is rebuilt, so the Clear item disappears once the history is
        // emptied and the menu is invalidated.
        if (getListData().isNotEmpty()) {
            inflater.inflate(R.menu.menu_history, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.clear) {
            showClearConfirmDialog()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun initViews(rootView: View?) {
        super.initViews(rootView)

        rootView?.let { _binding = HistoryFragmentBinding.bind(it) }
        setBarTitle(R.string.person_history)
    }

    override fun initVariables() {
        val factory = getDefaultCustomViewModelProviderFactory()
        // Assigned before super.initVariables so that any base-class use of getListViewModel
        // during that call sees the model rather than null.
        mViewModel = ViewModelProvider(this, factory).get(HistoryViewModel::class.java)
        super.initVariables()
    }

    override fun initData() = reloadData()

    /**
     * Tells the base list fragment that this list does not support refreshing.
     */
    override fun canRefresh() = false

    /**
     * The base class supplies the page index; the view model performs the load.
     */
    override fun getData(pageIndex: Int) {
        mViewModel?.getHistoryList(pageIndex)
    }

    override fun getListViewModel(): AbsListViewModel<NewsBean>? = mViewModel

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> =
        HistoryAdapter(requireContext(), list, lifecycle)

    override fun onItemViewClick(v: View?, position: Int, itemData: NewsBean?) {
        itemData?.let {
            // Look-back entries open by id alone; every other type goes through the generic news
            // route with its url and verticalScreen flag.
            if (it.type == Constants.NewsType.LOOK_BACK_HISTORY) {
                PageJumpUtils.startLookBackDetails(requireContext(), it.id)
            } else {
                PageJumpUtils.startNewsWithType(
                    requireContext(),
                    it.id,
                    it.type,
                    it.url,
                    it.verticalScreen
                )
            }
        }
    }

    override fun showNormalView() {
        super.showNormalView()
        mActivity.invalidateOptionsMenu()
        _binding?.myPageNoData?.root?.let { setVisible(it, false) }
    }

    override fun showNoDataView() {
        // Shows the empty-state layout and rebuilds the menu so the Clear item is dropped.
        mActivity.invalidateOptionsMenu()
        _binding?.myPageNoData?.root?.let { setVisible(it, true) }
    }

    private fun showClearConfirmDialog() {
        val listener = DialogInterface.OnClickListener { _, _ ->
            mViewModel?.deleteAll()
        }
        // The negative button has no listener, so cancel only closes the dialog and leaves the
        // history untouched.
        SZTVAlertDialog.Builder(mActivity)
            .setMessage(R.string.clear_history_confirm_hint)
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure, listener)
            .create()
            .show()
    }
}
