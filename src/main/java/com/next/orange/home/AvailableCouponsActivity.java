/*
 * Shows the coupons the server returns for the order total passed in the launching intent, and
 * hands the tapped coupon back through the default EventBus before closing. initEventAndData sets
 * the title and calls setSmartRefresh, whose autoRefresh runs homeclass_http. On a "200" reply,
 * homeclass_http replaces list, calls adapter() to build a fresh adapter, and shows or hides
 * zanwushuju. Tapping a row posts a MessageEvent2 with that coupon's id and money, then finishes.
 * Tapping the black view also finishes.
 */
package com.next.orange.home;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.MessageEvent2;
import com.next.orange.bean.MyCarBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.RecyclerItemClickListener;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 可用优惠券界面
 */
public class AvailableCouponsActivity extends BaseActivity {

    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Holds the coupons of the last "200" reply. homeclass_http swaps this reference instead of
     * filling it, which is why adapter() must build a new adapter after each reply.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.available_coupons_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("可用优惠券");

        setSmartRefresh();
    }

    @OnClick(R.id.black)
    public void OnClick(View view) {
        switch (view.getId()) {

            case R.id.black:
                finish();
                break;
        }
    }

    private void adapter() {
        // A new adapter is created on each call over whatever list refers to at that moment, then
        // set on recyclerView, so rows always match the latest reply.
        CommonAdapter adapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(this, R.layout.item_available_coupons_fragment, list) {
            @Override
            protected void convert(ViewHolder viewHolder, MyCarBean.DataBean.ListBean s, int position) {
                viewHolder.setText(R.id.title, "" + s.title);
                viewHolder.setText(R.id.price, "" + s.money);
                // The dates are joined with a hyphen exactly as received; no parsing or formatting
                // happens here.
                viewHolder.setText(R.id.time, "有效期:" + s.start_time + "-" + s.end_time);
                ImageView image = viewHolder.getConvertView().findViewById(R.id.image);
                ImageLoader.bgWith(AvailableCouponsActivity.this, "" + s.image, image);
            }

        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // The position indexes the current list, which is the same list the adapter shows.
                // The "" + turns id and money into strings, so a null field is sent as the text
                // "null".
                EventBus.getDefault().post(new MessageEvent2("" + list.get(position).id, "" + list.get(position).money));
                finish();
            }

        }));
    }

    private void setSmartRefresh() {
        // Load-more is enabled, but only a refresh listener is set below, so homeclass_http runs
        // only on refresh.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                homeclass_http();
            }
        });
        // autoRefresh goes through the same onRefresh listener, so opening the screen and pulling
        // down send the same request.
        refreshLayout.autoRefresh();
    }

    private void homeclass_http() {
        // A missing extra gives null, which is passed to voucherList unchanged.
        String all_price = getIntent().getStringExtra("all_price");
        Http.getHttpService().voucherList(ApplicationValues.token, "1", "1", all_price).enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                // The refresh indicators stop before the body is checked, so they end even when
                // the reply is empty.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                MyCarBean data = response.body();
                // A null body or data returns here and leaves list, the adapter and zanwushuju as
                // they were.
                if (null == data || null == data.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(data));
                if (data.code.equals("200")) {
                    // A null list keeps the previous coupons in list while the adapter is rebuilt
                    // over them.
                    if (data.data.list != null) {
                        list = data.data.list;
                    }
                    adapter();

                    // The empty view shows while a reply has no coupons and hides once one has.
                    if (data.data.list == null || data.data.list.size() == 0){
                        zanwushuju.setVisibility(View.VISIBLE);
                    }else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                } else {
                    // The server's msg is shown for any code other than "200"; the list stays
                    // unchanged.
                    ToastUtil.show("" + data.msg);
                }
            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

}
