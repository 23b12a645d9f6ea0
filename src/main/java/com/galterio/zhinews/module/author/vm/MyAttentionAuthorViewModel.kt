/*
 * Loads pages of followed authors for the list screen. Each call builds a fresh wrapper tagged
 * with its pageIndex, posts it in the loading state, and then posts it again holding the
 * repository's list. Results go to the private listLiveData, which the base AbsListViewModel
 * reaches through the liveData override.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.module.author.bean.AuthorBean
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class MyAttentionAuthorViewModel(context: Context) : AbsListViewModel<AuthorBean>(context) {

    private val mRepository: MyAttentionAuthorRepository = MyAttentionAuthorRepository(context)

    /**
     * This is the only LiveData written here; it is exposed solely through liveData.
     */
    private val listLiveData = MutableLiveData<ResponseWrapper<List<AuthorBean>>>()

    fun getMyAttentionAuthorList(pageIndex: Int) {
        // 1553: loading state, 1554: success state
        val wrapper = ResponseWrapper.create<List<AuthorBean>>(1553, "", pageIndex)
        val errorHandler = getDefaultExceptionHandler(listLiveData, wrapper)

        // An UnLoginException or parse failure from the repository arrives after the loading post,
        // so observers see loading followed by whatever the handler posts.
        viewModelScope.launch(Dispatchers.IO + errorHandler!!) {
            ensureActive()

            wrapper.msg = getStringById(R.string.submiting)
            wrapper.state = 1553
            listLiveData.postValue(wrapper)

            // An empty page still reaches state 1554, with an empty list rather than null data.
            val data = mRepository.getMyAttentionAuthorList(pageIndex)
            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = data
            listLiveData.postValue(wrapper)
        }
    }

    /**
     * This hands the base class the same instance this class posts to.
     */
    override val liveData: MutableLiveData<ResponseWrapper<List<AuthorBean>>>
        get() = listLiveData
}
