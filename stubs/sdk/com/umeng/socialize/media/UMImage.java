// Stand-in for Umeng share (com.umeng.socialize, not served here): an image to share, from a file,
// a URL or a resource.
package com.umeng.socialize.media;

import android.content.Context;

import java.io.File;

public class UMImage extends BaseMediaObject {
    private final Object mSource;

    public UMImage(Context context, File file) {
        mSource = file;
    }

    public UMImage(Context context, String url) {
        mSource = url;
    }

    public UMImage(Context context, int resId) {
        mSource = resId;
    }
}
