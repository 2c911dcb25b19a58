/*
 * Lets the user create a new address or edit or delete an existing one, chosen by the "type"
 * intent extra ("1" add, "2" edit). On start it fills the form from extras in edit mode and
 * fetches the region tree. initJsonData flattens that tree into three index-aligned option lists
 * for a province, city and district picker. Picking a region stores the three area IDs that the
 * save request sends, and saving needs every field filled. Save and delete both go through
 * Retrofit calls that close the screen on a "200" code, sending moren as the default flag and
 * addressId, which is empty unless edit mode filled it in.
 */
package com.next.orange.my;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.next.orange.R;
import com.next.orange.bean.AreaListBean;
import com.next.orange.bean.Bean2;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NewAddressActivity extends BaseActivity {
    @BindView(R.id.select)
    ImageView select;
    @BindView(R.id.button_delect)
    Button button_delect;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.detail)
    EditText detail;
    @BindView(R.id.area_list)
    TextView area_list;
    private EasyProgressDialog easyProgressDialog;
    private String type = "";//1 添加地址   2修改地址
    /**
     * Sent as is to addAddress. It starts at "0" in add mode and is toggled by the select icon.
     */
    private String moren = "0";//1是默认的  0不是默认的
    /**
     * Region tree from areaList_http. It stays empty until that request succeeds, which keeps the
     * picker closed (see the area_list click). Its indices line up with the three option lists
     * below.
     */
    private List<AreaListBean.DataBean.ListBean> areaList = new ArrayList<>();
    /**
     * Province names, one per areaList entry, in the same order.
     */
    private List<String> options1Items = new ArrayList<>();
    /**
     * For each province, its city names; options2Items.get(i).get(k) is city k of province i.
     */
    private List<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * For each city, its district names, or a single empty string when it has none, so the
     * picker's third column always has one row to select.
     */
    private List<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Display text built by the picker: province, city and district names joined by spaces.
     */
    private String region = "";//地区
    /**
     * Area IDs as strings. In edit mode they come from extras; otherwise they stay empty until a
     * region is picked, and the save check requires all three.
     */
    private String areaId = "";//省ID
    private String cityId = "";//市ID
    private String districtId = "";//区ID
    /**
     * Filled only in edit mode. It stays "" for a new address and is sent to both requests as is.
     */
    private String addressId = "";

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        // Started before the form is filled. Retrofit delivers the response later on the main
        // thread, so the picker can be tapped before data exists, and the area_list click guards
        // against that.
        areaList_http();
        TextView title = findViewById(R.id.title);
        // The caller must pass "type". Only "1" and "2" set the title and the delete button; any
        // other value leaves the layout's defaults.
        type = getIntent().getStringExtra("type");
        if (type.equals("1")) {
            title.setText("新增地址");
            button_delect.setVisibility(View.GONE);
        }
        if (type.equals("2")) {
            title.setText("修改地址");
            button_delect.setVisibility(View.VISIBLE);
            String is_default = getIntent().getStringExtra("is_default");//1是默认的  0不是默认的
            name.setText(getIntent().getStringExtra("name"));
            phone.setText(getIntent().getStringExtra("mobile"));
            detail.setText(getIntent().getStringExtra("detail"));
            area_list.setText(getIntent().getStringExtra("address"));
            // Keeping these IDs lets a save without opening the picker send the existing region
            // unchanged.
            areaId = getIntent().getStringExtra("area_id");
            cityId = getIntent().getStringExtra("city_id");
            districtId = getIntent().getStringExtra("district_id");
            addressId = getIntent().getStringExtra("addressId");
            // Edit mode needs the "is_default" extra. It sets the icon and moren.
            if (is_default.equals("1")) {
                moren = "1";
                select.setBackgroundResource(R.mipmap.dizhilan);
            } else {
                select.setBackgroundResource(R.mipmap.tuoyuan_hui);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.new_address_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.select, R.id.area_list, R.id.button_save, R.id.button_delect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.button_delect:
                dialog();
                break;
            case R.id.select:
                // Each tap flips moren and the icon that shows it.
                if (moren.equals("0")) {
                    moren = "1";
                    select.setBackgroundResource(R.mipmap.dizhilan);
                    select.setSelected(false);
                } else {
                    moren = "0";
                    select.setBackgroundResource(R.mipmap.tuoyuan_hui);
                    select.setSelected(true);
                }
                break;
            case R.id.area_list:
                // The picker indexes into areaList, so without loaded region data the tap does
                // nothing.
                if (areaList.size() > 0) {
                    citySelect();
                }
                break;
            case R.id.button_save:
                // Saves only when name, phone, detail and all three area IDs are non-empty. The
                // area IDs come from the picker or, in edit mode, from the extras.
                if (!TextUtils.isEmpty(name.getText().toString())
                        && !TextUtils.isEmpty(name.getText().toString())
                        && !TextUtils.isEmpty(phone.getText().toString())
                        && !TextUtils.isEmpty(areaId)
                        && !TextUtils.isEmpty(cityId)
                        && !TextUtils.isEmpty(districtId)
                        && !TextUtils.isEmpty(detail.getText().toString())) {
                    homeclass_http();
                } else {
                    ToastUtil.show("请补全信息");
                }
                break;
        }
    }

    /**
     * Asks for confirmation before deleting. The sure button starts the delete request and closes
     * the dialog at once, without waiting for the response; diss only closes it.
     */
    private void dialog() {
        View dialogView = View.inflate(this, R.layout.dialog_delect_collection, null);
        MyDialog builder = new MyDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        TextView title = dialogView.findViewById(R.id.title);
        title.setText("确认要删除该地址吗？");
        Button sure = dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delect_http();
                builder.dismiss();
            }
        });
        Button diss = dialogView.findViewById(R.id.diss);
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Deletes the address named by addressId, which only edit mode sets. Both callbacks dismiss
     * the progress dialog first so it never outlives the request. A null body or null data returns
     * silently; a "200" code shows the server message and closes the screen; any other code shows
     * the message and stays; a network failure only hides the dialog.
     */
    private void delect_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteAddress(addressId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null || null == bean.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Sends the form to addAddress with the token, the three area IDs, moren and addressId, so one
     * call serves add mode (addressId empty) and edit mode. Results are handled as in delect_http,
     * except that a network failure also shows a toast.
     */
    private void homeclass_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addAddress(ApplicationValues.token, name.getText().toString(), phone.getText().toString(), areaId, cityId,
                districtId, detail.getText().toString(), moren, addressId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean == null || null == bean.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * Fetches the province, city and district tree without a progress dialog. On a "200" code it
     * replaces areaList and builds the picker lists. A null body or null data is ignored, and
     * other codes show the server message; either way the picker stays closed.
     */
    private void areaList_http() {
        Http.getHttpService().areaList().enqueue(new Callback<AreaListBean>() {
            @Override
            public void onResponse(Call<AreaListBean> call, Response<AreaListBean> response) {
                AreaListBean bean = response.body();
                if (bean == null || null == bean.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    areaList = bean.data.list;
                    initJsonData();
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<AreaListBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    /**
     * Flattens areaList into the three picker lists. The lists are appended to and never cleared,
     * and this is called only from areaList_http's success path. Each province's list2 must be
     * non-null; list3 may be null or empty. Example: a province with city X (districts A, B) and
     * city Y (no districts) adds [X, Y] to options2Items and [[A, B], [""]] to options3Items.
     */
    private void initJsonData() {
        for (int i = 0; i < areaList.size(); i++) {//遍历省份
            options1Items.add(areaList.get(i).area_name + "");
        }
        for (int i = 0; i < areaList.size(); i++) {//遍历该省份的所有城市
            ArrayList<String> city_name = new ArrayList<>();
            ArrayList<ArrayList<String>> district_name = new ArrayList<>();
            for (int k = 0; k < areaList.get(i).list2.size(); k++) {//遍历省份下的城市
                city_name.add(areaList.get(i).list2.get(k).area_name + "");//添加所有城市
                ArrayList<String> city_name2 = new ArrayList<>();
                // A city with no districts gets one empty entry so the third column stays
                // index-aligned and selectable.
                if (areaList.get(i).list2.get(k).list3 == null || areaList.get(i).list2.get(k).list3.size() == 0) {
                    city_name2.add("");
                } else {
                    for (int g = 0; g < areaList.get(i).list2.get(k).list3.size(); g++) {//遍历城市下的区
                        city_name2.add(areaList.get(i).list2.get(k).list3.get(g).area_name + "");//添加该城市所有区
                    }
                }
                district_name.add(city_name2);
            }
            options2Items.add(city_name);
            options3Items.add(district_name);
        }
    }

    /**
     * Builds a new three-column picker on each tap and fills it from the option lists. The first
     * column wraps around, the other two do not, and a tap outside closes the picker.
     */
    private void citySelect() {
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1, options2 and options3 index areaList's nested list2 and list3 the same
                // way they index the option lists, because initJsonData built both in one order.
                areaId = areaList.get(options1).area_id + "";//省
                cityId = areaList.get(options1).list2.get(options2).area_id + "";//市
                // A city without districts empties districtId, and an empty districtId blocks
                // saving.
                if (areaList.get(options1).list2.get(options2).list3 != null
                        && areaList.get(options1).list2.get(options2).list3.size() > 0) {
                    districtId = areaList.get(options1).list2.get(options2).list3.get(options3).area_id + "";//区
                } else {
                    districtId = "";
                }
                // Takes the city and district names from the option lists. For a city without
                // districts the third part is the empty placeholder. Example: province P, city C
                // and district D give "P C D".
                region = areaList.get(options1).area_name + " " + options2Items.get(options1).get(options2) +
                        " " + options3Items.get(options1).get(options2).get(options3);
                area_list.setText(region);
            }
        })
                .setSubCalSize(16)
                .setSubmitColor(Color.BLUE)
                .setCancelColor(Color.GRAY)
                .setCyclic(true, false, false)
                .setTitleText("")
                .setSubmitColor(Color.parseColor("#15A162"))//确定按钮文字颜色
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK)//设置选中项文字颜色
                .setContentTextSize(18)
                .setOutSideCancelable(true)
                .build();
        // The lists are linked: the second column shows the cities of the chosen province, and the
        // third shows the districts of the chosen city.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }
}
