/*
 * Drives the category screen, the goods details screen and the review list against the seeded
 * server, checking lists, sort order, the spec sheet, collect, add to cart, buy now and the login
 * guard. Each screen is built with Robolectric, and the helpers wait until its first answer has
 * filled the view; taps on ButterKnife-bound views go through click so the main looper runs after
 * them. Lists are read by laying them out at a fixed size and collecting one TextView from each
 * child row. Cart effects are checked by asking the server directly through cartNum, and each spec
 * sheet is taken as the latest dialog shown.
 */
package com.next.orange;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.donkingliang.labels.LabelsView;
import com.next.orange.bean.GouWuCheBean;
import com.next.orange.bean.OrderBean;
import com.next.orange.fragment.ShoppingCartFragment;
import com.next.orange.home.ClassificationActivity;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.home.CommentListActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.login.LoginActivity;
import com.next.orange.my.order.ShoppingCarOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cc.shinichi.library.view.ImagePreviewActivity;
import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Categories, goods details, image preview, collect, reviews, add to cart, buy now, go to cart. */
public class GoodsTest extends AppTest {

    // ---------------------------------------------------------------- categories

    @Test
    public void categoryListsSubClassesAndTheirGoodsAndOpensAGood() {
        // Category 1 answers with three sub-classes; the first is chosen on open, so the goods
        // list shows its four goods.
        ClassificationActivity activity = category("1");
        RecyclerView left = activity.findViewById(R.id.lv_fenlei_left);
        assertEquals(Arrays.asList("柑橘橙柚", "苹果梨桃", "热带水果"), texts(left, R.id.name));
        assertEquals(Arrays.asList("赣南脐橙", "砂糖橘", "沃柑", "红心柚"), goodsNames(activity));

        // Tapping the third sub-class reloads the goods for it and moves the chosen marker from
        // row 0 to row 2.
        tapRow(left, 2);
        waitFor(() -> goodsNames(activity).equals(Arrays.asList("海南香蕉", "台农芒果", "泰国榴莲")));
        assertEquals(View.VISIBLE, left.getChildAt(2).findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, left.getChildAt(0).findViewById(R.id.image).getVisibility());

        RecyclerView right = activity.findViewById(R.id.lv_fenlei_right);
        // Row 1 of the new list is 台农芒果, whose tap starts the details screen with goodsId 9.
        right.getChildAt(1).findViewById(R.id.right_linear).performClick();
        Intent details = next(activity, ClassificationDetailsActivity.class);
        assertEquals("9", details.getStringExtra("goodsId"));
    }

