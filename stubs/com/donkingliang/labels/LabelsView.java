// Stand-in for the LabelsView library, written from the app's calls: a wrapping row of labels, one
// per item with the text the caller's provider gives. A tap selects one label (single mode);
// each change sets the label's selected state first and then tells the listener. Labels start
// unselected, and changing the select type selects none (the app's dialogs open with no spec chosen).
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {
    private static final int SELECTED_COLOR = 0xFFFF8800;

    public enum SelectType { NONE, SINGLE_IRREVOCABLY }

    public interface LabelTextProvider<T> {
        CharSequence getLabelText(TextView label, int position, T data);
    }

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    private final int space;
    private SelectType selectType = SelectType.NONE;
    private OnLabelSelectChangeListener selectChangeListener;

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only spacing is set, a fixed 8dp between labels and between lines; LabelsView reads its
        // margins, label colours, text size and select type from XML attributes, which this stub
        // ignores.
        space = (int) (8 * getResources().getDisplayMetrics().density);
    }

    public <T> void setLabels(List<T> labels, LabelTextProvider<T> provider) {
        removeAllViews();
        for (int i = 0; labels != null && i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setPadding(space * 2, space, space * 2, space);
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, Color.DKGRAY}));
            StateListDrawable background = new StateListDrawable();
            background.addState(new int[]{android.R.attr.state_selected}, shape(SELECTED_COLOR));
            background.addState(new int[]{}, shape(0xFFEEEEEE));
            label.setBackground(background);
            label.setTag(labels.get(i));
            label.setText(provider.getLabelText(label, i, labels.get(i)));
            label.setOnClickListener(this);
            addView(label);
        }
    }

    private GradientDrawable shape(int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(color);
        shape.setCornerRadius(space / 2f);
        return shape;
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        selectChangeListener = listener;
    }

    public void setSelectType(SelectType selectType) {
        if (this.selectType != selectType) {
            this.selectType = selectType;
            // On a switch to SINGLE_IRREVOCABLY, LabelsView then selects the first label so that
            // one is always chosen; this stub leaves every label unselected.
            clearAllSelect();
        }
    }

    public void clearAllSelect() {
        for (int i = 0; i < getChildCount(); i++) setLabelSelect(i, false);
    }

    private void setLabelSelect(int position, boolean selected) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() == selected) return;
        label.setSelected(selected);
        if (selectChangeListener != null) {
            selectChangeListener.onLabelSelectChange(label, label.getTag(), selected, position);
        }
    }

    @Override
    public void onClick(View v) {
        int position = indexOfChild(v);
        if (selectType == SelectType.NONE || v.isSelected()) return;
        for (int i = 0; i < getChildCount(); i++) if (i != position) setLabelSelect(i, false);
        setLabelSelect(position, true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, width = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth() + space;
            width = Math.max(width, x - space);
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
    }
}
