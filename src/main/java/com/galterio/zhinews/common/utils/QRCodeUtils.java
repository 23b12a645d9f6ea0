/*
 * Renders text as a QR code bitmap with ZXing and can draw a small logo over its centre. The
 * Context overload loads and scales the app logo, then delegates to the general method. That
 * method encodes with UTF-8, zero margin and the highest error correction, copies the bit matrix
 * into a pixel array, and passes the result to addLogo when the logo is usable. The Context
 * overload logs encoding errors and returns null.
 */
package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.galterio.zhinews.R;
import com.norvirio.library.common.debug.JLog;
import com.norvirio.library.common.utils.DisplayUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码工具类
 * 加入zxing jar依赖
* */
public final class QRCodeUtils {

    public static Bitmap createQRCode(Context context, String content, int width, int height) {
        try {
            Bitmap logoBmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.iv_desktop_logo);
            // The logo is forced to a 15dp square whatever its original aspect ratio.
            int logoSize = DisplayUtils.dip2px(context, 15);
            logoBmp = Bitmap.createScaledBitmap(logoBmp, logoSize, logoSize, true);
            return QRCodeUtils.createQRCode(content, width, height, Color.BLACK, logoBmp);
        } catch (WriterException e) {
            JLog.e(e);
        }
        return null;
    }

    /**
     * 生成二维码
     * @param str      要生成的二维码的文字信息
     * @param width     要生成的二维码的图片宽度
     * @param height     要生成的二维码的图片高度
     * @param qrColor     要生成的二维码的图片颜色
     * @param headIcon     将icon放到二维码的中间部位
     * @return              生成的图片
     * @throws WriterException
     */
    public static Bitmap createQRCode(String str, int width, int height, int qrColor, Bitmap headIcon) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // With zero margin the code fills the whole bitmap and has no blank quiet zone around it.
        hints.put(EncodeHintType.MARGIN,String.valueOf(0));
        // 容错率,H代表最高级别,以保证二维码损坏后能扫描出来
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // 生成二维码
        BitMatrix matrix = new MultiFormatWriter().encode(str,
                BarcodeFormat.QR_CODE, width, height, hints);
        if(matrix == null) {
            return null;
        }
        // 二维矩阵转为一维像素矩阵
        int[] pixels = new int[width * height];
        // Row-major layout: with width 200, module (3, 2) lands at index 2 * 200 + 3 = 403.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (matrix.get(x, y)) {
                    pixels[y * width + x] = qrColor;
                } else {
                    pixels[y * width + x] = Color.WHITE;
                }
            }
        }
        // RGB_565 stores no alpha channel.
        Bitmap bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
        // A null, recycled or zero-size logo yields the plain code with no overlay.
        if(headIcon == null || headIcon.isRecycled() || headIcon.getWidth() <= 0 || headIcon.getHeight() <= 0) {
            return bitmap;
        } else {
            return addLogo(bitmap, headIcon);
        }
    }


    private static Bitmap addLogo(Bitmap src, Bitmap logo) {
        // An unusable source gives null, while an unusable logo gives the source back unchanged.
        if(src == null || src.isRecycled() || src.getWidth() <= 0 || src.getHeight() <= 0) {
            return null;
        }
        if(logo == null || logo.isRecycled() || logo.getWidth() <= 0 || logo.getHeight() <= 0) {
            return src;
        }

        int srcWidth = src.getWidth();
        int srcHeight = src.getHeight();
        int logoWidth = logo.getWidth();
        int logoHeight = logo.getHeight();

        Bitmap newBitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(src, 0,0,null);
        // Centred by offsets of half the size difference; e.g. a 300px code and a 45px logo give
        // (300 - 45) / 2 = 127.5.
        canvas.drawBitmap(logo, (srcWidth - logoWidth) / 2.0F,(srcHeight - logoHeight) / 2.0F,null);

        canvas.save();
        canvas.restore();

        return newBitmap;
    }
}
