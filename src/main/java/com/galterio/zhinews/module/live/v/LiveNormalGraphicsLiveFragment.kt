/*
 * Shows a text-and-image live feed of speaker entries and keeps it refreshed by polling. initData
 * reads the news id and live settings from the arguments and asks the view model for a total
 * count. The count observer then loads the list, and each finished list load calls checkStartTime.
 * checkStartTime schedules a MyHandler message that calls getData again, which closes the polling
 * loop. lastTime is shared by getData and the handler, so a fetch made less than 5000 ms earlier,
 * such as a manual pull-to-refresh, pushes the next automatic fetch back instead of repeating it.
 */
package com.galterio.zhinews.module.live.v

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.LiveNormalGraphicsLiveFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.RxBus2EventFragment
import com.galterio.zhinews.module.live.adapter.SpeakerAdapter
import com.galterio.zhinews.module.live.bean.SpeakerBean
import com.galterio.zhinews.module.live.vm.LiveNormalViewModel
import com.norvirio.library.common.debug.JLog

import java.lang.ref.WeakReference

class LiveNormalGraphicsLiveFragment : RxBus2EventFragment() {

    private var _binding: LiveNormalGraphicsLiveFragmentBinding? = null

    private var mModel: LiveNormalViewModel? = null

    //直播新闻id
    private var mId = ""
    //直播类型
    private var mFlag = ""
    //直播开始时间
    private var mStartTime = ""
    private var mSfkqdy = ""
    /**
     * Always 1, so every refresh through getData asks for the first page, and new items arrive by
     * prepending rather than by paging.
     */
    private val page = 1


    @SuppressLint("HandlerLeak")
    private var myHandler = MyHandler(this)
    /**
     * Starts 5000 ms in the past so that a first handler tick finds no recent fetch and calls
     * getData straight away; it relies on myHandler being initialized on the line above, since it
     * reads DELAYED_TIME during construction.
     */
    private var lastTime = System.currentTimeMillis() - myHandler.DELAYED_TIME


    private var adapter:SpeakerAdapter? = null
    private val mList = mutableListOf<SpeakerBean>()

    override fun createView(): Int {
        return R.layout.live_normal_graphics_live_fragment
    }

    override fun initViews(view: View?) {
        if (view != null) {
            _binding = LiveNormalGraphicsLiveFragmentBinding.bind(view)
        }
        
        _binding?.swipeRefreshLayout?.apply {
            setEnableLoadMore(false)
            setOnRefreshListener{
                // Drops any queued auto-refresh tick so that a manual pull does not cause a second
                // fetch; the next tick is scheduled again once the list result arrives.
                myHandler.removeMessages(myHandler.WHAT_1)
                JLog.d("本次手动刷新图文")
                getData()
            }
        }
    }

    override fun initVariables() {
        mModel = ViewModelProvider(this,defaultCustomViewModelProviderFactory).get(
            LiveNormalViewModel::class.java)
        mModel?.speakerTotalLiveData?.observe(this) {
            onGetLiveDetailsTotalDataChanged(it!!)
        }
        mModel?.speakerListLiveData?.observe(this) {
            onGetLiveDatailsListDataChanged(it!!)
        }
    }

    override fun initData() {
        arguments?.apply {
            mId = getString("key_news_id")?:""
            mFlag = getString("KEY_LIVE_FLAG")?:""
            mStartTime = getString("KEY_LIVE_START_TIME")?:""
            mSfkqdy = getString("KEY_LIVE_SFKQDY")?:""
        }

        adapter = SpeakerAdapter(requireContext(),mList)
        _binding?.recyclerView?.adapter = adapter

        mModel?.getLiveDetailsTotal(mId)
    }

