/*
 * Tests the personal centre tab of MainActivity and the screens reached from it: profile editing,
 * phone change, coupons, collections, sharing, feedback, article pages and service calls. Screens
 * are built directly by start or followed from the intent a click started. Results are checked on
 * screen and on the server, through profile, which reads userInfo for TOKEN. click pairs
 * performClick with idle, and rows returns a list's rows only once it has bound the given number.
 */
package com.next.orange;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.next.orange.bean.PerSonBean;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.my.AboutOursActivity;
import com.next.orange.my.ChangePhone1Activity;
import com.next.orange.my.CollectionActivity;
import com.next.orange.my.FeedbackActivity;
import com.next.orange.my.MyCardActivity;
import com.next.orange.my.PersonActivity;
import com.next.orange.my.PointDescriptionActivity;
import com.next.orange.my.order.MyOrderActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import shopserver.ServerData;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 个人中心 and the screens it opens. */
public class PersonalCentreTest extends AppTest {

    private static <T extends Activity> T start(Class<T> screen) {
        // The bare explicit Intent starts the screen with no extras.
        return Robolectric.buildActivity(screen, new Intent(RuntimeEnvironment.getApplication(), screen)).setup().get();
    }

    private static MainActivity personalCentre() {
        ApplicationValues.token = TOKEN;
        // type 4 opens on the personal centre tab; the wait ends only once both the service phone
        // and the nickname are shown.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 4)).setup().get();
        waitFor(() -> "400-800-1234".equals(text(main, R.id.phone_tv)) && "橘子小王".equals(text(main, R.id.nickname)));
        return main;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static PerSonBean.DataBean profile() throws IOException {
        // Reads the profile straight from the server, whatever the screens show.
        return Http.getHttpService().userInfo(TOKEN).execute().body().data;
    }

    /** Clicks a ButterKnife-bound view and lets its debouncer reset. */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static List<View> rows(RecyclerView list, int count) {
        // Both the adapter count and the attached child count must equal count, so each returned
        // view is laid out; a list with more rows than fit on screen would never pass.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < count; i++) rows.add(list.getChildAt(i));
        return rows;
    }

    @Test
    public void personalCentreShowsProfileAndServicePhone() {
        MainActivity main = personalCentre();
        assertEquals("手机号：13800000001", text(main, R.id.mobile));
        assertEquals("积分：800", text(main, R.id.jifen));
    }

    @Test
    public void pickedAvatarIsUploadedAndShown() throws IOException {
        ApplicationValues.token = TOKEN;
        PersonActivity screen = start(PersonActivity.class);
        click(screen, R.id.genghuan);
        // genghuan starts a gallery pick for a result, and this gives the intent to answer.
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        // The gallery's part: it hands back a PNG file.
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);
        // The bytes go to a cache file whose file Uri is returned as the gallery's result.
        File file = new File(screen.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png);
        }
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        waitForToast("修改成功");
        String avatar = profile().avatar;
        // The stored avatar path must hold /uploads/avatar1_, and downloading it must give back
        // exactly the bytes sent, so the upload is checked end to end.
        assertTrue(avatar, avatar.contains("/uploads/avatar1_"));
        assertArrayEquals(png, new OkHttpClient().newCall(new Request.Builder().url(avatar).build()).execute().body().bytes());
        ImageView head = screen.findViewById(R.id.info_modify_head_iv);
        waitFor(() -> head.getDrawable() != null);
        // The nickname is unchanged, so the avatar update left other profile fields alone.
        assertEquals("橘子小王", profile().nickname);
    }

    @Test
    public void newNicknameReachesPersonalCentreAndEmptyIsRefused() throws IOException {
        MainActivity main = personalCentre();
        click(main, R.id.person);
        // PersonActivity is built from the intent that main started, so the new nickname must also
        // reach that same main screen.
        PersonActivity screen = Robolectric.buildActivity(PersonActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        click(screen, R.id.nick_name);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Sure with an empty nickname is refused and the dialog stays open.
        dialog.findViewById(R.id.sure).performClick();
        waitForToast("请输入昵称");
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.nick_name)).setText("橘子大王");
        dialog.findViewById(R.id.sure).performClick();
        waitForToast("修改成功");
        // Both the personal centre and the profile screen must show the new nickname.
        waitFor(() -> "橘子大王".equals(text(main, R.id.nickname)) && "橘子大王".equals(text(screen, R.id.nickname)));
        assertEquals("橘子大王", profile().nickname);
    }

    private static ChangePhone1Activity phoneScreen(String phone, String code) {
        // Both fields are filled in before any click; an empty string leaves a field blank for the
        // refusal cases.
        ChangePhone1Activity screen = start(ChangePhone1Activity.class);
        ((EditText) screen.findViewById(R.id.phone)).setText(phone);
        ((EditText) screen.findViewById(R.id.code)).setText(code);
        return screen;
    }

    @Test
    public void phoneChangesWithTheSmsCode() throws IOException {
        ApplicationValues.token = TOKEN;
        ChangePhone1Activity screen = phoneScreen("13700000007", "");
        // A successful send hides the send button; smsCode then supplies the code issued for that
        // number.
        click(screen, R.id.send_code_tv);
        waitForToast("发送成功");
        assertEquals(View.GONE, screen.findViewById(R.id.send_code_tv).getVisibility());
        ((EditText) screen.findViewById(R.id.code)).setText(smsCode("13700000007", "4"));
        click(screen, R.id.finish);
        waitForToast("修改成功");
        assertTrue(screen.isFinishing());
        assertEquals("13700000007", profile().mobile);
    }

    @Test
    public void phoneChangeRefusesMissingFieldsUsedNumbersAndWrongCodes() {
        ApplicationValues.token = TOKEN;
        // Each refusal uses a fresh screen: no phone is refused both at send and at finish, no
        // code at finish, a number already in use at send, and a wrong code at finish, which
        // leaves the screen open.
        ChangePhone1Activity screen = phoneScreen("", "123456");
        click(screen, R.id.send_code_tv);
        waitForToast("请输入手机号");
        click(screen, R.id.finish);
        waitForToast("请输入手机号");
        screen = phoneScreen("13700000007", "");
        click(screen, R.id.finish);
        waitForToast("请输入验证码");
        screen = phoneScreen("13900000002", "");
        click(screen, R.id.send_code_tv);
        waitForToast("该手机号已被使用");
        // After a refused send the button stays visible, unlike after a successful one.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.send_code_tv).getVisibility());
        screen = phoneScreen("13700000007", "000000");
        click(screen, R.id.finish);
        waitForToast("验证码错误");
        assertFalse(screen.isFinishing());
    }

    @Test
    public void couponsSplitIntoAvailableAndExpiredPages() {
        ApplicationValues.token = TOKEN;
        MyCardActivity screen = start(MyCardActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.tabLayout)).getChildAt(0);
        assertEquals("可使用", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("已过期", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The fragment list order is taken as the page order: index 0 is the available page, index
        // 1 the expired one.
        List<Fragment> pages = screen.getSupportFragmentManager().getFragments();
        List<View> available = rows(pages.get(0).getView().findViewById(R.id.recyclerView), 2);
        List<View> expired = rows(pages.get(1).getView().findViewById(R.id.recyclerView), 1);
        assertEquals("满50减10", ((TextView) available.get(0).findViewById(R.id.title)).getText().toString());
        assertEquals("新人满减券", ((TextView) expired.get(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void aRefreshThatBringsCouponsHidesTheEmptyPlaceholder() {
        ApplicationValues.token = "token-demo-2";
        // token-demo-2 starts with no coupons, so the placeholder shows; after ServerData.coupon,
        // a refresh must bring one row and hide it.
        View page = start(MyCardActivity.class).getSupportFragmentManager().getFragments().get(0).getView();
        View placeholder = page.findViewById(R.id.zanwushuju);
        waitFor(() -> placeholder.getVisibility() == View.VISIBLE);
        ServerData.coupon(2, 3);
        ((SmartRefreshLayout) page.findViewById(R.id.refreshLayout)).autoRefresh();
        rows(page.findViewById(R.id.recyclerView), 1);
        assertEquals(View.GONE, placeholder.getVisibility());
    }

    @Test
    public void collectionListsOpensAndRemovesGoods() throws IOException {
        ApplicationValues.token = TOKEN;
        CollectionActivity screen = start(CollectionActivity.class);
        List<View> rows = rows(screen.findViewById(R.id.recyclerView), 3);
        // The seeded collection has three goods, the first being goods 7.
        assertEquals(View.GONE, screen.findViewById(R.id.zanwushuju).getVisibility());
        rows.get(0).findViewById(R.id.linear).performClick();
        Intent details = next(screen, ClassificationDetailsActivity.class);
        assertEquals("7", details.getStringExtra("goodsId"));
        // Deleting asks first; after sure, the list drops to two rows and the server's first page
        // agrees.
        rows.get(0).findViewById(R.id.delect).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该收藏吗？", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.sure).performClick();
        waitForToast("已取消收藏");
        rows(screen.findViewById(R.id.recyclerView), 2);
        assertEquals(2, Http.getHttpService().getCollectList(TOKEN, "1").execute().body().data.list.size());
    }

    @Test
    public void aFurtherPageOfCollectionsKeepsTheListWhereItWas() {
        // Extra collected goods push the total past one page: the first load shows ten and load
        // more brings it to 13.
        ServerData.collect(1, 2, 4, 5, 6, 8, 9, 10, 11, 12, 13);
        ApplicationValues.token = TOKEN;
        CollectionActivity screen = start(CollectionActivity.class);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        // Scrolling to row 9 makes the first visible position above zero; after the next page is
        // appended, that same position must still be first.
        list.scrollToPosition(9);
        idle();
        int first = ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition();
        assertTrue(first > 0);
        ((SmartRefreshLayout) screen.findViewById(R.id.refreshLayout)).autoLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == 13);
        idle();
        assertEquals(first, ((LinearLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
    }

    @Test
    public void shareHandsTheInvitationLinkToWeChat() {
        ApplicationValues.token = TOKEN;
        CollectionActivity screen = start(CollectionActivity.class);
        List<View> rows = rows(screen.findViewById(R.id.recyclerView), 3);
        // Clearing the log first means the sendReq failure found comes from this click.
        ShadowLog.clear();
        rows.get(1).findViewById(R.id.share_img).performClick();
        // The WeChat SDK gets the request; WeChat is not installed here, so it goes no further.
        waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.startsWith("sendReq failed")));
        assertFalse(screen.isFinishing());
        // The list still holds its three rows afterward.
        rows(screen.findViewById(R.id.recyclerView), 3);
    }

    @Test
    public void feedbackIsSentAndEmptyIsRefused() {
        ApplicationValues.token = TOKEN;
        FeedbackActivity screen = start(FeedbackActivity.class);
        // Empty feedback is refused, and the screen stays until a filled one is sent.
        click(screen, R.id.btn_commit);
        waitForToast("请留下您的意见");
        ((EditText) screen.findViewById(R.id.info)).setText("希望多上点水果");
        click(screen, R.id.btn_commit);
        waitForToast("提交成功");
        assertTrue(screen.isFinishing());
    }

    private static String page(Activity screen) {
        WebView web = screen.findViewById(R.id.webview);
        // The article is shown through loadDataWithBaseURL, and the shadow keeps the last call, so
        // the wait holds until the reply has been loaded.
        waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void aboutUsShowsArticle3() {
        AboutOursActivity screen = start(AboutOursActivity.class);
        assertEquals("关于我们", text(screen, R.id.title));
        assertTrue(page(screen).contains("<h3>关于我们</h3>"));
    }

    @Test
    public void pointsDescriptionShowsArticle1() {
        PointDescriptionActivity screen = start(PointDescriptionActivity.class);
        assertEquals("积分说明", text(screen, R.id.title));
        assertTrue(page(screen).contains("1积分可抵扣0.01元"));
    }

    @Test
    public void serviceCallsDialTheServicePhone() {
        MainActivity main = personalCentre();
        click(main, R.id.kefu);
        // Without the permission, the first press only requests CALL_PHONE, and whatever it starts
        // is not ACTION_CALL.
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
        assertFalse(Intent.ACTION_CALL.equals(shadowOf(main).getNextStartedActivity().getAction()));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        click(main, R.id.kefu);
        Intent call = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-800-1234", call.getDataString());
        // The orders screen asks first in its call dialog.
        MyOrderActivity orders = start(MyOrderActivity.class);
        // The click is retried until the dialog shows the service phone, since the orders screen
        // fetches the number asynchronously.
        waitFor(() -> {
            click(orders, R.id.kefu2);
            return "400-800-1234".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.phone)).getText().toString());
        });
        ShadowDialog.getLatestDialog().findViewById(R.id.call).performClick();
        assertEquals("tel:400-800-1234", shadowOf(orders).getNextStartedActivity().getDataString());
    }
}
