/*
 * Tests placing an order on ShoppingCarOrderActivity, opened as the cart's checkout would open it,
 * and the payment screens that follow. start builds the screen from beanList, yunfei and car_id
 * extras and keeps it in the order field. open also waits for the default address, points keeps
 * typing a points amount until the total shows what is expected, and submit returns the intent of
 * the screen that opens. Totals on screen are compared with what the server stored, read back
 * through serverOrder. The payment tests build PaymentOrderActivity directly and follow it to
 * PaymentResultActivity; PaidSwitch is set only in the test where payment succeeds.
 */
package com.next.orange;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.next.orange.bean.MessageEvent2;
import com.next.orange.bean.OrderBean;
import com.next.orange.bean.OrderInfoBean;
import com.next.orange.home.AvailableCouponsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.my.MyAddressActivity;
import com.next.orange.my.order.PaymentOrderActivity;
import com.next.orange.my.order.PaymentResultActivity;
import com.next.orange.my.order.ShoppingCarOrderActivity;
import com.xgr.easypay.PaidSwitch;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Placing an order and paying it. */
public class OrderTest extends AppTest {
    /**
     * Set by start; every helper reads this one instance, so start or open must run before them.
     */
    private ShoppingCarOrderActivity order;

    /**
     * Builds one cart line with string fields as the screen receives them; score goes through
     * setis_score, and with "0" the goods row hides its points badge, as one test checks.
     */
    private static OrderBean line(String goods, String spec, String num, String price, String score) {
        OrderBean bean = new OrderBean();
        bean.setGoods_id(goods);
        bean.setSpec_id(spec);
        bean.setNum(num);
        bean.setPrice(price);
        bean.setGoodsName("goods " + goods);
        bean.setGoodsImg("");
        bean.setSpec_str("");
        bean.setis_score(score);
        return bean;
    }

    /** Opens the order screen as the cart's checkout does. */
    private void start(String token, String yunfei, String carId, OrderBean... lines) {
        ApplicationValues.token = token;
        // The lines are copied into an ArrayList, a Serializable list, so they can travel as the
        // beanList extra.
        order = Robolectric.buildActivity(ShoppingCarOrderActivity.class, new Intent().putExtra("beanList",
                new ArrayList<>(Arrays.asList(lines))).putExtra("yunfei", yunfei).putExtra("car_id", carId)).setup().get();
    }

    /** Opens it for the seeded user and waits for the default address. */
    private void open(String yunfei, String carId, OrderBean... lines) {
        start(TOKEN, yunfei, carId, lines);
        // A visible address panel means the address reply has arrived before the test reads fields
        // or submits.
        waitFor(() -> order.findViewById(R.id.xianshi_address).getVisibility() == View.VISIBLE);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Types points, again until the points rule and the user's points have come in. */
    private void points(String points, String total) {
        EditText box = order.findViewById(R.id.use_jifen);
        waitFor(() -> {
            // The box is cleared and retyped on each try, because points typed before the rule and
            // the user's points arrive do not move the total; the wait ends once all_price shows
            // the expected value.
            box.setText("");
            box.setText(points);
            return total.equals(text(order, R.id.all_price));
        });
    }

    private void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // idle runs what the click posted, such as a dialog, toast or request, before the test
        // checks it.
        idle();
    }

    /** Submits the order and returns the screen it opens. */
    private Intent submit() {
        click(order, R.id.tijiao);
        // The next screen starts only after the order reply, so the test waits with
        // peekNextStartedActivity and then takes it.
        waitFor(() -> shadowOf(order).peekNextStartedActivity() != null);
        return shadowOf(order).getNextStartedActivity();
    }

    private static OrderInfoBean.DataBean serverOrder(Intent payment) throws IOException {
        // Looks the stored order up by the orderId extra the payment screen got, to compare server
        // values with the screen's.
        return Http.getHttpService().orderInfo(payment.getStringExtra("orderId")).execute().body().data;
    }


