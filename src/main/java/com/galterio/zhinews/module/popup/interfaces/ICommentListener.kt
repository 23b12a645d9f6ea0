package com.galterio.zhinews.module.popup.interfaces

/**
 *  reply 回复
 *  delete 删除
 *  report 举报
 */
interface ICommentListener {
    /**
     * Callbacks fired from CommentPopUp before it closes; any of them may be skipped when the
     * listener is null.
     */
    fun reply()
    fun delete()
    fun report()
}
