/*
 * Glide bitmap transformation that center-crops each loaded image to the requested size, then
 * copies it into an ARGB_8888 bitmap clipped to a rounded rectangle with four separately set
 * corner radii. transform runs the crop, and roundCrop paints through a clamped BitmapShader of
 * the cropped image. It uses one rounded-rect call when all radii match; otherwise four corner
 * helpers each fill one quadrant with a quarter-circle wedge and three rectangles. equals and
 * hashCode depend only on the four radii.
 */
package com.galterio.zhinews.common.imageloader.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;
import java.util.Objects;

/**
 * 圆角
 */
public class RoundCornerTransformation extends BitmapTransformation {

    /**
     * Radii in pixels, clamped to 0 or more at construction and not changed afterwards.
     */
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;

    /**
     * Scratch oval for drawArc, reset by each corner helper before it is used.
     */
    private final RectF mTmpRectF = new RectF();

    /**
     * Uses one radius for all four corners.
     */
    public RoundCornerTransformation(int radiusPx) {
        this(radiusPx,radiusPx,radiusPx,radiusPx);
    }

    public RoundCornerTransformation(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = Math.max(0, topLeftRadius);
        this.topRightRadius = Math.max(0, topRightRadius);
        this.bottomRightRadius = Math.max(0, bottomRightRadius);
        this.bottomLeftRadius = Math.max(0, bottomLeftRadius);
    }


    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {

        // The crop first scales and cuts the input to exactly outWidth by outHeight, so the
        // rounded corners sit on the final output edges.
        Bitmap croppedBitmap = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);

        return roundCrop(pool, croppedBitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // ARGB_8888 keeps an alpha channel, which the transparent corners need; a new bitmap is
        // created when the pool returns null.
        Bitmap bitmap = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        // With the shader on the paint, each shape drawn copies the source pixels at the same
        // coordinates, so the shapes act as the mask.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0.0f, 0.0f, source.getWidth(), source.getHeight());
        // A source with zero width or height is returned as the undrawn target.
        if (rectF.isEmpty()) {
            return bitmap;
        }
        // 四个角都相等
        if (topLeftRadius == topRightRadius && topRightRadius == bottomRightRadius && bottomRightRadius == bottomLeftRadius) {
            canvas.drawRoundRect(rectF, topLeftRadius, topLeftRadius, paint);
            return bitmap;
        }
        // 不相等
        float topLeft = Math.min(Math.min(rectF.centerX(), rectF.centerY()), topLeftRadius);
        float topRight = Math.min(Math.min(rectF.centerX(), rectF.centerY()), topRightRadius);
        float bottomRight = Math.min(Math.min(rectF.centerX(), rectF.centerY()), bottomRightRadius);
        float bottomLeft = Math.min(Math.min(rectF.centerX(), rectF.centerY()), bottomLeftRadius);

        // 左上
        drawTopLeft(canvas,rectF, topLeft,paint);
        // 右上
        drawTopRight(canvas,rectF, topRight,paint);
        // 右下
        drawBottomRight(canvas,rectF, bottomRight,paint);
        // 左下
        drawBottomLeft(canvas,rectF, bottomLeft,paint);

        return bitmap;
    }

    /**
     * Top-left quadrant: a 180 to 270 degree pie wedge in the oval 0..2r, then top, left and inner
     * rectangles out to the centre. A radius of 0 fills the quadrant as one rectangle.
     */
    private void drawTopLeft(Canvas canvas,RectF rectF,float topLeft,Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (topLeft <= 0) {// 矩形
            canvas.drawRect(0,0,cx,cy,paint);
        }else{
            mTmpRectF.set(0, 0, 2 * topLeft, 2 * topLeft);
            canvas.drawArc(mTmpRectF, 180, 90, true, paint);
            canvas.drawRect(topLeft,0,cx,topLeft,paint);// 上
            canvas.drawRect(0, topLeft,topLeft,cy,paint);// 左
            canvas.drawRect(topLeft,topLeft,cx,cy,paint);// 中
        }
    }
    /**
     * Top-right quadrant; drawArc measures angles clockwise from 3 o'clock, so -90 with a sweep of
     * 90 is the 12 to 3 o'clock quarter.
     */
    private void drawTopRight(Canvas canvas,RectF rectF,float topRight,Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (topRight <= 0) {// 矩形
            canvas.drawRect(cx, 0, width, cy, paint);
        }else{
            mTmpRectF.set(width - 2 * topRight, 0, width, 2 * topRight);
            canvas.drawArc(mTmpRectF, -90, 90, true, paint);
            canvas.drawRect(cx,0,width-topRight,topRight,paint);// 上
            canvas.drawRect(width-topRight ,topRight,width,cy,paint);// 右
            canvas.drawRect(cx,topRight,width-topRight,cy,paint);// 中
        }
    }
    /**
     * Bottom-right quadrant, with the wedge from 0 to 90 degrees in an oval touching the right and
     * bottom edges.
     */
    private void drawBottomRight(Canvas canvas,RectF rectF,float bottomRight,Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (bottomRight <= 0) {// 矩形
            canvas.drawRect(cx, cy, width, height, paint);
        }else{
            mTmpRectF.set(width - 2 * bottomRight, height - 2 * bottomRight, width, height);
            canvas.drawArc(mTmpRectF, 0, 90, true, paint);
            canvas.drawRect(cx,height-bottomRight,width-bottomRight,height,paint);// 下
            canvas.drawRect(width-bottomRight,cy,width,height-bottomRight,paint);// 右
            canvas.drawRect(cx, cy, width-bottomRight, height-bottomRight,paint);// 中
        }
    }

    /**
     * Bottom-left quadrant, with the wedge from 90 to 180 degrees in an oval touching the left and
     * bottom edges.
     */
    private void drawBottomLeft(Canvas canvas,RectF rectF,float bottomLeft,Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (bottomLeft <= 0) {// 矩形
            canvas.drawRect(0, cy, cx, height, paint);
        }else{
            mTmpRectF.set(0, height - 2 * bottomLeft, 2 * bottomLeft, height);
            canvas.drawArc(mTmpRectF, 90, 90, true, paint);
            canvas.drawRect(0,cy,bottomLeft,height-bottomLeft,paint);// 左
            canvas.drawRect(bottomLeft,height-bottomLeft,cx,height,paint);// 下
            canvas.drawRect(bottomLeft,cy,cx,height-bottomLeft,paint);// 中
        }
    }

    /**
     * Glide compares transformations with equals and hashCode when building cache keys. Two
     * instances are equal only when all four radii match under Float.compare.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        RoundCornerTransformation that = (RoundCornerTransformation) o;
        return Float.compare(that.topLeftRadius, topLeftRadius) == 0 &&
                Float.compare(that.topRightRadius, topRightRadius) == 0 &&
                Float.compare(that.bottomLeftRadius, bottomLeftRadius) == 0 &&
                Float.compare(that.bottomRightRadius, bottomRightRadius) == 0;
    }

    @Override
    public int hashCode() {
        // Sums one hash per radius, so instances that are equal under equals always get the same
        // hash.
        return  Objects.hash(topLeftRadius) + Objects.hash(topRightRadius) + Objects.hash(bottomLeftRadius) + Objects.hash(bottomRightRadius);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }
}
