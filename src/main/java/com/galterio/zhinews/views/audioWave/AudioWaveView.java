/*
 * Image view that, once started, draws a row of bars with random lengths and redraws them on a
 * timer, like an audio level meter. Bar count, width, spacing, color, interval and direction come
 * from XML attributes in initAttr and can be changed later by setters, each of which asks for a
 * redraw. start saves and clears the background, then posts a runnable that repeats itself and
 * invalidates every railDuration milliseconds. onDraw chooses vertical or horizontal bars by
 * direction and draws nothing unless started. pause only stops the redraws, stop removes the
 * runnable and restores the background, and an attached Lifecycle calls stop when it is destroyed.
 */
package com.galterio.zhinews.views.audioWave;

import android.animation.FloatEvaluator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.galterio.zhinews.R;
import com.galterio.zhinews.common.utils.ViewUtils;
import com.norvirio.library.common.debug.JLog;

import java.util.Random;

/**
 * 音频波纹
 */
public class AudioWaveView extends AppCompatImageView implements LifecycleEventObserver {

    /**
     * The two vertical constants give vertical bars and the two horizontal ones give horizontal
     * bars; the second of each pair is drawn with the canvas turned 180 degrees about the view's
     * center.
     */
    public final static int DIRECTION_BOTTOM_TO_TOP = 0;//从下往上
    public final static int DIRECTION_TOP_TO_BOTTOM = 1;//从上往下
    public final static int DIRECTION_LEFT_TO_RIGHT = 2;//从左往右
    public final static int DIRECTION_RIGHT_TO_LEFT = 3;//从右往左

    /**
     * Only gates the per-frame log in onDraw; the attribute log in initAttr runs either way.
     */
    private final Boolean DEBUG = false;//是否打印日志

    /**
     * Default bar count. Any count of 0 or less, not only this value, makes the bars fill the
     * available space.
     */
    private final int NOT_SET = -1;
    /**
     * Given in dp; initAttr converts it to pixels and uses the result as the default width and
     * spacing, replacing the raw 3 the fields start with.
     */
    private final int DEFAULT_RAIL_WIDTH_DP = 3;//默认宽度
    private final int DEFAULT_RAIL_COLOR = 0xFF888888;//默认灰色
    private final int DEFAULT_RAIL_DURATION = 200;//动画默认间隔时间

    private Paint mPaint;

    private int railCount = NOT_SET;//波纹线条数目，-1表示根据控件宽度填满(折半居中重新计算分布)
    private float railWidth = DEFAULT_RAIL_WIDTH_DP;//波纹线条宽度
    private float railSpace = DEFAULT_RAIL_WIDTH_DP;//线条间隔
    private int railColor = DEFAULT_RAIL_COLOR; //波纹线条颜色
    /**
     * Time in milliseconds between redraws.
     */
    private long railDuration = DEFAULT_RAIL_DURATION;//动画间隔
    private @WaveDirection
    int direction = DIRECTION_BOTTOM_TO_TOP;//动画方向

    private FloatEvaluator mFloatEvaluator;

    private boolean hasStarted = false;//是否开始
    private boolean hasPaused = false;//是否暂停

    private Drawable mBackground;

