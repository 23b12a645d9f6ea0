/*
 * Loads author lists for the screen, either the hot list or a search by name, through
 * AuthorListRepository on Dispatchers.IO. Both loaders post into the same listLiveData, which is
 * exposed as liveData, so whichever request finishes last sets what observers see. Each call posts
 * its wrapper twice: first with state 1553 and the submitting message before the request, then
 * with state 1554 and the list.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 作者列表
 */
class AuthorListViewModel constructor(context: Context) : AbsListViewModel<AuthorBean>(context) {

    private val mRepository = AuthorListRepository(context)   //Repository

    private val listLiveData = MutableLiveData<ResponseWrapper<List<AuthorBean>>>()

    /**
     * A getter over the private field, so the base class and observers read the same
     * MutableLiveData instance the loaders post to.
     */
    override val liveData get() = listLiveData

    /**
     * 获取热门作者列表
     * @param pageIndex  页码
     */
    fun getAllAuthorList(pageIndex: Int) {
        val responseWrapper = ResponseWrapper.create<List<AuthorBean>>(1553, "", pageIndex)
        val exceptionHandler = getDefaultExceptionHandler(listLiveData, responseWrapper)
        // ensureActive below throws CancellationException if viewModelScope was already cancelled,
        // for example after the ViewModel is cleared, so no request is sent.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            //检查协程是否已取消
            ensureActive()
            responseWrapper.msg = getStringById(R.string.submiting)
            responseWrapper.state = 1553
            listLiveData.postValue(responseWrapper)
            val dataList = mRepository.getAllAuthorList(pageIndex)
            responseWrapper.let {
                it.msg = getStringById(R.string.load_success)
                it.state = 1554
                it.data = dataList
                listLiveData.postValue(it)
            }
        }
    }

    /**
     * 按照用户名称查询作者列表
     * @param userNameByLike  用户名称
     * @param pageIndex  页码
     */
    fun searchAuthorByName(userNameByLike: String?, pageIndex: Int) {
        val responseWrapper = ResponseWrapper.create<List<AuthorBean>>(1553, "", pageIndex)
        val exceptionHandler = getDefaultExceptionHandler(listLiveData, responseWrapper)
        // Same flow as getAllAuthorList. userNameByLike is passed through unchanged, and any
        // exception from the repository goes to the handler built for this call's wrapper.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            //检查协程是否已取消
            ensureActive()
            responseWrapper.msg = getStringById(R.string.submiting)
            responseWrapper.state = 1553
            listLiveData.postValue(responseWrapper)
            val dataList = mRepository.searchAuthorByName(userNameByLike, pageIndex)
            responseWrapper.let {
                it.msg = getStringById(R.string.load_success)
                it.state = 1554
                it.data = dataList
                listLiveData.postValue(it)
            }
        }
    }
}
