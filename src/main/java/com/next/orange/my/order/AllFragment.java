/*
 * Shows one paged list of orders of a given type, fetched with the user token, and lets the user
 * cancel, delete, confirm receipt of, pay for, reorder or open an order. newInstance stores the
 * type in the arguments, and getType reads it back for each list request and for confirm-receipt
 * handling. Each resume installs the refresh listeners and starts a refresh, which resets index to
 * 1. Each 200 page reply raises index, and load-more asks for that next page. Row buttons set the
 * shared flag and then call dialog, whose confirm button reads flag to choose the request; a
 * successful reply edits list in place and notifies the adapter by position.
 */
package com.next.orange.my.order;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.OrderBean;
import com.next.orange.bean.OrderListBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Backing list shared with the adapter. Pages are appended to it, and the cancel, delete and
     * confirm replies remove or change entries by row position, so each change is followed by an
     * adapter notify.
     */
    private List<OrderListBean.DataBean.ListBeanX> list = new ArrayList<>();
    /**
     * Null until the first page that carries a list. The page-1 clear checks for null before
     * notifying it.
     */
    CommonAdapter adapter;
    /**
     * Empty-state view: shown when a 200 reply leaves list with no entries, and hidden again by
     * the retry button.
     */
    @BindView(R.id.zanwushuju)
    LinearLayout zanwushuju;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.button)
    Button button;
    private EasyProgressDialog easyProgressDialog;

    /**
     * Next page to request: 1 after a refresh, raised by one after each 200 reply. Example: a
     * refresh asks for "1" and sets it to 2; the next load-more asks for "2" and sets it to 3.
     */
    private int index = 1;
    /**
     * Chooses the action the confirm dialog runs: "1" cancels, "2" deletes, "3" confirms receipt.
     * The row buttons set it right before dialog(), which reads it for the title and again when
     * confirm is pressed.
     */
    private String flag = "";

    public static BaseFragment newInstance(String type) {
        Bundle bundle = new Bundle();
        // The type is sent unchanged with every list request. The confirm-receipt reply also
        // checks it against "" and "20".
        bundle.putString("type", type);
        AllFragment fragment = new AllFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null parent means the root layout params from the XML are not applied
        // until the container adds the view.
        View view = inflater.inflate(R.layout.all_fragment, null);
        // Binds the annotated fields and the retry-button click through AllFragment_ViewBinding.
        ButterKnife.bind(this, view);
        // One progress dialog is shared by all three order actions.
        easyProgressDialog = new EasyProgressDialog(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume triggers a fresh page-1 load, so coming back from the payment, reorder or
        // details screens reloads the list.
        setSmartRefresh();
    }

    String getType() {
        // Only works for instances made through newInstance; otherwise getArguments() returns
        // null.
        return getArguments().getString("type");
    }

    @OnClick({R.id.button})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.button:
                // Retry from the empty state: hides the empty view first, then reruns the refresh
                // so page 1 is fetched again.
                zanwushuju.setVisibility(View.GONE);
                setSmartRefresh();
                break;
        }
    }


    /**
     * Called after every page that has a list. The first call builds the adapter over the shared
     * list and sets it on the recycler; later pages only tell it that the list has changed.
     */
    private void adapter() {
        // A new onCreateView binds a new recyclerView that does not hold the old adapter. In that
        // case a new adapter is built and attached, rather than notifying one that is no longer
        // shown.
        if (adapter != null && recyclerView.getAdapter() == adapter) {
            adapter.notifyDataSetChanged();
            return;
        }
        adapter = new CommonAdapter<OrderListBean.DataBean.ListBeanX>(getActivity(), R.layout.item_allfragment, list) {
            @Override
            protected void convert(ViewHolder holder, OrderListBean.DataBean.ListBeanX item, int position) {

                // Row views are looked up on every bind because holders are reused for different
                // positions.
                TextView yuan_price = holder.getConvertView().findViewById(R.id.old_price);
                // Strikes through the market price. setFlags replaces any other paint flags on
                // this view.
                yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线

                ImageView goods_image = holder.getConvertView().findViewById(R.id.goods_image);
                // Concatenating with "" turns a null field into the text "null" instead of passing
                // null. The texts below follow the same pattern.
                ImageLoader.defaultWith(getActivity(), item.goods_image + "", goods_image);

                holder.setText(R.id.goods_name, item.goods_name + "");
                holder.setText(R.id.goods_num, "数量：" + item.goods_num);
                holder.setText(R.id.date, item.date + "");
                yuan_price.setText("￥" + item.goods_marketprice);
                holder.setText(R.id.goods_price, "￥" + item.goods_price);


                TextView status = holder.getConvertView().findViewById(R.id.status);
                Button quxiao = holder.getConvertView().findViewById(R.id.quxiao);
                Button zaici = holder.getConvertView().findViewById(R.id.zaici);
                Button delect = holder.getConvertView().findViewById(R.id.delect);
                Button liji_fukuan = holder.getConvertView().findViewById(R.id.liji_fukuan);
                Button queren_shouhuo = holder.getConvertView().findViewById(R.id.queren_shouhuo);

                Button comment = holder.getConvertView().findViewById(R.id.comment);

                // Status 10 (shown as awaiting payment) offers cancel and pay and hides the other
                // action buttons.
                if (item.status == 10) {
                    status.setText("等待付款");
                    status.setTextColor(Color.parseColor("#FF5757"));
                    quxiao.setVisibility(View.VISIBLE);
                    liji_fukuan.setVisibility(View.VISIBLE);
                    zaici.setVisibility(View.GONE);
                    delect.setVisibility(View.GONE);
                    queren_shouhuo.setVisibility(View.GONE);
                }

                // Status 20 (awaiting receipt) shows only the confirm-receipt button.
                if (item.status == 20) {

                    status.setText("等待收货");
                    status.setTextColor(Color.parseColor("#F8B129"));
                    quxiao.setVisibility(View.GONE);
                    liji_fukuan.setVisibility(View.GONE);
                    zaici.setVisibility(View.GONE);
                    delect.setVisibility(View.GONE);
                    queren_shouhuo.setVisibility(View.VISIBLE);

                }

                // Status 40 (completed) offers reorder and delete. In the all-orders list, the
                // confirm-receipt reply also writes 40 into the row.
                if (item.status == 40) {
                    status.setText("交易完成");
                    status.setTextColor(Color.parseColor("#21C421"));
                    quxiao.setVisibility(View.GONE);
                    liji_fukuan.setVisibility(View.GONE);
                    zaici.setVisibility(View.VISIBLE);
                    delect.setVisibility(View.VISIBLE);
                    comment.setVisibility(View.GONE);
                    queren_shouhuo.setVisibility(View.GONE);
                }


                // These listeners capture the position of this bind. Removals rebind the rows
                // after the removed one, which refreshes the positions they captured.
                quxiao.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // flag must be set before dialog() runs, because the dialog reads it for
                        // its title and again when confirm is pressed.
                        flag = "1";
                        dialog(item.order_id + "", position);
                    }
                });

                delect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag = "2";
                        dialog(item.order_id + "", position);
                    }
                });

                queren_shouhuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        flag = "3";
                        dialog(item.order_id + "", position);
                    }
                });


                liji_fukuan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens payment with the row's goods_price as the total, together with its
                        // order id.
                        startActivity(new Intent(getActivity(), PaymentOrderActivity.class)
                                .putExtra("all_price", item.goods_price + "")
                                .putExtra("orderId", item.order_id + ""));

                    }
                });


                zaici.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reorder builds one OrderBean for each goods line in the order and opens
                        // the cart order screen.
                        List<OrderBean> beanList = new ArrayList<>();

                        List<String> transport_list = new ArrayList<>();

                        for (int i = 0; i < item.list.size(); i++) {
                            OrderBean bean = new OrderBean();

                            // Each line needs a non-null standards object, which supplies the
                            // goods id, spec id, spec text and price.
                            bean.setNum(item.list.get(i).goods_num + "");
                            bean.setGoodsName(item.list.get(i).goods_name + "");
                            bean.setGoodsImg(item.list.get(i).goods_image + "");
                            bean.setis_score(item.list.get(i).is_score+"");
                            bean.setGoods_id(item.list.get(i).standards.goods_id + "");
                            bean.setSpec_id(item.list.get(i).standards.id + "");
                            bean.setSpec_str(item.list.get(i).standards.goods_standards + "");
                            bean.setPrice(item.list.get(i).standards.goods_price + "");

                            // Only lines with a transport value add to transport_list. If no line
                            // has one, the reorder stops below without opening anything.
                            if(item.list.get(i).transport != null){
                                transport_list.add(item.list.get(i).transport+"");
                            }
                            beanList.add(bean);
                        }

                        if(transport_list.size() == 0){
                            return;
                        }

                        // Every collected transport string is parsed, but only the last one is
                        // sent as "yunfei". Example: transports "8" and "0" give [8.0, 0.0], so
                        // "0.0" is passed. A non-numeric value makes Double.valueOf throw
                        // NumberFormatException.
                        String[] str = transport_list.toArray(new String[transport_list.size()]);
                        Double[] doubNumbers = new Double[str.length];

                        for (int i = 0; i < str.length; i++)
                            doubNumbers[i] = Double.valueOf(str[i]);


                        // The cast chooses the Serializable overload of putExtra, so the list's
                        // elements must be serializable too for the intent to be delivered.
                        startActivity(new Intent(getActivity(), ShoppingCarOrderActivity.class)
                                .putExtra("beanList", (Serializable) beanList)
                                .putExtra("yunfei", doubNumbers[doubNumbers.length-1] + ""));

                    }
                });

                // Tapping the row body opens the details screen for this order id.
                LinearLayout include = holder.getConvertView().findViewById(R.id.linear);
                include.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(getActivity(), OrderDetailsActivity.class)
                                .putExtra("id", item.order_id + ""));

                    }
                });
            }
        };
        // The layout manager is set only when a new adapter is attached.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
    }

    private void setSmartRefresh() {
        // Allows load-more even when the rows do not fill the screen, so a short first page can
        // still pull in the next one.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        // Setting the listener replaces the previous one, so repeated resumes do not add extra
        // listeners.
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                httpCouponList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Refresh restarts from page 1. Load-more keeps the index set by the last 200
                // reply.
                index = 1;
                httpCouponList();
            }
        });
        // autoRefresh plays the refresh animation and calls onRefresh, which starts the page-1
        // request.
        refreshLayout.autoRefresh();
    }

    private void httpCouponList() {
        Http.getHttpService().orderlist(ApplicationValues.token, index + "", getType()).enqueue(new Callback<OrderListBean>() {
            @Override
            public void onResponse(Call<OrderListBean> call, Response<OrderListBean> response) {
                // Both spinners stop before the body is checked, so any reply, even one with a
                // null body, ends the pull gesture.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();

                OrderListBean body = response.body();
                if (body == null) {
                    return;
                }
                // Page 1 clears the list, and the rows shown, before the reply code is checked.
                if (index == 1) {
                    list.clear();
                    if (adapter != null) adapter.notifyDataSetChanged();
                }
                Logger.json(Instance.gson.toJson(body));
                // Only a 200 reply raises index and updates the empty view. Any other code keeps
                // the page number, so the same page is requested next time.
                if (body.code.equals("200")) {
                    index++;

                    if (body.data != null) {
                        if (body.data.list != null) {
                            // Appends to the rows already shown; adapter() then either builds the
                            // adapter or notifies it.
                            list.addAll(body.data.list);
                            adapter();
                        }
                    }

                    // Checked after appending. A later page with no list keeps the earlier rows
                    // and the empty view stays hidden; the empty view appears only when list is
                    // empty, such as after a page-1 reply with no list.
                    if (list.size() < 1) {
                        zanwushuju.setVisibility(View.VISIBLE);
                    } else {
                        zanwushuju.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderListBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    //取消订单
    private void http_cancel_order(String orderId, final int posion) {

        // The progress dialog stays up until one of the two callbacks dismisses it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);

        Http.getHttpService().cancel_order(orderId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 body = response.body();
                if (body == null) {
                    return;
                }
                // On a 200 reply the row leaves both list and the adapter. Example: removing
                // position 2 of 5 leaves 4 rows, and notifyItemRangeChanged(2, 2) rebinds rows 2
                // and 3 so their buttons capture their new positions.
                if (body.code.equals("200")) {
                    list.remove(posion);
                    adapter.notifyItemRemoved(posion);//刷新被删除的地方
                    adapter.notifyItemRangeChanged(posion, list.size() - posion); //刷新被删除数据，以及其后面的数据
                }
                Logger.json(Instance.gson.toJson(body));
                // The server message is shown for any non-null reply, whether it succeeded or not.
                ToastUtil.show("" + body.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });

    }

    //删除
    private void http_delect(String orderId, final int posion) {

        easyProgressDialog.showProgressDlg(R.string.common_loading);

        // Same flow as the cancel request, but calls the delete endpoint.
        Http.getHttpService().delete_order(orderId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 body = response.body();
                if (body == null) {
                    return;
                }
                // The removal matches the cancel reply and keeps the captured positions of the
                // rows below in step.
                if (body.code.equals("200")) {
                    list.remove(posion);
                    adapter.notifyItemRemoved(posion);//刷新被删除的地方
                    adapter.notifyItemRangeChanged(posion, list.size() - posion); //刷新被删除数据，以及其后面的数据
                }
                Logger.json(Instance.gson.toJson(body));
                ToastUtil.show("" + body.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });

    }

    //确认收货
    private void http_queren(String orderId, final int posion) {

        easyProgressDialog.showProgressDlg(R.string.common_loading);

        // Confirm-receipt request; how the row changes depends on this list's type.
        Http.getHttpService().check_order(orderId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 body = response.body();
                if (body == null) {
                    return;
                }

                if (body.code.equals("200")) {

                    // In the all-orders list (type "") the row stays and is redrawn as status 40,
                    // which swaps its buttons to reorder and delete.
                    if (getType().equals("")) {
                        list.get(posion).status = 40;
                        adapter.notifyItemChanged(posion);
                    }

                    // In the type "20" list the row is removed, as in the cancel reply. For any
                    // other type the list is left unchanged.
                    if (getType().equals("20")) {
                        list.remove(posion);
                        adapter.notifyItemRemoved(posion);//刷新被删除的地方
                        adapter.notifyItemRangeChanged(posion, list.size() - posion); //刷新被删除数据，以及其后面的数据
                    }
                }
                Logger.json(Instance.gson.toJson(body));
                ToastUtil.show("" + body.msg);

            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {

                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");

            }
        });

    }


    /**
     * 订单操作确认提示
     */
    private void dialog(String order_id, final int posion) {
        // Builds a confirmation dialog whose title and confirm action both depend on flag.
        final View view = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, view, R.style.DialogTheme);
        TextView title = view.findViewById(R.id.title);
        if (flag.equals("1")) {
            title.setText("确认要取消订单吗？");
        }
        if (flag.equals("2")) {
            title.setText("确认要删除订单吗？");
        }

        if (flag.equals("3")) {
            title.setText("确认要确认收货吗？");
        }

        Button sure = view.findViewById(R.id.sure);
        // Confirm runs the request that flag names at the moment of the press, then closes this
        // dialog; the request shows its own progress dialog.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (flag.equals("1")) {
                    http_cancel_order(order_id, posion);
                }
                if (flag.equals("2")) {
                    http_delect(order_id, posion);
                }

                if (flag.equals("3")) {
                    http_queren(order_id, posion);
                }
                builder.dismiss();
            }
        });
        Button diss = view.findViewById(R.id.diss);
        // Cancel closes the dialog without sending a request.
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
