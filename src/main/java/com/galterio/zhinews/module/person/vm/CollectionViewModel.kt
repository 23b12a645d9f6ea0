/*
 * Loads a page of collected items on the IO dispatcher and posts the progress and the result to
 * one LiveData, which also backs the base class's liveData. getCollectionList first posts a
 * submitting state, then asks CollectRepository for the page, turns each Follow into a NewsBean
 * and posts the loaded state with the list. Errors go to the default exception handler, which is
 * bound to the same LiveData and wrapper.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.Constants
import com.galterio.zhinews.R
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.common.AbsListViewModel
import com.galterio.zhinews.module.home.bean.NewsBean
import com.galterio.zhinews.module.person.bean.Follow

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

/**

 *  收藏模块的ViewModel 主要是用来处理数据的
 */

class CollectionViewModel : AbsListViewModel<NewsBean>{

    private val mRepository = CollectRepository(appContext)
    private val followLiveData = MutableLiveData<ResponseWrapper<List<NewsBean>>>()

    constructor(context: Context) : super(context){

    }

    override val liveData: MutableLiveData<ResponseWrapper<List<NewsBean>>>
        get() = followLiveData

    fun getCollectionList(pageIndex: Int, type: String){

        // One wrapper is created per call and shared by both posts and the exception handler, so
        // every state reported for this load carries the same page index.
        var rspWrapData = ResponseWrapper.create<List<NewsBean>>(1553,"",pageIndex)
        val exceptionHandler = getDefaultExceptionHandler(followLiveData, rspWrapData)
        viewModelScope.launch (Dispatchers.IO + exceptionHandler!!){

            ensureActive()

            rspWrapData.msg = getStringById(R.string.submiting)
            rspWrapData.state = 1553
            followLiveData.postValue(rspWrapData)
            // The type is passed on as articleTypes, so it also decides the type parameter that
            // CollectRepository sends.
            var follows = mRepository.getMyFollows(pageIndex, type)
            var dataList = follow2NewsBeanList(follows.follows, type)
            rspWrapData.msg = getStringById(R.string.load_success)
            rspWrapData.state = 1554
            rspWrapData.data = dataList
            followLiveData.postValue(rspWrapData)

        }


    }

    /**
     * Null follows and follows without info are dropped, and a null or empty list gives an empty
     * list. When dataType is "lookback", each bean is retyped as look-back history and gets its
     * title and logo from name and imagePath.
     */
    private fun follow2NewsBeanList(

        follows : List<Follow?>?,
        dataType : String)
            : List<NewsBean> {

        var newsBeanList = mutableListOf<NewsBean>()

        follows?.let {

            for (follow in follows){

                follow?.run {

                    var newsBean = info

                    newsBean?.run {


                        // Other dataType values keep the bean's fields as they are and only
                        // collect it.
                        if (dataType == "lookback"){

                            type = Constants.NewsType.LOOK_BACK_HISTORY

                            title = name

                            logo = imagePath

                        }

                        newsBeanList.add(this)

                    }

                }

            }

        }


        return newsBeanList

    }


}