    @Test
    public void categoryQuickAddPutsTheChosenSpecInTheCart() {
        ApplicationValues.token = TOKEN;
        ClassificationActivity activity = category("1");
        RecyclerView right = activity.findViewById(R.id.lv_fenlei_right);
        // The cart icon on the first good opens the spec sheet on this screen; label 1 is 10斤装 at
        // 55.00, and one tap on add makes the count 2, which the server cart then holds for spec
        // 12.
        right.getChildAt(0).findViewById(R.id.car).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("赣南脐橙", text(sheet, R.id.describe));
        label(sheet, 1).performClick();
        assertEquals("￥55.00", text(sheet, R.id.price));
        assertEquals("已选: 10斤装", text(sheet, R.id.yixuan));
        sheet.findViewById(R.id.add).performClick();
        sheet.findViewById(R.id.addcar).performClick();
        waitForToast("加入购物车成功");
        assertEquals(2, cartNum(12));
        // The next good's sheet sends no spec until one is chosen in it.
        right.getChildAt(1).findViewById(R.id.car).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.addcar).performClick();
        waitForToast("请选择规格");
    }

    @Test
    public void loadingMoreGoodsKeepsTheListWhereTheUserScrolled() {
        // allGoodsIn(11) prepares the server before the screen opens, so that loading more has
        // goods to add and brings the count to 20.
        ServerData.allGoodsIn(11);
        ClassificationActivity activity = category("1");
        RecyclerView right = activity.findViewById(R.id.lv_fenlei_right);
        // scrollToPosition takes effect on the next layout, so the list is laid out 400 px tall; a
        // first visible position above 0 proves it scrolled.
        right.scrollToPosition(9);
        layout(right, 400);
        int first = ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        ((SmartRefreshLayout) activity.findViewById(R.id.refreshLayout)).autoLoadMore();
        // The same first visible position after the new page arrives shows the rows were appended
        // rather than the list being reset to the top.
        waitFor(() -> right.getAdapter().getItemCount() == 20);
        layout(right, 400);
        assertEquals(first, ((LinearLayoutManager) right.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void salesAndPriceSortSwitchDirectionOnEachTap() {
        ClassificationActivity activity = category("1");
        View sale = activity.findViewById(R.id.xiaoliang), price = activity.findViewById(R.id.price);
        // Each tap on a sort flips its direction: the second sales tap gives exactly the reverse
        // of the first, and likewise for price; the price arrow is not selected after its second
        // tap, so the selected flag follows the direction.
        click(sale);
        waitFor(() -> goodsNames(activity).equals(Arrays.asList("红心柚", "沃柑", "赣南脐橙", "砂糖橘")));
        assertTrue(activity.findViewById(R.id.image_sale).isSelected());
        click(sale);
        waitFor(() -> goodsNames(activity).equals(Arrays.asList("砂糖橘", "赣南脐橙", "沃柑", "红心柚")));
        click(price);
        waitFor(() -> goodsNames(activity).equals(Arrays.asList("砂糖橘", "红心柚", "赣南脐橙", "沃柑")));
        click(price);
        waitFor(() -> goodsNames(activity).equals(Arrays.asList("沃柑", "赣南脐橙", "红心柚", "砂糖橘")));
        assertFalse(activity.findViewById(R.id.image_price).isSelected());
    }

    // ---------------------------------------------------------------- details

    @Test
    public void detailsShowTheGoodAndItsReviewSummaryAndReloadOnReturn() throws Exception {
        ApplicationValues.token = TOKEN;
        ActivityController<ClassificationDetailsActivity> controller = Robolectric.buildActivity(
                ClassificationDetailsActivity.class, new Intent().putExtra("goodsId", "1")).setup();
        ClassificationDetailsActivity activity = controller.get();
        // Goods 1 has three reviews, one of them good, and the summary shows the first review's
        // text.
        waitFor(() -> text(activity, R.id.title).equals("赣南脐橙"));
        assertEquals("29.90", text(activity, R.id.goods_price));
        assertEquals("原价:￥39.90", text(activity, R.id.yuan_price));
        assertEquals("销量：320", text(activity, R.id.salenum));
        assertEquals("可获得积分", text(activity, R.id.is_score));
        assertEquals("商品评价(3)", text(activity, R.id.evaluation_count));
        assertEquals("好评(1)", text(activity, R.id.evaluation_good));
        assertEquals("橙子很甜，水分足，下次还买。", text(activity, R.id.evaluation_content));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.pinglun).getVisibility());
        // Un-collected elsewhere, then back on this screen: the state is fetched again, the intro images once.
        View collect = activity.findViewById(R.id.shoucang);
        // On this screen a selected collect icon means not collected, as the collect test shows a
        // successful collect clearing it; goods 1 starts collected, so deleting the collect on the
        // server and resuming must make the icon selected.
        assertFalse(collect.isSelected());
        Http.getHttpService().deleteCollect(TOKEN, "1").execute();
        controller.pause().resume();
        waitFor(collect::isSelected);
        assertEquals(1, ((RecyclerView) activity.findViewById(R.id.recyclerView_image)).getAdapter().getItemCount());
    }

    @Test
    public void tappingAReviewImageOpensThePreviewAtThatImage() {
        ClassificationDetailsActivity activity = details("1");
        RecyclerView images = activity.findViewById(R.id.recyclerView_img);
        // Goods 1's first review has two images; tapping the second passes index 1 and the whole
        // list of two URLs to the preview.
        waitFor(() -> images.getChildCount() == 2);
        images.getChildAt(1).findViewById(R.id.img).performClick();
        Intent preview = next(activity, ImagePreviewActivity.class);
        assertEquals(1, preview.getIntExtra("index", -1));
        ArrayList<String> list = preview.getStringArrayListExtra("imageList");
        assertEquals(2, list.size());
        assertTrue(list.get(1).endsWith("/review1_1.png"));
    }

    @Test
    public void collectThenUncollectTheGood() {
        ApplicationValues.token = TOKEN;
        ClassificationDetailsActivity activity = details("2");
        View collect = activity.findViewById(R.id.shoucang);
        assertTrue(collect.isSelected());
        click(collect);
        waitForToast("收藏成功");
        assertFalse(collect.isSelected());
        click(collect);
        waitForToast("已取消收藏");
        assertTrue(collect.isSelected());
    }

    @Test
    public void reviewListShowsGoodMiddleAndBadPages() {
        ClassificationDetailsActivity details = details("1");
        click(details.findViewById(R.id.see_all));
        Intent intent = shadowOf(details).getNextStartedActivity();
        // Robolectric does not launch started activities by itself, so the review list is built
        // from the intent that see_all started.
        CommentListActivity activity = Robolectric.buildActivity(CommentListActivity.class, intent).setup().get();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("好评(1)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("差评(1)", ((TextView) tabs.getChildAt(2)).getText().toString());
        ViewPager pager = activity.findViewById(R.id.vp_information);
        String[] contents = {"橙子很甜，水分足，下次还买。", "味道还行，个头偏小。", "有两个坏果。"};
        // Pages 0, 1 and 2 hold the good, middle and bad reviews; each page loads on its own, so
        // each is waited for until its list shows exactly its one review.
        for (int i = 0; i < 3; i++) {
            final int page = i;
            waitFor(() -> texts(pagerList(pager, page), R.id.content).equals(Arrays.asList(contents[page])));
        }
    }

    @Test
    public void addToCartFromTheSpecSheet() {
        ApplicationValues.token = TOKEN;
        ClassificationDetailsActivity activity = details("1");
        Dialog sheet = openSheet(activity, R.id.button_jiarugouwuche);
        assertEquals("加入购物车", text(sheet, R.id.addcar));
        // This sheet shows the chosen spec's price in tv_jiage without the ￥ sign of the category
        // sheet; label 1 at count 2 ends up as 2 of spec 12.
        label(sheet, 1).performClick();
        assertEquals("55.00", text(sheet, R.id.tv_jiage));
        sheet.findViewById(R.id.add).performClick();
        assertEquals("2", text(sheet, R.id.tv_count));
        sheet.findViewById(R.id.addcar).performClick();
        waitForToast("加入购物车成功");
        assertEquals(2, cartNum(12));
    }

    @Test
    public void buyNowOpensTheOrderWithTheGoodSpecAndCount() {
        ApplicationValues.token = TOKEN;
        ClassificationDetailsActivity activity = details("1");
        Dialog sheet = openSheet(activity, R.id.lijigongmai);
        assertEquals("立即购买", text(sheet, R.id.addcar));
        // Label 0 with two taps on add orders 3 of spec 11 at 29.90 without touching the cart:
        // car_id is empty and the freight is 0.00, where the cart checkout sends 0.0.
        label(sheet, 0).performClick();
        sheet.findViewById(R.id.add).performClick();
        sheet.findViewById(R.id.add).performClick();
        sheet.findViewById(R.id.addcar).performClick();
        Intent order = next(activity, ShoppingCarOrderActivity.class);
        @SuppressWarnings("unchecked")
        List<OrderBean> beans = (List<OrderBean>) order.getSerializableExtra("beanList");
        assertEquals(1, beans.size());
        OrderBean bean = beans.get(0);
        assertEquals(Arrays.asList("1", "赣南脐橙", "11", "3", "29.90"),
                Arrays.asList(bean.getGoods_id(), bean.getGoodsName(), bean.getSpec_id(), bean.getNum(), bean.getPrice()));
        assertEquals("0.00", order.getStringExtra("yunfei"));
        assertEquals("", order.getStringExtra("car_id"));
    }

    @Test
    public void cartControlSwitchesTheOpenMainScreenToTheCartTab() {
        ApplicationValues.token = TOKEN;
        // The main screen is opened first on tab 0, so there is a running one to switch.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("type", 0)).setup();
        ClassificationDetailsActivity activity = details("1");
        // The cart control finishes the details screen and starts MainActivity with type 3;
        // Robolectric does not deliver that intent to the running main screen, so tab 3 being
        // selected and ShoppingCartFragment showing must come from what main does when it resumes.
        click(activity.findViewById(R.id.car));
        assertTrue(activity.isFinishing());
        Intent next = next(activity, MainActivity.class);
        assertEquals(3, next.getIntExtra("type", 0));
        main.pause().resume();
        assertTrue(((ViewGroup) ((ViewGroup) main.get().findViewById(R.id.tablayout)).getChildAt(0)).getChildAt(3).isSelected());
        assertTrue(main.get().getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ShoppingCartFragment && f.isVisible()));
    }

    // ---------------------------------------------------------------- rules

    @Test
    public void countStaysWithinOneAndOneHundredFiftyAndANewSheetCountsFromOne() {
        ApplicationValues.token = TOKEN;
        ClassificationDetailsActivity activity = details("1");
        Dialog sheet = openSheet(activity, R.id.button_jiarugouwuche);
        // Minus at 1 keeps 1, and 160 taps on add stop at 150; closing with delect and opening a
        // new sheet starts again from 1, so one add shows 2.
        sheet.findViewById(R.id.btn_reduce).performClick();
        assertEquals("1", text(sheet, R.id.tv_count));
        for (int i = 0; i < 160; i++) sheet.findViewById(R.id.add).performClick();
        assertEquals("150", text(sheet, R.id.tv_count));
        sheet.findViewById(R.id.delect).performClick();
        Dialog again = openSheet(activity, R.id.button_jiarugouwuche);
        again.findViewById(R.id.add).performClick();
        assertEquals("2", text(again, R.id.tv_count));
    }

    @Test
    public void addWithoutAChosenSpecIsRefusedAndAGoodWithoutSpecsCannotBeBought() {
        ApplicationValues.token = TOKEN;
        ClassificationDetailsActivity activity = details("1");
        // Adding with no spec chosen shows a message dialog over the sheet, which becomes the
        // latest dialog, with the text 请先选择商品规格.
        openSheet(activity, R.id.button_jiarugouwuche).findViewById(R.id.addcar).performClick();
        assertEquals("请先选择商品规格", text(ShadowDialog.getLatestDialog(), R.id.text));
        // A spec chosen in an earlier sheet is not taken for the next one.
        Dialog sheet = openSheet(activity, R.id.lijigongmai);
        label(sheet, 0).performClick();
        sheet.findViewById(R.id.delect).performClick();
        openSheet(activity, R.id.lijigongmai).findViewById(R.id.addcar).performClick();
        assertEquals("请先选择商品规格", text(ShadowDialog.getLatestDialog(), R.id.text));
        // Nothing was ordered or added: no screen started, and spec 11 is not in the server cart.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(-1, cartNum(11));

        // A good the server no longer has shows no specs.
        ClassificationDetailsActivity gone = Robolectric.buildActivity(ClassificationDetailsActivity.class,
                new Intent().putExtra("goodsId", "99")).setup().get();
        // Goods 99 is not on the server; the screen is built directly with one idle rather than
        // through details(), whose wait needs a non-empty title.
        idle();
        click(gone.findViewById(R.id.lijigongmai));
        ShadowDialog.getLatestDialog().findViewById(R.id.addcar).performClick();
        waitForToast("无规格不能购买");
        // The refusal only toasts and leaves the sheet showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void loggedOutUserIsToldToLogInToCollectAndIsSentToLoginToAddOrBuy() {
        ClassificationDetailsActivity activity = details("1");
        click(activity.findViewById(R.id.shoucang));
        waitForToast("请登录后收藏商品");
        for (int button : new int[]{R.id.button_jiarugouwuche, R.id.lijigongmai}) {
            // getNextStartedActivity takes the started intent off the queue, so the second pass
            // checks the login started by its own button.
            click(activity.findViewById(button));
            assertTrue(activity.isFinishing());
            assertEquals(LoginActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            // No spec sheet opens over the closing screen to add or order without a token.
            assertNull(ShadowDialog.getLatestDialog());
        }
    }

    // ---------------------------------------------------------------- helpers

    private static ClassificationActivity category(String classId) {
        // Waits until the goods list has a row, so the test starts after the first goods answer.
        ClassificationActivity activity = Robolectric.buildActivity(ClassificationActivity.class,
                new Intent().putExtra("classId", classId)).setup().get();
        waitFor(() -> !goodsNames(activity).isEmpty());
        return activity;
    }

    private static ClassificationDetailsActivity details(String goodsId) {
        ClassificationDetailsActivity activity = Robolectric.buildActivity(ClassificationDetailsActivity.class,
                new Intent().putExtra("goodsId", goodsId)).setup().get();
        // A filled title means the goods answer has arrived.
        waitFor(() -> !text(activity, R.id.title).isEmpty());
        return activity;
    }

    private static Dialog openSheet(Activity activity, int button) {
        click(activity.findViewById(button));
        // The sheet is the latest dialog; if the click opened none, this is whatever dialog was
        // shown before, or null.
        return ShadowDialog.getLatestDialog();
    }

    /** A click on a view that ButterKnife binds: its debouncer waits for the main looper. */
    private static void click(View view) {
        view.performClick();
        idle();
    }

    private static void layout(View list, int height) {
        // Measures exactly 480 px wide by the given height and lays out at the origin, so the
        // RecyclerView creates child views for the rows that fit.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, height);
    }

    private static View label(Dialog sheet, int index) {
        // The child index in the LabelsView is the spec's position in the sheet.
        return ((LabelsView) sheet.findViewById(R.id.labels)).getChildAt(index);
    }

    private static List<String> goodsNames(Activity activity) {
        return texts(activity.findViewById(R.id.lv_fenlei_right), R.id.name);
    }

    private static RecyclerView pagerList(ViewPager pager, int page) {
        // Asks the pager's adapter for the page's fragment and reads the list from its view, which
        // must already exist.
        android.support.v4.app.Fragment fragment = (android.support.v4.app.Fragment)
                pager.getAdapter().instantiateItem(pager, page);
        return fragment.getView().findViewById(R.id.recyclerView);
    }

    private static List<String> texts(RecyclerView list, int id) {
        // Lays out 4000 px tall first so the rows these tests read are children, then takes the
        // TextView with the id from each child in child order.
        layout(list, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }


    /** The count of a spec in the seeded user's cart, asked of the server; -1 when it is not there. */
    private static int cartNum(int specId) {
        try {
            // Fetched synchronously on the test thread; the spec is matched on standards.id and
            // the first match's goods_num returned, while an IOException fails the test.
            GouWuCheBean cart = Http.getHttpService().getShopCar(TOKEN, "1").execute().body();
            for (GouWuCheBean.DataBean.ListBean row : cart.data.list) {
                if (row.standards.id == specId) return row.goods_num;
            }
            return -1;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
