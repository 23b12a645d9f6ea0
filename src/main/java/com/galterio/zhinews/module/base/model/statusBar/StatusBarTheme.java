/*
 * Mutable value object for a status bar: a resolved colour int and whether the bar's text should
 * be dark. equals and hashCode both use the two fields. equals also requires the same runtime
 * class, so a StatusBarBlackTheme never equals a plain StatusBarTheme with the same values. The
 * setters change hashed fields, so a theme must not be changed while it sits in a hash-based
 * collection.
 */
package com.galterio.zhinews.module.base.model.statusBar;

import com.galterio.zhinews.module.base.model.BaseEntity;

/**
 * 状态栏颜色
 * */
public class StatusBarTheme extends BaseEntity{

    private int color;//状态栏颜色
    private boolean useDarkFont;//状态栏文字是否使用深色

    public StatusBarTheme(int color, boolean useDarkFont){
        this.color = color;
        this.useDarkFont = useDarkFont;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public boolean isUseDarkFont() {
        return useDarkFont;
    }

    public void setUseDarkFont(boolean useDarkFont) {
        this.useDarkFont = useDarkFont;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj){
            return true;
        }
        // getClass comparison rather than instanceof keeps equals symmetric between this class and
        // its subclasses.
        if(obj == null || getClass() != obj.getClass()){
            return false;
        }

        StatusBarTheme theme = (StatusBarTheme) obj;

        if(this.color != theme.color){
            return false;
        }

        return this.useDarkFont == theme.useDarkFont;
    }

    @Override
    public int hashCode() {
        int result = color;
        // Example: color 10 with dark font gives 31 * 10 + 1 = 311, and without it gives 310;
        // large colour ints wrap around on overflow.
        result = 31 * result + (useDarkFont? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "{" +
                "color=" + color +
                ", useDarkFont=" + useDarkFont +
                '}';
    }
}
