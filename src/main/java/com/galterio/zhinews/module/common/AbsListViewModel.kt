/*
 * Narrows AbsComplexListViewModel to pages that are plain lists, matching AbsListFragment.
 */
package com.galterio.zhinews.module.common

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.galterio.zhinews.module.base.ResponseWrapper

abstract class AbsListViewModel<D>(context: Context) : AbsComplexListViewModel<List<D>>(context) {
    abstract override val liveData: MutableLiveData<ResponseWrapper<List<D>>>

}
