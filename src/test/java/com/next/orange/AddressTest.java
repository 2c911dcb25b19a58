package com.next.orange;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.next.orange.bean.MyAdressBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.my.MyAddressActivity;
import com.next.orange.my.NewAddressActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import shopserver.ServerData;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses from the personal centre. */
public class AddressTest extends AppTest {

    private static List<MyAdressBean.DataBean.ListBean> saved() throws IOException {
        return Http.getHttpService().getAddressList(TOKEN).execute().body().data.list;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static void type(NewAddressActivity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** A bound click, then the main looper runs so that the next bound click is let through. */
    private static void click(NewAddressActivity screen, int id) {
        screen.findViewById(id).performClick();
        idle();
    }

    /** The address list, as the personal centre opens it. */
    private static MyAddressActivity addressList() {
        ApplicationValues.token = TOKEN;
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("type", 4)).setup().get();
        main.findViewById(R.id.address).performClick();
        MyAddressActivity list = Robolectric.buildActivity(MyAddressActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView rows = list.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() == 2);
        return list;
    }

    /** The form that the address list opens for row i (or for 新增地址 when i is -1). */
    private static NewAddressActivity form(int i) {
        MyAddressActivity list = addressList();
        View control = i < 0 ? list.findViewById(R.id.add_address) : ((RecyclerView) list.findViewById(R.id.recyclerView)).getChildAt(i);
        control.performClick();
        return Robolectric.buildActivity(NewAddressActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    private static void collect(View view, List<ListView> columns) {
        if (view instanceof ListView) columns.add((ListView) view);
        else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), columns);
        }
    }

    /** Picks province, city and district by position in the area picker and confirms. */
    private static void pickArea(NewAddressActivity screen, int... positions) {
        waitFor(() -> {
            click(screen, R.id.area_list);
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog picker = ShadowDialog.getLatestDialog();
        List<ListView> columns = new ArrayList<>();
        collect(picker.getWindow().getDecorView(), columns);
        for (int c = 0; c < 3; c++) {
            ListView column = columns.get(c);
            column.performItemClick(column.getAdapter().getView(positions[c], null, column), positions[c], positions[c]);
        }
        ArrayList<View> submit = new ArrayList<>();
        picker.getWindow().getDecorView().findViewsWithText(submit, "确定", View.FIND_VIEWS_WITH_TEXT);
        submit.get(0).performClick();
    }

    @Test
    public void addressListShowsTheDefaultFirst() {
        RecyclerView rows = addressList().findViewById(R.id.recyclerView);
        assertEquals("王小橘  13800000001", text(rows.getChildAt(0), R.id.name));
        assertEquals("广东省广州市天河区体育西路1号", text(rows.getChildAt(0), R.id.address));
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.moren).getVisibility());
        assertEquals("广东省深圳市南山区科技园南路8号", text(rows.getChildAt(1), R.id.address));
        assertEquals(View.GONE, rows.getChildAt(1).findViewById(R.id.moren).getVisibility());
    }

    @Test
    public void newAddressIsSavedWithThePickedArea() throws IOException {
        NewAddressActivity screen = form(-1);
        assertEquals("新增地址", text(screen.getWindow().getDecorView(), R.id.title));
        assertEquals(View.GONE, screen.findViewById(R.id.button_delect).getVisibility());
        type(screen, R.id.name, "李四");
        type(screen, R.id.phone, "13600000006");
        type(screen, R.id.detail, "深南大道100号");
        pickArea(screen, 0, 1, 1);
        assertEquals("广东省 深圳市 福田区", text(screen.getWindow().getDecorView(), R.id.area_list));
        click(screen, R.id.button_save);
        waitForToast("保存成功");
        assertTrue(screen.isFinishing());
        MyAdressBean.DataBean.ListBean added = saved().get(1);
        assertEquals("李四", added.name);
        assertEquals("1/102/10202 深南大道100号 0", added.area_id + "/" + added.city_id + "/" + added.district_id + " " + added.detail + " " + added.is_default);
    }

    @Test
    public void saveRefusesAMissingArea() throws IOException {
        NewAddressActivity screen = form(-1);
        type(screen, R.id.name, "李四");
        type(screen, R.id.phone, "13600000006");
        type(screen, R.id.detail, "深南大道100号");
        click(screen, R.id.button_save);
        waitForToast("请补全信息");
        assertEquals(2, saved().size());
    }

    @Test
    public void aCityWithoutDistrictsDoesNotKeepTheEarlierDistrict() throws IOException {
        ServerData.cityWithoutDistricts(1, 103, "东莞市");
        NewAddressActivity screen = form(1);
        pickArea(screen, 0, 2, 0);
        assertEquals("广东省 东莞市 ", text(screen.getWindow().getDecorView(), R.id.area_list));
        click(screen, R.id.button_save);
        waitForToast("请补全信息");
        assertEquals("102/10201", saved().get(1).city_id + "/" + saved().get(1).district_id);
    }

    @Test
    public void editedAddressBecomesTheDefault() throws IOException {
        NewAddressActivity screen = form(1);
        assertEquals("修改地址", text(screen.getWindow().getDecorView(), R.id.title));
        assertEquals("广东省 深圳市 南山区", text(screen.getWindow().getDecorView(), R.id.area_list));
        type(screen, R.id.detail, "科技园南路9号");
        click(screen, R.id.select);
        click(screen, R.id.button_save);
        waitForToast("保存成功");
        List<MyAdressBean.DataBean.ListBean> list = saved();
        assertEquals("2 科技园南路9号 1", list.get(0).addressId + " " + list.get(0).detail + " " + list.get(0).is_default);
        assertEquals("0", list.get(1).is_default);
    }

    @Test
    public void editingTheDefaultAddressKeepsItTheDefault() throws IOException {
        NewAddressActivity screen = form(0);
        type(screen, R.id.name, "王大橘");
        click(screen, R.id.button_save);
        waitForToast("保存成功");
        assertEquals("王大橘 1", saved().get(0).name + " " + saved().get(0).is_default);
    }

    @Test
    public void addressIsDeletedAfterConfirming() throws IOException {
        NewAddressActivity screen = form(1);
        click(screen, R.id.button_delect);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确认要删除该地址吗？", text(dialog.getWindow().getDecorView(), R.id.title));
        dialog.findViewById(R.id.sure).performClick();
        waitForToast("删除成功");
        assertTrue(screen.isFinishing());
        assertEquals(1, saved().size());
        assertEquals("1", saved().get(0).addressId + "");
    }
}
