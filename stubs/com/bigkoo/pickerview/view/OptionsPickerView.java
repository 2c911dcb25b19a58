// Stand-in for Android-PickerView's OptionsPickerView, written from the app's calls: a bottom
// dialog with three linked columns (choosing in one column refills the columns after it from the
// start); 确定 closes it and reports the chosen indices, 取消 closes it. Columns are plain lists, so
// the cyclic option is not used.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder builder;
    private final Dialog dialog;
    private final int[] selected = new int[3];
    private final BaseAdapter[] columns = new BaseAdapter[3];
    private List<T> options1;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.builder = builder;
        dialog = new Dialog(builder.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(builder.context);
        TextView cancel = button("取消", builder.cancelColor);
        // The title takes the submit and cancel text size here, while Android-PickerView sizes the
        // title on its own through a separate title-size setting.
        TextView title = button(builder.titleText, Color.BLACK);
        final TextView submit = button("确定", builder.submitColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        LinearLayout lists = new LinearLayout(builder.context);
        // All three columns are always added, and a level with no data just shows an empty list,
        // whereas Android-PickerView hides the wheels that setPicker gets null for.
        for (int i = 0; i < 3; i++) {
            Column column = new Column(i);
            columns[i] = column;
            ListView list = new ListView(builder.context);
            list.setAdapter(column);
            list.setDivider(new ColorDrawable(builder.dividerColor));
            list.setDividerHeight(1);
            list.setOnItemClickListener(column);
            lists.addView(list, new LinearLayout.LayoutParams(0, dp(200), 1));
        }
        root.addView(lists);
        dialog.setContentView(root);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                builder.listener.onOptionsSelect(selected[0], selected[1], selected[2], submit);
            }
        });
    }

    private int dp(int value) {
        return (int) (value * builder.context.getResources().getDisplayMetrics().density);
    }

    private TextView button(String text, int color) {
        TextView view = new TextView(builder.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(builder.subCalSize);
        view.setGravity(Gravity.CENTER);
        view.setPadding(dp(16), dp(12), dp(16), dp(12));
        return view;
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options1 = options1;
        this.options2 = options2;
        this.options3 = options3;
        choose(0, 0);
    }

    public void show() {
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        dialog.show();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Selects position in column and starts the later columns again from their first entry. */
    private void choose(int column, int position) {
        selected[column] = position;
        // Later columns always restart at their first entry here; by default Android-PickerView
        // keeps their index, cut back to the last entry when the new list is shorter.
        for (int i = column + 1; i < 3; i++) selected[i] = 0;
        for (BaseAdapter c : columns) c.notifyDataSetChanged();
    }

    /** The entries of a column: the children of the entries chosen in the columns before it. */
    private List<?> items(int column) {
        List<?> list = column == 0 ? options1 : column == 1 ? options2 : options3;
        for (int i = 0; i < column && list != null; i++) {
            list = selected[i] < list.size() ? (List<?>) list.get(selected[i]) : null;
        }
        return list;
    }

    private class Column extends BaseAdapter implements AdapterView.OnItemClickListener {
        private final int column;

        Column(int column) {
            this.column = column;
        }

        @Override
        public int getCount() {
            List<?> list = items(column);
            return list == null ? 0 : list.size();
        }

        @Override
        public Object getItem(int position) {
            return items(column).get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView view = convertView != null ? (TextView) convertView : new TextView(builder.context);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, dp(8), 0, dp(8));
            view.setTextSize(builder.contentTextSize);
            view.setText(String.valueOf(getItem(position)));
            view.setTextColor(position == selected[column] ? builder.textColorCenter : Color.LTGRAY);
            return view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            choose(column, position);
        }
    }
}
