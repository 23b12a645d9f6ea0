/*
 * Shows one special topic: a header with logo, title, summary and a collect icon, followed by a
 * paged news list built from the topic's category ids. initData reads the id from the arguments
 * and asks both view models for details. The topic result comes back through specialLiveData and
 * fills the header. It then collects the category ids into mListIds, and only after that does the
 * list load start, since getData sends those ids with every page request. The options menu shares
 * the loaded topic or toggles its collected state.
 */
package com.galterio.zhinews.module.special.v

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.imageloader.ImageLoader
import com.galterio.zhinews.databinding.SpecialDetailsFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.common.AbsComplexListFragment
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.home.adapter.NewsAdapter
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.special.bean.ReturnSpecialBean
import com.galterio.zhinews.module.special.vm.SpecialContentViewModel

class SpecialDetailsFragment :
    AbsComplexListFragment<NewsReturnDataBean, NewsBean>() {

    private var _binding: SpecialDetailsFragmentBinding? = null
    private var mCollcetMenuItem: MenuItem? = null
    private var mViewModel: SpecialContentViewModel? = null
    private var mNewsDetailViewModel: NewsDetailViewModel? = null
    /**
     * Category ids from the loaded topic; appended to on each successful result and sent with
     * every list page request.
     */
    private val mListIds = mutableListOf<String>()
    private var mId: String? = null
    /**
     * Last topic delivered by specialLiveData; null until then, and the share action passes it on
     * as is.
     */
    private var mSpecialBean: ReturnSpecialBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun createView(): Int {
        return R.layout.special_details_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        view?.let {
            _binding = SpecialDetailsFragmentBinding.bind(it)
        }
    }

    override fun initVariables() {
        mViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        )[SpecialContentViewModel::class.java]
        mNewsDetailViewModel = ViewModelProvider(
            this,
            defaultCustomViewModelProviderFactory
        )[NewsDetailViewModel::class.java]
        super.initVariables()
        // Registered after both view models exist; using the fragment as lifecycle owner ties the
        // subscription to its lifecycle.
        mViewModel?.specialLiveData?.observe(this, this::onGetSpecialDetailDataChanged)
    }

    override fun initData() {
        if (arguments != null) {
            // A missing key gives an empty string, and missing arguments leave mId null; either
            // way the check below sends the screen to the error branch.
            mId = requireArguments().getString("key_news_id") ?: ""
        }
        if (!mId.isNullOrEmpty()) {
            mViewModel?.getSpecialDetail(mId)
            mNewsDetailViewModel?.getNewsDetails(mId)
        } else {
            showToast(getIllegalArgumentHint("mId"))
            // Without an id there is nothing to load, so the user is told and the screen is
            // closed.
            finish(0)
        }
    }

    override fun getData(pageIndex: Int) {
        mViewModel?.getSpecialDetailsList(pageIndex, mListIds)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_special, menu)
        // Kept so the topic result can set the collect icon later; it stays null until the menu
        // has been created.
        mCollcetMenuItem = menu.findItem(R.id.collect)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.share) {
            ShareUtils.shareSpecial(mActivity, mSpecialBean, null)
            return true
        } else if (item.itemId == R.id.collect) {
            doCollect(item)
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun onGetSpecialDetailDataChanged(wrapper: ResponseWrapper<ReturnSpecialBean>?) {
        // Each state code picks a view: 1553 shows loading, 1556 shows the message and the error
        // view, 1555 only the normal view, and 1554 fills in the loaded topic. Any other code,
        // including a null wrapper, only shows a toast.
        when (wrapper?.state) {
            1553 -> {
                showLoadingView()
            }
            1556 -> {
                showToast(wrapper?.msg)
                showErrorView()
            }
            1555 -> {
                showNormalView()
            }
            1554 -> {
                showNormalView()
                mSpecialBean = wrapper?.data
                // A success with no data falls back to the error view after the normal view has
                // already been shown.
                if (mSpecialBean == null) {
                    showErrorView()
                    return
                }
                ImageLoader.with(mActivity).load(mSpecialBean?.logo).into(_binding?.ivLogo)
                _binding?.tvTitle?.text = mSpecialBean?.title ?: ""
                _binding?.tvDes?.text = mSpecialBean?.summary ?: ""
                mSpecialBean?.followInfo?.let {
                    // Only the string "1" counts as followed; any other value, including null,
                    // shows the uncollected icon, and a missing followInfo leaves the icon as it
                    // was.
                    if (it.flag == "1") {
                        mCollcetMenuItem?.setIcon(R.mipmap.ic_action_bar_collected)
                    } else {
                        mCollcetMenuItem?.setIcon(R.mipmap.ic_action_bar_uncollect)
                    }
                }
                // Null entries and null ids are skipped: for classify with ids a, null and b,
                // mListIds gains a and b.
                mSpecialBean?.classify?.forEach { bean ->
                    bean?.id?.let {
                        mListIds.add(it)
                    }
                }
                // With no category ids the list load is never started, and the list stays empty.
                if (mListIds.isNotEmpty()) {
                    reloadData()
                }
            }
            else -> {
                showToast("Not handler the state code:${wrapper?.state}")
            }
        }
    }

    private fun doCollect(item: MenuItem) {
        // checkIsLogged(true) decides whether to go on; when it returns false, no collect request
        // is sent.
        if (!checkIsLogged(true)) {
            return
        }
        OperateManager.getInstance(mActivity)
            .collect(
                1,
                mId,
                object : IOperateStateChangeListener {
                    override fun onOperateSuccess(flag: Int?, msg: String?) {
                        // The result flag sets the icon: 0 shows uncollected and 1 shows
                        // collected. Any other flag changes nothing and shows no message.
                        if (flag == 0) {
                            item.setIcon(R.mipmap.ic_action_bar_uncollect)
                            showToast(msg)
                        } else if (flag == 1) {
                            item.setIcon(R.mipmap.ic_action_bar_collected)
                            showToast(msg)
                        }
                    }

                    override fun onOperateError(errorMsg: String?) {
                        showToast(errorMsg)
                    }
                }
            )
    }

    override fun createListAdapter(list: List<NewsBean>): AbsListAdapter<NewsBean, *> {
        return NewsAdapter(mActivity, list, lifecycle)
    }

    override fun getListViewModel(): AbsComplexListViewModel<NewsReturnDataBean>? {
        return mViewModel
    }

    override fun extractListFromPageData(
        pageData: NewsReturnDataBean?,
        pageIndex: Int
    ): List<NewsBean>? {
        return pageData?.news
    }


    override fun onItemViewClick(v: View, position: Int, itemData: NewsBean?) {
        itemData?.let {
            // Same jump as in the special content list: the two type fields are merged and the
            // item opens by id, url and orientation flag.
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
