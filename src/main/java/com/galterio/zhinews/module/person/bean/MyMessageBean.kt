package com.galterio.zhinews.module.person.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 我的消息列表
 */
@Parcelize
data class MyMessageBean(
    val id: Long,
    val content: String?,       //消息内容
    val addTime: String?,       //消息时间
    var readFlag: Int,          //是否已读
    val relationId: String?,
    val type: String?,
    val typeNew: String?,
    val articleType: String?,
    val uid: String?,           //用户UID
    val nickname: String?,      //用户昵称
    val avatar: String?,        //用户头像
    val image: String?          //图片
) : Parcelable
