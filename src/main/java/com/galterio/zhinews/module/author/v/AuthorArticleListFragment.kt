/*
 * Shows one author's articles as a paged list, built on the shared complex-list fragment base.
 * initVariables gets the view model and reads the author id and name from the fragment arguments.
 * initData then either shows an error or starts loading, and each page request goes to the view
 * model with the stored id. Each page arrives as a NewsReturnDataBean, whose news list is drawn by
 * SimpleNewsAdapter, and tapping an item opens the matching news page.
 */
package com.galterio.zhinews.module.author.v

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.module.author.vm.AuthorArticleListViewModel
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.home.adapter.SimpleNewsAdapter
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.norvirio.library.common.debug.JLog

/**
 * 控制器：作者文章列表
 */
class AuthorArticleListFragment : AbsComplexListFragment<NewsReturnDataBean, NewsBean>() {

    private var mViewModel: AuthorArticleListViewModel? = null

    private var mAuthorId: String? = null

    private var mAuthorName: String? = null

    override fun createView(): Int {
        return R.layout.author_article_list_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
    }

    override fun initVariables() {
        // mViewModel is assigned before super.initVariables() runs, so getListViewModel already
        // returns it, not null, if the base class asks for it during that call.
        mViewModel =
            ViewModelProvider(this, getDefaultCustomViewModelProviderFactory())[AuthorArticleListViewModel::class.java]
        super.initVariables()
        mAuthorId = arguments?.getString("key_author_id")
        mAuthorName = arguments?.getString("key_author_name")
        JLog.d("mAuthorId: $mAuthorId, mAuthorName: $mAuthorName")
    }

    override fun initData() {
        // A null or empty author id blocks loading: a toast and the error view are shown instead
        // of calling reloadData.
        if (mAuthorId.isNullOrEmpty()) {
            showToast(getIllegalArgumentHint("mAuthorId"))
            showErrorView()
        } else {
            reloadData()
        }
    }

    override fun getData(pageIndex: Int) {
        mViewModel?.getAuthorArticleList(mAuthorId, pageIndex)
    }

    /**
     * Pull-to-refresh is disabled for this list.
     */
    override fun canRefresh(): Boolean {
        return false
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: NewsBean?) {
        itemData?.apply {
            // The page type is derived from the item's type and secondType before navigating.
            val type = PageJumpUtils.getType(this.type, this.secondType)
            PageJumpUtils.startNewsWithType(mActivity, this.id, type, this.url, this.verticalScreen)
        }
    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? {
        return mViewModel
    }

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> {
        return SimpleNewsAdapter(mActivity, list)
    }

    /**
     * A null page yields a null list; pageIndex is not used here.
     */
    override fun extractListFromPageData(pageData: NewsReturnDataBean?, pageIndex: Int): List<NewsBean>? {
        return pageData?.news
    }

}
