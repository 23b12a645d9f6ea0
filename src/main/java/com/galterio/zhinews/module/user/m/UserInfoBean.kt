/*
 * Holds one user's profile and lets Android pass it between components as a Parcelable. The
 * profile covers identity, region, party status, group level and points, unread count and bound
 * accounts. writeToParcel flattens every constructor property in declaration order.
 * CREATOR.createFromParcel reads the values back in that same order as positional constructor
 * arguments, so the two sequences must stay aligned field for field. The nullable nested object
 * and the nullable list are each preceded by an int flag, and the list also carries its length.
 */
package com.galterio.zhinews.module.user.m

import android.os.Parcel
import android.os.Parcelable

//  UserInfo
data class UserInfoBean(
    var userid: String?,    // 用户id
    val username: String? ,
    var authorInfo: AuthorInfoBean?,
    var nickname: String?,  // 用户昵称
    var mobile: String?,    //  用户电话
    var avatar: String?,    // 用户头像
    val backgroundUrl: String?,
    val mergerName: String? ,   // 地区名称
    val areaId: String? ,   // 地区id
    val areaCityId: String? ,   // 城市id
    val areaProvinceId: String? ,   // 省份id
    val inviterinvitationCode: String? ,   // 邀请人邀请码
    val redites: Int ,  // 红点 使用0 不显示1显示 发现Tab推荐邀请用户
    val havePassword: Int , // 是否设置过实名密码 使用0 不是1是
    val userauth: String? , // 是否用户实名完成 ‘1’ 已实名 ‘0’ 未实名
    val groupId: Int,   // 组id
    var token: String?,
    val tag: String? , // 是否党员 只返回党员 ‘1’ 其他不处理
    val sex: Int,   // 性别
    val birthday: String? , // 生日
    val platforms: String? , // 来源平台  ‘1’支付宝平台 默认平台 ‘0’
    val realName: String? , // 真实姓名
    val unionId: String? ,  // 微信 unionId
    val invitationCode: String? ,   // 邀请码
    val partystatus: Int ,  // 党员 0申请书 1申请中 2已通过 3已驳回
    val messageUserId: String? ,    // 审核人
    val intro: String? ,    // 简介
    val userType: Int ,     // is_administrator
    val idName: String? ,
    val idCard: String? ,
    val m_uid: Int ,
    val isRegiste : Boolean = false,
    val emptype: String?,
    val studyintegral : String?,
    // 等级，积分模块显示
    val groupName: String? ,
    val groupLogo: String? ,
    val groupIntegralEnd: Int ,
    val groupIntegralStart: Int ,
    val userLevel: String? ,
    val inviterCount: String? , // 邀请人统计
    val loginTime: String?, // 上次登录时间
    val regtime : String?,  // 加入时间
    // 未读消息
    val unreadCount: Int ,  // 未读数
    var member_other: List<BindAccountBean>?,// 绑定其他账号
     // 是否签到 有这个字段表示今天已经签到了 不可以在点击签到
    val isSign: String?
): Parcelable {

    // Values go out strictly in constructor order because the reader has no field names to match
    // on. Adding, removing or reordering a property here without the same change in
    // createFromParcel shifts every later read onto the wrong slot.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(userid)
        parcel.writeString(username)
        // A 0 or 1 marker tells the reader whether nested bytes follow. A null authorInfo writes
        // only the 0.
        if (authorInfo == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            // The nested bean writes its own fields inline into this parcel, so its layout becomes
            // part of this one.
            authorInfo!!.writeToParcel(parcel,flags)
        }
        parcel.writeString(nickname)
        parcel.writeString(mobile)
        parcel.writeString(avatar)
        parcel.writeString(backgroundUrl)
        parcel.writeString(mergerName)
        parcel.writeString(areaId)
        parcel.writeString(areaCityId)
        parcel.writeString(areaProvinceId)
        parcel.writeString(inviterinvitationCode)
        parcel.writeInt(redites)
        parcel.writeInt(havePassword)
        parcel.writeString(userauth)
        parcel.writeInt(groupId)
        parcel.writeString(token)
        parcel.writeString(tag)
        parcel.writeInt(sex)
        parcel.writeString(birthday)
        parcel.writeString(platforms)
        parcel.writeString(realName)
        parcel.writeString(unionId)
        parcel.writeString(invitationCode)
        parcel.writeInt(partystatus)
        parcel.writeString(messageUserId)
        parcel.writeString(intro)
        parcel.writeInt(userType)
        parcel.writeString(idName)
        parcel.writeString(idCard)
        parcel.writeInt(m_uid)
        // Stored as an int because the reader turns any nonzero value back into true.
        parcel.writeInt(if (isRegiste) 1 else 0)
        parcel.writeString(emptype)
        parcel.writeString(studyintegral)
        parcel.writeString(groupName)
        parcel.writeString(groupLogo)
        parcel.writeInt(groupIntegralEnd)
        parcel.writeInt(groupIntegralStart)
        parcel.writeString(userLevel)
        parcel.writeString(inviterCount)
        parcel.writeString(loginTime)
        parcel.writeString(regtime)
        parcel.writeInt(unreadCount)
        // The list is laid out as a presence flag, then a count, then each element inline. Two
        // bound accounts write 1, 2 and then both beans. Null writes only 0, and an empty list
        // writes 1, 0 and reads back as an empty list rather than null.
        if (member_other == null) {
            parcel.writeInt(0)
        }else{
            parcel.writeInt(1)
            parcel.writeInt(member_other!!.size)
            member_other!!.forEach {
                it.writeToParcel(parcel,flags)
            }
        }
        // Last value written, matched by the final readString in the reader.
        parcel.writeString(isSign)
    }

    // Returns 0, so the parcel is flagged as holding no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    // The companion is named CREATOR so the framework finds it as the static creator field that
    // Parcelable requires.
    companion object CREATOR : Parcelable.Creator<UserInfoBean> {
        /**
         * Kotlin evaluates arguments left to right, so each read consumes the parcel in
         * constructor parameter order, mirroring writeToParcel.
         */
        override fun createFromParcel(parcel: Parcel): UserInfoBean {
            return UserInfoBean(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else AuthorInfoBean.CREATOR.createFromParcel(
                    parcel
                ),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                // presence flag, then element count, then the elements
                if (parcel.readInt() != 0) {
                    // The count the writer stored after the flag; it also presizes the list.
                    val size = parcel.readInt()
                    val list = ArrayList<BindAccountBean>(size)
                    for (i in 0 until size) {
                        // Each element consumes exactly the bytes its own writeToParcel produced,
                        // in the order written.
                        list.add(BindAccountBean.CREATOR.createFromParcel(parcel))
                    }
                    list
                } else null,
                parcel.readString()
            )
        }

        /**
         * Supplies a typed array of nulls for the framework to fill when it reads arrays of this
         * type.
         */
        override fun newArray(size: Int): Array<UserInfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
