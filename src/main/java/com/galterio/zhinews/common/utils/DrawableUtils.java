/*
 * Builds background drawables in code: solid or stroked rounded rectangles, gradient rectangles,
 * ripple backgrounds with optional focused and selected states, and colour state lists. It also
 * looks up the platform's selectable-item backgrounds from the theme. Colours are ARGB ints, and
 * UNDEFINED_COLOR means "no colour for this state". The shorter makeBackground and
 * makeBackgroundBorderless overloads fill the missing states with that sentinel and all end in the
 * six-argument makeBackground, which builds every shape through makeStokeShape. parserColor turns
 * a colour string into an int, falling back to a colour resource.
 */
package com.galterio.zhinews.common.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.norvirio.library.common.debug.JLog;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Drawable工具类
 */
public final class DrawableUtils {

    /**
     * Sentinel for "state not set". Any argument equal to this exact int is treated as absent, so
     * that ARGB value can't be used as a real colour in these methods.
     */
    public static final int UNDEFINED_COLOR = -1111;

    /**
     * 解析背景颜色值的工具函数
     *
     * @param context   Context
     * @param colorStr  String, 颜色值
     * @param defResColor int, 默认的背景颜色
     * @return int
     */
    public static int parserColor(Context context, String colorStr, int defResColor) {
        // defResColor is a colour resource ID that is resolved through Resources, not a colour
        // value.
        if (colorStr == null) {
            return context.getResources().getColor(defResColor);
        }
        try {
            // parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws on anything
            // else, which the catch turns into the resource fallback.
            return Color.parseColor(colorStr);
        } catch (Exception e) {
            JLog.w(e + ", return main_bg");
            return context.getResources().getColor(defResColor);
        }
    }

    private static ColorStateList makeStateListColor(int defColor, int pressedColor) {
        return makeStateListColor(defColor, pressedColor, UNDEFINED_COLOR, UNDEFINED_COLOR);
    }

    private static ColorStateList makeStateListColor(int defColor, int pressedColor, int focusedColor, int selectedColor) {
        // Insertion order matters. ColorStateList uses the first state set that matches, so
        // pressed, focused and selected must come before the default entry, whose empty set
        // matches any state. Key 0 marks that default entry.
        LinkedHashMap<Integer, Integer> colorStateMap = new LinkedHashMap<>();
        if (pressedColor != UNDEFINED_COLOR) {
            colorStateMap.put(android.R.attr.state_pressed, pressedColor);
        }
        if (focusedColor != UNDEFINED_COLOR) {
            colorStateMap.put(android.R.attr.state_focused, focusedColor);
        }
        if (selectedColor != UNDEFINED_COLOR) {
            colorStateMap.put(android.R.attr.state_selected, selectedColor);
        }
        if (defColor != UNDEFINED_COLOR) {
            colorStateMap.put(0, defColor); // normal
        }
        final int size = colorStateMap.size();
        int[] stateListColorsItems = new int[size];
        int[][] states = new int[size][];
        int index = 0;
        for (Map.Entry<Integer, Integer> entry : colorStateMap.entrySet()) {
            int key = entry.getKey();
            int value = entry.getValue();
            stateListColorsItems[index] = value;
            // An empty state set acts as the catch-all default.
            if (key == 0) {
                states[index] = new int[]{};
            } else {
                states[index] = new int[]{entry.getKey()};
            }
            index++;
        }
        // Example: makeStateListColor(gray, dark) yields states [[state_pressed], []] with colours
        // [dark, gray].
        return new ColorStateList(states, stateListColorsItems);
    }

    public static Drawable makeBackground(int defBgColor, int pressedBgColor, float radiusPx) {
        return makeBackground(defBgColor, pressedBgColor, UNDEFINED_COLOR, radiusPx);
    }

    public static Drawable makeBackground(int defBgColor, int pressedBgColor, int selectedBgColor, float radiusPx) {
        // Through this overload the focused colour is always unset.
        return makeBackground(defBgColor, pressedBgColor, UNDEFINED_COLOR, selectedBgColor, radiusPx, false);
    }

    public static Drawable makeBackgroundBorderless(int defBgColor, int pressedBgColor, float radiusPx) {
        return makeBackgroundBorderless(defBgColor, pressedBgColor, UNDEFINED_COLOR, radiusPx);
    }

    public static Drawable makeBackgroundBorderless(int defBgColor, int pressedBgColor, int selectedBgColor, float radiusPx) {
        return makeBackground(defBgColor, pressedBgColor, UNDEFINED_COLOR, selectedBgColor, radiusPx, true);
    }

