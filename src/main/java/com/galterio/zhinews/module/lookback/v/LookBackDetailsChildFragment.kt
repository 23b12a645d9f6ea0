/*
 * Drives the header of a look-back detail screen: it hosts two ChildListFragment lists, shows the
 * column name, summary and description, and handles the star and share buttons. It shares
 * LookBackDetailsViewModel with its parent fragment, whose catalog-detail and collect results
 * update this view. Work starts with an RxBus "LOOK_BACK_ID" event, which stores the HomeMenuBean,
 * resets the star, requests the catalog detail and records history. When the detail response
 * reports follow flag "1", it posts "1" to collectLiveData with enterCollect cleared, so only the
 * icon changes. A "LOOK_BACK_PLAY_NEW" event fills the description text.
 */
package com.galterio.zhinews.module.lookback.v

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVDialogFragment
import com.galterio.zhinews.databinding.LookBackDetailsChildFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.lookback.bean.CatalogDetailBean
import com.galterio.zhinews.module.lookback.vm.LookBackDetailsViewModel
import com.galterio.zhinews.module.share.ShareUtils
import com.galterio.zhinews.module.user.UserManager
import com.norvirio.library.common.debug.JLog
import com.ttsea.jrxbus2.Subscribe

class LookBackDetailsChildFragment : RxBus2EventFragment() {

    private var _binding:LookBackDetailsChildFragmentBinding?=null
    // 当前展示的顶部
    private var mPreviousFragment: ChildListFragment? = null
    private var mClipsFragment: ChildListFragment? = null
    private var mHomeMenuBean: HomeMenuBean? = null
    // 用于分享的当前播放新闻
    var mPlayNew: NewsBean? = null
    private var mLookBackDetailsViewModel: LookBackDetailsViewModel? = null
    /**
     * True means the next collectLiveData value also shows a toast. It is cleared only before the
     * silent post in onGetCatalogDetailDataChanged and restored once that value is consumed.
     */
    private var enterCollect = true

