package com.galterio.zhinews.module.comment

/**
 * Description:点赞、收藏、评论等操作的成功、失败的异步监听接口
 */
interface IOperateStateChangeListener {
    /**
     * 操作成功的回调
     * @param flag 不同的操作，flag有不同的含义
     * 点赞 flag 为 0 是取消点赞，flag为 1 是点赞成功
     * 收藏 flag 为 0 是取消收藏，flag为 1 是收藏成功
     * 评论 flag 为评论成功
     * @param msg 提示信息
     */
    fun onOperateSuccess(flag: Int? = -1, msg: String?)

    /**
     * 操作失败的回调
     * @param errorMsg
     */
    fun onOperateError(errorMsg: String?)
}
