package com.galterio.zhinews.module.user.m

import com.google.gson.annotations.SerializedName

/**
 * 用于Js中使用的类
 */
data class UserForJsBean(
    var token: String? = "",
    @SerializedName("isLogin") var login: String? = "",
    @SerializedName("isApp") var app : String? = "",
    var userid: String? = "",
    var uid : String? = "",
    var avatar : String? = "",
    var nickname : String? = "",
    var nickName: String? = "") {


}
