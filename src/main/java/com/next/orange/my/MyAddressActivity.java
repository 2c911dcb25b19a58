/*
 * Lists the user's delivery addresses from the server, and either opens one for editing or hands
 * it back to the calling screen. The list is fetched again in every onResume, so coming back from
 * NewAddressActivity after adding or editing shows the new data. Each successful reply replaces
 * the shared list and builds a fresh adapter over it. The type extra, read in initEventAndData,
 * decides what a row tap does.
 */
package com.next.orange.my;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.MessageEvent;
import com.next.orange.bean.MyAdressBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 收货地址. type "0" manages the addresses (a row opens NewAddressActivity to edit); type "1" picks
 * one for ShoppingCarOrderActivity through a MessageEvent.
 */
public class MyAddressActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Any value but "1", null included, makes a row tap open the editor.
     */
    private String type = "";//0 管理地址   1 选择地址
    /**
     * Handed to each new adapter. http() clears and refills it in the Retrofit callback before the
     * adapter is rebuilt.
     */
    private List<MyAdressBean.DataBean.ListBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.my_address;
    }

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("收货地址");
        // Read here, before the first onResume, so the mode is known before any row can be tapped.
        type = getIntent().getStringExtra("type");
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so this call makes the first load as well and no
        // separate initial fetch is needed.
        http();
    }

    @OnClick({R.id.black, R.id.add_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.add_address:
                // Type "1" opens an empty form for a new address, while a row tap sends "2"
                // together with that row's fields.
                startActivity(new Intent(this, NewAddressActivity.class).putExtra("type", "1"));
                break;
        }
    }

    private void adapter() {
        CommonAdapter<MyAdressBean.DataBean.ListBean> adapter = new CommonAdapter<MyAdressBean.DataBean.ListBean>(this, R.layout.item_my_address, list) {
            @Override
            protected void convert(ViewHolder holder, MyAdressBean.DataBean.ListBean item, int position) {
                // The region names and the street are joined with no separator, e.g. "A", "B",
                // "C", "D" give "ABCD". The edit intent instead joins the three names with spaces.
                final String address = item.area_name + item.city_name + item.district_name + item.detail;
                holder.setText(R.id.name, item.name + "  " + item.mobile);
                holder.setText(R.id.address, address);
                // Only is_default equal to "1" shows the badge. The GONE branch is needed because
                // rows are recycled and may still show the badge from an earlier item.
                holder.getConvertView().findViewById(R.id.moren).setVisibility("1".equals(item.is_default) ? View.VISIBLE : View.GONE);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In pick mode, the row's address text, its name-and-mobile line and its
                        // id are posted as a MessageEvent on the default EventBus, and this screen
                        // closes.
                        if ("1".equals(type)) {
                            EventBus.getDefault().post(new MessageEvent(address, item.name + "  " + item.mobile, item.addressId + ""));
                            finish();
                        } else {
                            // Ids are turned into strings with + "" and sent along with the
                            // display fields, so the editor starts with this row's values and id.
                            startActivity(new Intent(MyAddressActivity.this, NewAddressActivity.class)
                                    .putExtra("type", "2")
                                    .putExtra("is_default", item.is_default + "")
                                    .putExtra("name", item.name)
                                    .putExtra("mobile", item.mobile)
                                    .putExtra("detail", item.detail)
                                    .putExtra("address", item.area_name + " " + item.city_name + " " + item.district_name)
                                    .putExtra("area_id", item.area_id + "")
                                    .putExtra("city_id", item.city_id + "")
                                    .putExtra("district_id", item.district_id + "")
                                    .putExtra("addressId", item.addressId + ""));
                        }
                    }
                });
            }
        };
        // A new layout manager and adapter are set on every successful load, replacing the
        // previous ones.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void http() {
        Http.getHttpService().getAddressList(ApplicationValues.token).enqueue(new Callback<MyAdressBean>() {
            @Override
            public void onResponse(Call<MyAdressBean> call, Response<MyAdressBean> response) {
                MyAdressBean bean = response.body();
                // A missing body, as Retrofit gives for a non-2xx status, or missing data leaves
                // the old rows on screen.
                if (bean == null || bean.data == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Only code "200" replaces the list. Any other code shows the server's msg and
                // keeps the old rows.
                if (bean.code.equals("200")) {
                    list.clear();
                    // A null list leaves the rows empty, so the screen shows no addresses.
                    if (bean.data.list != null) list.addAll(bean.data.list);
                    adapter();
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            // Network failures are ignored, and the previous list stays on screen.
            @Override
            public void onFailure(Call<MyAdressBean> call, Throwable t) {
            }
        });
    }
}
