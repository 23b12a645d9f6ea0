/*
 * Pairs an optional ExtraBean with an optional redirect_url string, both mutable.
 */
package com.galterio.zhinews.module.jpush.bean

data class JpushNotifactionBean(var extra: ExtraBean?, var redirect_url: String?)
