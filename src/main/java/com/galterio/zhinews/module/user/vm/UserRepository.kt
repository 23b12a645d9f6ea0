/*
 * Logs a user in, either with a third-party account or with an SMS code, and then fetches that
 * user's detail record. Both login methods post form parameters and hand the raw response to
 * processUserData. That method reads userid and token from the response's "data" object and passes
 * them to getUserDetail, whose result is what each login returns. getUserDetail can also be called
 * on its own. Errors are thrown to the caller as SZTVException or as whatever the request layer
 * throws, because nothing is caught here.
 */
package com.galterio.zhinews.module.user.vm

import android.content.Context

import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.common.utils.Utils
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.user.m.AuthorInfoBean
import com.galterio.zhinews.module.user.m.ThirdAccountBean
import com.galterio.zhinews.module.user.m.UserInfoBean
import com.galterio.zhinews.parser.GsonUtils

class UserRepository(context: Context) : SZTVRepository(context) {

    /**
     * 用户第三方登陆，成功后返回用户详细信息
     */
    @Throws(Exception::class)
    fun loginByThirdAccount(thirdAccount: ThirdAccountBean): UserInfoBean? {
        // openid is the only field checked before sending; the other fields go as given, with sex
        // sent as its string form.
        if (Utils.isEmpty(thirdAccount.accountNumber))
            throw SZTVException("accountNumber could not be empty or null")

        val url = ApiUrl.USER_OTHER_REGISTER

        val requestParams = Http.RequestParams()
        requestParams.put("openid", thirdAccount.accountNumber)
        requestParams.put("nickname", thirdAccount.nickName)
        requestParams.put("platform", thirdAccount.loginPlatform)
        requestParams.put("sex", thirdAccount.sex.toString())
        requestParams.put("avatar", thirdAccount.userIcon)

        val data = newOkRequest().post(url).params(requestParams).execute()
        return processUserData(data)
    }

    /**
     * 用户手机短信验证码登陆，成功后返回用户详细信息
     */
    @Throws(Exception::class)
    fun loginBySMS(mobile: String, smsCode: String) = run {
        val url = ApiUrl.USER_MOBILE_REGIST

        val requestParams = Http.RequestParams()
        requestParams.put("mobile", mobile)
        requestParams.put("verify", smsCode)
        requestParams.put("platform", "app_android")
        requestParams.put("mobileInfo", "")

        val data = newOkRequest().post(url).params(requestParams).execute()
        // The last expression of run is the result, so loginBySMS returns the same UserInfoBean?
        // that processUserData returns.
        processUserData(data)
    }

    /**
     * 解析登陆结果中的 userid 和 token，并获取用户详细信息
     */
    @Throws(Exception::class)
    private fun processUserData(data: String?): UserInfoBean? {
        // Only the "data" object of the response is used; if it does not parse into a map, the
        // error message is built from that JSON.
        val json = getJsonDataByKey("data", data)
        val dataMap: Map<String?, Any?>? = GsonUtils.parserJson2Map(json)
        if (dataMap == null) {
            throw SZTVException(getParserDataErrorDes(json))
        }

        val userId = dataMap["userid"]?.toString()
        val token = dataMap["token"]?.toString()
        // A missing token is allowed here; getUserDetail passes it through ensureNotNull before
        // sending.
        if (userId == null)
            throw SZTVException("userId is null.")
        return getUserDetail(userId, token)
    }

    /**
     * 获取用户详细信息，authorInfo 单独解析后设置到用户信息中
     */
    @Throws(Exception::class)
    fun getUserDetail(userId: String?, token: String?): UserInfoBean? {
        if (Utils.isEmpty(userId))
            throw SZTVException("userId could not be empty or null")

        val url = ApiUrl.USER_GET_DETAIL

        val requestParams = Http.RequestParams()
        requestParams.put("uid", userId)
        requestParams.put("token", ensureNotNull(token))

        val data = newOkRequest().post(url).params(requestParams).execute()
        val json = getJsonDataByKey("data", data)
        val dataMap = GsonUtils.parserJson2Map(json)
        if (dataMap == null) {
            throw SZTVException(getParserDataErrorDes(json))
        }
        // authorInfo is removed from the map before the map is parsed into UserInfoBean, so the
        // user fields are read without it. The removed value goes through a JSON round trip into
        // AuthorInfoBean.
        val authorInfo: AuthorInfoBean? = GsonUtils.parserJson2Object(GsonUtils.parserObject2Json(dataMap.remove("authorInfo"))
                , AuthorInfoBean::class.java)

        val userInfoJson = GsonUtils.parserObject2Json(dataMap)
        val userInfoBean: UserInfoBean? = GsonUtils.parserJson2Object(userInfoJson, UserInfoBean::class.java)
        if (userInfoBean == null) {
            throw SZTVException(getParserDataErrorDes(userInfoJson))
        }

        // The separately parsed author info, which may be null, is attached to the user bean.
        userInfoBean.let { it.authorInfo = authorInfo }
        return userInfoBean
    }
}
