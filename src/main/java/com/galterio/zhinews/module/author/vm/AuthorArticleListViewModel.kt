/*
 * Loads one author's article list off the main thread and reports progress through a single
 * LiveData. Each call builds one ResponseWrapper and posts it with state 1553 before the
 * repository call. It then fills the same wrapper with the result and posts it again with state
 * 1554. Exceptions thrown by the repository go to the default exception handler built from that
 * same wrapper.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 作者回文列表
 */
class AuthorArticleListViewModel constructor(context: Context) : AbsComplexListViewModel<NewsReturnDataBean>(context) {

    private val mRepository = AuthorArticleListRepository(context)   //Repository

    override val liveData = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()

    /**
     * 获取作者文章列表
     * @param authorId  作者id
     * @param pageIndex 页码
     */
    fun getAuthorArticleList(authorId: String?, pageIndex: Int) {
        val responseWrapper = ResponseWrapper.create<NewsReturnDataBean>(1553, "", pageIndex)
        val exceptionHandler = getDefaultExceptionHandler(liveData, responseWrapper)
        // The handler must be non-null here, or the !! throws before anything is launched. Running
        // on Dispatchers.IO is why both updates use postValue rather than setValue.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            //检查协程是否已取消
            ensureActive()
            responseWrapper.msg = getStringById(R.string.submiting)
            responseWrapper.state = 1553
            liveData.postValue(responseWrapper)
            val newsReturnDataBean = mRepository.getAuthorArticleList(authorId, pageIndex)
            responseWrapper.let {
                it.msg = getStringById(R.string.load_success)
                it.state = 1554
                it.data = newsReturnDataBean
                liveData.postValue(it)
            }
        }
    }
}
