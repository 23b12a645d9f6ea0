/*
 * Draws a bitmap as a rounded rectangle with four separately set corner radii, or as a circle,
 * inside the drawable's bounds. Every constructor ends in the seven-argument bitmap constructor.
 * That constructor can rescale the bitmap, clamps the radii to zero or more, and builds one Paint
 * whose clamped BitmapShader supplies the pixels, so any shape drawn with that paint shows the
 * bitmap at the same coordinates. setBounds records the rectangle that draw hands to roundCrop,
 * and setType switches draw between the circle and the rounded shape. roundCrop either makes one
 * rounded-rect call or, for unequal radii, has four corner helpers each fill one quadrant.
 */
package com.galterio.zhinews.common.imageloader.transformation;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 圆角可绘制图片
 */
public class RoundCornerDrawable extends Drawable {
    /**
     * Values accepted by setType; draw treats TYPE_CIRCLE specially and any other value as the
     * rounded shape.
     */
    public static final int TYPE_ROUND = 1;
    public static final int TYPE_CIRCLE = 2;
    /**
     * Default corner radius in dp, turned into pixels by dip2px when a constructor is given no
     * radius.
     */
    private static final int DEFAULT_ROUND_DP = 3;
    private final Bitmap mBitmap;
    private final Paint mPaint;
    /**
     * Float copy of the current bounds, filled in setBounds and read by draw.
     */
    private final RectF mRectF = new RectF();
    /**
     * Scratch oval for drawArc; each corner helper overwrites it before use, so it carries nothing
     * between calls.
     */
    private final RectF mTmpRectF = new RectF();
    private float topLeftRadius;
    private float topRightRadius;
    private float bottomRightRadius;
    private float bottomLeftRadius;
    /**
     * Shorter bitmap side, fixed after construction; it sizes the circle and the intrinsic size in
     * circle mode.
     */
    private final float mMinOfWidthHeight;
    private final float mCircleRadius;
    private int mType = TYPE_ROUND;

    public RoundCornerDrawable(Context context, Bitmap bp) {
        // The 3dp default becomes pixels here, for example 6 px at density 2.0. The width and
        // height of 0 passed on mean the bitmap is used unscaled.
        this(bp, dip2px(context, DEFAULT_ROUND_DP));
    }

    public RoundCornerDrawable(Bitmap bp, int radius) {
        this(bp, 0, 0, radius);
    }

    public RoundCornerDrawable(Bitmap bp, int width, int height, int radius) {
        this(bp, width, height, radius, radius, radius, radius);
    }

