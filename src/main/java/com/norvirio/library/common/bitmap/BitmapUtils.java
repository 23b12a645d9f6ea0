/*
 * Encodes a Bitmap as PNG into an in-memory buffer and returns the bytes. PNG is lossless, so the
 * quality value 100 is ignored.
 */
package com.norvirio.library.common.bitmap;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /**
     * PNG 编码后的字节
     */
    public static byte[] bitmap2Bytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }
}
