/*
 * One option row for a player settings menu: a fixed label and float value, plus a selected flag
 * that stays mutable so the menu can move the selection between options.
 */
package com.norvirio.library.player.ui;

/**
 * 设置菜单（倍速、画面比例）中的一个选项。
 */
public class PlayerAttrEntity {

    private final String displayName;
    private final float value;
    private boolean selected;

    public PlayerAttrEntity(String displayName, float value, boolean selected) {
        this.displayName = displayName;
        this.value = value;
        this.selected = selected;
    }

    public String getDisplayName() {
        return displayName;
    }

    public float getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
