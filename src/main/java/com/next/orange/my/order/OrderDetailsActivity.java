/*
 * Shows one order, identified by the "id" intent extra, and offers actions that depend on the
 * order's status. initEventAndData hides every action button and requests the order. The response
 * fills the text fields, builds the goods list, sets the status label and shows the buttons for
 * status 10, 20 or 40. Cancel, delete and confirm-receipt share one confirmation dialog selected
 * through the flag field, and each then calls its own endpoint and closes the screen on code
 * "200". Pay and buy-again hand off to other activities with the order's price or a rebuilt goods
 * list.
 */
package com.next.orange.my.order;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.OrderBean;
import com.next.orange.bean.OrderInfoBean;
import com.next.orange.home.CommentActivity;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 订单详情
 */
public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.order_price)
    TextView order_price;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.order_price2)
    TextView order_price2;
    @BindView(R.id.order_sn)
    TextView order_sn;
    @BindView(R.id.transport_sn)
    TextView transport_sn;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.address2)
    TextView address2;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.quxiao)
    Button quxiao;
    @BindView(R.id.liji_fukuan)
    Button liji_fukuan;
    //再次购买
    @BindView(R.id.zaici)
    Button zaici;
    //删除
    @BindView(R.id.delect)
    Button delect;
    //确认收货
    @BindView(R.id.queren_shouhuo)
    Button queren_shouhuo;
    /**
     * Goods rows for the list. The response list replaces this whole list just before adapter() is
     * called.
     */
    private List<OrderInfoBean.DataBean.ListBean> mList = new ArrayList<>();
    /**
     * Read from the intent extra. It is sent with every request and passed on to the payment and
     * comment screens.
     */
    private String id = ""; //订单号
    /**
     * "1" means cancel, "2" delete and "3" confirm receipt. onClick sets it before dialog(), and
     * the sure button reads it again when tapped.
     */
    private String flag = "";
    /**
     * Stays empty until the order loads. The pay button that sends it is hidden until then, too.
     */
    private String all_price = "";
    /**
     * String form of the numeric status. convert reads it to decide whether the comment button is
     * shown.
     */
    private String order_status = "";
    private EasyProgressDialog easyProgressDialog;


    @Override
    protected int getLayoutId() {
        return R.layout.order_details_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @BindView(R.id.text1)
    TextView text1;

    @Override
    protected void initEventAndData() {
        // Created before any request so the three action calls can show it.
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("订单详情");
        id = getIntent().getStringExtra("id");
        // Every action button starts hidden. If the request fails or returns a non-"200" code,
        // none of them ever appear.
        quxiao.setVisibility(View.GONE);
        liji_fukuan.setVisibility(View.GONE);
        zaici.setVisibility(View.GONE);
        delect.setVisibility(View.GONE);
        queren_shouhuo.setVisibility(View.GONE);
        httpCouponList();
    }

    /**
     * zaici is not listed here. Its listener is attached only in the order response, because it
     * needs that response's goods list.
     */
    @OnClick({R.id.black, R.id.quxiao, R.id.liji_fukuan, R.id.queren_shouhuo, R.id.delect, R.id.transport_sn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.liji_fukuan:
                // Hands the loaded total and this order's id to the payment screen.
                startActivity(new Intent(this, PaymentOrderActivity.class).putExtra("all_price", all_price).putExtra("orderId", id));
                break;
            case R.id.quxiao:
                // flag is set before dialog() so the dialog title and the sure action match this
                // button.
                flag = "1";
                dialog();
                break;
            case R.id.delect:
                flag = "2";
                dialog();
                break;
            case R.id.queren_shouhuo:
                flag = "3";
                dialog();
                break;
            case R.id.transport_sn:
                // Starts the logistics screen without extras, so it gets no order id.
                startActivity(new Intent(this, LogisticsActivity.class));
                break;
        }

    }

    private void adapter() {
        // Rebuilt each time the order loads, around the current mList.
        CommonAdapter adapter = new CommonAdapter<OrderInfoBean.DataBean.ListBean>(this, R.layout.item_order_details_activity, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderInfoBean.DataBean.ListBean o, int i) {
                holder.setText(R.id.goodname, o.goods_name);
                ImageView image = holder.getConvertView().findViewById(R.id.goodimg);
                ImageLoader.defaultWith(OrderDetailsActivity.this, o.goods_image, image);
                holder.setText(R.id.goodprice, "￥" + o.goods_price);
                holder.setText(R.id.goodnum, "数量：" + o.goods_num);
                ImageView jifen = holder.getConvertView().findViewById(R.id.jifen);
                // The points icon is hidden on every row.
                jifen.setVisibility(View.GONE);
                TextView comment = holder.getConvertView().findViewById(R.id.comment);
                // The comment button is shown only for completed orders ("40"). Otherwise this
                // code leaves its visibility as it is.
                if (order_status.equals("40")) {
                    comment.setVisibility(View.VISIBLE);
                }
                comment.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Sends the goods id from the item's standards object along with this
                        // order's id.
                        startActivity(new Intent(OrderDetailsActivity.this, CommentActivity.class)
                                .putExtra("orderid", id)
                                .putExtra("goodsid", o.standards.goods_id)
                                .putExtra("goods_image", "" + o.goods_image)
                                .putExtra("goods_name", "" + o.goods_name)
                                .putExtra("goods_num", "" + o.goods_num));
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void httpCouponList() {
        Http.getHttpService().orderInfo(id).enqueue(new Callback<OrderInfoBean>() {
            @Override
            public void onResponse(Call<OrderInfoBean> call, Response<OrderInfoBean> response) {
                final OrderInfoBean bean = response.body();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // Nothing is filled in and no button is revealed unless both data and address
                    // are present.
                    if (bean.data != null && bean.data.address != null) {
                        address2.setText(bean.data.address.address_realname + "  " + bean.data.address.address_mob_phone);
                        address.setText(bean.data.address.address_name);
                        order_price.setText("￥" + bean.data.order_price);
                        order_sn.setText(bean.data.order_sn);
                        date.setText("" + bean.data.date);
                        goods_price.setText("￥" + bean.data.goods_price);
                        transport.setText("￥" + bean.data.transport);
                        order_price2.setText("￥" + bean.data.order_price);
                        all_price = bean.data.order_price + "";
                        // A transport number of "0" shows the self-delivery label instead of a
                        // tracking number.
                        if (bean.data.transport_sn.equals("0")) {
                            transport_sn.setText("自配送");
                        } else {
                            transport_sn.setText("" + bean.data.transport_sn);
                        }
                        // A null list keeps the previous mList and builds no adapter.
                        if (bean.data.list != null) {
                            mList = bean.data.list;
                            adapter();
                        }

                        order_status = bean.data.order_status + "";
                        // The three checks are separate. Any status other than 10, 20 or 40 keeps
                        // every button hidden and leaves text1 as the layout set it.
                        if (bean.data.order_status == 10) {
                            text1.setText("等待付款");
                            text1.setTextColor(Color.parseColor("#FF5757"));
                            quxiao.setVisibility(View.VISIBLE);
                            liji_fukuan.setVisibility(View.VISIBLE);
                            zaici.setVisibility(View.GONE);
                            delect.setVisibility(View.GONE);
                            queren_shouhuo.setVisibility(View.GONE);
                        }
                        if (bean.data.order_status == 20) {
                            text1.setText("等待收货");
                            text1.setTextColor(Color.parseColor("#F8B129"));
                            quxiao.setVisibility(View.GONE);
                            liji_fukuan.setVisibility(View.GONE);
                            zaici.setVisibility(View.GONE);
                            delect.setVisibility(View.GONE);
                            queren_shouhuo.setVisibility(View.VISIBLE);
                        }
                        if (bean.data.order_status == 40) {
                            text1.setText("交易完成");
                            text1.setTextColor(Color.parseColor("#21C421"));
                            quxiao.setVisibility(View.GONE);
                            liji_fukuan.setVisibility(View.GONE);
                            zaici.setVisibility(View.VISIBLE);
                            delect.setVisibility(View.VISIBLE);
                            queren_shouhuo.setVisibility(View.GONE);
                        }
                        // Attached for every loaded order, though zaici is only visible for status
                        // 40.
                        zaici.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // This local list shadows the field mList and collects one
                                // OrderBean for each ordered item.
                                List<OrderBean> mList = new ArrayList<>();
                                final List<String> mListyunfei = new ArrayList<>();
                                for (int i = 0; i < bean.data.list.size(); i++) {
                                    OrderBean orderBean = new OrderBean();
                                    orderBean.setNum(bean.data.list.get(i).goods_num + "");
                                    orderBean.setGoodsName(bean.data.list.get(i).goods_name + "");
                                    orderBean.setGoodsImg(bean.data.list.get(i).goods_image + "");
                                    orderBean.setis_score(bean.data.list.get(i).is_score + "");
                                    orderBean.setGoods_id(bean.data.list.get(i).standards.goods_id + "");
                                    orderBean.setSpec_id(bean.data.list.get(i).standards.id + "");
                                    orderBean.setSpec_str(bean.data.list.get(i).standards.goods_standards + "");
                                    orderBean.setPrice(bean.data.list.get(i).standards.goods_price + "");
                                    // Freight is collected only from items whose transport is
                                    // non-null, so the freight list can be shorter than the item
                                    // list.
                                    if (bean.data.list.get(i).transport != null) {
                                        mListyunfei.add(bean.data.list.get(i).transport + "");
                                    }
                                    mList.add(orderBean);
                                }
                                // If no item carries a transport value, the tap does nothing.
                                if (mListyunfei.size() == 0) {
                                    return;
                                }
                                String[] ary = mListyunfei.toArray(new String[mListyunfei.size()]);
                                Double[] yunfei = new Double[ary.length];
                                for (int i = 0; i < ary.length; i++) {
                                    // Each freight string is parsed as a Double. A non-numeric
                                    // value throws NumberFormatException here.
                                    yunfei[i] = Double.valueOf(ary[i]);
                                }
                                // Only the last collected freight is passed. For example, freights
                                // "5" and "8" give yunfei[1] = 8.0, which is sent as "8.0".
                                startActivity(new Intent(OrderDetailsActivity.this, ShoppingCarOrderActivity.class)
                                        .putExtra("beanList", (Serializable) mList)
                                        .putExtra("yunfei", "" + yunfei[yunfei.length - 1]));
                            }
                        });
                    }
                }
            }

            @Override
            public void onFailure(Call<OrderInfoBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    //  取消
    private void http_cancel_order() {
        // The progress dialog is shown here and dismissed in both callbacks before anything else
        // runs.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().cancel_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean2 = response.body();
                if (bean2 == null) {
                    return;
                }
                // On "200" the screen finishes, but execution continues, so the message is logged
                // and toasted a second time. Any other code only logs and toasts it.
                if (bean2.code.equals("200")) {
                    ToastUtil.show("" + bean2.msg);
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean2));
                ToastUtil.show("" + bean2.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    //  删除
    private void http_delect() {
        // Follows the same flow as cancel: progress dialog, request, then finish on "200" with the
        // message toasted after logging as well.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().delete_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean2 = response.body();
                if (bean2 == null) {
                    return;
                }
                if (bean2.code.equals("200")) {
                    ToastUtil.show("" + bean2.msg);
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean2));
                ToastUtil.show("" + bean2.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    //  确认收货
    private void http_queren() {
        // Follows the same flow again, for confirming receipt.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().check_order(id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean2 = response.body();
                if (bean2 == null) {
                    return;
                }
                if (bean2.code.equals("200")) {
                    ToastUtil.show("" + bean2.msg);
                    finish();
                }
                Logger.json(Instance.gson.toJson(bean2));
                ToastUtil.show("" + bean2.msg);
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * The dialog is built fresh on every tap, with its title chosen from flag. A flag value other
     * than "1", "2" or "3" keeps the layout's own title.
     */
    private void dialog() {
        View localView = View.inflate(this, R.layout.dialog_delect_collection, null);
        MyDialog builder = new MyDialog(this, 0, 0, localView,
                R.style.DialogTheme);
        TextView textView = localView.findViewById(R.id.title);
        if (flag.equals("1")) {
            textView.setText("确认要取消订单吗？");
        }
        if (flag.equals("2")) {
            textView.setText("确认要删除订单吗？");
        }
        if (flag.equals("3")) {
            textView.setText("确认要确认收货吗？");
        }
        Button sure = localView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (flag.equals("1")) {
                    http_cancel_order();
                }
                if (flag.equals("2")) {
                    http_delect();
                }
                if (flag.equals("3")) {
                    http_queren();
                }
                // Dismisses right after the request starts. The progress dialog then covers the
                // wait.
                builder.dismiss();
            }
        });
        Button diss = localView.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
