/*
 * Runs the personal-center network calls for the current user: avatar upload, nickname update,
 * phone change, phone binding, account deletion, social-account unbinding and user-detail fetch.
 * Every method builds an Http.RequestParams, posts it with newOkRequest() and uses the string from
 * execute() directly, so it returns only after the response is in hand. Some methods read the
 * "data" member through getJsonDataByKey and deserialize it into Data or UserInfoBean. The others
 * parse the whole body as ResponseStyle1Result and treat only code "0000" as success. A failure in
 * either style surfaces as an SZTVException whose message is built from the JSON that failed.
 */
package com.galterio.zhinews.module.person.vm

import android.content.Context
import com.galterio.zhinews.api.ApiUrl
import com.galterio.zhinews.base.SZTVRepository
import com.galterio.zhinews.common.okhttp.request.Http
import com.galterio.zhinews.exceptions.SZTVException
import com.galterio.zhinews.module.base.ResponseStyle1Result
import com.galterio.zhinews.module.person.bean.Data
import com.galterio.zhinews.module.user.UserManager
import com.galterio.zhinews.module.user.m.UserInfoBean
import com.galterio.zhinews.parser.GsonUtils
import java.io.File

/**
 * 用户个人中心
 */
class PersonalInfoRepository(context: Context) : SZTVRepository(context) {

    /**
     * 上传头像
     */
    @Throws(Exception::class)
    fun upLoadFile(imgFile: File?): Data? {
        val requestUrl: String = ApiUrl.UP_USER_HEAD_FILE
        val params = Http.RequestParams()
        params.putFile("avatar", imgFile)
        // Identity fields come from the shared helper here, unlike upInfo, which fills uid and
        // token itself.
        appendUserInfoIfLogged(params)
        val dataJson = getJsonDataByKey(
            "data",
            newOkRequest()
                .post(requestUrl)
                .params(params)
                .execute()
        )
        // A null parse result is turned into SZTVException by the elvis operator, so although the
        // return type is nullable this path never returns null.
        return GsonUtils.parserJson2Object(dataJson, Data::class.java)
            ?: throw SZTVException(getParserDataErrorDes(dataJson))
    }

    /**
     * 更新用户信息
     */
    @Throws(Exception::class)
    fun upInfo(nickName: String?): Data? {
        val user = UserManager.getInstance(appContext).userInfo
        val requestUrl: String = ApiUrl.UP_USER_INFO
        val params = Http.RequestParams()
        // When nobody is logged in the params stay empty and the request is still posted, without
        // even the nickname.
        if (user != null) {
            params.put("uid", ensureNotNull(user.userid))
            // The nickname is sent twice, under both "nickname" and "nickName".
            params.put("nickname", ensureNotNull(nickName))
            params.put("nickName", ensureNotNull(nickName))
            params.put("token", ensureNotNull(user.token))
        }
        val dataJson = getJsonDataByKey(
            "data",
            newOkRequest()
                .post(requestUrl)
                .params(params)
                .execute()
        )
        return GsonUtils.parserJson2Object(dataJson, Data::class.java)
            ?: throw SZTVException(getParserDataErrorDes(dataJson))
    }

    /**
     * 修改手机号码
     */
    @Throws(Exception::class)
    fun changePhone(phone: String?, code: String?): Data? {
        val requestUrl: String = ApiUrl.CHANGE_PHONE
        val params = Http.RequestParams()
        params.put("newNumber", phone)
        params.put("verify", code)
        appendUserInfoIfLogged(params)
        val dataJson = newOkRequest()
            .post(requestUrl)
            .params(params)
            .execute()
        // If the body cannot be parsed, result is null, null?.code is not "0000", and the check
        // below throws as well.
        val result = GsonUtils.parserJson2Object(dataJson, ResponseStyle1Result::class.java)
        if (result?.code != "0000") {
            throw SZTVException(getParserDataErrorDes(dataJson))
        }
        // Built locally from the argument, not from the server response; the user id and token
        // stay the logged-in user's, as the bind-phone page writes all three back.
        val user = UserManager.getInstance(appContext).userInfo
        return Data(
            mobile = phone, userid = user?.userid, token = user?.token
        )
    }

    /**
     * 绑定手机号码
     */
    @Throws(Exception::class)
    fun bindPhone(phone: String?, code: String?, openid: String?, platForm: String?): Data? {
        val requestUrl: String = ApiUrl.BIND_PHONE
        val params = Http.RequestParams()
        params.put("mobile", phone)
        params.put("verify", code)
        params.put("openid", openid)
        params.put("platform", platForm)
        // The binding type is always sent as the fixed value "1".
        params.put("bindingType", "1")
        appendUserInfoIfLogged(params)
        val dataJson = getJsonDataByKey(
            "data",
            newOkRequest()
                .post(requestUrl)
                .params(params)
                .execute()
        )
        return GsonUtils.parserJson2Object(dataJson, Data::class.java)
            ?: throw SZTVException(getParserDataErrorDes(dataJson))
    }

    /**
     * 注销账号
     */
    @Throws(Exception::class)
    fun deletePhone(phone: String?, code: String?): Data? {
        val requestUrl: String = ApiUrl.DELETE_ACCOUNT
        val params = Http.RequestParams()
        params.put("mobile", phone)
        params.put("verify", code)
        appendUserInfoIfLogged(params)
        val dataJson = newOkRequest()
            .post(requestUrl)
            .params(params)
            .execute()
        // Only the status code is checked; the rest of the response body is discarded.
        val result = GsonUtils.parserJson2Object(dataJson, ResponseStyle1Result::class.java)
        if (result?.code != "0000") {
            throw SZTVException(getParserDataErrorDes(dataJson))
        }
        // An empty Data acts purely as the success marker for the caller.
        return Data()
    }

    /**
     * 解绑第三方账号
     */
    @Throws(Exception::class)
    fun deleteSocial(openid: String?): Data? {
        val requestUrl: String = ApiUrl.DELETE_SOCIAL
        val params = Http.RequestParams()
        params.put("openid", openid)
        appendUserInfoIfLogged(params)
        val dataJson = newOkRequest()
            .post(requestUrl)
            .params(params)
            .execute()
        val result = GsonUtils.parserJson2Object(dataJson, ResponseStyle1Result::class.java)
        if (result?.code != "0000") {
            throw SZTVException(getParserDataErrorDes(dataJson))
        }
        return Data()
    }

    /**
     * 获取用户信息
     */
    @Throws(Exception::class)
    fun getUserDetail(): UserInfoBean? {
        val requestUrl: String = ApiUrl.USER_GET_DETAIL
        val params = Http.RequestParams()
        appendUserInfoIfLogged(params)
        val dataJson = getJsonDataByKey(
            "data",
            newOkRequest()
                .post(requestUrl)
                .params(params)
                .execute()
        )
        // The "data" object is first read as a generic map so a key can be dropped before typed
        // parsing.
        val map = GsonUtils.parserJson2Map(dataJson)
            ?: throw SZTVException(getParserDataErrorDes(dataJson))
        // Removing "authorInfo" means UserInfoBean is deserialized without whatever that member
        // held.
        map.remove("authorInfo")
        val mapJson = GsonUtils.parserObject2Json(map)
        // The failure message here is built from the re-serialized map, not from the original
        // response.
        return GsonUtils.parserJson2Object(mapJson, UserInfoBean::class.java)
            ?: throw SZTVException(getParserDataErrorDes(mapJson))
    }
}
