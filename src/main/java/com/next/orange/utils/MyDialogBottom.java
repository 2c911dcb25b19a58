package com.next.orange.utils;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * A MyDialog at the bottom of the screen across its full width. A height of 0 means the view's
 * own height; the width argument is not used.
 */
public class MyDialogBottom extends MyDialog {

    public MyDialogBottom(Context context, int width, int height, View layout, int style) {
        super(context, 0, height, layout, style);
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
