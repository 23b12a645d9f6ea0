/*
 * Exposes two LiveData streams, one for the listen catalog and one for a page of its news, each
 * loaded on Dispatchers.IO in viewModelScope through ProgramListRepository. Each load mutates a
 * single ResponseWrapper, posting it once in the loading state and again in the success state with
 * the data. Exceptions from the repository go to getDefaultExceptionHandler, which is given the
 * same LiveData and wrapper. Because postValue keeps only the latest pending value and the
 * instance is shared, an observer may see only the success state.
 */
package com.galterio.zhinews.module.listen.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsComplexListViewModel
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class ProgramListViewModel(context: Context) : AbsComplexListViewModel<NewsReturnDataBean>(context) {

    private val mRepository = ProgramListRepository(context = context)

    val catalogListLiveData = MutableLiveData<ResponseWrapper<List<HomeMenuBean>>>()
    private val mListLiveData = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()

    override val liveData: MutableLiveData<ResponseWrapper<NewsReturnDataBean>>
        get() = mListLiveData

    // Wrapper states: 1553 = loading, 1554 = success
    fun getListenNewsCatalog() {
        val loadCatalogWrapper: ResponseWrapper<List<HomeMenuBean>> =
            ResponseWrapper.create(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val catchHandler = getDefaultExceptionHandler(catalogListLiveData, loadCatalogWrapper)
        viewModelScope.launch(Dispatchers.IO + catchHandler) {
            // Throws a cancellation if the scope was cancelled before the coroutine ran, so
            // nothing is posted for a cleared ViewModel.
            ensureActive()
            loadCatalogWrapper.apply {
                msg = getStringById(R.string.loading)
                state = 1553
            }.also { catalogListLiveData.postValue(it) }
            // If this throws, the success update below is skipped and the exception handler takes
            // over.
            val catalogArray = mRepository.getListenNewsCatalog()
            loadCatalogWrapper.apply {
                msg = getStringById(R.string.request_success)
                state = 1554
                data = catalogArray
            }.also { catalogListLiveData.postValue(it) }
        }
    }

    fun getListenNewsListData(catalogId: String?, pageIndex: Int) {
        val loadCatalogNewsListWrapper: ResponseWrapper<NewsReturnDataBean> =
            ResponseWrapper.create(1553, "", pageIndex)
        val catchHandler = getDefaultExceptionHandler(mListLiveData, loadCatalogNewsListWrapper)
        viewModelScope.launch(Dispatchers.IO + catchHandler) {
            ensureActive()
            loadCatalogNewsListWrapper.apply {
                msg = getStringById(R.string.loading)
                state = 1553
            }.also { mListLiveData.postValue(it) }
            val data = mRepository.getListenNewsListData(
                catalogIds = arrayListOf(catalogId ?: ""),
                pageIndex = pageIndex
            )
            loadCatalogNewsListWrapper.apply {
                msg = getStringById(R.string.request_success)
                state = 1554
                this.data = data
            }.also { mListLiveData.postValue(it) }
        }
    }
}
