/*
 * Shows a live comment list that loads page 1 through CommentViewModel and polls it every five
 * seconds with a main-thread Handler. initViews binds the layout and sets up pull-to-refresh.
 * initVariables gets the ViewModel and observes its comment LiveData. initData reads the
 * arguments, builds the adapter over mList and starts polling through checkStartTime; it attaches
 * the adapter only if initViews already created the binding. Each response reaches
 * onGetCommentListDataChanged, which prepends new items and queues the next WHAT_1 message, and
 * the Handler turns that message into another getData call.
 */
package com.galterio.zhinews.module.comment.v

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.XPopup
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVFragment
import com.galterio.zhinews.common.utils.TimeUtils
import com.galterio.zhinews.databinding.CommentFragmentBinding
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.adapter.CommentNormalAdapter
import com.galterio.zhinews.module.comment.bean.CommentBean
import com.galterio.zhinews.module.comment.vm.CommentViewModel
import com.galterio.zhinews.module.common.setVisible
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.galterio.zhinews.module.popup.interfaces.ICommentListener
import com.galterio.zhinews.module.popup.v.CommentPopUp
import com.galterio.zhinews.module.popup.v.EditCommentPopUp
import com.norvirio.library.common.debug.JLog
import java.lang.ref.WeakReference

class IncludeLiveCommentFragment : SZTVFragment() {

    private var _binding: CommentFragmentBinding? = null
    /**
     * Assigned in initData and read by getData, so a request made before initData would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var mRelaid: String
    private var mType = 0;
    /**
     * Only the value "1" is checked, in checkStartTime; it starts polling at once.
     */
    private var mFlag: String = ""
    /**
     * Passed to TimeUtils.checkZhiboTime when the flag is not "1".
     */
    private var mStartTime: String = ""
    private var adapter: CommentNormalAdapter? = null
    private var mAdapterType = 0
    /**
     * Backing list shared with the adapter; each batch is inserted at index 0, so newer items stay
     * above older ones.
     */
    private val mList = mutableListOf<CommentBean>()

    private var mCommentViewModel: CommentViewModel? = null
    override fun createView(): Int {
        return R.layout.comment_fragment
    }

    /**
     * Every request asks for page 1, and load-more is disabled, so the list only grows by
     * prepending.
     */
    private val page = 1

    private fun adapterListener() {
        adapter?.apply {
            // A tap on a comment opens the reply editor with the keyboard raised, filled from that
            // comment's avatar, nickname, uid and id.
            setOnItemViewClickListener { _, _, bean ->
                bean?.apply {
                    val it = requireContext()
                    XPopup.Builder(it)
                        .autoOpenSoftInput(true)
                        .asCustom(
                            EditCommentPopUp(
                                it, SendCommentReplayBean(
                                    avatar,
                                    nickName,
                                    uid,
                                    commentId.toString(),
                                    commentId.toString(),
                                    ""
                                )
                            )
                        ).show()
                }
            }

        }
        adapter?.apply {
            // A long press opens CommentPopUp for the comment's uid, and its reply action opens
            // the same editor as a tap.
            setOnItemViewLongClickListener { _, _, bean ->
                bean?.apply {
                    val it = requireContext()
                    XPopup.Builder(it)
                        .autoOpenSoftInput(true)
                        .asCustom(
                            CommentPopUp(
                                it,
                                uid,
                                object : ICommentListener {
                                    override fun reply() {
                                        val it = requireContext()
                                        XPopup.Builder(it)
                                            .autoOpenSoftInput(true)
                                            .asCustom(
                                                EditCommentPopUp(
                                                    it, SendCommentReplayBean(
                                                        avatar, nickName, uid, commentId.toString(),
                                                        commentId.toString(), ""
                                                    )
                                                )
                                            ).show()
                                    }

                                    override fun delete() {

                                    }

                                    override fun report() {

                                    }
                                }
                            )
                        ).show()
                }
            }

        }
    }

    override fun initViews(view: View?) {
        // With a null view, _binding stays null and every later binding access is a null-safe
        // no-op.
        if(view != null){
            _binding = CommentFragmentBinding.bind(view)
        }
        _binding?.apply {
            swipeRefreshLayout.setEnableLoadMore(false)
            // A manual refresh first drops any pending auto-refresh message so only one fetch
            // chain runs; the response handler then restarts polling.
            swipeRefreshLayout.setOnRefreshListener { refreshLayout ->
                myHandler.removeMessages(myHandler.WHAT_1)
                JLog.d("本次手动刷新评论")
                getData()

            }
        }
    }

    override fun initVariables() {
        mCommentViewModel = ViewModelProvider(this, this.defaultCustomViewModelProviderFactory).get(
            CommentViewModel::class.java
        )
        // The fragment is the lifecycle owner, so updates stop once it is destroyed.
        mCommentViewModel?.commentLiveData?.observe(this) {
            onGetCommentListDataChanged(it)
        }

    }

