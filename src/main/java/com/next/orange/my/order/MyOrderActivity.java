/*
 * Shows an orders screen with four tabs. Each tab is an AllFragment created with a status filter
 * string and paged in a ViewPager that is linked to an XTabLayout. initEventAndData builds the
 * tabs, then fetches a service phone number asynchronously into the phone field. Tapping kefu2
 * opens a dialog that shows that number and can pass it to a call-permission request. Because the
 * fetch is asynchronous, a dialog opened before the response arrives shows the initial empty
 * number.
 */
package com.next.orange.my.order;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.next.orange.R;
import com.next.orange.bean.ServicePhoneBean;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.SmallUtil;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity {
    private List<String> titles;
    private XTabLayout tabLayout;
    private HomeInfoAdapter homeInfoAdapter;
    private List<BaseFragment> infoFragmentList;
    private ViewPager vpInformation;
    /**
     * Service number shown in the dialog. It stays empty until http() gets code "200" with
     * non-null data, and it is read both when the dialog opens and when call is tapped.
     */
    private String phone = "";

    @Override
    protected void initEventAndData() {
        ((TextView)findViewById(R.id.title)).setText("我的订单");
        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);
        // Must run after tabLayout and vpInformation are looked up, because initInfoTypeItem
        // dereferences both.
        initInfoTypeItem();
        http();
    }

    private void http() {
        Http.getHttpService().service_phone().enqueue(new Callback<ServicePhoneBean>() {
            @Override
            public void onResponse(Call<ServicePhoneBean> call, Response<ServicePhoneBean> response) {
                ServicePhoneBean servicePhoneBean = response.body();
                // A missing body leaves phone unchanged, so the only trace is an empty number in
                // the dialog.
                if (servicePhoneBean == null){
                    return;
                }
                Logger.json(Instance.gson.toJson(servicePhoneBean));
                // Only code "200" with non-null data updates phone. Any other code toasts the
                // server message and leaves phone as it was.
                if (servicePhoneBean.code.equals("200")){
                    if (servicePhoneBean.data!=null){
                        // The empty-string prefix converts the value to a String before it is
                        // stored.
                        phone  = ""+servicePhoneBean.data.phone;
                    }
                }else {
                    ToastUtil.show(""+servicePhoneBean.msg);
                }
            }
            @Override
            public void onFailure(Call<ServicePhoneBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_order;
    }

    @Override
    protected void onViewCreated() {

    }


    /**
     * These ids match the listeners attached in MyOrderActivity_ViewBinding. black closes the
     * screen and kefu2 opens the call dialog.
     */
    @OnClick({R.id.black,R.id.kefu2})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.black:
                finish();
                break;
            case R.id.kefu2:
                dialog();
                break;
        }
    }



    /**
     * 初始化信息类型条目
     */
    private void initInfoTypeItem() {
        titles = new ArrayList<>();
        infoFragmentList  = new ArrayList<>();
        titles.add("全部");
        titles.add("待付款");
        titles.add("待收货");
        titles.add("已完成");


        // The order must match titles, because the adapter reads both lists by the same position:
        // "" goes with the first tab, then "10", "20" and "40" with the next three.
        infoFragmentList.add(AllFragment.newInstance(""));
        infoFragmentList.add(AllFragment.newInstance("10"));
        infoFragmentList.add(AllFragment.newInstance("20"));
        infoFragmentList.add(AllFragment.newInstance("40"));

        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        homeInfoAdapter = new HomeInfoAdapter(getSupportFragmentManager(),
                infoFragmentList, titles);
        // With only four pages, a limit of 4 keeps every visited page's fragment alive, so
        // switching tabs does not rebuild them.
        vpInformation.setOffscreenPageLimit(4);
        vpInformation.setAdapter(homeInfoAdapter);

        tabLayout.setupWithViewPager(vpInformation);

    }

    /**
     * Feeds the ViewPager. getCount comes from the titles list and getItem from the fragment list,
     * so the two lists must be the same length or getItem fails for the extra index.
     */
    class HomeInfoAdapter extends FragmentPagerAdapter {

        private List<String> list;
        private List<BaseFragment> fragmentList;

        public HomeInfoAdapter(FragmentManager fragmentManager, List<BaseFragment> fragmentList, List<String> list) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
            this.list = list;
        }

        @Override
        public Fragment getItem(int i) {
            return fragmentList.get(i);
        }

        @Override
        public int getCount() {
            return list.size();
        }
        @Override
        public CharSequence getPageTitle(int position) {
            return list.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Delegates to FragmentPagerAdapter unchanged, which reuses a fragment already
            // attached for that position.
            return super.instantiateItem(container, position);
        }

    }

    /**
     * Builds a new dialog on every tap, so the number shown is the value of phone at that moment.
     */
    private void dialog(){
        View localView = View.inflate(this, R.layout.dialog_call, null);
        MyDialog builder = new MyDialog(this, 0, 0, localView,
                R.style.DialogTheme);
        TextView quxiao = localView.findViewById(R.id.quxiao);
        TextView phonetext = localView.findViewById(R.id.phone);
        phonetext.setText(phone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });
        TextView call = localView.findViewById(R.id.call);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads phone when tapped, not when the dialog was built, and leaves the dialog
                // open.
                SmallUtil.requestCallPermission(MyOrderActivity.this,phone);
            }
        });
        builder.show();
    }
}