    override fun createView(): Int {
        return R.layout.look_back_details_child_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding=LookBackDetailsChildFragmentBinding.bind(view)
        }
        _binding?.columnDes?.setOnClickListener(mOnSingleClickListener)
        _binding?.ivShare?.setOnClickListener(mOnSingleClickListener)
        _binding?.ivStar?.setOnClickListener(mOnSingleClickListener)
        // The lists are added once; a recreated fragment keeps the ones it restored.
        if (childFragmentManager.findFragmentById(R.id.fram) == null) makeListFragment()
    }

    override fun initVariables() {
        // Scoped to the parent fragment, so this fragment and the parent work on the same view
        // model instance; requireParentFragment throws if there is no parent.
        mLookBackDetailsViewModel= ViewModelProvider(requireParentFragment(),getDefaultCustomViewModelProviderFactory()).get(
            LookBackDetailsViewModel::class.java)
        mLookBackDetailsViewModel?.catalogDetailLiveData?.observe(this){
            onGetCatalogDetailDataChanged(it!!)
        }
        mLookBackDetailsViewModel?.collectLiveData?.observe(this){
            onDoCollectChanged(it!!)
            // Example: after a detail response with flag "1", enterCollect is false, so the icon
            // changes without a toast. The else branch then sets it back to true, so the user's
            // next star tap toasts its result.
            if (enterCollect){
                //提示收藏结果
                onDoCollectChangedToast(it)
            }else{
                enterCollect = true
            }

        }
    }

    override fun initData() {
    }

    override fun onSingleClick(v: View?) {
        when (v?.id) {
            R.id.columnDes -> {
                // mHomeMenuBean is set only by the LOOK_BACK_ID event, so a tap before that event
                // does nothing.
                if (mHomeMenuBean == null) {
                    return
                }
                val dialogFragment = SummaryDialogFragment()
                val bundle = Bundle()
                bundle.putString("key_nav_name", mHomeMenuBean?.name)
                bundle.putString("key_nav_summary", mHomeMenuBean?.desc)
                dialogFragment.arguments = bundle

                showDialogFragment(dialogFragment)
            }
            R.id.ivStar -> {
                doCollect()
            }
            R.id.ivShare -> {
                shareLookBackDetail()
            }
        }
    }
    private fun shareLookBackDetail(){
        // mPlayNew is a public field assigned from outside; sharing is skipped until it is set.
        if (mPlayNew==null){
            return
        }
        ShareUtils.shareLookBackNewsBean(mActivity,mPlayNew,null)
    }

    /**加载catalog信息*/
    private fun onGetCatalogDetailDataChanged (responseWrapper: ResponseWrapper<CatalogDetailBean>){
        if (responseWrapper.state == 1554) {
            val userFlag = responseWrapper.data?.extend?.followInfo?.flag
            // Overwrites the summary shown by the columnDes dialog with the server value; when
            // data is null, desc becomes null.
            mHomeMenuBean?.desc = responseWrapper.data?.desc

            // Any flag other than "1" leaves the star in the uncollected state set by the
            // LOOK_BACK_ID handler.
            if (userFlag != null && userFlag.isNotEmpty() && userFlag == "1") {
                //设置不显示toast
                enterCollect = false
                //触发收藏事件，只改变收藏图标
                mLookBackDetailsViewModel?.let {
                    // postValue delivers later on the main thread; enterCollect is already false
                    // by then, so the observer suppresses the toast.
                    it.collectLiveData.postValue("1")
                }
            }
        }
    }
    /**根据flag更新收藏图标：1 已收藏，0 未收藏*/
    private fun onDoCollectChanged(flag: String){
        // Other values leave the icon unchanged; onDoCollectChangedToast shows them as the message
        // text.
        when (flag){
            "1"->_binding?.ivStar?.setImageResource(R.mipmap.ic_action_bar_collected)
            "0"->_binding?.ivStar?.setImageResource(R.mipmap.ic_action_bar_uncollect)
        }
    }
    /**根据flag提示收藏结果，其他值直接作为提示信息*/
    private fun onDoCollectChangedToast(flag: String){
        when (flag){
            "1"->showToast(R.string.collect_success)
            "0"->showToast(R.string.uncollect_success)
            else->showToast(flag)
        }

    }

    /**以弹窗形式显示DialogFragment*/
    private fun showDialogFragment(dialogFragment: SZTVDialogFragment?) {
        if (dialogFragment != null) {
            // The class name is used as the fragment tag.
            dialogFragment.show(childFragmentManager, dialogFragment.javaClass.name)
        }
    }

    /**
     * 创建列表
     */
    private fun makeListFragment() {
        mPreviousFragment = ChildListFragment()
        val bundle = Bundle()
        // The previous list receives the KEY_NEWS_BEAN argument given to this fragment, while the
        // clips list gets only its type.
        bundle.putInt("key_to_child", Constants.LookBackAdapterType.LOOK_BACK_PREVIOUS)
        bundle.putParcelable(
            "KEY_NEWS_BEAN",
            arguments?.getParcelable<Parcelable>("KEY_NEWS_BEAN")
        )

        mPreviousFragment?.arguments = bundle
        // Each list is added in its own transaction, and commit runs asynchronously.
        childFragmentManager.beginTransaction().add(R.id.fram, mPreviousFragment!!).commit()

        mClipsFragment = ChildListFragment()
        val bundle2 = Bundle()
        bundle2.putInt("key_to_child", Constants.LookBackAdapterType.LOOK_BACK_CLIPS)
        mClipsFragment?.arguments = bundle2
        childFragmentManager.beginTransaction().add(R.id.frameClips, mClipsFragment!!).commit()
    }

    private fun doCollect() {
        if (mHomeMenuBean == null) {
            JLog.w("mHomeMenuBean is null, ignore doCollect.")
            return
        }

        // A user who is not logged in is sent to the login page instead of collecting.
        if (!UserManager.getInstance(mActivity).isLogged) {
            // 如果没有登录，跳去登录页面
            PageJumpUtils.startLoginPage(mActivity)
            return
        }

        // The result comes back through collectLiveData. With enterCollect true, the observer
        // updates the icon and shows a toast.
        mLookBackDetailsViewModel?.doCollect(5, mHomeMenuBean?.id)
    }

    @Subscribe
    fun onRxBusEvent(event: RxEvent) {
        if ("LOOK_BACK_ID" == event.key) {
            // 标题
            val mNewsBean = event.homeMenuBean
            if (mNewsBean == null) {
                return
            }
            _binding?.columnName?.text = mNewsBean.name
            mHomeMenuBean = mNewsBean

            // The star shows uncollected until the catalog detail for the new id reports flag "1".
            _binding?.ivStar?.setImageResource(R.mipmap.ic_action_bar_uncollect)
            //根据catalogId查询获取数据并同步刷新收藏信息、简介
            mLookBackDetailsViewModel?.getCatalogDetail(mNewsBean.id)
            //记录到历史

            mLookBackDetailsViewModel?.insert2History(mNewsBean)
        }
        // The two keys are checked separately; a single event matches at most one of them.
        if ("LOOK_BACK_PLAY_NEW" == event.key) {
            // 显示简介
            val catalogDetail = event.new
            if (catalogDetail == null) {
                return
            }
            _binding?.tvDes?.text = catalogDetail.description
            // The description view is hidden when the text is null or empty.
            _binding?.tvDes?.setVisible(!catalogDetail.description.isNullOrEmpty())
        }
    }

    override fun onDestroy() {
        // Adds nothing beyond the base onDestroy.
        super.onDestroy()
    }

}
