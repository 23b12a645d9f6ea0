package com.galterio.zhinews.module.db.entity

import android.os.Parcelable
import com.galterio.zhinews.module.db.annotations.Table
import kotlinx.parcelize.Parcelize

/**
 * 最新收听
 *
 * @property songId 歌曲id
 * @property songName 歌曲名称
 * @property songLogo 歌曲logo 如果是直播加载封面 如果是点播就是加载音频缩略图
 * @property albumId 专辑ID
 * @property albumName 专辑名称
 * @property currentPosition 当前播放位置 直播的话是不要的
 * @property duration 时长
 * @property updateTime 更新时间
 * @property createTime 创建时间
 * @property ext1 扩展字段_1
 * @property ext2 扩展字段_2
 * @property ext3 扩展字段_3
 */
@Parcelize
@Table(tableName = "recent_listen")
data class RecentListenBean(
    val songId: String,
    val songName: String?,
    val songLogo: String?,
    val albumId: String?,
    val albumName: String?,
    val currentPosition: Long = 0,
    val duration: Long = 0,
    val updateTime: Long = System.currentTimeMillis(),
    val createTime: Long=System.currentTimeMillis(),
    val ext1: String? = null,
    val ext2: String? = null,
    val ext3: String? = null
) :Parcelable
