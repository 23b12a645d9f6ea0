/*
 * Loads the message list, the unread counts and read marks from MyMessageRepository on the IO
 * dispatcher, each reported through its own LiveData. Every request creates a fresh
 * ResponseWrapper in state 1553, fills it and posts it with state 1554 on success. Failures go to
 * the default exception handler, which is built with the same LiveData and wrapper.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.person.bean.MyMessageBean
import com.galterio.zhinews.module.person.bean.UnReadMessageCountBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 我的消息：分类消息列表、未读数与已读标记
 */
class MyMessageViewModel(context: Context) : AbsListViewModel<MyMessageBean>(context) {

    private val mRepository = MyMessageRepository(context)

    override val liveData = MutableLiveData<ResponseWrapper<List<MyMessageBean>>>()

    // 未读数，顺序同请求：评论在前，点赞在后
    val unReadCountLiveData = MutableLiveData<ResponseWrapper<List<UnReadMessageCountBean>>>()

    // Both the single and the mark-all read calls report here.
    val readLiveData = MutableLiveData<ResponseWrapper<Boolean>>()

    /**
     * The same wrapper object is posted twice: first with the loading text in state 1553, then
     * with the page's list in state 1554. Because it is mutated between posts, an observer that
     * runs late can already see the final values.
     */
    fun getListTypeMessage(type: String?, typeNew: String?, pageIndex: Int) {
        val wrapper = ResponseWrapper.create<List<MyMessageBean>>(1553, "", pageIndex)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(liveData, wrapper)) {
            ensureActive()
            wrapper.msg = getStringById(R.string.loading)
            liveData.postValue(wrapper)
            val list = mRepository.getListTypeMessage(type, typeNew, pageIndex)
            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = list
            liveData.postValue(wrapper)
        }
    }

    fun getUnReadMessageCountEach() {
        // Unlike the list call, nothing is posted before the result, so observers get only the
        // 1554 result or whatever the exception handler posts.
        val wrapper = ResponseWrapper.create<List<UnReadMessageCountBean>>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(unReadCountLiveData, wrapper)) {
            ensureActive()
            val list = mRepository.getUnReadMessageCountEach()
            wrapper.state = 1554
            wrapper.data = list
            unReadCountLiveData.postValue(wrapper)
        }
    }

    fun markMsgAsRead(msgId: String?) {
        markRead { mRepository.markMsgAsRead(msgId) }
    }

    fun markAllMessageRead() {
        markRead { mRepository.markAllMessageRead() }
    }

    /**
     * Shared by the single-message and mark-all calls. The suspend lambda runs inside the IO
     * coroutine, and the Boolean it returns becomes wrapper.data.
     */
    private fun markRead(request: suspend () -> Boolean) {
        val wrapper = ResponseWrapper.create<Boolean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(readLiveData, wrapper)) {
            ensureActive()
            wrapper.data = request()
            wrapper.state = 1554
            readLiveData.postValue(wrapper)
        }
    }
}
