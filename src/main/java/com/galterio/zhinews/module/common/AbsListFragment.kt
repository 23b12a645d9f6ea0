package com.galterio.zhinews.module.common

/**
 * List Fragment without res data header
 */
abstract class AbsListFragment<D> : AbsComplexListFragment<List<D>, D>() {
    /**
     * The page data is the list itself, so no extraction is needed.
     */
    override fun extractListFromPageData(pageData: List<D>?, pageIndex: Int): List<D>? = pageData

}
