/*
 * Callbacks that AuthorOperationManager uses to report each follow or unfollow result.
 */
package com.galterio.zhinews.module.operation

interface IAuthorOperationListener {
    fun onAttentionUnAttentionAuthorSuccess(authorId: String?, hasAttention: Boolean)
    fun onAttentionUnAttentionAuthorFailed(authorId: String?, errorMsg: String?)
}
