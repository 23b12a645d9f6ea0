/*
 * Follows or unfollows an author on an io thread and reports the outcome on the main thread, both
 * as a toast and to every listener still reachable. One lazily built instance hands the request to
 * AuthorOperationRepository. A not-logged-in failure also opens the login page before listeners
 * hear of it.
 */
package com.galterio.zhinews.module.operation

import android.content.Context
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.base.SZTVCommonManager
import com.galterio.zhinews.exceptions.UnLoginException
import com.galterio.zhinews.module.common.dip2px
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.JToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AuthorOperationManager private constructor(context: Context) : SZTVCommonManager<IAuthorOperationListener>() {

    /**
     * Holding the application context rather than the passed one keeps the singleton from
     * retaining an Activity.
     */
    private val mAppContext: Context = context.applicationContext
    private val mRepository: AuthorOperationRepository = AuthorOperationRepository(context.applicationContext)

    fun doAttentionUnAttention(authorId: String?, action: Int) {
        // The single dummy item only starts the chain. Any exception from the repository,
        // including UnLoginException, reaches the error callback instead of the success one.
        Observable.just("").subscribeOn(Schedulers.io()).map {
            mRepository.doAttentionUnAttention(authorId, action)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Only action 1 is reported as a follow; any other value is reported as an unfollow.
            val isAttention = action == 1
            val msg = if (isAttention) mAppContext.resources.getString(R.string.attention_success) else mAppContext.resources.getString(
                R.string.un_attention_success)
            JToast.makeTextBottom(mAppContext, msg, 50f.dip2px(mAppContext))
            for (ref in listeners) {
                ref.get()?.onAttentionUnAttentionAuthorSuccess(authorId, isAttention)
            }
        }, {
            if (it is UnLoginException) {
                PageJumpUtils.startLoginPage(mAppContext)
            }
            JLog.w(it)
            for (ref in listeners) {
                ref.get()?.onAttentionUnAttentionAuthorFailed(authorId, it.message)
            }
        })
    }

    companion object {
        @Volatile
        private var instance: AuthorOperationManager? = null

        fun getInstance(context: Context): AuthorOperationManager {
            if (instance == null) {
                synchronized(AuthorOperationManager::class.java) {
                    if (instance == null) {
                        instance = AuthorOperationManager(context)
                    }
                }
            }
            return instance!!
        }
    }
}
