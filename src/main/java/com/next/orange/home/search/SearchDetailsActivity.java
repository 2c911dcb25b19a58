/*
 * Shows a two-column grid of goods that the goods-list request returns for the query passed in the
 * search extra, with pull-to-refresh and load-more paging. onViewCreated registers the refresh
 * listener and starts a refresh, and initEventAndData reads the query into search, shows it and
 * binds an adapter over right_list. Each request asks for page index. A reply with code 200
 * appends its items and advances index, and a page 1 reply first replaces the list. Tapping a cell
 * opens ClassificationDetailsActivity with that item's id, and the search views reopen
 * SearchActivity.
 */
package com.next.orange.home.search;

import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.RightClassBean;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.home.SearchActivity;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.RecyclerItemClickListener;
import com.next.orange.utils.toast.ToastUtil;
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

public class SearchDetailsActivity extends BaseActivity {
    @BindView(R.id.recyclerView_limited_time)
    RecyclerView recyclerView_limited_time;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.search_tv)
    TextView search_tv;
    /**
     * Shared by the adapter and the item click handler; it is filled in place, so the adapter
     * keeps seeing the same list and grid positions index it directly.
     */
    private List<RightClassBean.DataBean.ListBean> right_list = new ArrayList<>();
    /**
     * Next page to request. It is reset to 1 on refresh and raised only after a 200 reply, so a
     * failed or rejected page is requested again on the next load-more.
     */
    private int index = 1;
    private String search = "";
    
    
    @Override
    protected void onViewCreated() {
        setSmartRefresh();
    }
    
    @Override
    protected void initEventAndData() {
        search = getIntent().getStringExtra("search");
        search_tv.setText(search);
        LimitedTime();
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.search_details_activity;
    }
    
    
    @OnClick({R.id.tv_search, R.id.back, R.id.linear_search})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_search:
                // This screen stays open under the new search screen here, while linear_search
                // closes it.
                startActivity(new Intent(SearchDetailsActivity.this, SearchActivity.class));
                
                break;
            case R.id.linear_search:
                startActivity(new Intent(SearchDetailsActivity.this, SearchActivity.class));
                finish();
                break;
            case R.id.back:
                finish();
                break;
        }
    }
    
    
    /**
     * Called once at start. It sets a two-column adapter over right_list, which each page then
     * fills, and the item touch listener.
     */
    private void LimitedTime() {
        CommonAdapter<RightClassBean.DataBean.ListBean> adapter2 = new
                CommonAdapter<RightClassBean.DataBean.
                        ListBean>(this, R.layout.item_limited_time, right_list) {
                    @Override
                    protected void convert(ViewHolder holder,
                                           final RightClassBean.DataBean.ListBean
                                                   listBean,
                                           int
                                                   position) {
                        TextView tv_price = holder.getConvertView().findViewById
                                (R.id.tv_price);
                        // OR-ing the strike-through flag keeps the paint's other flags, so the
                        // original price is shown crossed out.
                        tv_price.getPaint().setFlags(tv_price.getPaint().getFlags() | Paint
                                .STRIKE_THRU_TEXT_FLAG);
                        holder.setText(R.id.name, "" + listBean.name);//商品标题
                        holder.setText(R.id.flashPrice, "￥" +
                                listBean.price);//商品价格
                        tv_price.setText("" + listBean.market_price);//商品原价
                        holder.setText(R.id.intro, "" + listBean.advword);///商品描述
                        ImageView imgUrl = holder.getConvertView().findViewById(R.id.imgUrl);
                        ImageLoader.cornerWith(SearchDetailsActivity.this, "" + listBean.image, imgUrl);
                    }
                };
        recyclerView_limited_time.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView_limited_time.setAdapter(adapter2);
        recyclerView_limited_time.addOnItemTouchListener(new
                RecyclerItemClickListener(this, new
                RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        //点击产品，用产品id进入产品详情
                        startActivity(new
                                Intent(SearchDetailsActivity.this,
                                ClassificationDetailsActivity
                                        .class).putExtra("goodsId", "" +
                                right_list.get(position).id));
                        
                    }
                }));
    }
    
    private void setSmartRefresh() {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        //刷新组件
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more sends the current index unchanged, because it was already advanced past
            // the last page received.
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //加载更多
                httpCouponList();
            }
            
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh restarts at page 1, which makes the reply clear right_list before adding
                // to it.
                index = 1;
                httpCouponList();
                //刷新
            }
        });
        // autoRefresh runs onRefresh later, after initEventAndData has read the query, and that
        // requests page 1.
        refreshLayout.autoRefresh();
        
    }
    
    private void httpCouponList() {
        // Sends the page number as a string along with the query; the three empty arguments are
        // passed as they are. Paging example: refresh sets index 1, a 200 reply fills page 1 and
        // makes index 2, and the next load-more asks for page 2, appends it and makes index 3.
        Http.getHttpService().getGoodsList("", index + "", "", "", search).enqueue(new Callback<RightClassBean>() {
            @Override
            public void onResponse(Call<RightClassBean> call, Response<RightClassBean> response) {
                // Both spinners are stopped before the body is checked, so they stop even when the
                // reply is empty.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                RightClassBean body = response.body();
                // A missing body or data returns early, leaving the list and index as they were.
                if (body == null || body.data == null) {
                    return;
                }
                // Clears and redraws on page 1 before the code check, so a rejected first page
                // leaves an empty grid rather than old results.
                if (index == 1) {
                    right_list.clear();
                    recyclerView_limited_time.getAdapter().notifyDataSetChanged();
                }
                Logger.json(Instance.gson.toJson(body));
                
                if (body.code.equals("200")) {
                    index++;
                    if (body.data != null && body.data.list != null) {
                        right_list.addAll(body.data.list);
                        recyclerView_limited_time.getAdapter().notifyDataSetChanged();
                    }
                } else {
                    // Any other code shows the server's message and leaves index unchanged.
                    ToastUtil.show(body.msg + "");
                }
            }
            
            @Override
            public void onFailure(Call<RightClassBean> call, Throwable t) {
                // A failed call only stops the spinners; nothing is cleared and index stays the
                // same, so the same page is requested next time.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }
    
    
}