    private final Random mRandom = new Random();
    /**
     * While paused it keeps reposting and only skips the redraw, so the loop runs until stop
     * removes it. Each redraw picks new random lengths.
     */
    private final Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            if (!hasPaused)
                invalidate();
            postDelayed(mRunnable, railDuration);
        }
    };
    /**
     * set when register lifecycle
     */
    private Lifecycle mLifecycle;

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The attributes must be read before init, which builds the paint from railColor and
     * railWidth.
     */
    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Width and spacing are read as whole pixels. A bad width, spacing or interval throws from the
     * constructor, so an invalid XML value fails during inflation.
     */
    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AudioWaveView, defStyleAttr, 0);
        // At a density of 2.0, 3 dp becomes (int)(3 * 2.0 + 0.5) = 6 px.
        int defaultWidthSize = dip2px(getContext(), DEFAULT_RAIL_WIDTH_DP);
        railCount = typedArray.getInt(R.styleable.AudioWaveView_rail_count, NOT_SET);
        railWidth = typedArray.getDimensionPixelSize(R.styleable.AudioWaveView_rail_width, defaultWidthSize);
        railSpace = typedArray.getDimensionPixelSize(R.styleable.AudioWaveView_rail_space, defaultWidthSize);
        railColor = typedArray.getColor(R.styleable.AudioWaveView_rail_color, DEFAULT_RAIL_COLOR);
        railDuration = typedArray.getInt(R.styleable.AudioWaveView_rail_duration, DEFAULT_RAIL_DURATION);
        direction = typedArray.getInt(R.styleable.AudioWaveView_rail_direction, DIRECTION_BOTTOM_TO_TOP);
        typedArray.recycle();
        JLog.d("railCount:" + railCount + ", railWidth:" + railWidth + ", " +
                "railSpace:" + railSpace + ", railColor:" + railColor + ", direction:" + getDirectionStr(direction));
        if (railWidth <= 0) throw new IllegalArgumentException("railWidth must be greater than 0, railWidth:" + railWidth);
        if (railSpace < 0) throw new IllegalArgumentException("railSpace must be greater than or equal to 0, railSpace:" + railSpace);
        if (railDuration <= 0) throw new IllegalArgumentException("railDuration must be greater than 0, railDuration:" + railDuration);
    }

    private void init() {
        setWillNotDraw(false);//允许调用onDraw(Canvas)方法

        //初始化画笔
        mPaint = new Paint();
        mPaint.setColor(railColor);
        mPaint.setStrokeWidth(railWidth);
        mPaint.setStyle(Paint.Style.FILL);
        // With the railWidth / 2 insets in the drawing methods, the square cap and the stroke stay
        // inside the padding at each bar's starting end.
        mPaint.setStrokeCap(Paint.Cap.SQUARE);
        mPaint.setAntiAlias(true);

        mFloatEvaluator = new FloatEvaluator();
    }

    /**
     * @param canvas canvas to draw
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0 || !hasStarted) return; //宽度、高度无效或者未开始，不绘制
        if (DEBUG)
            JLog.d(ViewUtils.toHexString(this) + ", width:" + getWidth() + ", height:" + getHeight() + ", hasStarted:" + hasStarted + ", hasPaused:" + hasPaused);
        // A direction outside the four constants draws nothing.
        switch (direction) {
            case DIRECTION_BOTTOM_TO_TOP:
            case DIRECTION_TOP_TO_BOTTOM:
                drawVerticalRail(canvas);
                break;
            case DIRECTION_LEFT_TO_RIGHT:
            case DIRECTION_RIGHT_TO_LEFT:
                drawHorizontalRail(canvas);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        invalidate();//当宽度或高度发生变化时需要重新绘制
    }

    /**
     * 绘制垂直方向线条（竖线）
     *
     * @param canvas canvas for draw
     */
    private void drawVerticalRail(Canvas canvas) {
        //按方向旋转
        if (direction == DIRECTION_TOP_TO_BOTTOM)
            canvas.rotate(180, getWidth() / 2.0F, getHeight() / 2.0F);

        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();

        float minX = getPaddingLeft();
        float maxX = getWidth() - getPaddingRight();
        // Bars start at the bottom padding edge, raised by half the width so the square cap stays
        // inside the padding.
        float minY = getHeight() - getPaddingBottom() - railWidth / 2;
        float x = getPaddingLeft() + railWidth / 2; //绘制起始值，x坐标按线条整体宽度key重新折半居中分布

        int drawCount = 0;//绘制数目
        // The row of bars is centered. Example: availableWidth 100, no padding, 5 bars, width 6,
        // space 4 give a span of 5*6 + 4*4 = 46, so x = 3 + 50 - 23 = 30 and bars land at 30, 40,
        // 50, 60 and 70.
        if (railCount > 0) {
            //根据基准线线条数目及绘制线条宽度、间隔间距重新计算绘制起点（居中分布）
            x += availableWidth / 2 - (railCount * railWidth + (railCount - 1) * railSpace)/ 2;
        }
        // In fill mode the loop steps by railWidth + railSpace until maxX. Example: width 30, bar
        // width 6, space 4 draws at x = 3, 13 and 23, then 33 ends the loop.
        while (x < maxX) {
            if (railCount > 0) {
                if (drawCount >= railCount) {
                    break;
                }
            }

            // When the centered start falls left of the padding, those positions are skipped and
            // not counted; drawing then goes on until railCount bars are drawn or x reaches maxX.
            if (x < minX) {
                x += railSpace + railWidth;
            } else {
                // FloatEvaluator maps percent in [0, 1) to 0.3 + 0.6 * percent, so each value is
                // between 30% and just under 90% of availableHeight; a percent of 0.5 gives 0.6 *
                // availableHeight.
                float percent = mRandom.nextFloat();
                // 当前波纹的高度
                float railHeight = mFloatEvaluator.evaluate(percent, 0.3f, 0.9f) * availableHeight;
                // The random value is passed as the end y coordinate, so the line runs from minY
                // to y = railHeight on the canvas.
                canvas.drawLine(x, minY, x, railHeight, mPaint);//注意最后传值是高度
                x += railSpace + railWidth;
                drawCount += 1;
            }
        }
    }

    /**
     * 绘制水平方向线条（横线）
     *
     * @param canvas canvas for draw
     */
    private void drawHorizontalRail(Canvas canvas) {
        //按方向旋转
        if (direction == DIRECTION_RIGHT_TO_LEFT)
            canvas.rotate(180, getWidth() / 2.0F, getHeight() / 2.0F);

        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float minY = getPaddingTop();
        float maxY = getHeight() - getPaddingBottom();
        float minX = getPaddingLeft() + railWidth / 2;
        float y = getPaddingTop() + railWidth / 2;//绘制起始值位置，y坐标按线条整体高度重新折半居中分布

        if (railCount > 0) {//根据基准线线条数目及绘制线条宽度重新计算绘制起点（居中分布）
            // This is the vertical centering applied along y: y = paddingTop + railWidth / 2 +
            // availableHeight / 2 - span / 2.
            y -= (railWidth * railCount + (railCount - 1) * railSpace) / 2 - availableHeight / 2;
        }

        int drawCount = 0;//绘制数目
        while (y < maxY) {
            if (railCount > 0) {
                if (drawCount >= railCount) {
                    break;
                }
            }

            if (y < minY) {
                y += railSpace + railWidth;
            } else {
                // The local railWidth below is the random end x and hides the field, so the step
                // has to use this.railWidth.
                float percent = mRandom.nextFloat();
                // 当前波纹的宽度
                float railWidth = mFloatEvaluator.evaluate(percent, 0.3f, 0.9f) * availableWidth;
                canvas.drawLine(minX, y, railWidth, y, mPaint);
                y += railSpace + this.railWidth;
                drawCount += 1;
            }
        }
    }

    public void start() {
        start(0);
    }

    public void start(long delay) {
        // A second start while running is ignored and keeps the original delay and saved
        // background.
        if (hasStarted) {
            JLog.d(ViewUtils.toHexString(this) + ", audioWave has already started");
            return;
        }
        // stop clears any leftover pause flag and any pending runnable before the flags are set
        // again.
        stop();
        hasStarted = true;
        hasPaused = false;
        //start delay millis
        mBackground = getBackground();
        // The background is saved before being cleared to transparent so that stop can put it
        // back; if there was none, the saved value is null and stop leaves the view without one.
        setBackgroundColor(0);
        postDelayed(mRunnable, delay);
    }

    public void stop() {
        hasStarted = false;
        hasPaused = false;
        // With hasStarted already false, this redraw makes onDraw skip the bars, which clears them
        // from the screen.
        invalidate();
        if (mBackground != null)
            setBackground(mBackground);
        removeCallbacks(mRunnable);
    }

    public void pause() {
        // The runnable stays posted, so the last bars remain until resume or until another redraw,
        // such as a size change, draws a new random set.
        hasPaused = true;
    }

    public void resume() {
        hasPaused = false;
    }

    /**
     * set wave rail direction
     *
     * @param direction direction
     */
    public void setDirection(@WaveDirection int direction) {
        JLog.d("direction:" + getDirectionStr(direction));
        this.direction = direction;
        invalidate();
    }

    /**
     * direction
     *
     * @return direction
     */
    public int getDirection() {
        return direction;
    }

    /**
     * set the number of  wave rail
     * if railCount is -1 (default), rails fill the available space
     * @param railCount railCount
     */
    public void setRailCount(int railCount) {
        // Not checked: any value of 0 or less selects fill mode.
        this.railCount = railCount;
        invalidate();
    }

    /**
     * set the color of wave rail
     *
     * @param railColor color
     */
    public void setRailColor(int railColor) {
        this.railColor = railColor;
        mPaint.setColor(railColor);
        invalidate();
    }

    /**
     * set the width of wave rail
     *
     * @param railWidth the width of wave rail, ignored if <= 0
     */
    public void setRailWidth(float railWidth) {
        // Uses the same lower bound that initAttr enforces; non-positive widths leave the current
        // width and paint unchanged.
        if (railWidth <=0) return;
        this.railWidth = railWidth;
        mPaint.setStrokeWidth(railWidth);
        invalidate();
    }

    /**
     * set the space between wave rails
     *
     * @param railSpace the space between wave rails, ignored if < 0
     */
    public void setRailSpace(float railSpace) {
        // Negative spacing is ignored here, while initAttr throws for it.
        if (railSpace < 0) return;
        this.railSpace = railSpace;
        invalidate();
    }

    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Builds a label used only in log messages.
     */
    private static String getDirectionStr(@WaveDirection int direction) {
        String directionStr = "unKnownDirection(" + direction + ")";
        switch (direction) {
            case DIRECTION_BOTTOM_TO_TOP:
                directionStr = "BOTTOM_TO_TOP(" + direction + ")";
                break;
            case DIRECTION_TOP_TO_BOTTOM:
                directionStr = "TOP_TO_BOTTOM(" + direction + ")";
                break;
            case DIRECTION_LEFT_TO_RIGHT:
                directionStr = "(" + direction + ")";
                break;
            case DIRECTION_RIGHT_TO_LEFT:
                directionStr = "RIGHT_TO_LEFT(" + direction + ")";
                break;
            default:
                break;
        }
        return directionStr;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        // The target state of ON_DESTROY is DESTROYED, so the animation stops when the owner is
        // destroyed; the observer stays registered.
        if (event.getTargetState() == Lifecycle.State.DESTROYED) {
            stop();
        }
    }

    /**
     * attach to the specified Lifecycle.
     *
     * @param lifecycle the Lifecycle to attach.
     */
    public void attachLifecycle(Lifecycle lifecycle) {
        // Attaching the same lifecycle again does nothing. Otherwise the observer moves from the
        // old lifecycle to the new one, and passing null only detaches it.
        if (mLifecycle != null && mLifecycle == lifecycle) return;
        if (mLifecycle != null) mLifecycle.removeObserver(this);
        if (lifecycle != null) lifecycle.addObserver(this);
        mLifecycle = lifecycle;
    }
}
