package com.next.orange.utils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout whose content is clipped to rounded corners. Each corner's radius (in pixels) is
 * set on its own; 0 leaves the corner square.
 */
public class MyRoundLayout extends FrameLayout {
    // top-left, top-right, bottom-right, bottom-left, each as an x and y radius
    private final float[] radii = new float[8];
    private final Path path = new Path();
    private final RectF rect = new RectF();

    public MyRoundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawTopLeft(int radius) {
        setRadius(0, radius);
    }

    public void setDrawTopRight(int radius) {
        setRadius(2, radius);
    }

    public void setDrawBottomRight(int radius) {
        setRadius(4, radius);
    }

    public void setDrawBottomLeft(int radius) {
        setRadius(6, radius);
    }

    private void setRadius(int index, int radius) {
        radii[index] = radius;
        radii[index + 1] = radius;
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        path.reset();
        rect.set(0, 0, getWidth(), getHeight());
        path.addRoundRect(rect, radii, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
