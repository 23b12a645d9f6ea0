/*
 * Loads look-back menus, catalog details and news lists for a screen, and handles collecting items
 * and writing history entries. Each loader creates one ResponseWrapper and launches a coroutine on
 * Dispatchers.IO with getDefaultExceptionHandler bound to that wrapper and its LiveData. It posts
 * the wrapper with state 1553 and the loading text, calls LookBackRepository, then posts the same
 * object again with the data, state 1554 and the load-success text. Both clip loaders share
 * getNewsList and newsReturnDataLiveData. Collect results arrive through OperateManager callbacks,
 * and history inserts run on an RxJava io scheduler.
 */
package com.galterio.zhinews.module.lookback.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.comment.IOperateStateChangeListener
import com.galterio.zhinews.module.comment.OperateManager
import com.galterio.zhinews.module.common.NewsDetailViewModel
import com.galterio.zhinews.module.db.AppDatabase
import com.galterio.zhinews.module.home.bean.HomeMenuBean
import com.galterio.zhinews.module.home.bean.NewsReturnDataBean
import com.galterio.zhinews.module.lookback.bean.CatalogDetailBean
import com.norvirio.library.common.debug.JLog

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class LookBackDetailsViewModel constructor(context: Context) : NewsDetailViewModel(context) {

    /**
     * One repository per view model, built from the same context that is passed to the parent
     * class.
     */
    private val mRepository = LookBackRepository(context)

    val lookBackLiveData = MutableLiveData<ResponseWrapper<List<HomeMenuBean>>>()

    val catalogDetailLiveData = MutableLiveData<ResponseWrapper<CatalogDetailBean>>()

    val newsReturnDataLiveData = MutableLiveData<ResponseWrapper<NewsReturnDataBean>>()

    /**
     * Carries either the operation type as text on success or the error message on failure, so
     * observers tell them apart only by content.
     */
    val collectLiveData = MutableLiveData<String>()

    fun getLookBack() {
        val wrapper = ResponseWrapper.create<List<HomeMenuBean>>(
            1553,
            "", DEFAULT_FIRST_PAGE_INDEX
        )
        // postValue is used throughout because this block runs off the main thread. The handler
        // receives the same wrapper and LiveData, so any failure is reported on the same object.
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(lookBackLiveData, wrapper)) {
            // Throws CancellationException if viewModelScope was cancelled before the block
            // starts, so no request is sent.
            ensureActive()
            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            lookBackLiveData.postValue(wrapper)
            val dataList = mRepository.getLookBack()
            wrapper.data = dataList
            wrapper.state = 1554
            wrapper.msg = getStringById(R.string.load_success)
            // The same wrapper instance is posted twice. Because postValue keeps only the latest
            // pending value, an observer may see only this final state.
            lookBackLiveData.postValue(wrapper)
        }
    }

    fun getCatalogDetail(id: String?) {
        val wrapper = ResponseWrapper.create<CatalogDetailBean>(
            1553,
            "", DEFAULT_FIRST_PAGE_INDEX
        )
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(catalogDetailLiveData, wrapper)) {
            ensureActive()
            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            catalogDetailLiveData.postValue(wrapper)
            val dataList = mRepository.getCatalogDetail(id)
            wrapper.data = dataList
            wrapper.state = 1554
            wrapper.msg = getStringById(R.string.load_success)
            catalogDetailLiveData.postValue(wrapper)
        }
    }

    /**
     * The menu id goes under "ids". For example, page 2 with menu "a" sends ids=a, page=2,
     * pagesize=30 and siteid=69.
     */
    fun getLookBackClips(page: Int, menuId: String?) {
        val params = Http.RequestParams().apply {
            put("extendtype", "1")
            put("specialtype", "1")
            put("banner", "0")
            put("specialarticleflag", "1")
            put("ids", menuId)
            put("page", page.toString())
            put("siteid", "69")
            put("pagesize", "30")
        }
        getNewsList(
            requestBlock = page,
            params = params
        )
    }

    /**
     * The only difference from getLookBackClips is that the menu id is sent as "catalogId" instead
     * of "ids".
     */
    fun getLookBackPrevious(page: Int, menuId: String) {
        val params = Http.RequestParams().apply {
            put("extendtype", "1")
            put("specialtype", "1")
            put("banner", "0")
            put("specialarticleflag", "1")
            put("catalogId", menuId.toString())
            put("page", page.toString())
            put("siteid", "69")
            put("pagesize", "30")
        }
        getNewsList(
            requestBlock = page,
            params = params
        )
    }

    /**
     * requestBlock is used as the wrapper's third argument where the other loaders pass
     * DEFAULT_FIRST_PAGE_INDEX, so the requested page stays attached to the result.
     */
    private fun getNewsList(requestBlock: Int, params: Http.RequestParams) {
        val wrapper = ResponseWrapper.create<NewsReturnDataBean>(
            1553,
            "", requestBlock
        )
        viewModelScope.launch(Dispatchers.IO + getDefaultExceptionHandler(newsReturnDataLiveData, wrapper)) {
            ensureActive()
            wrapper.msg = getStringById(R.string.loading)
            wrapper.state = 1553
            newsReturnDataLiveData.postValue(wrapper)
            val dataList = mRepository.getNewsList(params)
            wrapper.data = dataList
            wrapper.state = 1554
            wrapper.msg = getStringById(R.string.load_success)
            newsReturnDataLiveData.postValue(wrapper)
        }
    }

    /**
     * 进行用户操作，比如收藏
     */
    fun doCollect(type: Int, relaid: String?) {
        OperateManager.getInstance(getAppContext()).collect(
            type,
            relaid,
            object : IOperateStateChangeListener {
                override fun onOperateSuccess(operateType: Int?, operateMsg: String?) {
                    //收藏成功
                    collectLiveData.postValue(operateType.toString())
                }

                override fun onOperateError(operateErrorMsg: String?) {
                    //收藏失败
                    collectLiveData.postValue(operateErrorMsg)
                }

            }
        )
    }

    fun insert2History(homeMenuBean: HomeMenuBean) {
        // The empty-string item only triggers a single emission. map performs the insert on the io
        // scheduler and emits true.
        val observable: Observable<Boolean> = Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                AppDatabase.getInstance(getAppContext())
                    .newsHistoryDao()
                    .insertBean(homeMenuBean)
                true
            }
            .observeOn(AndroidSchedulers.mainThread())
        // Success is ignored and errors are only logged. The returned Disposable is not stored, so
        // the insert runs independently of the view model's lifetime.
        observable.subscribe({}, { e: Throwable -> JLog.e(e)})
    }
}
