/*
 * Shows a list of HomeMenuBean items loaded through LookBackContentViewModel, opens the look-back
 * detail page for a tapped item, and shows a PointRulePop at most once per process. initVariables
 * creates both view models. initData then observes the NewsDetailViewModel result, requests it and
 * reloads the list. The popup opens when a response with state 1554 and non-null data is present
 * while the fragment is resumed. That can happen either when the response arrives or on a later
 * onResume, whichever comes first. Paging is disabled, so each load fetches the whole list.
 */
package com.galterio.zhinews.module.lookback.v

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.databinding.LookBackContentFragmentBinding
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.lookback.adapter.LookBackAdapter
import com.galterio.zhinews.module.lookback.vm.LookBackContentViewModel
import com.galterio.zhinews.module.popup.v.PointRulePop

class LookBackContentFragment : AbsListFragment<HomeMenuBean>() {

    companion object {
        /**
         * Lives in the companion object, so it is shared by every instance. Once set, no later
         * instance shows the popup until the process restarts.
         */
        private var hasShownPointRulePop = false
    }

    private var _binding: LookBackContentFragmentBinding? = null
    private var mModelView: LookBackContentViewModel? = null
    //积分规则页面需要的数据
    private var mNewsDetailViewModel: NewsDetailViewModel? = null

    override fun createView(): Int {
        return R.layout.look_back_content_fragment
    }

    override fun initViews(view: View?) {
        super.initViews(view)
        if (view != null) {
            _binding=LookBackContentFragmentBinding.bind(view)
        }

    }
    override fun initVariables() {
        // Both view models are assigned before super.initVariables(), so getListViewModel already
        // returns a non-null model once the base setup runs.
        mModelView= ViewModelProvider(this,getDefaultCustomViewModelProviderFactory()).get(
            LookBackContentViewModel::class.java)
        mNewsDetailViewModel= ViewModelProvider(this,getDefaultCustomViewModelProviderFactory()).get(NewsDetailViewModel::class.java)
        super.initVariables()
    }



    override fun initData() {
        // Runs for each emitted value while the view exists; only state 1554 tries the popup, and
        // the same check is repeated inside tryShowPointRulePop.
        mNewsDetailViewModel?.newDetailsLiveData?.observe(viewLifecycleOwner){
            if (it.state==1554){
                tryShowPointRulePop()
            }
        }
        //预先获取积分规则数据，用于判断是否显示积分规则弹窗
        mNewsDetailViewModel?.getNewsDetails("83843681")
        reloadData()
    }

    override fun onResume() {
        super.onResume()
        tryShowPointRulePop()
    }

    /**显示积分规则弹窗，只显示一次*/
    private fun tryShowPointRulePop() {
        if (hasShownPointRulePop) return

        // When the response arrives while the fragment is not resumed, nothing happens here; the
        // value stays in the LiveData and is read again by onResume.
        if (isResumed) {
            val responseWrapper = mNewsDetailViewModel?.newDetailsLiveData?.value
            if (responseWrapper != null && responseWrapper.state == 1554) {
                responseWrapper.data?.let {
                    // The flag is set before showing, so a later observer or onResume call returns
                    // at the first check instead of opening a second popup.
                    hasShownPointRulePop = true
                    XPopup.Builder(requireContext()).asCustom(PointRulePop(requireContext(), it)).show()
                }
            }
        }
    }

    override fun getData(pageIndex: Int) {
        // The page index is ignored, because canLoadMore returns false and every call fetches the
        // full list.
        mModelView?.getLookBack()
    }


    override fun onItemViewClick(v: View?, position: Int, itemData: HomeMenuBean?) {
        // A null itemData passes a null id to the detail page.
        PageJumpUtils.startLookBackDetails(requireContext(), itemData?.id,null)

    }

    override fun createListAdapter(list: List<HomeMenuBean>): AbsListAdapter<HomeMenuBean, *> {
        return LookBackAdapter(requireContext(), list)
    }

    override fun getListViewModel(): AbsListViewModel<HomeMenuBean>? {
        return mModelView
    }

    override fun canLoadMore(): Boolean {
        return false
    }

}
