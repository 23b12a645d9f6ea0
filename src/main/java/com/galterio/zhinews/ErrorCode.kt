/*
 * Turns numeric error codes into readable labels, each carrying the code itself.
 */
package com.galterio.zhinews

object ErrorCode {

    const val UN_LOGIN = 40000   //未登录
    const val LOGIN_FAILED_UNREGISTERED = 40002  //登录失败：未注册账号。
    const val LOGIN_FAILED_USERNAME_PASSWORD_INCORRECT = 40003 //登录失败：用户名或密码错误
    const val UNDEFINED = -1111

    /**
     * Joins a label and the code with a colon: 40002 gives "login_failed_unregistered:40002". Any
     * code not listed, such as 500, falls through to "unknown:500".
     */
    fun getErrorCodeDes(errorCode: Int): String {
        return when(errorCode){
            UN_LOGIN -> {
                "un_login:$errorCode"
            }
            LOGIN_FAILED_UNREGISTERED -> {
                "login_failed_unregistered:$errorCode"
            }
            LOGIN_FAILED_USERNAME_PASSWORD_INCORRECT -> {
                "login_failed_username_password_incorrect:$errorCode"
            }
            UNDEFINED ->{
                "undefined:$errorCode"
            }
            else -> {
                "unknown:$errorCode"
            }
        }
    }


}
