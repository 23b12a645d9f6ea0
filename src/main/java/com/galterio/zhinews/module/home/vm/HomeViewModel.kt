/*
 * Loads the home screen's top menu for a given parent id and publishes it through
 * mHomeMenuLiveData. getMenu first posts a wrapper with the loading message, then calls
 * HomeRepository.getHomeMenu on the IO dispatcher. It then posts the same wrapper with the menu
 * list and the success state. Errors, including the SZTVException the repository throws on
 * unparseable data, are routed to the default exception handler bound to that LiveData and
 * wrapper.
 */
package com.galterio.zhinews.module.home.vm

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**
 * 首页顶部目录ViewModel
 */
class HomeViewModel(context: Context) : SZTVViewModel(context) {

    private val mRepository: HomeRepository = HomeRepository(context)
    val mHomeMenuLiveData = MutableLiveData<ResponseWrapper<List<HomeMenuBean>>>()

    fun getMenu(parentId: String?) {
        val responseWrapper = ResponseWrapper.create<List<HomeMenuBean>>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(mHomeMenuLiveData, responseWrapper)!!) {
            ensureActive()
            responseWrapper.msg = getStringById(R.string.loading)
            responseWrapper.state = 1553
            mHomeMenuLiveData.postValue(responseWrapper)
            val homeMenu = mRepository.getHomeMenu(parentId)
            responseWrapper.data = homeMenu
            responseWrapper.state = 1554
            responseWrapper.msg = getStringById(R.string.load_success)
            mHomeMenuLiveData.postValue(responseWrapper)
        }
    }
}