    /**
     * Re-arms polling after each load. Flag "1" waits the fixed 5000 ms. Any other flag schedules
     * a tick only while startPlan is negative, and nothing is scheduled when it is zero or
     * positive.
     */
    private fun checkStartTime(){
        if (mFlag == "1"){
            myHandler.sendEmptyMessageDelayed(myHandler.WHAT_1,myHandler.DELAYED_TIME)
        }else{
            //未到开播时间时，等到开播再刷新
            val startPlan = TimeUtils.checkZhiboTime(mStartTime)
            if (startPlan < 0) {
                showNoDataView(getStringById(R.string.live_no_start))
                // A negative startPlan is used as a wait in milliseconds: for example, -60000
                // schedules the next fetch 60000 ms later.
                myHandler.sendEmptyMessageDelayed(myHandler.WHAT_1,-startPlan)
            }
        }
    }

    private fun getData(){
        // Recorded before the request so the handler can tell that a fetch has just happened.
        lastTime = System.currentTimeMillis()
        mModel?.getLiveDetailsList(mId,page)
    }


    /*************************文本直播*****************************/
    private fun onGetLiveDetailsTotalDataChanged(wrapper: ResponseWrapper<Int>) {
        when (wrapper.state) {
            1553 -> {
                showLoadingView()
            }
            1554 -> {
                // A non-zero total is doubled and passed as the third argument, so 15 becomes 30.
                // A zero or missing total skips the list request and goes straight to scheduling.
                wrapper.data?.toInt()?.let {
                    if (it != 0) {
                        mModel?.getLiveDetailsList(mId,1,it*2)
                    } else {
                        checkStartTime()
                    }
                }?: let {
                    checkStartTime()
                }
            }
            // For state 1556 the list is still requested, with a fixed third argument of 100.
            1556 -> {
                mModel?.getLiveDetailsList(mId,1,100)
            }
        }
    }

    private fun onGetLiveDatailsListDataChanged(wrapper: ResponseWrapper<List<SpeakerBean>>) {
        // Only states 1554 and 1556 end the pull-to-refresh animation; state 1553 leaves it
        // running.
        if (wrapper.state == 1554 || wrapper.state == 1556) {
            _binding?.swipeRefreshLayout?.finishRefresh()
        }
        
        when (wrapper.state) {
            1554 -> {
                wrapper.data?.let {
                    mModel?.checkRepeat(it)?.let {list->
                        mList.addAll(0,list)
                        adapter?.notifyDataSetChanged()
                    }
                }

                // The view state follows the whole accumulated list, so a fetch that adds nothing
                // still shows the normal view when earlier items exist.
                if (mList.isNotEmpty()) {
                    showNormalView()
                } else {
                    showNoDataView()
                }
                checkStartTime()
            }
            1556 -> {
                showErrorView()
                // Both 1554 and 1556 reschedule, so an error result does not stop the polling
                // loop.
                checkStartTime()
            }
        }
    }

    /**
     * Runs on the main looper and holds the fragment weakly, so a pending message does not keep
     * the fragment reachable; ticks that arrive after the fragment is collected are ignored.
     */
    private class MyHandler(fragment: LiveNormalGraphicsLiveFragment) : Handler(Looper.getMainLooper()) {

        private val weakFragment: WeakReference<LiveNormalGraphicsLiveFragment> = WeakReference(fragment)
        val WHAT_1 = 1
        val DELAYED_TIME :Long = 5000

        override fun handleMessage(msg: Message) {
            val fragment = weakFragment.get()
            if (fragment != null) {
                when (msg.what) {
                    WHAT_1 -> {
                        JLog.d("自动刷新列表图文")
                        val nowTime = System.currentTimeMillis()
                        // If a fetch ran within the last 5000 ms, the tick is deferred. For
                        // example, a manual refresh at t=0 and a tick at t=3000 set lastTime to
                        // 3000 and reschedule for t=8000. At t=8000 the gap of 5000 is no longer
                        // below the limit, so getData runs.
                        if (nowTime - fragment.lastTime < DELAYED_TIME) {
                            fragment.lastTime = nowTime
                            removeMessages(WHAT_1)
                            sendEmptyMessageDelayed(WHAT_1,DELAYED_TIME)
                        } else {
                            fragment.getData()
                        }
                    }
                }
            }
        }
    }

}
