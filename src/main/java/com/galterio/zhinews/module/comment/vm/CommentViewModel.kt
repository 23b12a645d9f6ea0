/*
 * Loads comment pages on the IO dispatcher and publishes them through commentLiveData, which also
 * backs the base class's liveData. The parsed comment total goes out through commentTotalLiveData.
 * Failures go to the default handler from AbsListViewModel, bound to the same wrapper. checkRepeat
 * filters lists against every comment id it has seen during the view model's life.
 */
package com.galterio.zhinews.module.comment.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.bean.CommentBean
import com.galterio.zhinews.module.common.AbsListViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class CommentViewModel(context: Context) : AbsListViewModel<CommentBean>(context) {

    private val mRepository = CommentRepository(context)

    val commentLiveData = MutableLiveData<ResponseWrapper<List<CommentBean>>>()

    val commentTotalLiveData = MutableLiveData<Int>()

    override val liveData: MutableLiveData<ResponseWrapper<List<CommentBean>>>
        get() = commentLiveData


    fun getCommentList(page: Int, relaid: String?, type: Int, isLive: Boolean = false) {
        // One wrapper per call carries the page number and is mutated and posted twice, first as
        // loading and then as loaded.
        val wrapper = ResponseWrapper.create<List<CommentBean>>(1553, "", page)
        val defaultExceptionHandler = getDefaultExceptionHandler(commentLiveData, wrapper)
        // If getDefaultExceptionHandler returns null, !! throws NullPointerException here and
        // nothing is launched.
        viewModelScope.launch(Dispatchers.IO + defaultExceptionHandler!!) {
            // This exits before any posting if the scope was already cancelled.
            ensureActive()
            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            commentLiveData.postValue(wrapper)

            val result = mRepository.getCommentList(page, relaid, type, isLive)

            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            // A zero total with an empty list yields a fresh empty list. Otherwise comments pass
            // through as given, so total "0" with null comments leaves data null.
            if (result.total == "0" && result.comments?.isEmpty() == true) {
                wrapper.data = mutableListOf()
            } else {
                wrapper.data = result.comments
            }
            commentLiveData.postValue(wrapper)

            var total = 0
            // A total such as "12" posts 12, while a non-numeric value such as "" posts 0.
            try {
                total = result.total.toInt()
            } catch (e: NumberFormatException) {
                // 总数无法解析时按0处理
            }
            commentTotalLiveData.postValue(total)
        }
    }

    // 评论列表去重，用集合记录已出现过的评论id
    private val listZhiBoJianIdStr: MutableList<String?> = mutableListOf()
    /**
     * A null list returns an empty list. The first occurrence of an id is kept, even across calls:
     * ids [a,b,a] give [a,b], and a later [b,c] gives only [c]. A null commentId is kept once and
     * then dropped.
     */
    fun checkRepeat(list: List<CommentBean>?): List<CommentBean> {
        val result: MutableList<CommentBean> = mutableListOf()
        list?.forEach { bean ->
            if(!listZhiBoJianIdStr.contains(bean.commentId)) {
                listZhiBoJianIdStr.add(bean.commentId)
                result.add(bean)
            }
        }
        return result
    }
}
