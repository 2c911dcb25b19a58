/*
 * Shows a list of strings in an AdapterView. Each string gets a centered, single-line TextView
 * that ends in an ellipsis when the text is too long. The list is held, not copied, so a change to
 * it shows only after notifyDataSetChanged.
 */
package com.next.orange.home.search;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.next.orange.R;

import java.util.List;

/**
 * The search history grid: one cell per stored keyword, in the order of the given list.
 */
public class SearchRecordsDaijinjuanAdapter extends BaseAdapter {
    private Context context;
    private List<String> list;

    public SearchRecordsDaijinjuanAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the positions themselves, so an item's id changes when items before it are
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView textView = (TextView) convertView;
        if (textView == null) {
            // 6 dp converted to pixels for this screen, for example 12 px at density 2. It is
            // computed only when a new cell is made.
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, context.getResources().getDisplayMetrics());
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            textView.setTextColor(context.getResources().getColor(R.color.text_black));
            textView.setBackgroundResource(R.color.gray_light);
            textView.setPadding(padding, padding, padding, padding);
        }
        // Recycled cells keep the style set above, so only the text changes per position.
        textView.setText(list.get(position));
        return textView;
    }
}
