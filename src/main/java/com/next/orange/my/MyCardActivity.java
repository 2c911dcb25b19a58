package com.next.orange.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.next.orange.R;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的优惠券: the usable and the expired coupons, one page each.
 */
public class MyCardActivity extends BaseActivity {
    private List<String> titles;
    private XTabLayout tabLayout;
    private HomeInfoAdapter homeInfoAdapter;
    private List<BaseFragment> infoFragmentList;
    private ViewPager vpInformation;

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("我的优惠券");
        vpInformation = (ViewPager) findViewById(R.id.vp_information);
        tabLayout = (XTabLayout) findViewById(R.id.tabLayout);
        initInfoTypeItem();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.my_card;
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
        }
    }

    /**
     * 初始化信息类型条目
     */
    private void initInfoTypeItem() {
        titles = new ArrayList<>();
        infoFragmentList = new ArrayList<>();
        titles.add("可使用");
        titles.add("已过期");

        infoFragmentList.add(new AvailableCouponsFragment());
        infoFragmentList.add(new ExpiredCouponFragment());

        tabLayout.setTabMode(XTabLayout.MODE_FIXED);

        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        homeInfoAdapter = new HomeInfoAdapter(getSupportFragmentManager(),
                infoFragmentList, titles);
        vpInformation.setOffscreenPageLimit(2);
        vpInformation.setAdapter(homeInfoAdapter);

        tabLayout.setupWithViewPager(vpInformation);
    }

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
    }
}
