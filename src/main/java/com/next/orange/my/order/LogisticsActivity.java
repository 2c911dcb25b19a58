/*
 * Shows a vertical timeline of four fixed entries and offers a dialog for calling customer
 * service. initEventAndData sets the title and builds the list. The adapter styles the first row
 * as the newest step and hides the connector line below the last row. The back button closes the
 * screen; the service button opens the dialog, whose call button passes the shown number to
 * SmallUtil.requestCallPermission.
 */
package com.next.orange.my.order;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.SmallUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 物流信息
 */

public class LogisticsActivity extends BaseActivity {

    /**
     * Holds four fixed strings that only set the number of rows; convert does not display them.
     */
    private List<String> list = new ArrayList<>();
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.logistics;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("物流信息");
        adapter();
    }


    /**
     * The back button finishes the activity, and the service button opens the call dialog.
     */
    @OnClick({R.id.black,R.id.kefu2})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;

            case R.id.kefu2:
                dialog();
                break;
        }
    }


    private void adapter() {
        // Runs once from initEventAndData; each extra call would append four more entries to list.
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.item_layout, list) {
            @Override
            protected void convert(ViewHolder holder, String item, int position) {

                View view1 = holder.getConvertView().findViewById(R.id.view1);
                TextView text = holder.getConvertView().findViewById(R.id.text);
                View view2 = holder.getConvertView().findViewById(R.id.view2);
                ImageView image = holder.getConvertView().findViewById(R.id.image);


                // First row: hides the line above the dot, uses darker text and the highlighted
                // dot image.
                if (position == 0) {
                    view1.setVisibility(View.GONE);
                    text.setTextColor(Color.parseColor("#5A5A5A"));
                    image.setBackgroundResource(R.mipmap.yuan3);
                }

                // With only one row, that row is both first and last, and the size check keeps its
                // lower line. With four rows, only position 3 hides view2.
                if (list.size() > 1) {
                    if (position == list.size() - 1) {
                        view2.setVisibility(View.GONE);
                    }
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * 联系客服
     */
    private void dialog() {
        final View view = View.inflate(this, R.layout.dialog_call, null);
        final MyDialog builder = new MyDialog(this, 0, 0, view, R.style.DialogTheme);
        TextView quxiao = view.findViewById(R.id.quxiao);
        // The number is read from the dialog's phone view when call is pressed, not when the
        // dialog is built.
        final TextView phone = view.findViewById(R.id.phone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        TextView call = view.findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open after a call; only the cancel view dismisses it.
                SmallUtil.requestCallPermission(LogisticsActivity.this, phone.getText().toString());
            }
        });
        builder.show();
    }
}
