/*
 * Keeps every black-style metric and swaps in an opaque light gray background with translucent
 * black text.
 */
package com.next.orange.utils.toast;

/**
 * 白色 Toast
 *
 */
public class ToastWhiteStyle extends ToastBlackStyle {

    @Override
    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }

    @Override
    public int getTextColor() {
        return 0xBB000000;
    }
}
