/*
 * Shows the coupons as two fixed tabs over a ViewPager: usable coupons first, expired ones second.
 * initEventAndData finds both views by id and then wires them together. The tab layout takes its
 * labels from the pager adapter's page titles.
 */
package com.next.orange.my;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.next.orange.R;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.BaseFragment;

/**
 * 我的优惠券: the usable and the expired coupons, one page each.
 */
public class MyCardActivity extends BaseActivity {
    private XTabLayout tabLayout;
    private ViewPager vpInformation;

    @Override
    protected void initEventAndData() {
        ((TextView) findViewById(R.id.title)).setText("我的优惠券");
        // Found by id rather than by binding, since MyCardActivity_ViewBinding binds only the back
        // button.
        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);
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
     * 初始化信息类型条目: one page per title, the tabs taking the pages' titles.
     */
    private void initInfoTypeItem() {
        // titles and fragments must keep the same length and order. getCount uses titles.length
        // while getItem indexes fragments, so an extra title with no fragment would go out of
        // bounds.
        final String[] titles = {"可使用", "已过期"};
        // Both fragments are built here once, and the adapter hands them out by index.
        final BaseFragment[] fragments = {new AvailableCouponsFragment(), new ExpiredCouponFragment()};
        // MODE_FIXED spreads the two tabs over the full width instead of letting them scroll.
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        vpInformation.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int i) {
                return fragments[i];
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // Runs after setAdapter, so the tabs are built from the adapter's two titles.
        tabLayout.setupWithViewPager(vpInformation);
    }
}
