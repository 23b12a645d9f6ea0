/*
 * Submits feedback on the IO dispatcher: it uploads any image files first, then sends the text
 * together with the uploaded image references. Progress and the outcome reach feedBackLiveData
 * through a single ResponseWrapper, first the submitting state and then the success state with the
 * repository's Boolean. An exception from any upload or from the submit goes to the default
 * exception handler for the same LiveData and wrapper, so one failed upload stops the whole
 * submission.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper
import com.galterio.zhinews.module.person.bean.FeedBackImageBean
import com.norvirio.library.common.debug.JLog

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch

class FeedBackViewModel : SZTVViewModel {
    private val mRepository = FeedBackRepository(appContext)
    val feedBackLiveData = MutableLiveData<ResponseWrapper<Boolean>>()
    constructor(context: Context) : super(context)

    fun feedBackSubmit(content: String, imageFileList: List<File>?, userId: String?){

        // The wrapper is shared by both posts and the exception handler, so error and success
        // states arrive on the same object.
        var rspWrapData = ResponseWrapper.create<Boolean>(1553,"", DEFAULT_FIRST_PAGE_INDEX)
        val exceptionHandler = getDefaultExceptionHandler(feedBackLiveData, rspWrapData)
        viewModelScope.launch (Dispatchers.IO + exceptionHandler!!){

            ensureActive()

            rspWrapData.msg = getStringById(R.string.submiting)
            rspWrapData.state = 1553
            feedBackLiveData.postValue(rspWrapData)
            var feedBackImageBeanList = mutableListOf<FeedBackImageBean>()
            // Files are uploaded one at a time in list order. A null or empty list skips the
            // uploads and submits the text with an empty image list.
            if (!imageFileList.isNullOrEmpty()) {
                for (imageFile in imageFileList) {
                    // One file can yield several upload results, and each result is checked on its
                    // own.
                    val uploadFileBeanList = mRepository.upLoadImageFile(imageFile)
                    if (uploadFileBeanList.isNotEmpty()) {
                        for (uploadFileBean in uploadFileBeanList) {
                            var url = uploadFileBean.url
                            var httUrl = uploadFileBean.httpUrl
                            // Results missing either url or httpUrl are logged and skipped rather
                            // than failing the submission, so the image list can be shorter than
                            // the results returned.
                            if (url.isNullOrEmpty() || httUrl.isNullOrEmpty()) {
                                JLog.e("uploadFileBean url or httUrl is null or empty, ignore upLoadImageFile.")
                            } else {
                                var feedBackImageBean = FeedBackImageBean(1, uploadFileBean.url, uploadFileBean.httpUrl)
                                feedBackImageBeanList.add(feedBackImageBean)
                            }
                        }
                    }
                }
            }
            // feedBackSubmit either returns true or throws, so the data posted with the success
            // state is true whenever it is reached.
            val success = mRepository.feedBackSubmit(content, feedBackImageBeanList)
            rspWrapData.msg = getStringById(R.string.submit_success)
            rspWrapData.state = 1554
            rspWrapData.data = success
            feedBackLiveData.postValue(rspWrapData)

        }

    }
}
