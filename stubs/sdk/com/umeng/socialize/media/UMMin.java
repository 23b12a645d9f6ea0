// Stand-in for Umeng share (com.umeng.socialize, not served here): a WeChat mini-program page to
// share, with the web link used where the mini program can't open.
package com.umeng.socialize.media;

public class UMMin extends BaseMediaObject {
    private final String mWebUrl;
    private String mPath;
    private String mUserName;

    public UMMin(String webUrl) {
        mWebUrl = webUrl;
    }

    public void setPath(String path) {
        mPath = path;
    }

    public String getUserName() {
        return mUserName;
    }

    public void setUserName(String userName) {
        mUserName = userName;
    }
}
