/*
 * Runs praise, collect, comment and article-detail requests off the main thread and reports their
 * results back on it. Each public method starts an Observable with a dummy item, calls the shared
 * CommentRepository inside map on the io scheduler, and then switches to the main thread to build
 * a message and call the listener. Errors go through SZTVException.parserError to onOperateError.
 * One process-wide instance, created lazily with double-checked locking, holds the application
 * context and both repositories.
 */
package com.galterio.zhinews.module.comment

import android.content.Context
import com.galterio.zhinews.Constants
import com.galterio.zhinews.PageJumpUtils
import com.galterio.zhinews.R
import com.galterio.zhinews.common.utils.SPUtils
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.base.rxevent.RxEvent
import com.galterio.zhinews.module.bigdata.vm.DataCollectRepository
import com.galterio.zhinews.module.comment.vm.CommentRepository
import com.galterio.zhinews.module.popup.bean.SendCommentReplayBean
import com.norvirio.library.common.debug.JLog
import com.ttsea.jrxbus2.RxBus2
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * 作用
 * 1.管理点赞、收藏、评论、新闻详情等功能的子线程操作
 * 2.对外提供统一的 api，如 doPraise(),collect(), addComment()…, 由 OperateManager 的调用者来分发执行结果
 */
class OperateManager private constructor(context: Context) {
    /**
     * The singleton keeps the application context, not the caller's context, so it holds no
     * reference to a short-lived component.
     */
    private val mAppContext: Context = context.applicationContext
    internal val mRepository: CommentRepository = CommentRepository(mAppContext)
    private val mDataCollectRepository: DataCollectRepository = DataCollectRepository(context.applicationContext)

    /**
     * 点赞
     * @param type  操作类型
     * @param relaid 文章、视频、专题的 id
     * @param listener 操作状态监听
     */
    fun doPraise(type: Int, relaid: String?, listener: IOperateStateChangeListener?) {

        // The empty string only triggers the chain. The item is ignored, and map makes the
        // blocking repository call on an io thread.
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                mRepository.doPraise(type, relaid)//返回点赞结果
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
                var flag = data?.returnData?.flag
                var msg = data?.returnDesc
                if (msg.isNullOrEmpty()) {
                    // A server-provided returnDesc wins. Only when it is null or empty is a local
                    // string chosen by flag: flag 1 gives praise_success, and a null or unknown
                    // flag gives an empty message.
                    msg = when (flag) {
                        0 -> Utils.getStringById(mAppContext, R.string.unpraise_success)
                        1 -> Utils.getStringById(mAppContext, R.string.praise_success)
                        else -> ""
                    }
                }

                listener?.onOperateSuccess(flag, msg)
            }, { e ->
                e.printStackTrace()
                val errorMsg = SZTVException.parserError(e)
                JLog.e("Throwable e:$errorMsg")
                listener?.onOperateError(errorMsg)
            })
    }

    /**
     * 收藏
     * @param type  操作类型
     * @param relaid 文章、视频、专题的 id
     * @param listener 操作状态监听
     */
    fun collect(type: Int, relaid: String?, listener: IOperateStateChangeListener?) {

        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                mRepository.collect(type, relaid)//返回收藏结果
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
                var flag = data?.returnData?.flag
                var msg = data?.returnDesc
                // The flag is evaluated before the returnDesc check, so sendRxEvent fires for flag
                // 0 or 1 even when the server supplies its own message.
                val flagMsg = when (flag) {
                    0 -> {
                        sendRxEvent(relaid, false)//取消收藏
                        Utils.getStringById(mAppContext, R.string.uncollect_success)
                    }
                    1 -> {
                        sendRxEvent(relaid, true)//已收藏
                        Utils.getStringById(mAppContext, R.string.collect_success)
                    }
                    else -> ""
                }
                if (msg.isNullOrEmpty()) {
                    msg = flagMsg
                }

                listener?.onOperateSuccess(flag, msg)
            }, { e ->
                e.printStackTrace()
                val errorMsg = SZTVException.parserError(e)
                JLog.e("Throwable e:$errorMsg")
                listener?.onOperateError(errorMsg)
            })
    }

    /**
     * 评论
     * @param editComment 评论内容，type 为空时是回复评论
     * @param listener 操作状态监听
     */
    fun addComment(editComment: SendCommentReplayBean?, listener: IOperateStateChangeListener?) {
        Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                // A null or empty type, including a null editComment, sends a reply to an existing
                // comment; a non-empty type adds a new comment.
                if (editComment?.type.isNullOrEmpty()) {
                    mRepository.addReplayComment(editComment)//回复评论
                } else {
                    mRepository.addComment(editComment)//添加评论时
                }
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ data ->
                var flag = data?.returnData?.flag
                var msg = data?.returnDesc
                // Only a null returnDesc is replaced here. An empty string passes through
                // unchanged, unlike in doPraise and collect.
                if (msg == null) {
                    msg = Utils.getStringById(mAppContext, R.string.comment_success)
                }
                listener?.onOperateSuccess(flag, msg)

            }, { e ->
                e.printStackTrace()
                val errorMsg = SZTVException.parserError(e)
                JLog.e("Throwable e:$errorMsg")
                listener?.onOperateError(errorMsg)
            })
    }


    /**
     * Fetches article details and opens the matching page. There is no listener, so failures are
     * only logged.
     */
    fun getArticleData(id: String) {
        Observable.just("")
            .subscribeOn(Schedulers.io()).map {
                mRepository.getNewsDetails(id)
            }
            .observeOn(AndroidSchedulers.mainThread()).subscribe({ bean ->
                val type = bean.type
                // 类型 50/51/52 时按二级类型跳转
                val tempType = if (bean.type == Constants.NewsType.AD_50 || bean.type == Constants.NewsType.SPECIAL_51 || bean.type == Constants.NewsType.MORNING) {
                    // For types AD_50, SPECIAL_51 and MORNING, the page is chosen by secondtype
                    // instead of type.
                    bean.secondtype
                } else {
                    type
                }
                PageJumpUtils.startNewsWithType(
                    mAppContext,
                    bean.id,
                    tempType,
                    bean.url,
                    bean.verticalscreen
                )
            }, { e ->
                e.printStackTrace()
                val errorMsg = SZTVException.parserError(e)
                JLog.e("Throwable e:$errorMsg")
            })
    }

    /**
     * Broadcasts the collect change only when the key_collect_enter preference is true; otherwise
     * nothing is posted.
     */
    private fun sendRxEvent(id: String?, collect: Boolean) {
        val isCollectEnter = SPUtils.getBoolean(mAppContext, "key_collect_enter", false)
        if (isCollectEnter) {
            RxBus2.getInstance().post(RxEvent("SEND_COLLECT_ENTER", id, collect))
        }
    }

    companion object {
        private const val DEBUG = false//调试用的
        @Volatile
        private var instance: OperateManager? = null
        /**
         * The outer check skips locking once the instance exists, and the inner check inside
         * synchronized stops two threads from both constructing it. After the first call, the
         * context argument is ignored.
         */
        fun getInstance(context: Context): OperateManager {
            if (instance == null) {
                synchronized(OperateManager::class.java) {
                    if (instance == null) {
                        instance = OperateManager(context)
                    }
                }
            }
            return instance!!
        }
    }
}
