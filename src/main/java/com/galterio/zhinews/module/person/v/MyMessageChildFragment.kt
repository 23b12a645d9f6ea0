/*
 * Shows one message list, loaded page by page through MyMessageViewModel. The type comes from the
 * arguments "key_type" and "KEY_TYPE_NEW", and the bar title from "key_title". The arguments are
 * read in onCreate, so the init hooks can use them. If either type is missing, the page shows a
 * toast and closes without loading. mTypeNew picks the adapter and the click and read handling.
 * For "4" (comments), a tapped item is marked read and opens its article. For "6" (praise), every
 * unread item on a loaded page is marked read as it arrives.
 */
package com.galterio.zhinews.module.person.v

import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.galterio.zhinews.R
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.common.AbsListAdapter
import com.galterio.zhinews.module.common.AbsListFragment
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.person.adapter.MyMessageNotificationAdapter
import com.galterio.zhinews.module.person.adapter.MyMessagePraiseAdapter
import com.galterio.zhinews.module.person.bean.MyMessageBean
import com.galterio.zhinews.module.person.vm.MyMessageViewModel

class MyMessageChildFragment : AbsListFragment<MyMessageBean>() {
    // 数据
    private var mViewModel: MyMessageViewModel? = null
    // 参数
    private var mTitle: String? = null
    private var mType: String? = null
    private var mTypeNew: String? = null

    override fun getListViewModel(): AbsListViewModel<MyMessageBean>? {
        return mViewModel
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present, a missing key gives an empty string. These fields are null only
        // when the fragment has no arguments at all.
        mTitle = arguments?.getString("key_title", "")
        mType = arguments?.getString("key_type", "")
        mTypeNew = arguments?.getString("KEY_TYPE_NEW", "")
    }

    override fun createView(): Int {
        return R.layout.my_message_child_fragment
    }

    override fun initViews(contentView: View?) {
        super.initViews(contentView)
        setBarTitle(mTitle)
    }

    override fun initVariables() {
        // The view model is created before super.initVariables(), so getListViewModel() can
        // already return it there.
        mViewModel = ViewModelProvider(this, getDefaultCustomViewModelProviderFactory()).get(
            MyMessageViewModel::class.java
        )
        super.initVariables()
    }

    override fun initData() {
        // The checks run in order, so when both types are missing only mType is named in the
        // toast.
        when {
            mType.isNullOrEmpty() -> {
                showToast(getIllegalArgumentHint("mType"))
                finish(0)
            }
            mTypeNew.isNullOrEmpty() -> {
                showToast(getIllegalArgumentHint("mTypeNew"))
                finish(0)
            }
            else -> {
                reloadData()
            }
        }
    }

    override fun getData(pageIndex: Int) {
        // Both type strings go to the view model unchanged, together with the requested page.
        mViewModel?.getListTypeMessage(mType, mTypeNew, pageIndex)
    }

    private fun markMsgAsRead(msgId: String?) {
        // Skips null or empty ids, such as when the tapped item is null.
        if (msgId.isNullOrEmpty()) return
        mViewModel?.markMsgAsRead(msgId)
    }

    override fun onItemViewClick(v: View?, position: Int, itemData: MyMessageBean?) {
        when (mTypeNew) {
            "4" -> { // 评论列表
                // The item is flagged read and its row redrawn locally first. The read call at the
                // end of this method then tells the view model.
                itemData?.readFlag = 1
                getAdapter()?.notifyItemChanged(position)
                // 评论跳转
                itemData?.relationId?.let { id ->
                    OperateManager.getInstance(mActivity).getArticleData(id)
                }
            }
            "6" -> {
                // 点赞列表
            }
        }
        // Runs for every list type, not only "4". For "6", the items were already marked read when
        // their page loaded.
        markMsgAsRead(itemData?.id?.toString())
    }

    override fun processPageListData(list: List<MyMessageBean>?, pageIndex: Int): List<MyMessageBean>? {
        when (mTypeNew) {
            "4" -> {
                // 评论列表
            }
            "6" -> {
                // 点赞列表:红点处理
                if (!list.isNullOrEmpty()) {
                    // Each unread item triggers its own markMsgAsRead call and is flagged locally
                    // so the adapter draws it as read. For example, a page of 10 with 3 unread
                    // items makes 3 calls.
                    for (bean in list) {
                        if (bean.readFlag != 1) {
                            markMsgAsRead(bean.id.toString())
                            bean.readFlag = 1
                        }
                    }
                }
            }
        }
        // Base processing gets the list only after the read flags have been updated.
        return super.processPageListData(list, pageIndex)
    }

    /**
     * Any type other than "4" or "6" is shown as notifications.
     */
    override fun createListAdapter(list: List<MyMessageBean>): AbsListAdapter<MyMessageBean, *> {
        return when (mTypeNew) {
            "4" -> { // 评论列表
                MyMessageNotificationAdapter(mActivity, list)
            }
            "6" -> { // 点赞列表
                MyMessagePraiseAdapter(mActivity, list)
            }
            else -> {
                MyMessageNotificationAdapter(mActivity, list)
            }
        }
    }

}
