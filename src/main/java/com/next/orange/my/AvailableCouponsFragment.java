/*
 * Lists the vouchers returned by the voucherList request for the stored token, inside a
 * pull-to-refresh container that triggers the first load itself. onCreateView binds the views and
 * sets up refreshing. Each refresh calls homeclass_http, which ends the refresh animation and
 * replaces the list when the server sends one. It then builds a fresh adapter and shows or hides
 * the empty-state layout. Each row shows a title, amount, validity range and a background image.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.next.orange.R;
import com.next.orange.bean.MyCarBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.ImageLoader;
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

public class AvailableCouponsFragment extends BaseFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;

    /**
     * Replaced as a whole on each successful reply, never appended to. It keeps its old contents
     * when the server sends a null list.
     */
    private List<MyCarBean.DataBean.ListBean> list = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View inflate = inflater.inflate(R.layout.available_coupons_fragment, null);
        ButterKnife.bind(this, inflate);
        setSmartRefresh();
        return inflate;
    }



    private void adapter() {
        // A new adapter is built on every reply and redraws all rows from the list as it stands
        // then. The adapter keeps the reference it was given, so a later reassignment of list
        // reaches the screen only through the next adapter() call.
        CommonAdapter<MyCarBean.DataBean.ListBean> commonAdapter = new CommonAdapter<MyCarBean.DataBean.ListBean>(getActivity(), R.layout.item_available_coupons_fragment, list) {
            @Override
            protected void convert(ViewHolder holder, final MyCarBean.DataBean.ListBean o, int position) {
                // Concatenating with "" turns a null field into the text "null" instead of
                // throwing.
                holder.setText(R.id.title, "" + o.title);
                holder.setText(R.id.price, "" + o.money);

                // Shows "有效期:" followed by start_time-end_time exactly as the server sent them.
                holder.setText(R.id.time, "有效期:" + o.start_time+"-"+o.end_time);


                View inflate = holder.getConvertView();
                ImageView image = inflate.findViewById(R.id.image);
                ImageLoader.bgWith(getActivity(), "" + o.image, image);

            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(commonAdapter);
    }

    private void setSmartRefresh() {
        // No load-more listener is set here, so only the refresh path fetches data.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);//能否自动加载更多当Content内容不满一页时
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                homeclass_http();
            }
        });
        // autoRefresh plays the refresh animation and fires onRefresh, so the first request comes
        // from here.
        refreshLayout.autoRefresh();//首次自动刷新
    }


    private void homeclass_http() {
        Http.getHttpService().voucherList(ApplicationValues.token,"2","1","").enqueue(new Callback<MyCarBean>() {
            @Override
            public void onResponse(Call<MyCarBean> call, Response<MyCarBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();

                MyCarBean carBean = response.body();
                // A null body or null data returns after ending the refresh but without a toast.
                // The previous rows and placeholder state stay as they were.
                if (carBean == null || carBean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(carBean));

                if (carBean.code.equals("200")) {

                    if (carBean.data.list != null) {
                        list = carBean.data.list;
                    }

                    // Runs even when data.list was null, rebuilding the adapter over the previous
                    // list.
                    adapter();

                    // The placeholder shows for an empty result and hides again for a later
                    // non-empty one.
                    if (carBean.data.list == null || carBean.data.list.size() == 0) {
                        //暂无数据
                        zanwushuju.setVisibility(View.VISIBLE);

                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }

                } else {
                    // For a null msg, this shows the text "null".
                    ToastUtil.show("" + carBean.msg);
                }

            }

            @Override
            public void onFailure(Call<MyCarBean> call, Throwable t) {

                // The refresh is ended here too; otherwise the spinner would keep running after a
                // network error.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                ToastUtil.show("网络连接失败");
            }
        });

    }


}
