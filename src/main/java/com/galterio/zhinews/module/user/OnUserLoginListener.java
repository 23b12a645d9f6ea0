package com.galterio.zhinews.module.user;

/**
 * 当用户发生账号登录或注退时的回调
 * <p>
 * > 若需要监听随时监听账号变化状态，可以使用{@link IUserStateChangedListener}
 */
public interface OnUserLoginListener extends IUserStateChangedListener {

    /**
     * 当用户认证登录中
     */
    void onUserLogining();

    /**
     * 用户登录失败
     */
    void onUserLoginFailed(String message, int errorCode);
}
