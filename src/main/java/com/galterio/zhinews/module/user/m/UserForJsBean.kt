package com.galterio.zhinews.module.user.m

/**
 * 用于Js中使用的类
 */
data class UserForJsBean(
    var token: String? = "",
    var isLogin: String? = "",
    var isApp : String? = "",
    var userid: String? = "",
    var uid : String? = "",
    var avatar : String? = "",
    var nickname : String? = "",
    var nickName: String? = "") {


}
