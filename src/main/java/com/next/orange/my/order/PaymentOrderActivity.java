/*
 * Lets the user choose Alipay or WeChat Pay for an order and then starts the payment. Tapping an
 * icon stores a label in pay and swaps the two icon backgrounds. The confirm button uses that
 * label to pick one of two server requests, each sent with the orderId extra from the launching
 * intent. The server reply supplies the parameters handed to EasyPay. On success or failure it
 * opens PaymentResultActivity with type "0" or "1", the all_price extra and the label. Cancel only
 * shows a toast.
 */
package com.next.orange.my.order;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.WeiXinBean;
import com.next.orange.bean.ZhifubaoBean;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.alipay.AliPay;
import com.xgr.easypay.alipay.AlipayInfoImpli;
import com.xgr.easypay.callback.IPayCallback;
import com.xgr.easypay.wxpay.WXPay;
import com.xgr.easypay.wxpay.WXPayInfoImpli;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentOrderActivity extends BaseActivity {

    @BindView(R.id.zhifu_img)
    ImageView zhifu_img;

    @BindView(R.id.weixin_img)
    ImageView weixin_img;

    @BindView(R.id.all_price)
    TextView all_price;

    /**
     * Holds "0" until a method is tapped, then the chosen method's label. The same string also
     * goes to the result screen as display text, so it is both the selector and the caption.
     */
    private String pay = "0";

    @Override
    protected int getLayoutId() {
        return R.layout.payment_order;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        TextView title = findViewById(R.id.title);
        title.setText("支付订单");

        // If the intent has no all_price extra, string concatenation shows the word null after the
        // currency sign.
        all_price.setText("￥"+getIntent().getStringExtra("all_price"));

    }

    @OnClick({R.id.black, R.id.weixin_img, R.id.zhifu_img, R.id.sure})
    public void onClick(View v) {
        switch (v.getId()) {
            // Three separate checks. pay only ever holds one of these three values, so exactly one
            // branch runs.
            case R.id.sure:
                if (pay.equals("支付宝支付")) {
                    http();
                }
                if (pay.equals("微信支付")) {
                    http_weixin();
                }
                if (pay.equals("0")) {
                    ToastUtil.show("请选择支付方式");
                }
                break;
            case R.id.weixin_img:
                pay = "微信支付";
                // Sets both backgrounds every time, so only the tapped icon shows the selected
                // drawable whatever was chosen before.
                zhifu_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                break;
            case R.id.zhifu_img:
                pay = "支付宝支付";
                zhifu_img.setBackgroundResource(R.mipmap.xuanzhong_dingdan);
                weixin_img.setBackgroundResource(R.mipmap.weixuan_dingdan);
                break;
            case R.id.black:
                // black works as the back control and just closes this screen.
                finish();
                break;
        }
    }

    /**
     * Asks the server for an Alipay order string for the intent's orderId and passes it to
     * EasyPay's AliPay flow.
     */
    private void http() {
        Log.e("66666666", getIntent().getStringExtra("orderId"));

        // enqueue runs the request in the background. Retrofit on Android calls these callbacks on
        // the main thread, so the toasts and startActivity below run on the UI thread.
        Http.getHttpService().pay(getIntent().getStringExtra("orderId"), "1").enqueue(new Callback<ZhifubaoBean>() {
            @Override
            public void onResponse(Call<ZhifubaoBean> call, Response<ZhifubaoBean> response) {
                ZhifubaoBean bean = response.body();
                // An empty body ends here without any message to the user.
                if (bean == null) return;
                // Logs the whole parsed body as JSON before any checks.
                Logger.json(Instance.gson.toJson(bean));

                // code is compared as a string. Any value other than "200" shows the server's msg
                // text instead of paying.
                if (bean.code.equals("200")) {
                    // If code is "200" but data is null, nothing happens and no message is shown.
                    if (bean.data != null) {

                        AliPay pay = new AliPay();
                        AlipayInfoImpli alipayInfo = new AlipayInfoImpli();
                        // Prefixing with an empty string turns a null order string into the text
                        // null rather than passing null.
                        alipayInfo.setOrderInfo(""+bean.data.data);
                        EasyPay.pay(pay, PaymentOrderActivity.this, alipayInfo, new IPayCallback() {
                            @Override
                            public void success() {
                                ToastUtil.show("支付成功");
                                // Inside this callback the name pay means the local AliPay object,
                                // so the selected label has to be read as
                                // PaymentOrderActivity.this.pay.
                                startActivity(new Intent(PaymentOrderActivity.this,PaymentResultActivity.class).putExtra("type","0").putExtra("all_price",getIntent().getStringExtra("all_price")).putExtra("pay",PaymentOrderActivity.this.pay));
                            }

                            @Override
                            public void failed() {
                                // A failed payment still opens the result screen, with type "1"
                                // instead of "0".
                                ToastUtil.show("支付失败");
                                startActivity(new Intent(PaymentOrderActivity.this,PaymentResultActivity.class).putExtra("type","1").putExtra("all_price",getIntent().getStringExtra("all_price")).putExtra("pay",PaymentOrderActivity.this.pay));
                            }

                            @Override
                            public void cancel() {
                                // Cancelling stays on this screen, so the user can pick again or
                                // retry.
                                ToastUtil.show("支付取消");
                            }
                        });
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<ZhifubaoBean> call, Throwable t) {
                // Runs on transport errors such as no connection. HTTP errors whose body cannot be
                // parsed end in the null check above instead.
                ToastUtil.show("网络连接失败");
            }
        });

    }

    /**
     * Same flow as http() but for WeChat Pay. The request takes only the orderId, and the reply
     * carries every field the WeChat client needs.
     */
    private void http_weixin() {
        Http.getHttpService().wxpay(getIntent().getStringExtra("orderId")).enqueue(new Callback<WeiXinBean>() {
            @Override
            public void onResponse(Call<WeiXinBean> call, Response<WeiXinBean> response) {
                WeiXinBean bean = response.body();
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));

                if (bean.code.equals("200")) {
                    if (bean.data != null) {

                        // The WXPay instance is created with the appId from the server reply, not
                        // with a value stored in the app.
                        WXPay wxPay = WXPay.getInstance(PaymentOrderActivity.this, "" + bean.data.appId);

                        WXPayInfoImpli wxPayInfo = new WXPayInfoImpli();
                        wxPayInfo.setTimestamp(""+bean.data.timestamp);
                        wxPayInfo.setSign(""+bean.data.sign);
                        wxPayInfo.setPrepayId(""+bean.data.prepayId);
                        wxPayInfo.setPartnerid(""+bean.data.partnerId);
                        wxPayInfo.setAppid(""+bean.data.appId);
                        wxPayInfo.setNonceStr(""+bean.data.nonceStr);
                        // The package value is the fixed text Sign=WXPay, while every other field
                        // comes from the reply.
                        wxPayInfo.setPackageValue("Sign=WXPay");

                        EasyPay.pay(wxPay, PaymentOrderActivity.this, wxPayInfo, new IPayCallback() {
                            @Override
                            public void success() {
                                ToastUtil.show("支付成功");
                                // No local variable is named pay in this callback, so pay here is
                                // the activity field holding the selected label.
                                startActivity(new Intent(PaymentOrderActivity.this,PaymentResultActivity.class).putExtra("type","0").putExtra("all_price",getIntent().getStringExtra("all_price")).putExtra("pay",pay));
                            }

                            @Override
                            public void failed() {
                                ToastUtil.show("支付失败");
                                startActivity(new Intent(PaymentOrderActivity.this,PaymentResultActivity.class).putExtra("type","1").putExtra("all_price",getIntent().getStringExtra("all_price")).putExtra("pay",pay));
                            }

                            @Override
                            public void cancel() {
                                // As with Alipay, cancelling only shows a toast and opens no
                                // result screen.
                                ToastUtil.show("支付取消");
                            }
                        });
                    }
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<WeiXinBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });

    }
}
