/*
 * Carries type, relaid and content for sending a comment.
 */
package com.galterio.zhinews.module.popup.bean

class SendCommentBean(
    var type: String,
    var relaid: String,
    var content: String
)
