/*
 * Shows the result of a payment from three intent extras. type picks the success or failure panel,
 * all_price fills the amount, and pay fills the method caption. Both see-order buttons open
 * MyOrderActivity, and black closes the screen.
 */
package com.next.orange.my.order;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.utils.BaseActivity;

public class PaymentResultActivity extends BaseActivity {

    @BindView(R.id.payment_failure)
    LinearLayout payment_failure;

    @BindView(R.id.payment_success)
    LinearLayout payment_success;

    @BindView(R.id.pay_str)
    TextView pay_str;

    @BindView(R.id.money)
    TextView money;

    /**
     * These defaults are replaced in initEventAndData by the extras PaymentOrderActivity puts on
     * the intent.
     */
    private String type = "";
    private String all_price = "";
    private String pay="";
    @Override
    protected int getLayoutId() {
        return R.layout.payment_result;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {

        TextView title = findViewById(R.id.title);
        title.setText("支付结果");

        type = getIntent().getStringExtra("type");
        all_price=getIntent().getStringExtra("all_price");
        pay=getIntent().getStringExtra("pay");

        // "0" means success and "1" means failure, matching what PaymentOrderActivity sends. Any
        // other value leaves both panels as the layout defines them.
        if (type.equals("0")) {
            payment_success.setVisibility(View.VISIBLE);
            payment_failure.setVisibility(View.GONE);
        }
        if (type.equals("1")) {
            payment_failure.setVisibility(View.VISIBLE);
            payment_success.setVisibility(View.GONE);
        }
        // The amount gets a currency prefix. The caption shows the pay label as sent, for example
        // the Alipay label.
        money.setText("￥"+all_price);
        pay_str.setText(pay);
    }

    @OnClick({R.id.black, R.id.see_order, R.id.see_order2})
    public void OnClick(View v) {
        switch (v.getId()) {

            // The success and failure panels each have their own button, and both lead to
            // MyOrderActivity. This screen stays open underneath.
            case R.id.see_order:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.see_order2:
                startActivity(new Intent(this, MyOrderActivity.class));
                break;
            case R.id.black:
                finish();
                break;
        }
    }
}
