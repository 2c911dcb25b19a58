/*
 * Shows a product's reviews split into three tabs over a swipeable pager. Tab titles are built
 * from review counts passed in the starting intent. One CommentFragment per tab is then created
 * with its own type code and the intent's goodsId. The title list and the fragment list go
 * together to a pager adapter that the tab bar follows, and the back view finishes the activity.
 */
package com.next.orange.home;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.next.orange.R;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class CommentListActivity extends BaseActivity {


    /**
     * Default titles, kept when the matching count extra is missing.
     */
    private String good = "好评";
    private String middle = "中评";
    private String bad = "差评";

    private List<BaseFragment> infoFragmentList;
    private XTabLayout tabLayout;
    private List<String> titles;
    private HomeInfoAdapter homeInfoAdapter;
    private ViewPager vpInformation;

    @Override
    protected int getLayoutId() {
        return R.layout.comment;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        vpInformation = findViewById(R.id.vp_information);
        tabLayout = findViewById(R.id.tabLayout);
        // A count of "0" keeps the bare title; any other value is appended in brackets, so an
        // extra of 12 gives the title followed by (12).
        if (getIntent().getStringExtra("good") != null) {
            if (getIntent().getStringExtra("good").equals("0")) {
                good = "" + "好评";
            } else {
                good = "好评(" + getIntent().getStringExtra("good") + ")";
            }
        }
        if (getIntent().getStringExtra("middle") != null) {
            if (getIntent().getStringExtra("middle").equals("0")) {
                middle = "中评";
            } else {
                middle = "中评(" + getIntent().getStringExtra("middle") + ")";
            }
        }
        if (getIntent().getStringExtra("bad") != null) {
            if (getIntent().getStringExtra("bad").equals("0")) {
                bad = "差评";
            } else {
                bad = "差评(" + getIntent().getStringExtra("bad") + ")";
            }
        }
        initInfoTypeItem();
    }

    @OnClick(R.id.black)
    public void onClick(View view) {
        if (view.getId() == R.id.black) {
            finish();
        }
    }

    private void initInfoTypeItem() {
        titles = new ArrayList<>();
        infoFragmentList = new ArrayList<>();
        titles.add(good);
        titles.add(middle);
        titles.add(bad);
        // Fragment order must match title order: tab 0 loads type 3, tab 1 type 2 and tab 2 type
        // 1.
        infoFragmentList.add(CommentFragment.newInstance("3", getIntent().getStringExtra("goodsId")));
        infoFragmentList.add(CommentFragment.newInstance("2", getIntent().getStringExtra("goodsId")));
        infoFragmentList.add(CommentFragment.newInstance("1", getIntent().getStringExtra("goodsId")));
        //tab
        tabLayout.setTabMode(XTabLayout.MODE_FIXED);
        // These tabs carry the same titles the adapter reports through getPageTitle.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        //adapter
        homeInfoAdapter = new HomeInfoAdapter(getSupportFragmentManager(),
                infoFragmentList, titles);
        // The limit exceeds the three pages, so every page is kept alive, and each fragment builds
        // its view and sends its request without waiting to be shown.
        vpInformation.setOffscreenPageLimit(4);
        vpInformation.setAdapter(homeInfoAdapter);
        // 联动
        tabLayout.setupWithViewPager(vpInformation);
    }

    /**
     * Serves fragments by position from a fixed list; the page count comes from the title list, so
     * the fragment list needs at least as many entries.
     */
    class HomeInfoAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> fragmentList;
        private List<String> list;

        public HomeInfoAdapter(FragmentManager fm, List<BaseFragment>
                fragmentList, List<String> list) {
            super(fm);
            this.fragmentList = fragmentList;
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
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
            return super.instantiateItem(container, position);
        }
    }
}
