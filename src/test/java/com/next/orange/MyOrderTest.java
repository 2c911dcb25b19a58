/*
 * Tests the order list, order details, review and logistics screens against the test server, in
 * Robolectric. Most tests open MyOrderActivity through openOrders. tab returns a pager tab's
 * RecyclerView once it holds an expected row count, and row, text, shown and buttons read single
 * rows. Buttons that ask first go through confirm, and a screen that a click started is rebuilt
 * from its intent with follow. In the seeded data, order 1 is unpaid, order 2 awaits receipt and
 * order 3 is completed, as the status and button checks show; several tests change these orders
 * through the UI.
 */
package com.next.orange;

import android.app.Activity;
import android.app.Dialog;
import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.next.orange.bean.OrderBean;
import com.next.orange.home.CommentActivity;
import com.next.orange.home.CommentListActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.my.order.LogisticsActivity;
import com.next.orange.my.order.MyOrderActivity;
import com.next.orange.my.order.OrderDetailsActivity;
import com.next.orange.my.order.ShoppingCarOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyOrderTest extends AppTest {

    private static MyOrderActivity openOrders() {
        // The token is set before setup, so the tabs' first requests, sent while the screen is
        // built, carry it.
        ApplicationValues.token = TOKEN;
        return Robolectric.buildActivity(MyOrderActivity.class).setup().get();
    }

    /** The list of pager tab i (orders: "", 10, 20, 40; reviews: 3, 2, 1), once it holds n rows. */
    private static RecyclerView tab(Activity activity, int i, int n) {
        ViewPager pager = activity.findViewById(R.id.vp_information);
        // The adapter's item i is taken as the fragment already shown in the pager; its view is
        // read directly, so the page must have been created by the time this runs.
        Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
        RecyclerView list = fragment.getView().findViewById(R.id.recyclerView);
        // Waits for an adapter and an exact count n, so callers also use this to wait for a
        // reload, e.g. tab(activity, 0, 13) after load more.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == n);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolling first lets an off-screen position get laid out and bound;
        // findViewHolderForAdapterPosition gives null until then, hence the wait.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static boolean shown(View root, int id) {
        return root.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The status buttons that show, in a fixed order. */
    private static String buttons(View root) {
        StringBuilder shown = new StringBuilder();
        // ids and names are parallel arrays, and their order, not the layout's, fixes the output;
        // e.g. an unpaid row gives "cancel pay".
        int[] ids = {R.id.quxiao, R.id.liji_fukuan, R.id.queren_shouhuo, R.id.zaici, R.id.delect};
        String[] names = {"cancel", "pay", "confirm", "again", "delete"};
        for (int i = 0; i < ids.length; i++) {
            // A space goes only before the second and later names, so the string has no leading or
            // trailing blank.
            if (shown(root, ids[i])) shown.append(shown.length() == 0 ? "" : " ").append(names[i]);
        }
        return shown.toString();
    }

    /** Clicks a button that opens the confirmation dialog, checks its title and presses sure. */
    private static void confirm(View button, String title) {
        button.performClick();
        // idle lets the click's handler show the dialog before it is fetched as the latest one.
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
    }

    /** The screen that the activity has just started, built from its intent. */
    private static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Uses the intent that next returns for that screen class, so the new activity gets the
        // same extras the click put in.
        return Robolectric.buildActivity(screen, next(from, screen)).setup().get();
    }

    private static OrderDetailsActivity openDetails(String id) {
        ApplicationValues.token = TOKEN;
        OrderDetailsActivity activity = Robolectric.buildActivity(OrderDetailsActivity.class,
                new Intent().putExtra("id", id)).setup().get();
        // The details request is answered asynchronously; a non-empty status text shows that its
        // reply has been bound before callers read other fields.
        waitFor(() -> !text(activity.getWindow().getDecorView(), R.id.text1).isEmpty());
        return activity;
    }

    /** The goods ids of the beanList handed to the order screen. */
    @SuppressWarnings("unchecked")
    private static String reordered(Activity from) {
        Intent next = next(from, ShoppingCarOrderActivity.class);
        StringBuilder ids = new StringBuilder();
        // The extra is read back with an unchecked cast to a List of OrderBean; goods ids are
        // joined by spaces and the freight extra appended, e.g. "3 6 freight 0.0".
        for (OrderBean bean : (List<OrderBean>) next.getSerializableExtra("beanList")) ids.append(bean.getGoods_id()).append(' ');
        return ids.toString().trim() + " freight " + next.getStringExtra("yunfei");
    }

    @Test
    public void ordersListByStatusInTabsAndPageOnLoadMore() throws Exception {
        // Ten more unpaid orders, so the all-orders tab has two pages of ten.
        for (int i = 0; i < 10; i++) {
            // Orders are created straight through the HTTP service with one line of goods 8, spec
            // 81, count 1; every call must answer code 200 or the test stops here.
            Map<String, RequestBody> map = new HashMap<>();
            map.put("token", Http.toRequestBodyOfText(TOKEN));
            map.put("addressId", Http.toRequestBodyOfText("1"));
            map.put("json", Http.toRequestBodyOfText("[{\"goodsid\":\"8\",\"standards_id\":\"81\",\"num\":\"1\"}]"));
            assertEquals("200", Http.getHttpService().createOrder(map).execute().body().code);
        }
        MyOrderActivity activity = openOrders();
        ViewGroup strip = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("全部", ((TextView) strip.getChildAt(0)).getText().toString());
        assertEquals("已完成", ((TextView) strip.getChildAt(3)).getText().toString());
        // Three seeded orders plus ten new make thirteen: the first page shows ten and load more
        // brings the last three.
        RecyclerView all = tab(activity, 0, 10);
        // Scrolling to the last row moves the list off the top, so the later check that the first
        // visible position is above zero shows the appended page kept the scroll.
        row(all, 9);
        ((SmartRefreshLayout) all.getParent()).autoLoadMore();
        tab(activity, 0, 13);
        // The next page goes below the rows seen, and the list stays where it was scrolled.
        idle();
        assertTrue(((LinearLayoutManager) all.getLayoutManager()).findFirstVisibleItemPosition() > 0);
        assertEquals("沃柑", text(row(all, 12), R.id.goods_name));
        // Tab 1 lists unpaid orders; the seeded one plus ten new are eleven, so its first page
        // holds ten.
        assertEquals("等待付款", text(row(tab(activity, 1, 10), 9), R.id.status));
        assertEquals("砂糖橘", text(row(tab(activity, 2, 1), 0), R.id.goods_name));
        assertEquals("交易完成", text(row(tab(activity, 3, 1), 0), R.id.status));
    }

    @Test
    public void buttonsFollowTheStatusInListAndDetails() {
        MyOrderActivity orders = openOrders();
        RecyclerView all = tab(orders, 0, 3);
        // The all-orders rows follow the seeded orders 1, 2 and 3, each status with its own
        // buttons.
        assertEquals("等待付款", text(row(all, 0), R.id.status));
        assertEquals("cancel pay", buttons(row(all, 0)));
        assertEquals("等待收货", text(row(all, 1), R.id.status));
        assertEquals("confirm", buttons(row(all, 1)));
        assertEquals("交易完成", text(row(all, 2), R.id.status));
        assertEquals("again delete", buttons(row(all, 2)));
        // A completed row in the list has no review button; review is offered only in the details'
        // goods rows, checked below.
        assertTrue(!shown(row(all, 2), R.id.comment));

        String[] expected = {"等待付款 cancel pay", "等待收货 confirm", "交易完成 again delete"};
        for (int id = 1; id <= 3; id++) {
            // Details open by id string, and expected[id - 1] pairs each id with the status and
            // buttons the list showed for it.
            View details = openDetails("" + id).getWindow().getDecorView();
            assertEquals(expected[id - 1], text(details, R.id.text1) + " " + buttons(details));
            // Only a completed order's goods can be reviewed.
            assertEquals(id == 3, shown(row(details.findViewById(R.id.recyclerView), 0), R.id.comment));
        }
    }

    @Test
    public void rowOpensTheOrderDetails() {
        MyOrderActivity orders = openOrders();
        // The click target is the row's inner R.id.linear, not the row view; row 1 is order 2, so
        // the details intent must carry id "2".
        row(tab(orders, 0, 3), 1).findViewById(R.id.linear).performClick();
        Intent next = next(orders, OrderDetailsActivity.class);
        assertEquals("2", next.getStringExtra("id"));

        View details = openDetails("2").getWindow().getDecorView();
        assertEquals("王小橘  13800000001", text(details, R.id.address2));
        assertEquals("自配送", text(details, R.id.transport_sn));
        assertEquals("￥75.70", text(details, R.id.order_price2));
        RecyclerView goods = details.findViewById(R.id.recyclerView);
        // Order 2 holds two goods rows; row 1 is read after scrolling to it.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("烟台红富士", text(row(goods, 1), R.id.goodname));
    }

    @Test
    public void cancelAnUnpaidOrderFromTheList() {
        MyOrderActivity orders = openOrders();
        RecyclerView unpaid = tab(orders, 1, 1);
        confirm(row(unpaid, 0).findViewById(R.id.quxiao), "确认要取消订单吗？");
        waitForToast("订单已取消");
        // No refresh is triggered, so the cancelled row must leave the adapter on the success
        // reply alone.
        assertEquals(0, unpaid.getAdapter().getItemCount());
    }

    @Test
    public void confirmReceiptTurnsTheRowCompleted() {
        MyOrderActivity orders = openOrders();
        RecyclerView all = tab(orders, 0, 3);
        confirm(row(all, 1).findViewById(R.id.queren_shouhuo), "确认要确认收货吗？");
        waitForToast("确认收货成功");
        // The row is rebound in place after the toast, so its status and buttons change without a
        // reload.
        waitFor(() -> text(row(all, 1), R.id.status).equals("交易完成"));
        assertEquals("again delete", buttons(row(all, 1)));
    }

    @Test
    public void deleteACompletedOrder() {
        MyOrderActivity orders = openOrders();
        RecyclerView done = tab(orders, 3, 1);
        confirm(row(done, 0).findViewById(R.id.delect), "确认要删除订单吗？");
        waitForToast("删除成功");
        // As with cancelling, the completed tab must empty without a refresh.
        assertEquals(0, done.getAdapter().getItemCount());
    }

    @Test
    public void buyAgainOrdersEveryGoodOfTheOrder() {
        MyOrderActivity orders = openOrders();
        row(tab(orders, 3, 1), 0).findViewById(R.id.zaici).performClick();
        // Order 3 holds goods 3 and 6, and both are handed to the order screen with freight 0.0.
        assertEquals("3 6 freight 0.0", reordered(orders));
    }

    @Test
    public void aRefreshThatTheServerRefusesLeavesNoStaleRows() {
        RecyclerView all = tab(openOrders(), 0, 3);
        // Ending the session makes the server refuse the token, so the refresh reply fails; the
        // list must then show no rows instead of the three old ones.
        ServerData.endSession(TOKEN);
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        waitFor(() -> all.getChildCount() == 0);
    }

    @Test
    public void statusMovesOnTheServerAsTheTabsSeeThem() {
        MyOrderActivity orders = openOrders();
        RecyclerView all = tab(orders, 0, 3);
        // Both tabs are loaded before the change, so the all-orders tab keeps a copy of order 2
        // still awaiting receipt.
        RecyclerView awaiting = tab(orders, 2, 1);
        confirm(row(awaiting, 0).findViewById(R.id.queren_shouhuo), "确认要确认收货吗？");
        waitForToast("确认收货成功");
        assertEquals(0, awaiting.getAdapter().getItemCount());
        // The all-orders tab still shows it awaiting receipt; the server refuses a second confirm.
        confirm(row(all, 1).findViewById(R.id.queren_shouhuo), "确认要确认收货吗？");
        // The server refuses the second confirm, and the row keeps its old status until the
        // refresh below.
        waitForToast("当前订单不能确认收货");
        assertEquals("等待收货", text(row(all, 1), R.id.status));
        ((SmartRefreshLayout) all.getParent()).autoRefresh();
        waitFor(() -> text(row(all, 1), R.id.status).equals("交易完成"));
        ((SmartRefreshLayout) tab(orders, 3, 1).getParent()).autoRefresh();
        tab(orders, 3, 2);
    }

    @Test
    public void detailsActionsFinishTheScreenAndMoveTheOrder() {
        // Orders 1, 2 and 3 are acted on in turn; each successful cancel, confirm or delete
        // finishes its details screen, and buy again and delete run on the same screen.
        OrderDetailsActivity unpaid = openDetails("1");
        confirm(unpaid.findViewById(R.id.quxiao), "确认要取消订单吗？");
        waitForToast("订单已取消");
        assertTrue(unpaid.isFinishing());

        OrderDetailsActivity awaiting = openDetails("2");
        confirm(awaiting.findViewById(R.id.queren_shouhuo), "确认要确认收货吗？");
        waitForToast("确认收货成功");
        assertTrue(awaiting.isFinishing());

        OrderDetailsActivity done = openDetails("3");
        done.findViewById(R.id.zaici).performClick();
        assertEquals("3 6 freight 0.0", reordered(done));
        confirm(done.findViewById(R.id.delect), "确认要删除订单吗？");
        waitForToast("删除成功");
        assertTrue(done.isFinishing());

        // Cancelled and deleted orders leave the list; the received one is completed.
        View only = row(tab(openOrders(), 0, 1), 0);
        assertEquals("砂糖橘 交易完成", text(only, R.id.goods_name) + " " + text(only, R.id.status));
    }

    /** The review screen for the order's good at row i, as the details' comment button opens it. */
    private static CommentActivity openReview(String order, int i) {
        // Going through the details, rather than building CommentActivity alone, gives the review
        // screen the extras its comment button sets.
        OrderDetailsActivity details = openDetails(order);
        row(details.findViewById(R.id.recyclerView), i).findViewById(R.id.comment).performClick();
        return follow(details, CommentActivity.class);
    }

    @Test
    public void reviewAGoodOfACompletedOrderWithRatingAndPhoto() throws Exception {
        CommentActivity review = openReview("3", 1);
        assertEquals("库尔勒香梨", text(review.getWindow().getDecorView(), R.id.goods_name));
        // Clicking row 1 of the rating list picks the middle rating for this review.
        row(review.findViewById(R.id.recyclerView), 1).performClick(); // 中评
        // The photo button starts a GET_CONTENT pick; the test then plays the gallery by writing a
        // 4x4 PNG into the cache dir and returning its file Uri.
        review.findViewById(R.id.add_img).performClick();
        Intent pick = shadowOf(review).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File png = new File(review.getCacheDir(), "pear.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // receiveResult hands the pick result back to the activity as if the gallery had answered.
        shadowOf(review).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ((EditText) review.findViewById(R.id.edit)).setText("香梨脆甜");
        review.findViewById(R.id.send).performClick();
        waitForToast("评价成功");
        assertTrue(review.isFinishing());

        // The middle-rated reviews of goods 6 now hold it, with its photo.
        Activity reviews = Robolectric.buildActivity(CommentListActivity.class,
                new Intent().putExtra("goodsId", "6").putExtra("good", "0").putExtra("middle", "1").putExtra("bad", "0")).setup().get();
        View shown = row(tab(reviews, 1, 1), 0);
        assertEquals("香梨脆甜", text(shown, R.id.content));
        // The review's nested photo list must bind one image, the photo that was sent.
        waitFor(() -> ((RecyclerView) shown.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 1);
    }

    @Test
    public void reviewRefusesEmptyTextAndAGoodReviewedBefore() {
        CommentActivity review = openReview("3", 0);
        // Sending with empty text is refused first, and the screen stays open.
        review.findViewById(R.id.send).performClick();
        waitForToast("请输入评价内容");
        assertTrue(!review.isFinishing());
        // idle runs what the first click left pending, so the second send is handled on its own.
        idle();
        ((EditText) review.findViewById(R.id.edit)).setText("再评一次");
        review.findViewById(R.id.send).performClick();
        waitForToast("该商品已评价");
        assertTrue(!review.isFinishing());
    }

    @Test
    public void trackingNumberOpensLogisticsWithItsTimelineAndServiceCall() {
        ApplicationValues.token = TOKEN;
        // Starting from the launch intent gives MainActivity its default tab, and tab 4 then leads
        // to the order list as a user would go.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.next.orange");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        tapTab(main, 4);
        main.findViewById(R.id.order).performClick();
        MyOrderActivity orders = follow(main, MyOrderActivity.class);
        row(tab(orders, 0, 3), 1).findViewById(R.id.linear).performClick();
        OrderDetailsActivity details = follow(orders, OrderDetailsActivity.class);
        // Waits until the details reply has filled the tracking field before clicking it.
        waitFor(() -> text(details.getWindow().getDecorView(), R.id.transport_sn).equals("自配送"));
        details.findViewById(R.id.transport_sn).performClick();
        LogisticsActivity logistics = follow(details, LogisticsActivity.class);
        View screen = logistics.getWindow().getDecorView();
        assertEquals("物流信息", text(screen, R.id.title));
        RecyclerView timeline = logistics.findViewById(R.id.recyclerView);
        assertEquals(4, timeline.getAdapter().getItemCount());
        // The first timeline row hides view1 and shows view2, and the last does the opposite, so
        // each end draws only one of the two views.
        assertTrue(!shown(row(timeline, 0), R.id.view1) && shown(row(timeline, 0), R.id.view2));
        assertTrue(shown(row(timeline, 3), R.id.view1) && !shown(row(timeline, 3), R.id.view2));

        logistics.findViewById(R.id.kefu2).performClick();
        idle();
        Dialog call = ShadowDialog.getLatestDialog();
        assertEquals("400-000-0000", ((TextView) call.findViewById(R.id.phone)).getText().toString());
        // CALL_PHONE is granted before pressing call, so the dialog's button starts ACTION_CALL
        // with the tel Uri instead of asking.
        shadowOf(logistics.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        call.findViewById(R.id.call).performClick();
        Intent dial = shadowOf(logistics).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL + " tel:400-000-0000", dial.getAction() + " " + dial.getData());
    }
}
