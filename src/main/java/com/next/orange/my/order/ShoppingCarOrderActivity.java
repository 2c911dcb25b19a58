/*
 * Builds the order-confirmation screen for cart items: the item list, cart id and shipping fee
 * come from the launching Intent, and the subtotal plus shipping gives the starting total. Three
 * concurrent requests fill in shared fields: the points-to-money rate (jifen_str), the user's
 * points balance (all_jifen) and the first saved address. A TextWatcher on the points field and an
 * EventBus handler for the chosen coupon both recompute the displayed total from those fields. A
 * second EventBus handler receives the picked address. Submitting sends the address, points, item
 * JSON, displayed total, coupon id and cart id, then opens a payment screen or a result screen
 * depending on the returned pay state.
 */
package com.next.orange.my.order;

import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.CreateOrderBean;
import com.next.orange.bean.JsonBean;
import com.next.orange.bean.MessageEvent;
import com.next.orange.bean.MessageEvent2;
import com.next.orange.bean.MyAdressBean;
import com.next.orange.bean.OrderBean;
import com.next.orange.bean.PerSonBean;
import com.next.orange.bean.PointsruleBean;
import com.next.orange.home.AvailableCouponsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.my.MyAddressActivity;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MathUtil;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShoppingCarOrderActivity extends BaseActivity {
    @Override
    protected void onViewCreated() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.shoppingcarorderactivity;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tianxie_address)
    CardView tianxie_address;
    @BindView(R.id.xianshi_address)
    CardView xianshi_address;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.transport)
    TextView transport;//运费
    @BindView(R.id.price)
    TextView price;//小计

    @BindView(R.id.all_price)
    TextView all_price;//合计

    @BindView(R.id.use_jifen)
    EditText use_jifen;
    @BindView(R.id.youhui)
    TextView youhui;

    /**
     * Replaced by the "beanList" Intent extra in initEventAndData, so this empty list only lasts
     * until then.
     */
    private List<OrderBean> mList = new ArrayList<>();
    /**
     * Money per point as text, set by jifen_http; stays "" until that response arrives, and both
     * recalculation paths ignore points while it is empty.
     */
    private String jifen_str = "";//换算后的1积分换人民币约定
    /**
     * Points balance as text, set by http(); while "" the points watcher leaves the total
     * unchanged.
     */
    private String all_jifen = "";//当前用户的所有积分
    /**
     * Filled from the first saved address or from a MessageEvent; tijiao_http refuses to submit
     * while it is empty.
     */
    private String address_id = "";//地址id
    /**
     * Coupon id from MessageEvent2, sent as voucherId; "" when no coupon was chosen.
     */
    private String youhuijuanid = "";
    private String limit = "";
    private String car_id = "";
    /**
     * Coupon amount as text; "" means no coupon, and the points watcher uses that to decide
     * whether to subtract a coupon.
     */
    private String youhuijuan_str = "";
    private EasyProgressDialog easyProgressDialog;

    @Override
    protected void initEventAndData() {
        // EventBus throws if a subscriber registers twice, so registration is skipped when already
        // done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        easyProgressDialog = new EasyProgressDialog(this);
        // The three requests run at the same time and may answer in any order; until both the rate
        // and the balance arrive, typing points does not change the total.
        jifen_http();//先获取积分信息以及与人民币的兑换比例
        http();//获取用户信息，以及积分
        ((TextView) findViewById(R.id.title)).setText("填写订单");
        address_http();
        DecimalFormat df = new DecimalFormat("##0.00");

        car_id = getIntent().getStringExtra("car_id");
        // Items are passed as a Serializable list under "beanList".
        mList = (List<OrderBean>) getIntent().getSerializableExtra("beanList");
        if (mList != null) adapter();
        // The shipping fee stays a string and is read again from the Intent every time a total is
        // recomputed.
        transport.setText("￥" + getIntent().getStringExtra("yunfei"));
        List<String> pricelist = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Line total is unit price times quantity as a double string, e.g. price "12.5" and
            // num 2 give "25.0".
            pricelist.add(Double.valueOf(mList.get(i).getPrice()) * Double.valueOf("" + mList.get(i).getNum()) + "");
            // One payload entry per item (goods id, quantity, spec id); jsonBeans is serialized to
            // JSON and sent as "json" on submit.
            JsonBean jsonBean = new JsonBean();
            jsonBean.setGoodsid(mList.get(i).getGoods_id());
            jsonBean.setNum(mList.get(i).getNum());
            jsonBean.setStandards_id(mList.get(i).getSpec_id());
            jsonBeans.add(jsonBean);
        }
        String pricecount = MathUtil.plusStr(pricelist);
        price.setText(pricecount + "");
        // Starting total is subtotal plus shipping, before any points or coupon.
        all_price.setText(MathUtil.plusStr(pricecount, getIntent().getStringExtra("yunfei")) + "");
        use_jifen.addTextChangedListener(new TextWatcher() {//计算积分金额
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!s.toString().equals("")) {
                    // Compares the displayed text, so once points or a coupon bring the total to
                    // "0.00", any further points entry is rejected with a toast and the total
                    // stays.
                    if (all_price.getText().toString().equals("0.00")) {
                        ToastUtil.show("当前金额为0，不能积分兑换");
                        return;
                    }
                    // If the rate or the balance has not loaded yet, the input is ignored with no
                    // message.
                    if (jifen_str != null && !jifen_str.equals("") && !all_jifen.equals("")) {
                        Double jifen_rmb = Double.valueOf(s.toString());
                        Double all_jifen_now = Double.valueOf(all_jifen);//当前用户的积分
                        // The entered number is a point count and must not exceed the user's
                        // balance.
                        if (jifen_rmb <= all_jifen_now) {
                            // Money value of the points is count times rate, e.g. 200 points at a
                            // rate of 0.01 give 2.00.
                            String price_jifen = MathUtil.multipleStr(s.toString(), jifen_str);
                            Double jindu_jifen = Double.valueOf(price_jifen);//积分兑换的金额
                            Double shifu_price = Double.valueOf(MathUtil.plusStr(pricecount, getIntent().getStringExtra("yunfei"))) - Double.valueOf(price_jifen);
                            // Points worth more than subtotal plus shipping are not applied: the
                            // total reverts to that base, minus the coupon if one is chosen, and a
                            // toast is shown.
                            if (Double.valueOf(MathUtil.plusStr(pricecount, getIntent().getStringExtra("yunfei"))) < jindu_jifen) {
                                Double total = Double.valueOf(MathUtil.plusStr(pricecount, getIntent().getStringExtra("yunfei")));
                                if (youhuijuan_str.equals("")) all_price.setText(df.format(total) + "");
                                if (!youhuijuan_str.equals(""))
                                    all_price.setText(df.format(total - Double.valueOf(youhuijuan_str)) + "");
                                ToastUtil.show("积分兑换的金额不可超过于当前商品价格");
                            } else {
                                // Normal case: base minus points money, then minus the coupon
                                // floored at zero; e.g. base 30.00, points 2.00, coupon 5 give
                                // 23.00.
                                if (youhuijuan_str.equals("")) all_price.setText(df.format(shifu_price) + "");
                                if (!youhuijuan_str.equals(""))
                                    all_price.setText(df.format(Math.max(shifu_price - Double.valueOf(youhuijuan_str), 0)) + "");
                            }
                        } else {
                            // Over-balance entry: points are dropped and the total reverts to base
                            // minus any coupon.
                            Double total = Double.valueOf(MathUtil.plusStr(pricecount, getIntent().getStringExtra("yunfei")));
                            if (youhuijuan_str.equals("")) all_price.setText(df.format(total) + "");
                            if (!youhuijuan_str.equals(""))
                                all_price.setText(df.format(total - Double.valueOf(youhuijuan_str)) + "");
                            ToastUtil.show("大于当前可抵扣积分");
                        }
                    }
                } else {
                    // Clearing the field removes the points discount: base minus any coupon,
                    // floored at zero.
                    Double total = Double.valueOf(MathUtil.plusStr(pricecount, getIntent().getStringExtra("yunfei")));
                    if (youhuijuan_str.equals("")) all_price.setText(df.format(total) + "");
                    if (!youhuijuan_str.equals(""))
                        all_price.setText(df.format(Math.max(total - Double.valueOf(youhuijuan_str), 0)) + "");
                }
            }
        });
    }

    private List<JsonBean> jsonBeans = new ArrayList<>();

    /**
     * Both address cards open the same address list with type "1"; the choice comes back as a
     * MessageEvent, not an activity result.
     */
    @OnClick({R.id.black, R.id.tianxie_address, R.id.xianshi_address, R.id.jifen, R.id.tijiao, R.id.select_youhuijuan})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.tianxie_address:
                startActivity(new Intent(this, MyAddressActivity.class).putExtra("type", "1"));
                break;
            case R.id.xianshi_address:
                startActivity(new Intent(this, MyAddressActivity.class).putExtra("type", "1"));
                break;
            case R.id.jifen:
                dialog();
                break;
            case R.id.tijiao:
                tijiao_http();
                break;
            case R.id.select_youhuijuan:
                // The coupon screen receives subtotal plus shipping, taken from the displayed
                // subtotal text.
                startActivity(new Intent(this, AvailableCouponsActivity.class).putExtra("all_price", MathUtil.plusStr(price.getText().toString(), getIntent().getStringExtra("yunfei"))));
                break;
        }
    }

    /**
     * Address picked on another screen: shows the filled card instead of the placeholder and
     * replaces address_id.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent event) {
        xianshi_address.setVisibility(View.VISIBLE);
        tianxie_address.setVisibility(View.GONE);
        tv_address.setText(event.address);
        tv_name.setText(event.name);
        address_id = event.id + "";
    }

    /**
     * Last total computed by the coupon handler; it is read only inside that handler.
     */
    private Double payableTotal;

    /**
     * Recomputes the total from scratch for the chosen coupon, with the current points entry if
     * the rate is known, and stores the coupon amount for the points watcher.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent2 event) {//选择了优惠券
        DecimalFormat df = new DecimalFormat("##0.00");
        youhuijuanid = event.youhuijuan_id + "";//优惠卷的id
        youhui.setText("优惠券￥" + event.limit);
        youhuijuan_str = event.limit + "";
        //1.只选择了优惠券
        Double all_price_poll = Double.valueOf(MathUtil.plusStr(price.getText().toString(), getIntent().getStringExtra("yunfei")));
        Double yonghuijuan_limit = Double.valueOf(event.limit + "");//选择的优惠券
        if (use_jifen.getText().toString().equals("") || jifen_str.equals("")) {
            payableTotal = all_price_poll - yonghuijuan_limit;//减去优惠券
        }
        //2.同时使用了优惠券，积分
        if (!use_jifen.getText().toString().equals("") && !jifen_str.equals("")) {
            // Money value of the entered points is the field text times the rate.
            Double point_price = Double.valueOf(MathUtil.multipleStr(use_jifen.getText().toString(), jifen_str));//积分兑换钱
            payableTotal = all_price_poll - yonghuijuan_limit - point_price;//减去积分+优惠券
        }

        // Zero or negative results display as "0.00", e.g. base 10 and coupon 15 give -5, shown as
        // 0.00.
        if (payableTotal > 0) all_price.setText(df.format(payableTotal));
        if (payableTotal <= 0) all_price.setText("0.00");
        limit = event.limit + "";
    }

    /**
     * Binds each item's name, image, unit price and quantity, and shows the points icon unless
     * is_score is "0".
     */
    private void adapter() {
        CommonAdapter<OrderBean> adapter = new CommonAdapter<OrderBean>(this, R.layout.item_order_details_activity, mList) {
            @Override
            protected void convert(ViewHolder holder, OrderBean orderBean, int position) {
                holder.setText(R.id.goodname, orderBean.getGoodsName());
                ImageView goodimg = holder.getConvertView().findViewById(R.id.goodimg);
                ImageLoader.defaultWith(ShoppingCarOrderActivity.this, orderBean.getGoodsImg(), goodimg);
                holder.setText(R.id.goodprice, "￥" + orderBean.getPrice());
                holder.setText(R.id.goodnum, "数量：" + orderBean.getNum());
                ImageView jifen = holder.getConvertView().findViewById(R.id.jifen);
                if (orderBean.getis_score().equals("0")) {
                    jifen.setVisibility(View.GONE);
                } else {
                    jifen.setVisibility(View.VISIBLE);
                }
            }
        };
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Loads saved addresses; on code "200" an empty list shows the placeholder card, otherwise the
     * first address is displayed and its id becomes address_id.
     */
    private void address_http() {
        Http.getHttpService().getAddressList(ApplicationValues.token).enqueue(new Callback<MyAdressBean>() {
            @Override
            public void onResponse(Call<MyAdressBean> call, Response<MyAdressBean> response) {
                MyAdressBean myAdressBean = response.body();
                if (myAdressBean != null && myAdressBean.data != null) {
                    Logger.json(Instance.gson.toJson(myAdressBean));
                    if (myAdressBean.code.equals("200")) {
                        if (myAdressBean.data.list != null) {
                            if (myAdressBean.data.list.size() == 0) {
                                tianxie_address.setVisibility(View.VISIBLE);
                                xianshi_address.setVisibility(View.GONE);
                            } else {
                                xianshi_address.setVisibility(View.VISIBLE);
                                tianxie_address.setVisibility(View.GONE);
                                tv_address.setText(myAdressBean.data.list.get(0).area_name + myAdressBean.data.list.get(0).city_name + myAdressBean.data.list.get(0).district_name + myAdressBean.data.list.get(0).detail);
                                tv_name.setText(myAdressBean.data.list.get(0).name + "  " + myAdressBean.data.list.get(0).mobile);
                                address_id = myAdressBean.data.list.get(0).addressId + "";
                            }
                        }
                        // Every "200" response rebuilds the item list adapter, including when the
                        // address list is null.
                        adapter();
                    }
                }
            }

            @Override
            public void onFailure(Call<MyAdressBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * Shows the current points rate; before jifen_http answers, the rate text is empty.
     */
    private void dialog() {
        View dialog_simple = View.inflate(this, R.layout.dialog_jifen, null);
        MyDialog myDialog = new MyDialog(this, 0, 0, dialog_simple, R.style.DialogTheme);
        TextView jifen = dialog_simple.findViewById(R.id.jifen);
        jifen.setText("1积分抵扣" + jifen_str + "元人民币");
        Button sure = dialog_simple.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myDialog.dismiss();
            }
        });
        myDialog.show();
    }

    /**
     * Fetches the points rule and stores data.rule as text in jifen_str when the code is "200".
     */
    private void jifen_http() {
        Http.getHttpService().pointsrule().enqueue(new Callback<PointsruleBean>() {
            @Override
            public void onResponse(Call<PointsruleBean> call, Response<PointsruleBean> response) {
                PointsruleBean pointsruleBean = response.body();
                if (pointsruleBean != null && pointsruleBean.data != null) {
                    Logger.json(Instance.gson.toJson(pointsruleBean));
                    if (pointsruleBean.code.equals("200")) {
                        if (pointsruleBean.data != null)
                            jifen_str = pointsruleBean.data.rule + "";
                    }
                }
            }

            @Override
            public void onFailure(Call<PointsruleBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * Fetches user info and stores the score as text in all_jifen when the code is "200".
     */
    private void http() {
        Http.getHttpService().userInfo(ApplicationValues.token).enqueue(new Callback<PerSonBean>() {
            @Override
            public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                PerSonBean perSonBean = response.body();
                if (perSonBean != null && perSonBean.data != null) {
                    Logger.json(Instance.gson.toJson(perSonBean));
                    if (perSonBean.code.equals("200")) {
                        String score = perSonBean.data.score + "";
                        if (score != null && !score.equals("")) {
                            all_jifen = perSonBean.data.score + "";
                        }
                    }
                }
            }

            // A failure is silent: all_jifen stays "", so points input has no effect on the total.
            @Override
            public void onFailure(Call<PerSonBean> call, Throwable t) {

            }
        });
    }

    /**
     * Sends the order as text request parts; points go as the raw field text (possibly ""), and
     * the total is whatever all_price currently shows.
     */
    private void tijiao_http() {
        if (TextUtils.isEmpty(address_id)) {
            ToastUtil.show("请输入地址");
            return;
        }
        // The progress dialog is dismissed in both onResponse and onFailure.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Logger.json(Instance.gson.toJson(jsonBeans));
        Map<String, RequestBody> map = new HashMap<String, RequestBody>();
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        map.put("addressId", Http.toRequestBodyOfText(address_id));
        map.put("point", Http.toRequestBodyOfText(use_jifen.getText().toString()));
        map.put("json", Http.toRequestBodyOfText(Instance.gson.toJson(jsonBeans)));//json对象
        map.put("total", Http.toRequestBodyOfText(all_price.getText().toString()));
        map.put("voucherId", Http.toRequestBodyOfText(youhuijuanid));
        map.put("cartId", Http.toRequestBodyOfText("" + car_id));
        Http.getHttpService().createOrder(map).enqueue(new Callback<CreateOrderBean>() {
            @Override
            public void onResponse(Call<CreateOrderBean> call, Response<CreateOrderBean> response) {
                easyProgressDialog.dismissProgressDlg();
                CreateOrderBean creatOrderBean = response.body();
                if (creatOrderBean != null) {
                    Logger.json(Instance.gson.toJson(creatOrderBean));
                    if (creatOrderBean.code.equals("200") && creatOrderBean.data != null) {
                        //查看是否支付完成，0是未支付
                        ToastUtil.show(creatOrderBean.msg + "");
                        if (creatOrderBean.data.paystate.equals("0")) {
                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentOrderActivity.class).putExtra("all_price", all_price.getText().toString()).putExtra("orderId", creatOrderBean.data.orderid + ""));
                        } else {
                            // Any pay state other than "0" opens the result screen as a points
                            // payment with an amount of 0.00.
                            startActivity(new Intent(ShoppingCarOrderActivity.this, PaymentResultActivity.class).putExtra("type", "0").putExtra("all_price", "0.00").putExtra("pay", "积分支付"));
                        }
                    } else {
                        // A non-"200" code or missing data shows the server message; a null body
                        // shows nothing.
                        ToastUtil.show(creatOrderBean.msg + "");
                    }
                }
            }

            @Override
            public void onFailure(Call<CreateOrderBean> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
