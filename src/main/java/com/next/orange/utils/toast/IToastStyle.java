/*
 * Describes the values a toast view is built from: line limit, colors, corner radius, elevation,
 * text size, placement offsets and the four paddings.
 */
package com.next.orange.utils.toast;

/**
 * 吐司样式
 *
 */
public interface IToastStyle {
    // 最大行数
    int getMaxLines();
    // 背景颜色
    int getBackgroundColor();
    // 圆角大小
    int getCornerRadius();
    // z轴top
    int getZ();
    // 文字颜色
    int getTextColor();
    // 文字大小（单位sp）
    float getTextSize();
    int getGravity();
    int getXOffset();
    int getYOffset();
    int getPaddingLeft();
    int getPaddingTop();
    int getPaddingRight();
    int getPaddingBottom();
}
