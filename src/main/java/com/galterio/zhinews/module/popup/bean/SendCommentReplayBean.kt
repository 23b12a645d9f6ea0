/*
 * Carries a comment or a reply to one; each constructor fills one subset of fields and leaves the
 * rest null.
 */
package com.galterio.zhinews.module.popup.bean

class SendCommentReplayBean {
    var type: String?=null
    var relaid: String?=null
    var content: String?=null
    var beReplyAvatar: String? = null
    var beReplyNickName: String? = null
    var beReplyUid: String? = null
    var commentid: String? = null
    var recommentid: String? = null

    /**
     * Reply form: sets the replied-to user fields, comment ids and content; type and relaid stay
     * null.
     */
    constructor(
        beReplyAvatar: String?,
        beReplyNickName: String?,
        beReplyUid: String?,
        commentid: String?,
        recommentid: String?,
        content: String?
    ) {
        this.beReplyAvatar = beReplyAvatar
        this.beReplyNickName = beReplyNickName
        this.beReplyUid = beReplyUid
        this.commentid = commentid
        this.recommentid = recommentid
        this.content = content
    }

    /**
     * Plain comment form: sets only content, type and relaid.
     */
    constructor(content: String?, type: String?, relaid: String?)  {
        this.content = content
        this.type = type
        this.relaid = relaid
    }


}