    @Test
    public void placingAnOrderOpensPaymentWithItsIdAndPrice() throws IOException {
        // One line at 28.80 plus freight 8.0 gives the total 36.80.
        open("8.0", "3", line("17", "171", "1", "28.80", "1"));
        assertEquals("28.80", text(order, R.id.price));
        assertEquals("￥8.0", text(order, R.id.transport));
        assertEquals("36.80", text(order, R.id.all_price));
        assertEquals("广东省广州市天河区体育西路1号", text(order, R.id.tv_address));

        Intent payment = submit();
        waitForToast("下单成功");
        assertEquals(PaymentOrderActivity.class.getName(), payment.getComponent().getClassName());
        assertEquals("36.80", payment.getStringExtra("all_price"));
        OrderInfoBean.DataBean placed = serverOrder(payment);
        assertEquals("36.80", placed.order_price);
        // The goods JSON carried the goods, its spec and the count.
        assertEquals(1, placed.list.size());
        assertEquals("17", placed.list.get(0).standards.goods_id);
        assertEquals(171, placed.list.get(0).standards.id);
        assertEquals(1, placed.list.get(0).goods_num);
        // The ordered cart row is gone.
        assertEquals(2, Http.getHttpService().getShopCar(TOKEN, "1").execute().body().data.list.size());
    }

    @Test
    public void anOrderWithoutAddressIsRefused() {
        // token-demo-2 has no address, so the panel for filling one shows instead of the address.
        start("token-demo-2", "8.0", "", line("17", "171", "1", "28.80", "1"));
        idle();
        assertEquals(View.VISIBLE, order.findViewById(R.id.tianxie_address).getVisibility());
        click(order, R.id.tijiao);
        waitForToast("请输入地址");
        // No screen is started after the refusal.
        assertNull(shadowOf(order).getNextStartedActivity());
    }

    @Test
    public void anotherAddressChosenInTheListIsShownAndUsed() throws IOException {
        open("0.0", "", line("5", "51", "1", "35.90", "1"));
        click(order, R.id.xianshi_address);
        // The address list is opened with type "1"; picking a row finishes it and shows the chosen
        // address on the order screen.
        Intent pick = next(order, MyAddressActivity.class);
        assertEquals("1", pick.getStringExtra("type"));

        MyAddressActivity addresses = Robolectric.buildActivity(MyAddressActivity.class, pick).setup().get();
        RecyclerView list = addresses.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        idle();
        assertTrue(addresses.isFinishing());
        assertEquals("广东省深圳市南山区科技园南路8号", text(order, R.id.tv_address));
        // The submitted order carries address id 2, the second row picked.
        assertEquals(2, serverOrder(submit()).address.address_id);
    }