    public RoundCornerDrawable(Bitmap bp, int width, int height, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        // 指定了宽高时，将图片缩放至该尺寸
        if (width > 0 && height > 0) {
            Matrix matrix = new Matrix();
            matrix.postScale(((float) width) / (float) bp.getWidth(), ((float) height) / (float) bp.getHeight());
            mBitmap = Bitmap.createBitmap(bp, 0, 0, bp.getWidth(), bp.getHeight(), matrix, true);
        } else {
            mBitmap = bp;
        }
        // 半径赋值
        this.topLeftRadius = Math.max(0, topLeftRadius);
        this.topRightRadius = Math.max(0, topRightRadius);
        this.bottomRightRadius = Math.max(0, bottomRightRadius);
        this.bottomLeftRadius = Math.max(0, bottomLeftRadius);

        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
        // CLAMP repeats the edge pixels beyond the bitmap, so shapes reaching past it show
        // stretched edge colour rather than nothing.
        mPaint.setShader(new BitmapShader(mBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // 圆形，取最小值的边作为目标
        mMinOfWidthHeight = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        mCircleRadius = mMinOfWidthHeight / 2.0f;
    }

    public RoundCornerDrawable(Context context, int resId) {
        this(context, resId, dip2px(context, DEFAULT_ROUND_DP));
    }

    public RoundCornerDrawable(Context context, int resId, int radius) {
        this(context, resId, 0, 0, radius);
    }

    public RoundCornerDrawable(Context context, int resId, int width, int height, int radius) {
        this(context, resId, width, height, radius, radius, radius, radius);
    }

    public RoundCornerDrawable(Context context, int resId, int width, int height, int topLeftRadius, int topRightRadius, int bottomRightRadius, int bottomLeftRadius) {
        this(BitmapFactory.decodeResource(context.getResources(), resId), width, height, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius);
    }

    @Override
    public void setBounds(int left, int top, int right, int bottom) {
        super.setBounds(left, top, right, bottom);
        // The float copy is kept because drawRoundRect and the corner helpers take a RectF.
        mRectF.set(left, top, right, bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        if (mType == TYPE_CIRCLE) {
            // The circle is centred at half the shorter side from the canvas origin. For a 200x100
            // bitmap that is (50, 50) with radius 50, covering the bitmap's left-hand square.
            canvas.drawCircle(mMinOfWidthHeight / 2.0f, mMinOfWidthHeight / 2.0f, mCircleRadius, mPaint);
        } else {
            roundCrop(canvas, mRectF, mPaint);
        }
    }

    private void roundCrop(Canvas canvas, RectF rectF, Paint paint) {
        // Nothing is drawn before bounds are set, or when they have zero width or height.
        if (rectF == null || rectF.isEmpty())
            return;
        // 四个角都相等
        if (topLeftRadius == topRightRadius && topRightRadius == bottomRightRadius && bottomRightRadius == bottomLeftRadius) {
            // With equal radii, one rounded-rect call covers the whole shape; a radius of 0 gives
            // a plain rectangle.
            canvas.drawRoundRect(rectF, topLeftRadius, topLeftRadius, mPaint);
            return;
        }
        // 不相等
        float topLeft = Math.min(Math.min(rectF.centerX(), rectF.centerY()), topLeftRadius);
        float topRight = Math.min(Math.min(rectF.centerX(), rectF.centerY()), topRightRadius);
        float bottomRight = Math.min(Math.min(rectF.centerX(), rectF.centerY()), bottomRightRadius);
        float bottomLeft = Math.min(Math.min(rectF.centerX(), rectF.centerY()), bottomLeftRadius);

        // 左上
        drawTopLeft(canvas, rectF, topLeft, paint);
        // 右上
        drawTopRight(canvas, rectF, topRight, paint);
        // 右下
        drawBottomRight(canvas, rectF, bottomRight, paint);
        // 左下
        drawBottomLeft(canvas, rectF, bottomLeft, paint);
    }

    /**
     * Fills the quadrant from the origin to the centre with a quarter-circle wedge plus three
     * rectangles covering the rest. Example with 200x100 bounds and radius 20: the wedge lies in
     * 0..20 by 0..20, the top strip in 20..100 by 0..20, the left strip in 0..20 by 20..50, and
     * the inner block in 20..100 by 20..50.
     */
    private void drawTopLeft(Canvas canvas, RectF rectF, float topLeft, Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (topLeft <= 0) {// 矩形
            canvas.drawRect(0, 0, cx, cy, paint);
        } else {
            mTmpRectF.set(0, 0, 2 * topLeft, 2 * topLeft);
            // Angles start at 3 o'clock and run clockwise, so 180 with a sweep of 90 is the
            // upper-left quarter. useCenter true makes a filled pie wedge rather than a chord.
            canvas.drawArc(mTmpRectF, 180, 90, true, paint);
            canvas.drawRect(topLeft, 0, cx, topLeft, paint);// 上
            canvas.drawRect(0, topLeft, topLeft, cy, paint);// 左
            canvas.drawRect(topLeft, topLeft, cx, cy, paint);// 中
        }
    }

    /**
     * Mirrors drawTopLeft for the quadrant right of the centre x and above the centre y; the wedge
     * from -90 to 0 is the 12 to 3 o'clock quarter.
     */
    private void drawTopRight(Canvas canvas, RectF rectF, float topRight, Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (topRight <= 0) {// 矩形
            canvas.drawRect(cx, 0, width, cy, paint);
        } else {
            mTmpRectF.set(width - 2 * topRight, 0, width, 2 * topRight);
            canvas.drawArc(mTmpRectF, -90, 90, true, paint);
            canvas.drawRect(cx, 0, width - topRight, topRight, paint);// 上
            canvas.drawRect(width - topRight, topRight, width, cy, paint);// 右
            canvas.drawRect(cx, topRight, width - topRight, cy, paint);// 中
        }
    }

    /**
     * Fills the quadrant right of and below the centre; the wedge from 0 to 90 degrees is the 3 to
     * 6 o'clock quarter, in an oval placed at the bottom-right edges.
     */
    private void drawBottomRight(Canvas canvas, RectF rectF, float bottomRight, Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (bottomRight <= 0) {// 矩形
            canvas.drawRect(cx, cy, width, height, paint);
        } else {
            mTmpRectF.set(width - 2 * bottomRight, height - 2 * bottomRight, width, height);
            canvas.drawArc(mTmpRectF, 0, 90, true, paint);
            canvas.drawRect(cx, height - bottomRight, width - bottomRight, height, paint);// 下
            canvas.drawRect(width - bottomRight, cy, width, height - bottomRight, paint);// 右
            canvas.drawRect(cx, cy, width - bottomRight, height - bottomRight, paint);// 中
        }
    }

    /**
     * Fills the quadrant left of and below the centre; the wedge from 90 to 180 degrees is the 6
     * to 9 o'clock quarter.
     */
    private void drawBottomLeft(Canvas canvas, RectF rectF, float bottomLeft, Paint paint) {
        float cx = rectF.centerX();
        float cy = rectF.centerY();
        float width = rectF.width();
        float height = rectF.height();
        if (bottomLeft <= 0) {// 矩形
            canvas.drawRect(0, cy, cx, height, paint);
        } else {
            mTmpRectF.set(0, height - 2 * bottomLeft, 2 * bottomLeft, height);
            canvas.drawArc(mTmpRectF, 90, 90, true, paint);
            canvas.drawRect(0, cy, bottomLeft, height - bottomLeft, paint);// 左
            canvas.drawRect(bottomLeft, height - bottomLeft, cx, height, paint);// 下
            canvas.drawRect(bottomLeft, cy, cx, height - bottomLeft, paint);// 中
        }
    }

    @Override
    public void setAlpha(int alpha) {
        mPaint.setAlpha(alpha);
        // invalidateSelf asks the drawable's callback to redraw, so the new alpha shows.
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because the cut corners and the area outside the circle stay
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        // In circle mode the intrinsic size is the square of the shorter side, matching the drawn
        // circle.
        return mType == TYPE_CIRCLE ? ((int) mMinOfWidthHeight) : mBitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return mType == TYPE_CIRCLE ? ((int) mMinOfWidthHeight) : mBitmap.getHeight();
    }

    /**
     * Clamps to 0 or more like the constructors; the new radii are read on the next draw call.
     */
    public void setRadius(float topLeftRadius, float topRightRadius, float bottomRightRadius, float bottomLeftRadius) {
        this.topLeftRadius = Math.max(0, topLeftRadius);
        this.topRightRadius = Math.max(0, topRightRadius);
        this.bottomRightRadius = Math.max(0, bottomRightRadius);
        this.bottomLeftRadius = Math.max(0, bottomLeftRadius);
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    /**
     * Only the mode is stored; draw reads it on each call.
     */
    public void setType(@RoundType int type) {
        mType = type;
    }

    @Documented
    @Retention(RetentionPolicy.SOURCE)
    public @interface RoundType {
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before
     * truncation, rounding to the nearest pixel. Example: 3dp at density 1.5 is 4.5 + 0.5 = 5.0,
     * giving 5.
     */
    private static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}
