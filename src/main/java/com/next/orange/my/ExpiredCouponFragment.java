/*
 * Lists vouchers from voucherList, called with fixed arguments, in a pull-to-refresh list without
 * paging. onCreateView inflates and binds the layout, installs the refresh listener and triggers
 * the first load. Each "200" reply replaces the list field, builds a new adapter over it and shows
 * a placeholder when the reply holds no entries.
 */
package com.next.orange.my;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.orange.R;
import com.next.orange.bean.MyCarBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ExpiredCouponFragment extends  BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    /**
     * Replaced, not appended to, by each reply's list; a reply whose list is null keeps the old
     * contents.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.expired_coupon_fragment,null);
        // Binding must come before setSmartRefresh, which uses the bound refreshLayout.
        ButterKnife.bind(this, view);
        setSmartRefresh();
        return view;
    }

    private void adapter() {
        // A new adapter is built on each reply because list is reassigned, so an old adapter would
        // still hold the previous list object.
        CommonAdapter adapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(getActivity(),R.layout.item_expired_coupon_fragment,list) {
            @Override
            protected void convert(ViewHolder holder, MyCarBean.DataBean.ListBean bean, int position) {
                    holder.setText(R.id.price,bean.money+"");
                    holder.setText(R.id.title,bean.title+"");
                    // The validity text joins start_time and end_time with a hyphen.
                    holder.setText(R.id.time,"有效期:"+bean.start_time+"-"+bean.end_time);
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }
    private void setSmartRefresh() {
        // Only a refresh listener is set, so every pull reloads the full list.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                homeclass_http();
            }

        });
        refreshLayout.autoRefresh();
    }
    private void homeclass_http() {
        Http.getHttpService().voucherList(ApplicationValues.token,"2","2","").enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                MyCarBean bean = response.body();
                // A missing body or data returns after the indicators close, leaving the shown
                // list as it was.
                if (bean==null||bean.data==null)return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (bean.data.list!=null)
                        list=bean.data.list;
                    adapter();
                    // Shows the placeholder when the response had no vouchers, and hides it when
                    // it had some.
                    if (bean.data.list==null||bean.data.list.size()==0){
                        zanwushuju.setVisibility(View.VISIBLE);
                    }else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                }else {
                    // A non-"200" reply shows the server's message and leaves the list unchanged.
                    ToastUtil.show(bean.msg+"");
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
