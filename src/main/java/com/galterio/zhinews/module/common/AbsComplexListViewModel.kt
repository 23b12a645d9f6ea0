/*
 * Base view model for AbsComplexListFragment; subclasses supply the MutableLiveData whose
 * ResponseWrapper values the fragment observes.
 */
package com.galterio.zhinews.module.common

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galterio.zhinews.base.SZTVViewModel
import com.galterio.zhinews.module.base.ResponseWrapper

abstract class AbsComplexListViewModel<PageData>(context: Context) : SZTVViewModel(context) {
    abstract val liveData: MutableLiveData<ResponseWrapper<PageData>>


}
