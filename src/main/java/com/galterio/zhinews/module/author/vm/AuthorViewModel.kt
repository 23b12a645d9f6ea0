/*
 * Fetches one author's detail on an IO coroutine and reports progress through
 * authorDetailLiveData. A single wrapper object is posted in the loading state, then mutated with
 * the fetched bean and posted again. Failures are left to the handler obtained from
 * getDefaultExceptionHandler, which receives the same LiveData and wrapper.
 */
package com.galterio.zhinews.module.author.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.author.bean.AuthorDetailBean
import com.galterio.zhinews.module.base.ResponseWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class AuthorViewModel(context: Context) : SZTVViewModel(context) {

    private val mRepository: AuthorRepository = AuthorRepository(context)

    val authorDetailLiveData = MutableLiveData<ResponseWrapper<AuthorDetailBean>>()

    fun getAuthorDetail(authorId: String?) {
        // 1553: loading state, 1554: success state
        val wrapper = ResponseWrapper.create<AuthorDetailBean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val errorHandler = getDefaultExceptionHandler(authorDetailLiveData, wrapper)

        // A throw from the repository call ends the block before the success post and goes to this
        // handler instead.
        viewModelScope.launch(Dispatchers.IO + errorHandler!!) {
            // If the scope was already cancelled, this throws before anything is posted.
            ensureActive()

            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            // postValue is needed because this runs off the main thread. Since the same wrapper is
            // mutated and posted twice, an observer may see only the final success state if both
            // posts land before the main thread dispatches.
            authorDetailLiveData.postValue(wrapper)

            // authorId is passed through unchecked, including null.
            val data = mRepository.getAuthorDetail(authorId)
            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = data
            authorDetailLiveData.postValue(wrapper)
        }
    }
}
