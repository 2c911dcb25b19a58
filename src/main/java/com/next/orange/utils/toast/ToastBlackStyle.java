/*
 * Fixed default style: up to three lines of near-opaque white text on a translucent black, rounded
 * background, with bottom gravity and a vertical offset of 100.
 */
package com.next.orange.utils.toast;

import android.view.Gravity;

/**
 * 吐司样式
 */
public class ToastBlackStyle implements IToastStyle {

    @Override
    public int getMaxLines() {
        return 3;
    }

    @Override
    public int getCornerRadius() {
        return 6;
    }

    @Override
    public int getBackgroundColor() {
        // ARGB with alpha 0x88, so roughly half-transparent black.
        return 0x88000000;
    }

    @Override
    public int getZ() {
        return 30;
    }

    @Override
    public int getTextColor() {
        return 0xEEFFFFFF;
    }

    @Override
    public float getTextSize() {
        return 14;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        return 100;
    }

    @Override
    public int getPaddingLeft() {
        return 24;
    }

    @Override
    public int getPaddingTop() {
        return 16;
    }

    /**
     * Right and bottom padding mirror left and top, so a subclass that overrides only those two
     * keeps symmetric padding.
     */
    @Override
    public int getPaddingRight() {
        return getPaddingLeft();
    }

    @Override
    public int getPaddingBottom() {
        return getPaddingTop();
    }
}
