/*
 * Computes and clears the app's cache by walking three directories from CacheDirUtils, gathered
 * once at construction. Each operation first tells every registered listener that it has started,
 * does the file work on an io scheduler, then reports back on the main thread. Listeners come from
 * the inherited listeners collection, and entries whose get() yields null are skipped. Failures
 * are logged and still end in a completed callback, so in both outcomes a start is followed by a
 * completion.
 */
package com.galterio.zhinews.module.person.helper

import android.content.Context
import com.luck.picture.lib.utils.ToastUtils
import com.galterio.zhinews.base.SZTVCommonManager
import com.galterio.zhinews.common.utils.CacheDirUtils
import com.galterio.zhinews.common.utils.NumberUtils
import com.galterio.zhinews.exceptions.SZTVException
import com.norvirio.library.common.debug.JLog
import com.norvirio.library.common.utils.FileUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * 缓存管理
 */
class CacheManager(context: Context) : SZTVCommonManager<CacheManager.OnCacheOperationListener>() {

    private val mAppContext: Context = context
    private val mCacheDirList: MutableList<String> = mutableListOf()

    /**
     * Runs once, so the directory paths stay fixed for this manager's lifetime.
     */
    init {
        //1.内部存储的getCacheDir()
        val dirCacheInternal = CacheDirUtils.getInternalCacheDir(context)
        mCacheDirList.add(dirCacheInternal)

        //3.外部存储的getExternalCacheDir()
        val dirCacheExternal = CacheDirUtils.getExternalCacheDir(context)
        mCacheDirList.add(dirCacheExternal)

        //4.外部存储的getExternalFilesDir()
        val dirFileCacheExternal = CacheDirUtils.getExternalFilesDir(context)
        mCacheDirList.add(dirFileCacheExternal)
    }

    /**
     * Sizes are summed in bytes; on error listeners get 0L, so a size of 0 can mean either an
     * empty cache or a failure.
     */
    fun calculateCache() {
        //通知观察者，开始计算缓存
        for (listenerWeakRef in listeners) {
            val listener = listenerWeakRef.get()
            listener?.onCalculateCacheStart()
        }

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    //计算内外部缓存总大小（byte）
                    var totalCacheSizeInByte = 0L

                    // Adds each directory's size, for example 2048 + 0 + 512 gives 2560 bytes.
                    for (dirCache in mCacheDirList) {
                        val dirCacheSize = FileUtils.calculateFileSize(dirCache)
                        totalCacheSizeInByte += dirCacheSize
                    }
                    totalCacheSizeInByte
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { totalCacheSizeInByte ->
                    //通知观察者，完成计算缓存，并返回缓存总大小
                    for (listenerWeakRef in listeners) {
                        val listener = listenerWeakRef.get()
                        listener?.onCalculateCacheCompleted(totalCacheSizeInByte)
                    }
                }, Consumer { throwable ->
                    JLog.e("Throwable e:" + SZTVException.parserError(throwable))
                    JLog.e(throwable)
                    //通知观察者，完成计算缓存，并返回缓存总大小
                    for (listenerWeakRef in listeners) {
                        val listener = listenerWeakRef.get()
                        listener?.onCalculateCacheCompleted(0L)
                    }
                })
    }

    /**
     * Deletes every cache directory and toasts the freed amount; listeners get no size, only a
     * completion, on success or error.
     */
    fun deleteCache() {
        //通知观察者，开始删除缓存
        for (listenerWeakRef in listeners) {
            val listener = listenerWeakRef.get()
            listener?.onDeleteCacheStart()
        }

        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map {
                    //删除内外部缓存总大小（byte）
                    var totalCacheSizeInByte = 0L

                    for (dirCache in mCacheDirList) {
                        // The return value of deleteFile is summed as the number of bytes freed.
                        val dirCacheSize = FileUtils.deleteFile(dirCache)
                        totalCacheSizeInByte += dirCacheSize
                    }

                    // With 1 as the second argument, transformFileSize2Str turns the byte total
                    // into display text for the toast and the log.
                    val totalDeletedSize = NumberUtils.transformFileSize2Str(totalCacheSizeInByte, 1)
                    ToastUtils.showToast(mAppContext, totalDeletedSize)
                    JLog.d("delete cache, total delete: $totalDeletedSize")
                    // The true value only carries the stream to the subscriber and is never read.
                    true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    //通知观察者，完成删除缓存
                    for (listenerWeakRef in listeners) {
                        val listener = listenerWeakRef.get()
                        listener?.onDeleteCacheCompleted()
                    }
                }, Consumer { throwable ->
                    JLog.e("Throwable e:" + SZTVException.parserError(throwable))
                    JLog.e(throwable)
                    //通知观察者，完成删除缓存
                    for (listenerWeakRef in listeners) {
                        val listener = listenerWeakRef.get()
                        // Reporting completion on error too lets listeners end whatever they began
                        // at onDeleteCacheStart.
                        listener?.onDeleteCacheCompleted()
                    }
                })
    }

    /**
     * Completed callbacks arrive on the main thread, while the Start ones run on whichever thread
     * calls calculateCache or deleteCache.
     */
    interface OnCacheOperationListener {
        fun onCalculateCacheStart()
        fun onCalculateCacheCompleted(sizeInByte: Long)

        fun onDeleteCacheStart()
        fun onDeleteCacheCompleted()
    }
}
