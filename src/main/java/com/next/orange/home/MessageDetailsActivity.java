/*
 * Shows one message category as a paged, pull-to-refresh list. initEventAndData reads the "type"
 * extra, sets the title and installs an adapter over the shared list field; "1" gets a separate
 * item layout with an image and an order number. setSmartRefresh then registers the listeners and
 * starts an automatic refresh. A refresh resets index to 1 while load-more keeps it; both call
 * httpCouponList, which sends type and index, replaces or extends list, and advances index on each
 * "200" reply.
 */
package com.next.orange.home;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.MessageDetailsBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyRoundLayout;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//消息详情  list  物流消息单独样式 其他公用一样的
public class MessageDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Backing list shared by reference with whichever adapter is installed. It is cleared and
     * extended in place and never reassigned, so the adapter keeps seeing the same items.
     */
    private List<MessageDetailsBean.DataBean.ListBean> list = new ArrayList<>();
    /**
     * Next page number to request, starting at 1. The auto refresh asks for "1", and a "200" reply
     * moves index to 2, so the next load-more asks for "2". A reply with another code leaves it
     * unchanged, so the same page is asked for again.
     */
    private int index = 1;
    /**
     * Category from the intent. It is compared against "0" to "3" both when choosing a layout and
     * when appending replies.
     */
    private String type = "";
    @Override
    protected int getLayoutId() {
        return R.layout.message_details_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        // An extra outside "0" to "3", such as the empty string, selects no branch. The title then
        // keeps the layout's text and no adapter is set, yet the refresh still runs.
        type = getIntent().getStringExtra("type");
        TextView textView = findViewById(R.id.title);
        if (type.equals("0")){
            textView.setText("系统推送");
            adapter();
        }
        if (type.equals("1")){
            textView.setText("物流消息");
            wuliu_adapter();
        }
        if (type.equals("2")){
            textView.setText("邀请通知");
            adapter();
        }
        if (type.equals("3")){
            textView.setText("优惠券");
            adapter();
        }
        // Called last, so the automatic refresh it starts finds the adapter already attached.
        setSmartRefresh();
    }

    @OnClick(R.id.black)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    /**
     * Common item layout: title, message and time. It is set once over the list that each page
     * fills.
     */
    private void adapter() {
        CommonAdapter<MessageDetailsBean.DataBean.ListBean> adapter = new CommonAdapter<MessageDetailsBean.DataBean.ListBean>(MessageDetailsActivity.this, R.layout.item_message_details_activity, list) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailsBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.title, item.title + "");
                holder.setText(R.id.details, item.message + "");
                holder.setText(R.id.time, item.time + "");
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageDetailsActivity.this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Item layout for category "1": time, title, goods name, a labelled order number and a goods
     * image.
     */
    private void wuliu_adapter() {
        CommonAdapter<MessageDetailsBean.DataBean.ListBean> adapter = new CommonAdapter<MessageDetailsBean.DataBean.ListBean>(MessageDetailsActivity.this, R.layout.item_message_details_wuliu, list) {
            @Override
            protected void convert(ViewHolder holder, MessageDetailsBean.DataBean.ListBean item, int position) {
                holder.setText(R.id.time, item.time + "");
                holder.setText(R.id.title, item.title + "");
                holder.setText(R.id.goods_name, item.goods_name + "");
                holder.setText(R.id.order_sn, "订单编号："+item.order_sn);
                ImageView imageView = holder.getConvertView().findViewById(R.id.image);
                // Set on every bind, including for recycled views: the two left corners get 15 and
                // the two right corners get 0.
                MyRoundLayout roundLayout = holder.getConvertView().findViewById(R.id.round_mrl1);
                roundLayout.setDrawTopLeft(15);
                roundLayout.setDrawBottomLeft(15);
                roundLayout.setDrawBottomRight(0);
                roundLayout.setDrawTopRight(0);
                // Loads the goods image URL into the item's ImageView through the shared
                // ImageLoader helper.
                ImageLoader.defaultWith(MessageDetailsActivity.this,item.goods_image+"",imageView);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(MessageDetailsActivity.this));
        recyclerView.setAdapter(adapter);
    }


    /**
     * Fetches page index of category type. Page 1 replaces the list and later pages append to it.
     */
    private void httpCouponList() {
        Http.getHttpService().messageDetail(ApplicationValues.token, type, index + "")
                .enqueue(new Callback<MessageDetailsBean>() {
                    @Override
                    public void onResponse(Call<MessageDetailsBean> call, Response<MessageDetailsBean> response) {
                        // Both indicators are finished on any reply, because the same request
                        // serves pull-to-refresh and load-more.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                        MessageDetailsBean body = response.body();
                        // A null body returns after the indicators stop but before index or list
                        // change, so the next load-more asks for the same page.
                        if (body == null) return;
                        // Page 1 clears the backing list before the code check, so a non-"200"
                        // refresh reply also empties it. The adapter, when a type set one, is told.
                        if (index == 1) {
                            list.clear();
                            if (recyclerView.getAdapter() != null) recyclerView.getAdapter().notifyDataSetChanged();
                        }
                        Logger.json(Instance.gson.toJson(body));
                        // Only "200" advances the page. It does so even when data or its list is
                        // missing, in which case the list stays as cleared or as before.
                        if (body.code.equals("200")) {
                            index++;
                            if (body.data != null) {
                                if (body.data.list != null) {
                                    // The adapter set at start is told of the grown list.
                                    if (type.equals("0")){
                                        list.addAll(body.data.list);
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    if (type.equals("1")){
                                        list.addAll(body.data.list);
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    if (type.equals("2")){
                                        list.addAll(body.data.list);
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                    if (type.equals("3")){
                                        list.addAll(body.data.list);
                                        recyclerView.getAdapter().notifyDataSetChanged();
                                    }
                                }
                            }
                        }
                    }

                    // On failure only the indicators stop. index and list stay as they were, so
                    // the next pull or scroll repeats the same request.
                    @Override
                    public void onFailure(Call<MessageDetailsBean> call, Throwable t) {
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh();
                        }
                        refreshLayout.finishLoadMore();
                    }
                });
    }

    private void setSmartRefresh() {
        // Load-more may trigger even when the list is shorter than the screen, such as after a
        // short first page.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                httpCouponList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting before the call makes the reply take the page 1 path, which clears the
                // list.
                index = 1;
                httpCouponList();
            }
        });
        // Starts the first load by driving the refresh listener above, which requests page 1.
        refreshLayout.autoRefresh();
    }
}
