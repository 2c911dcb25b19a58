/*
 * Drives the search, search-results, message and message-detail screens under Robolectric, and
 * checks what they show against the server data the tests run against. Each test builds its
 * screens with Robolectric.buildActivity and reads the intent a tap starts with next(). It then
 * builds the following screen from that intent, so one flow spans several activities.
 * Network-filled views are awaited with waitFor. The search keywords the first two tests store
 * persist across the fresh SearchActivity instances they open, and the second test reads them
 * back.
 */
package com.next.orange;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.home.MessageActivity;
import com.next.orange.home.MessageDetailsActivity;
import com.next.orange.home.SearchActivity;
import com.next.orange.home.search.RecordsDaijinjuanDao;
import com.next.orange.home.search.SearchDetailsActivity;
import com.next.orange.http.ApplicationValues;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search with its history and the messages. */
public class SearchMessageTest extends AppTest {

    /**
     * The cast assumes the id names a TextView; any other view type throws ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's decor view, so views outside the content layout are found too.
     */
    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }


    /**
     * setup() takes the new activity through create, start, postCreate, resume and visible, so its
     * views exist and are attached.
     */
    private static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    /** Types the text and taps 搜索; returns the results screen it opens. */
    private static Intent search(String text) {
        // Every call builds a new search screen, so only stored history carries over between
        // calls.
        SearchActivity screen = openSearch();
        ((EditText) screen.findViewById(R.id.et_search)).setText(text);
        screen.findViewById(R.id.tv_search).performClick();
        // The search screen is expected to close itself once it has started the results screen.
        assertTrue(screen.isFinishing());
        return next(screen, SearchDetailsActivity.class);
    }

    private static GridView history(SearchActivity screen) {
        return screen.findViewById(R.id.search_records_lv);
    }

    /**
     * Items come back in adapter order, which the second test shows is newest keyword first.
     */
    private static String tile(SearchActivity screen, int i) {
        return (String) history(screen).getAdapter().getItem(i);
    }

    /** Scrolls the list down to the last row now loaded, as a finger does before the next page. */
    private static void scrollDown(RecyclerView list) {
        // Needs at least one loaded row; an empty adapter would give position -1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        idle();
    }

    /**
     * Assumes a LinearLayoutManager; it returns -1 (RecyclerView.NO_POSITION) when no row is
     * shown.
     */
    private static int firstShown(RecyclerView list) {
        return ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
    }

    @Test
    public void searchShowsMatchingGoodsByPagesAndKeepsTheKeyword() {
        Intent results = search("甜");
        assertEquals("甜", results.getStringExtra("search"));
        SearchDetailsActivity screen = Robolectric.buildActivity(SearchDetailsActivity.class, results).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerView_limited_time);
        assertEquals("甜", text(screen, R.id.search_tv));
        // The first page holds 10 goods.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // The next page keeps the place that the user scrolled to.
        scrollDown(list);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        // 11 rows after one load-more means the keyword 甜 matches 11 goods: 10 on page one and 1
        // on page two.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        // A first visible row above 0 shows that appending the page did not jump the list back to
        // the top.
        assertTrue(firstShown(list) > 0);
        list.scrollToPosition(0);
        idle();
        assertEquals("赣南脐橙", text(list.getChildAt(0), R.id.name));
        tapRow(list, 0);
        // The good's id travels as the string extra goodsId, here "1" for the first row.
        assertEquals("1", next(screen, ClassificationDetailsActivity.class).getStringExtra("goodsId"));

        SearchActivity again = openSearch();
        // The keyword searched at the start of this test is now the newest history tile.
        assertEquals("甜", tile(again, 0));
        // A null view and id 0 are enough here because only the position picks the tile.
        history(again).performItemClick(null, 0, 0);
        assertEquals("甜", text(again, R.id.et_search));
    }

    @Test
    public void historyKeepsEachKeywordOnceNewestFirstAndIsCleared() {
        // An empty search still opens the results with an empty keyword. The count of 2 below
        // shows it is not stored.
        assertEquals("", search("").getStringExtra("search"));
        search("苹果");
        search("橙子");
        search("苹果");
        SearchActivity screen = openSearch();
        // Searching 苹果 again neither adds a second tile nor moves it to the front. So 橙子, first
        // stored after 苹果, leads.
        assertEquals(2, history(screen).getCount());
        assertEquals("橙子", tile(screen, 0));
        assertEquals("苹果", tile(screen, 1));
        // Typing filters the history, and a tile gives its own keyword.
        EditText field = screen.findViewById(R.id.et_search);
        field.setText("橙");
        // Only keywords containing the typed text stay: 橙子 matches 橙, 苹果 does not.
        assertEquals(1, history(screen).getCount());
        history(screen).performItemClick(null, 0, 0);
        assertEquals("橙子", text(screen, R.id.et_search));
        // The keyboard's search key adds a new keyword to the history.
        field.setText("梨");
        // onEditorAction hands the search action to the field's editor-action listener, as the
        // keyboard's search key would.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // The field still reads 梨, so the filter hides the older 橙子 and 苹果 and leaves one tile.
        assertEquals(1, history(screen).getCount());
        assertEquals("梨", tile(screen, 0));

        screen.findViewById(R.id.clear_all_records_tv).performClick();
        // Clearing waits for the confirm dialog's sure button.
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertEquals(0, history(screen).getCount());
        assertEquals(View.GONE, screen.findViewById(R.id.search_content_show_ll).getVisibility());
        // Reading the DAO afresh shows the stored records were deleted, not just the shown list.
        assertEquals(0, new RecordsDaijinjuanDao(RuntimeEnvironment.getApplication()).getRecordsList().size());
    }

    @Test
    public void messagesShowTheLatestOfEachCategoryAndOpenItsPages() {
        // The message screens send this token. The last test ends its session on the server.
        ApplicationValues.token = TOKEN;
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        waitFor(() -> text(messages, R.id.details).equals("确认收货后，每消费1元可获得1积分，下单时可抵扣现金。"));
        assertEquals("您的订单已发货，请注意查收。", text(messages, R.id.details_wuliu));
        assertEquals("您的好友已通过邀请链接注册橘子生鲜。", text(messages, R.id.details_yaoqing));
        assertEquals("满50减10优惠券已放入您的账户，请在有效期内使用。", text(messages, R.id.details_youhuiquan));
        // The system row's badge counts one unread message. The coupon row has none, so its badge
        // is hidden.
        assertEquals("1", text(messages, R.id.button));
        assertEquals(View.GONE, messages.findViewById(R.id.button_youhuiquan).getVisibility());
        messages.findViewById(R.id.containt).performClick();
        idle();
        Intent system = next(messages, MessageDetailsActivity.class);
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, system).setup().get();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        // Two rows means this user has two system messages.
        waitFor(() -> list.getChildCount() == 2);
        assertEquals("系统推送", text(details, R.id.title));
        assertEquals("积分规则更新", text(list.getChildAt(0), R.id.title));

        // The 消息 tab shows the same rows; the system message is read now.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 1)).setup().get();
        waitFor(() -> text(main, R.id.details_wuliu).equals("您的订单已发货，请注意查收。"));
        // Opening the system details above marked its message read, so the badge is gone here.
        assertEquals(View.GONE, main.findViewById(R.id.button).getVisibility());
        // Empties main's started-activity queue, so the intent read below is the one the logistics
        // tap starts.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.containt_wuliu).performClick();
        idle();
        details = Robolectric.buildActivity(MessageDetailsActivity.class, next(main, MessageDetailsActivity.class)).setup().get();
        RecyclerView logistics = details.findViewById(R.id.recyclerView);
        waitFor(() -> logistics.getChildCount() == 1);
        assertEquals("物流消息", text(details, R.id.title));
        assertTrue(text(logistics.getChildAt(0), R.id.order_sn).startsWith("订单编号："));
    }

    @Test
    public void messagePagesKeepTheirPlaceAndARefusedRefreshLeavesNoRows() {
        ApplicationValues.token = TOKEN;
        // Ten older system messages are added to the two already there, 12 in all.
        ServerData.systemMessages(TOKEN, 10);
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // 11 is the one unread seeded message plus the ten added ones.
        waitFor(() -> text(messages, R.id.button).equals("11"));
        messages.findViewById(R.id.containt).performClick();
        idle();
        MessageDetailsActivity details = Robolectric.buildActivity(MessageDetailsActivity.class, next(messages, MessageDetailsActivity.class)).setup().get();
        RecyclerView list = details.findViewById(R.id.recyclerView);
        SmartRefreshLayout refresh = details.findViewById(R.id.refreshLayout);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        scrollDown(list);
        refresh.autoLoadMore();
        // The second page adds the last 2 of the 12 messages.
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        assertTrue(firstShown(list) > 0);

        // The server refuses the refresh once the session has ended; the emptied list shows no rows.
        ServerData.endSession(TOKEN);
        refresh.autoRefresh();
        // The failed refresh still empties the list rather than keeping the old rows.
        waitFor(() -> list.getChildCount() == 0);
    }
}
