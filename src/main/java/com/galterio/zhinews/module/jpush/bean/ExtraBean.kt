/*
 * Mutable holder of an id, type, nullable url and title, and media counts.
 */
package com.galterio.zhinews.module.jpush.bean

data class ExtraBean (var id: Int,var type:Int,var url:String?/*点击跳转的地址*/,var title:String?,var audioCount:Int, var videoCount:Int)
