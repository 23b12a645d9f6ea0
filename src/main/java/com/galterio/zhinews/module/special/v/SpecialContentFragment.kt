/*
 * Shows a paged list of news items for the special tab. SpecialContentViewModel supplies each
 * page, and each NewsReturnDataBean is cut down to its news list. Tapping an item opens it through
 * PageJumpUtils. getData and getListViewModel both read the view model created in initVariables,
 * so they have nothing to work with before that call.
 */
package com.galterio.zhinews.module.special.v

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.LookBackContentFragmentBinding
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.adapter.NewsAdapter
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.special.vm.SpecialContentViewModel

class SpecialContentFragment :
    AbsComplexListFragment<NewsReturnDataBean, NewsBean>() {

    private var _binding: LookBackContentFragmentBinding? = null
    private var mModelView: SpecialContentViewModel? = null

    override fun createView(): Int {
        return R.layout.look_back_content_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.let {
            _binding = LookBackContentFragmentBinding.bind(it)
        }
    }

    override fun initVariables() {
        // Assigned before super.initVariables() so that getListViewModel already returns this
        // instance if the base setup reads it.
        mModelView = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        )[SpecialContentViewModel::class.java]
        super.initVariables()
    }

    override fun initData() {
        reloadData()
    }

    override fun getData(pageIndex: Int) {
        // Only forwards the page index; while mModelView is still null the request is dropped
        // without any message.
        mModelView?.getSpecialList(pageIndex)
    }

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> {
        return NewsAdapter(mActivity, list, lifecycle)
    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? {
        return mModelView
    }

    override fun extractListFromPageData(
        pageData: NewsReturnDataBean?,
        pageIndex: Int
    ): List<NewsBean>? {
        // A null page, or a page without news, yields null rather than an empty list.
        return pageData?.news
    }


    override fun onItemViewClick(v: View, position: Int, itemData: NewsBean?) {
        itemData?.let {
            // The two type fields are merged into one jump type, which together with the id, url
            // and verticalScreen flag picks the screen to open; a null item does nothing.
            val type = PageJumpUtils.getType(it.type, it.secondType)
            PageJumpUtils.startNewsWithType(
                mActivity,
                it.id,
                type,
                it.url,
                it.verticalScreen
            )
        }
    }
}