    /**
     * 1) 水波纹
     * 2) 正常状态
     * 3) 按压
     * 4) 选中状态
     */
    public static Drawable makeBackground(int defBgColor, int pressedBgColor, int focusedBgColor, int selectedBgColor, float radiusPx, boolean isBorderless) {
        // The pressed shape is used as the mask; the focused, selected and default shapes together
        // form the content.
        Drawable backgroundDrawable = null;
        Drawable rippleBackgroundDrawable;
        final StateListDrawable contentDrawable = new StateListDrawable();
        if (pressedBgColor != UNDEFINED_COLOR) {
            // The pressed shape serves as the ripple mask. If the pressed colour is unset, the
            // mask entries below are null.
            backgroundDrawable = makeStokeShape(pressedBgColor, radiusPx);
        }
        if (focusedBgColor != UNDEFINED_COLOR) {
            contentDrawable.addState(new int[]{ android.R.attr.state_focused }, makeStokeShape(focusedBgColor, radiusPx));
        }
        if (selectedBgColor != UNDEFINED_COLOR) {
            contentDrawable.addState(new int[]{ android.R.attr.state_selected }, makeStokeShape(selectedBgColor, radiusPx));
        }
        if (defBgColor != UNDEFINED_COLOR) {
            rippleBackgroundDrawable = makeStokeShape(defBgColor, radiusPx);
        } else {
            rippleBackgroundDrawable = null;
        }
        // Only when a focused or selected state exists is the default shape wrapped into the
        // StateListDrawable. It is added last with an empty state set, so it acts as the fallback
        // after the specific states. Otherwise the plain default shape, or null, is the ripple
        // content.
        if (focusedBgColor != UNDEFINED_COLOR || selectedBgColor != UNDEFINED_COLOR) {
            contentDrawable.addState(new int[]{ }, rippleBackgroundDrawable);
            rippleBackgroundDrawable = contentDrawable;
        }
        // The ripple is drawn in the pressed colour.
        ColorStateList stateListColor = ColorStateList.valueOf(pressedBgColor);
        if (isBorderless) {
            // With no content and no mask, the ripple is unbounded and draws past the view's
            // edges. In this branch the default, focused and selected shapes built above aren't
            // used.
            return new RippleDrawable(stateListColor, null, null);
        } else {
            final StateListDrawable maskDrawable = new StateListDrawable();
            // The same rounded shape is the mask for pressed and for all other states, so the
            // ripple is clipped to the rounded corners. The mask's colour only marks out the area.
            maskDrawable.addState(new int[]{ android.R.attr.state_pressed }, backgroundDrawable);
            maskDrawable.addState(new int[]{ }, backgroundDrawable);
            return new RippleDrawable(stateListColor, rippleBackgroundDrawable, maskDrawable);
        }
    }

    /**
     * 该方法已经设置了背景色, 可以直接setBackgroundDrawable(Drawable)
     *
     * @param defBgColor
     * @param radiusPx
     */
    public static Drawable makeStokeShape(int defBgColor, float radiusPx) {
        // A stroke width of 0 means no border is drawn.
        return makeStokeShape(defBgColor, radiusPx, 0, 0);
    }

    /**
     * 该方法已经设置了背景色, 可以直接setBackgroundDrawable(Drawable)
     *
     * @param defBgColor
     * @param radiusPx
     * @param stokeWidth
     * @param stokeColor
     */
    public static Drawable makeStokeShape(int defBgColor, float radiusPx, int stokeWidth, int stokeColor) {
        // A negative radius is clamped to 0, giving square corners.
        if (radiusPx < 0) {
            radiusPx = 0;
        }
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setCornerRadius(radiusPx);
        backgroundDrawable.setStroke(stokeWidth, stokeColor);
        backgroundDrawable.setColor(defBgColor);
        return backgroundDrawable;
    }

    /**
     * 创建具有渐变色背景的shape
     *
     * @param orientation          渐变方向
     * @param colors               渐变的颜色
     * @param topLeftRadiusPx      左上角的半径
     * @param topRightRadiusPx     右上角的半径
     * @param bottomLeftRadiusPx   左下角的半径
     * @param bottomRightRadiusPx  右下角的半径
     * @param gradientType         渐变类型
     * @return GradientDrawable
     */
    public static GradientDrawable makeGradientShape(GradientDrawable.Orientation orientation, int[] colors,
                                                     float topLeftRadiusPx, float topRightRadiusPx,
                                                     float bottomLeftRadiusPx, float bottomRightRadiusPx,
                                                     int gradientType) {
        // setCornerRadii takes x and y radius pairs in the order top-left, top-right,
        // bottom-right, bottom-left. That is why bottom-right fills slots 4-5 even though its
        // parameter comes after bottom-left.
        float[] radius = new float[8];
        radius[0] = radius[1] = topLeftRadiusPx; // 左上半径
        radius[2] = radius[3] = topRightRadiusPx; // 右上半径
        radius[4] = radius[5] = bottomRightRadiusPx; // 右下半径
        radius[6] = radius[7] = bottomLeftRadiusPx; // 左下半径
        GradientDrawable shape = new GradientDrawable(orientation, colors);
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(radius); // 设置四个角圆角大小
        // Expects a GradientDrawable type constant such as LINEAR_GRADIENT.
        shape.setGradientType(gradientType); //设置渐变类型
        return shape;
    }

    public static Drawable getSelectableItemBackground(Context context) {
        return getDrawableByResId(context, android.R.attr.selectableItemBackground);
    }

    public static Drawable getSelectableItemBackgroundBorderless(Context context) {
        return getDrawableByResId(context, android.R.attr.selectableItemBackgroundBorderless);
    }

    private static Drawable getDrawableByResId(Context context, int resId) {
        try {
            final TypedValue outValue = new TypedValue();
            // Resolves the theme attribute, leaving the resource it points to in
            // outValue.resourceId.
            context.getTheme().resolveAttribute(resId, outValue, true);
            final int[] attrs = { resId };
            TypedArray a = context.getTheme().obtainStyledAttributes(outValue.resourceId, attrs );
            return a.getDrawable(0);
        } catch (Exception e) {
            JLog.w(e.getMessage());
            return null;
        }
    }
}