    override fun initData() {
        // Missing arguments fall back to "" or 0, and those defaults are still sent in requests.
        mRelaid = arguments?.getString("key_relaid") ?: ""
        mType = arguments?.getInt("key_type") ?: 0
        mFlag = arguments?.getString("KEY_LIVE_FLAG") ?: ""
        mStartTime = arguments?.getString("KEY_LIVE_START_TIME") ?: ""
        mAdapterType = arguments?.getInt("KEY_COMMENT_ADAPTER_TYPE") ?: 0
        // The adapter wraps mList itself, so changing mList and calling notifyDataSetChanged
        // updates the view.
        adapter = CommentNormalAdapter(context = mActivity, mList, adapterType = mAdapterType)
        _binding?.recyclerView?.adapter = adapter
        adapterListener()
        checkStartTime()
        // Adapter type 3 turns off pull-refresh, and showNoDataView ignores this type, so polling
        // is the only way the list updates.
        if (mAdapterType == 3) {
            _binding?.swipeRefreshLayout?.setEnableLoadMore(false)
            _binding?.swipeRefreshLayout?.setEnableRefresh(false)
        }
    }

    override fun showNormalView() {
        super.showNormalView()
        _binding?.rlCommentNoData?.let { setVisible(it, false) }
    }

    override fun showNoDataView() {
        if (mAdapterType == 3) return
        // The check uses the adapter's list rather than mList: an empty list shows the empty-state
        // view and a non-empty one hides it.
        if (adapter?.getList().isNullOrEmpty()) {
            _binding?.rlCommentNoData?.let { setVisible(it, true) }
        } else {
            _binding?.rlCommentNoData?.let { setVisible(it, false) }
        }
    }

    private fun checkStartTime() {
        if (mFlag == "1") {
            //正在直播
            myHandler.sendEmptyMessage(myHandler.WHAT_1)
        } else {
            val checkZhiboTime: Long = TimeUtils.checkZhiboTime(mStartTime)
            // A negative value is negated and used as the delay, so -60000 schedules the first
            // fetch 60000 ms later. A value of zero or more schedules nothing here.
            if (checkZhiboTime < 0) {
                //未到直播开始时间
                showNoDataView()
                myHandler.sendEmptyMessageDelayed(myHandler.WHAT_1, -checkZhiboTime)
            }
        }
    }

    private fun getData() {
        // Always asks for page 1, with true as the last argument.
        mCommentViewModel?.getCommentList(page, mRelaid, mType, true)
    }

    /**
     * States 1554 and 1556 first stop the refresh spinner, whether the refresh came from the user
     * or from polling.
     */
    private fun onGetCommentListDataChanged(wrapper: ResponseWrapper<List<CommentBean>>) {

        //1554：下拉刷新成功，1556：下拉刷新失败
        if (wrapper.state == 1554 ||
            wrapper.state == 1556
        ) {
            _binding?.swipeRefreshLayout?.finishRefresh()
        }

        when (wrapper.state) {
            1553 -> {
                showNormalView()
            }
            1554 -> {
                showNormalView()
                wrapper.data?.let {
                    // Only the list returned by checkRepeat is inserted; a null result leaves
                    // mList unchanged.
                    val newList = mCommentViewModel?.checkRepeat(it)
                    if (newList != null) {
                        // The whole list is redrawn after the batch is placed at the top.
                        mList.addAll(0, newList)
                        adapter?.notifyDataSetChanged()
                    }
                }
                // The next poll is still queued even when the list is empty.
                if (mList.isNullOrEmpty()) {
                    //没有数据，显示无数据界面
                    showNoDataView()
                }
                //启动自动刷新
                myHandler.sendEmptyMessageDelayed(myHandler.WHAT_1, myHandler.DELAYED_TIME)
            }

            1555 -> {
                showNormalView()
            }

            1556 -> {
                // Polling continues after a failure, with the next attempt DELAYED_TIME later.
                showErrorView()
                //启动自动刷新
                myHandler.sendEmptyMessageDelayed(myHandler.WHAT_1, myHandler.DELAYED_TIME)
            }

        }
    }

    //直播评论自动刷新的handler
    private var myHandler = MyHandler(this)

    //自动刷新防抖用的时间戳
    private var lastTime = System.currentTimeMillis() - myHandler.DELAYED_TIME

    //静态类 + 弱引用持有fragment
    private class MyHandler(fragment: IncludeLiveCommentFragment) :
        Handler(Looper.getMainLooper()) {
        //多次发送的标识符，避免重复创建或删除msg
        val WHAT_1 = 1
        /**
         * Used both as the polling interval and as the window in handleMessage.
         */
        val DELAYED_TIME = 5000L //单位毫秒  5s后触发
        /**
         * A weak reference keeps queued delayed messages from holding the fragment; if it has been
         * cleared, handleMessage ignores the message.
         */
        private val weakFragment: WeakReference<IncludeLiveCommentFragment> =
            WeakReference(fragment)

        override fun handleMessage(msg: Message) {
            val fragment = weakFragment.get()
            if (fragment != null && msg.what == WHAT_1) {
                JLog.d("自动刷新列表评论")
                val now = System.currentTimeMillis()
                // lastTime starts one DELAYED_TIME before construction, so now minus lastTime is
                // at least 5000 on the first message and the fetch runs. Inside the window, the
                // message would instead be restamped and pushed 5000 ms later.
                if (now - fragment.lastTime < DELAYED_TIME) {
                    //在连续操作的情况下，屏蔽所有操作，在最后一次操作5秒后刷新
                    fragment.lastTime = now
                    removeMessages(WHAT_1)
                    sendEmptyMessageDelayed(WHAT_1, DELAYED_TIME)
                } else {
                    // The response schedules the next message, not this handler, so polling
                    // continues only while states 1554 or 1556 keep arriving.
                    fragment.getData()
                }
            }
        }
    }


}
