/*
 * Holds three shared LiveData fields, for a search word, an inserted string and a tab index, and
 * has no logic of its own.
 */
package com.galterio.zhinews.module.search.vm

import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.galterio.zhinews.base.SZTVViewModel

class SearchCommonViewModel(context: Context) : SZTVViewModel(context) {

    val searchWordLiveData: MutableLiveData<String> = MutableLiveData()
    val insertLiveData: MutableLiveData<String> = MutableLiveData()
    val changeTabLiveData: MutableLiveData<Int> = MutableLiveData()
}