    @Test
    public void pointsAndACouponLowerTheTotalAsTheServerReckonsIt() throws IOException {
        // 2 x 19.90 + 35.90 = 75.70 with no freight; 500 points at 0.01 each take off 5.00, giving
        // 70.70.
        open("0.0", "", line("2", "21", "2", "19.90", "1"), line("5", "51", "1", "35.90", "1"));
        assertEquals("75.70", text(order, R.id.all_price));
        points("500", "70.70");
        // The points row's own button, not the badge of the same id in the goods rows.
        ((View) order.findViewById(R.id.use_jifen).getParent()).findViewById(R.id.jifen).performClick();
        idle();
        assertEquals("1积分抵扣0.01元人民币",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jifen)).getText().toString());

        // Choosing a coupon starts from the total before points and coupon, and leaves the shown total.
        click(order, R.id.select_youhuijuan);
        assertEquals("70.70", text(order, R.id.all_price));
        Intent pick = next(order, AvailableCouponsActivity.class);
        // The coupon list gets 75.70, the total before points, not the shown 70.70.
        assertEquals("75.70", pick.getStringExtra("all_price"));
        AvailableCouponsActivity coupons = Robolectric.buildActivity(AvailableCouponsActivity.class, pick).setup().get();
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("满50减10", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The first coupon takes off 10.00: 70.70 - 10.00 = 60.70, and the server stores the same
        // price for the order.
        tapRow(list, 0);
        assertEquals("优惠券￥10.00", text(order, R.id.youhui));
        assertEquals("60.70", text(order, R.id.all_price));

        assertEquals("60.70", serverOrder(submit()).order_price);
    }

    @Test
    public void pointsBeyondTheUsersOrTheOrdersWorthAreRefused() {
        // One line at 4.50 whose score is "0" hides the goods row's badge, yet the points box
        // still works: 100 points take 1.00 off, giving 3.50.
        open("0.0", "", line("11", "111", "1", "4.50", "0"));
        assertEquals(View.GONE, ((RecyclerView) order.findViewById(R.id.recyclerView)).getChildAt(0).findViewById(R.id.jifen).getVisibility());
        points("100", "3.50");
        // 801 is more than the user's 800 points and is refused with the total back at 4.50; 500
        // points, worth 5.00, exceed the 4.50 price and are refused too.
        points("801", "4.50");
        waitForToast("大于当前可抵扣积分");
        points("500", "4.50");
        waitForToast("积分兑换的金额不可超过于当前商品价格");
    }

    @Test
    public void pointsWhileTheUsersPointsAreUnknownLeaveTheTotal() {
        // A login that the server no longer knows: the points rule comes, the user's points don't.
        start("token-expired", "0.0", "", line("11", "111", "1", "4.50", "1"));
        View info = ((View) order.findViewById(R.id.use_jifen).getParent()).findViewById(R.id.jifen);
        // The rule dialog's text shows that the rule has loaded; clicking again on each try
        // retries until it has.
        waitFor(() -> {
            info.performClick();
            idle();
            return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.jifen)).getText().toString().equals("1积分抵扣0.01元人民币");
        });
        ((EditText) order.findViewById(R.id.use_jifen)).setText("100");
        assertEquals("4.50", text(order, R.id.all_price));
    }

    @Test
    public void pointsAndACouponBeyondTheTotalLeaveNothingToPay() {
        open("0.0", "", line("11", "111", "2", "4.50", "1"));
        // 2 x 4.50 = 9.00; posting MessageEvent2 with 5.00 on the EventBus applies that coupon
        // amount, giving 4.00, and 500 points then bring it to 0.00, never below.
        EventBus.getDefault().post(new MessageEvent2("2", "5.00"));
        assertEquals("4.00", text(order, R.id.all_price));
        points("500", "0.00");
    }

    @Test
    public void anOrderPaidInFullByACouponNeedsNoPayment() {
        open("0.0", "", line("11", "111", "1", "4.50", "0"));
        // A 5.00 coupon on a 4.50 line leaves 0.00, not a negative total.
        EventBus.getDefault().post(new MessageEvent2("2", "5.00"));
        assertEquals("0.00", text(order, R.id.all_price));
        ((EditText) order.findViewById(R.id.use_jifen)).setText("100");
        // Points are refused while the total is 0, and clearing the box keeps 0.00.
        waitForToast("当前金额为0，不能积分兑换");
        ((EditText) order.findViewById(R.id.use_jifen)).setText("");
        assertEquals("0.00", text(order, R.id.all_price));
        // With nothing to pay, submit opens PaymentResultActivity directly with type "0", skipping
        // PaymentOrderActivity.
        Intent result = submit();
        assertEquals(PaymentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("0", result.getStringExtra("type"));
        assertEquals("积分支付", result.getStringExtra("pay"));
    }

    private PaymentOrderActivity payment() {
        // Builds the payment screen for order 1 at 29.90 without going through the order screen.
        return Robolectric.buildActivity(PaymentOrderActivity.class, new Intent()
                .putExtra("all_price", "29.90").putExtra("orderId", "1")).setup().get();
    }

    private PaymentResultActivity result(PaymentOrderActivity payment) {
        // The result screen is started only when the payment flow returns, so the wait comes
        // before rebuilding it from that intent.
        waitFor(() -> shadowOf(payment).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(PaymentResultActivity.class, shadowOf(payment).getNextStartedActivity()).setup().get();
    }

    @Test
    public void anUnpaidAlipayPaymentShowsTheFailurePanel() {
        PaymentOrderActivity payment = payment();
        assertEquals("￥29.90", text(payment, R.id.all_price));
        // Sure with no payment method chosen is refused; zhifu_img then picks one and the second
        // press goes through, failing since PaidSwitch is not set.
        click(payment, R.id.sure);
        waitForToast("请选择支付方式");
        click(payment, R.id.zhifu_img);
        click(payment, R.id.sure);
        PaymentResultActivity result = result(payment);
        waitForToast("支付失败");
        assertEquals(View.VISIBLE, result.findViewById(R.id.payment_failure).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.payment_success).getVisibility());
    }

    @Test
    public void aPaidWeChatPaymentShowsTheSuccessPanel() {
        // PaidSwitch is set so the payment counts as paid, and reset in finally so it cannot leak
        // into other tests, even when an assertion fails.
        PaidSwitch.set(true);
        try {
            PaymentOrderActivity payment = payment();
            click(payment, R.id.weixin_img);
            click(payment, R.id.sure);
            PaymentResultActivity result = result(payment);
            waitForToast("支付成功");
            assertEquals(View.VISIBLE, result.findViewById(R.id.payment_success).getVisibility());
            assertEquals("微信支付", text(result, R.id.pay_str));
            assertEquals("￥29.90", text(result, R.id.money));
        } finally {
            PaidSwitch.set(false);
        }
    }
}
