/*
 * Loads one news item's details on a background coroutine and publishes its loading and loaded
 * states through a single LiveData. After a successful fetch it can save the item to the local
 * history database. getNewsDetails fetches the item, fills in the live start time and posts the
 * result, and only then calls insert2History, which does the Room write on an RxJava IO thread.
 */
package com.galterio.zhinews.module.common

import android.annotation.SuppressLint
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.db.AppDatabase
import com.galterio.zhinews.module.live.bean.NewDetailsBean
import com.norvirio.library.common.debug.JLog
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

open class NewsDetailViewModel(context: Context) : SZTVViewModel(context) {

    /**
     * An anonymous subclass with an empty body, so every call uses SZTVRepository's own
     * implementation.
     */
    private val mRepository: SZTVRepository = object : SZTVRepository(context) {

    }

    val newDetailsLiveData = MutableLiveData<ResponseWrapper<NewDetailsBean>>()

    fun getNewsDetails(id: String?, insertHistory: Boolean = true) {
        // 1553: loading, 1554: loaded
        val wrapper = ResponseWrapper.create<NewDetailsBean>(1553, "", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(newDetailsLiveData, wrapper)
        // The coroutine runs on Dispatchers.IO, so the updates below must use postValue; failures
        // go to the handler built from this same LiveData and wrapper.
        viewModelScope.launch(Dispatchers.IO + exceptionHandler!!) {
            // Throws CancellationException if the scope is already cancelled, for example after
            // the ViewModel is cleared, so no request is started.
            ensureActive()
            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            newDetailsLiveData.postValue(wrapper)
            val newsDetails = mRepository.getNewsDetails(id)
            // Becomes null when appcustomparams or movie is missing, because of the safe-call
            // chain.
            newsDetails.livestarttime = newsDetails.appcustomparams?.movie?.startTime

            wrapper.msg = getStringById(R.string.load_success)
            wrapper.state = 1554
            wrapper.data = newsDetails
            newDetailsLiveData.postValue(wrapper)

            // Reached only if the fetch did not throw, and only after the loaded state has been
            // posted.
            if (insertHistory) insert2History(newsDetails)
        }
    }


    @SuppressLint("CheckResult")
    private fun insert2History(newDetailsBean: NewDetailsBean) {
        // News of catalog 20309 are not recorded in the history
        if (newDetailsBean.catalogid == "20309") return
        // The single dummy item drives one map call on the IO scheduler, which keeps the insert
        // off the main thread. Errors end in the logging callback, and the returned Disposable is
        // not kept, which the CheckResult suppression allows.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                val context = getAppContext()
                val db = AppDatabase.getInstance(context)
                db.newsHistoryDao().insertBean(newDetailsBean)
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ }, {
                JLog.e(it)
            })
    }

}
