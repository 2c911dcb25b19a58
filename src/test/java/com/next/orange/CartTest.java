/*
 * Exercises the cart tab of MainActivity against the seeded server: each test opens the tab logged
 * in through openCart, then ticks rows, changes counts and toggles choose-all, reading the total
 * text after each step. Deleting is checked through the confirm dialog, the toast and a cart
 * fetched straight from the server. Checkout is checked through the intent handed to
 * ShoppingCarOrderActivity. The tall-screen qualifier lets all three seeded rows be laid out, so
 * row(i) reaches any of them by child index.
 */
package com.next.orange;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.orange.bean.GouWuCheBean;
import com.next.orange.bean.OrderBean;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.my.order.ShoppingCarOrderActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab: rows, choosing, counts, total, delete and checkout. A tall screen shows all rows. */
@Config(qualifiers = "h1000dp")
public class CartTest extends AppTest {
    /**
     * Kept so a test can pause and resume the screen, which makes it ask for the cart again.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private RecyclerView rows;

    /** Opens the cart tab logged in and waits for the seeded rows: 土猪五花肉 28.80, 烟台红富士 35.90, 砂糖橘 19.90 ×2. */
    private void openCart() {
        // The token is set before the activity is built so the cart requests carry the seeded
        // user; type 3 in the intent picks the cart tab, the same value the goods screen sends to
        // switch to it.
        ApplicationValues.token = TOKEN;
        controller = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 3)).setup();
        main = controller.get();
        rows = main.findViewById(R.id.recylerview);
        // Opening asks for the cart twice (the view, then its auto refresh) and each answer resets
        // the choice: wait until the list has stayed the same for a second.
        Object[] shown = {null};
        int[] steady = {0};
        waitFor(() -> {
            // A new adapter object on the list counts as a new cart answer and restarts the count,
            // so the list must show 3 rows with one unchanged adapter for 50 checks in a row.
            steady[0] = rows.getChildCount() == 3 && rows.getAdapter() == shown[0] ? steady[0] + 1 : 0;
            shown[0] = rows.getAdapter();
            return steady[0] >= 50;
        });
        // Later next() and assertNull calls then see only screens started by the test's own taps.
        shadowOf(main).clearNextStartedActivities();
    }

    private View row(int i) {
        return rows.getChildAt(i);
    }

    /**
     * Taps the choose icon of row i, which toggles that row's choice, then runs what the tap
     * posted.
     */
    private void tick(int i) {
        row(i).findViewById(R.id.iv_xuanze_item).performClick();
        idle();
    }

    private String total() {
        return ((TextView) main.findViewById(R.id.tv_yinfujine)).getText().toString();
    }

    private void click(int id) {
        main.findViewById(id).performClick();
        idle();
    }

    @Test
    public void cartListsRowsAndChoosingAndCountsUpdateTheTotal() {
        openCart();
        assertEquals("砂糖橘", ((TextView) row(2).findViewById(R.id.tv_item_title)).getText().toString());
        assertEquals("2", ((TextView) row(2).findViewById(R.id.tv_count)).getText().toString());
        // Worked totals: 砂糖橘 2 × 19.90 = 39.80; one more makes 3 × 19.90 = 59.70; choose-all adds
        // 28.80 and 35.90 for 124.40; unticking row 0 leaves 35.90 + 59.70 = 95.60.
        tick(2);
        assertEquals("￥39.80", total());
        row(2).findViewById(R.id.btn_add).performClick();
        idle();
        assertEquals("3", ((TextView) row(2).findViewById(R.id.tv_count)).getText().toString());
        assertEquals("￥59.70", total());
        click(R.id.ll_quanxuan);
        assertEquals("￥124.40", total());
        tick(0);
        assertEquals("￥95.60", total());
        // The minus button stops at 1.
        row(1).findViewById(R.id.btn_reduce).performClick();
        idle();
        assertEquals("1", ((TextView) row(1).findViewById(R.id.tv_count)).getText().toString());
        // With two of three rows chosen, choose-all picks all three again for 124.40, and a second
        // tap clears every row, giving 0.00.
        click(R.id.ll_quanxuan);
        assertEquals("￥124.40", total());
        click(R.id.ll_quanxuan);
        assertEquals("￥0.00", total());
    }

    @Test
    public void deletingChosenRowsRemovesThemFromTheCart() throws Exception {
        openCart();
        // With nothing chosen, confirming only toasts; the server still holds three rows, as the
        // later fetch finds two after one deletion.
        click(R.id.tv_delect);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitForToast("请选择要删除的商品");

        tick(1);
        click(R.id.tv_delect);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitForToast("删除成功");
        waitFor(() -> rows.getChildCount() == 2);
        // Read straight from the server on the test thread: cartIds 3 and 1 remain in that order,
        // so row 1 was the one removed.
        List<GouWuCheBean.DataBean.ListBean> left = Http.getHttpService().getShopCar(TOKEN, "1").execute().body().data.list;
        assertEquals(2, left.size());
        assertEquals(3, left.get(0).cartId);
        assertEquals(1, left.get(1).cartId);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void checkoutHandsTheChosenRowsToTheOrderScreen() {
        openCart();
        click(R.id.cart_shopp_moular);
        waitForToast("没有可结算的订单");
        assertNull(shadowOf(main).getNextStartedActivity());

        tick(0);
        // Row 2 goes from 2 to 3 before it is chosen, so its order line carries num 3; car_id
        // joins the chosen rows' cartIds in row order, 3 then 1.
        row(2).findViewById(R.id.btn_add).performClick();
        idle();
        tick(2);
        click(R.id.cart_shopp_moular);
        Intent order = next(main, ShoppingCarOrderActivity.class);
        assertEquals("3,1", order.getStringExtra("car_id"));
        // The freight is the last chosen row's.
        assertEquals("0.0", order.getStringExtra("yunfei"));
        List<OrderBean> beans = (List<OrderBean>) order.getSerializableExtra("beanList");
        assertEquals(2, beans.size());
        assertEquals("17", beans.get(0).getGoods_id());
        assertEquals("171", beans.get(0).getSpec_id());
        assertEquals("28.80", beans.get(0).getPrice());
        assertEquals("2", beans.get(1).getGoods_id());
        assertEquals("21", beans.get(1).getSpec_id());
        assertEquals("3", beans.get(1).getNum());
    }

    @Test
    public void comingBackToTheCartKeepsTheChoiceWithItsTotalAndIcon() {
        openCart();
        click(R.id.ll_quanxuan);
        // All three rows at their seeded counts: 28.80 + 35.90 + 2 × 19.90 = 104.50.
        assertEquals("￥104.50", total());
        row(0).findViewById(R.id.iv_image).performClick();
        assertEquals("17", next(main, ClassificationDetailsActivity.class).getStringExtra("goodsId"));
        // Back from the goods: the cart is asked for again and the rows come back chosen.
        Object before = rows.getAdapter();
        controller.pause().resume();
        waitFor(() -> rows.getAdapter() != before);
        assertEquals("￥104.50", total());
        ImageView all = main.findViewById(R.id.iv_xuanze);
        // The choose-all icon must be the chosen drawable, checked by the resource it was created
        // from.
        assertEquals(R.mipmap.quanxuan_yixuan, shadowOf(all.getDrawable()).getCreatedFromResId());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowWhoseSpecIsWithdrawnOpensNothingAndStaysOutOfTheOrder() {
        // After spec 51 is withdrawn on the server, row 1 (烟台红富士) starts nothing when its body or
        // its image is tapped, and choosing only it leaves nothing to check out.
        ServerData.withdrawSpec(51);
        openCart();
        assertEquals("烟台红富士", ((TextView) row(1).findViewById(R.id.tv_item_title)).getText().toString());
        row(1).findViewById(R.id.item_car).performClick();
        row(1).findViewById(R.id.iv_image).performClick();
        assertNull(shadowOf(main).getNextStartedActivity());

        tick(1);
        click(R.id.cart_shopp_moular);
        waitForToast("没有可结算的订单");
        click(R.id.ll_quanxuan);
        // Choose-all leaves the withdrawn row out of the total, 28.80 + 2 × 19.90 = 68.60, and out
        // of the order, which gets only cartIds 3 and 1.
        assertEquals("￥68.60", total());
        click(R.id.cart_shopp_moular);
        Intent order = next(main, ShoppingCarOrderActivity.class);
        assertEquals("3,1", order.getStringExtra("car_id"));
        assertEquals(2, ((List<OrderBean>) order.getSerializableExtra("beanList")).size());
    }
}
