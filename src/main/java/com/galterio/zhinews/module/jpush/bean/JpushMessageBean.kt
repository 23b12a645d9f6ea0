package com.galterio.zhinews.module.jpush.bean

/**
 * 注释:点击通知、接受推送的内容
 */
data class JpushMessageBean(private var id:Int = 0,val title:String?,val type:Int = 0,val url:String?)
