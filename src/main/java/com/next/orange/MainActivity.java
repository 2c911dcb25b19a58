/*
 * Hosts the app's five main pages under a bottom tab bar and switches between them by hiding and
 * showing fragments rather than replacing them. onCreate builds the tab entries from three
 * parallel arrays, creates all five fragments, then opens the tab named by the "type" extra. The
 * tab index, the array index and the position in fragments all line up, so index 3 is the shopping
 * cart page in each. A MessageEvent3 from EventBus can ask for a tab, but the switch waits for
 * onResume and only happens for type 3. A second back press within three seconds sends the user to
 * the home screen and finishes the activity.
 */
package com.next.orange;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.next.orange.bean.MessageEvent3;
import com.next.orange.bean.TabEntity;
import com.next.orange.fragment.FindFragment;
import com.next.orange.fragment.HomeFragment;
import com.next.orange.fragment.MessageFragment;
import com.next.orange.fragment.PersonalCenterFragment;
import com.next.orange.fragment.ShoppingCartFragment;
import com.next.orange.utils.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity2 {
    @BindView(R.id.tablayout)
    CommonTabLayout tabLayout;
    /**
     * The fragment now on screen. It is null until the first tabFragments call, and tabFragments
     * keeps it in step with the page shown after that.
     */
    private Fragment currFragment;
    /**
     * fragment集合
     */
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    /**
     * Titles, unselected icons and selected icons are read by the same index in onCreate. All
     * three arrays need the same length and order as fragments, and a shorter icon array throws
     * ArrayIndexOutOfBoundsException while the tabs are built.
     */
    private String[] mTitles =
            {"首页", "消息", "发现",  "购物车", "个人中心"};

    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();


    private int[] mIconUnselectIds = {
            R.mipmap.zhuye_huise, R.mipmap.xiaoxi_hui,
            R.mipmap.faxian_hui, R.mipmap.gouwuche,
            R.mipmap.person,};
    private int[] mIconSelectIds = {
            R.mipmap.zhuye_blue, R.mipmap.xiaoxi2,
            R.mipmap.faxian, R.mipmap.gouwuche_blue,
            R.mipmap.person_blue,};
    /**
     * Copied into every fragment's arguments under the key "token" in initFragments.
     */
    private String token = "";
    /**
     * 返回按钮上一次的点击时间。
     */
    private long backTime;
    /**
     * Tab index to show. It is set from the launch intent and overwritten by each MessageEvent3.
     */
    private int position=0;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind looks up R.id.tablayout in this layout, so setContentView has to come
        // first.
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        checkPermission();
        // EventBus throws if the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mTabEntities.clear();

        // One TabEntity per title, pairing the selected and unselected icon of the same index.
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        tabLayout.setTabData(mTabEntities);
        // The fragments must exist before the listener or the first tabFragments call looks one up
        // by index.
        initFragments();
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                tabFragments(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Without a "type" extra the activity opens on index 1, the Messages tab.
        position=getIntent().getIntExtra("type",1);
        // Both calls are made so that the tab bar and the shown page agree.
        tabLayout.setCurrentTab(position);
        tabFragments(position);
    }
    /**
     * Set by Event and cleared by onResume once acted on. Only the value 3 leads to a switch.
     */
    private int po=0;
    /**
     * Runs on the main thread and only records the wanted tab. For example, type 3 posted while
     * another screen is in front makes the cart tab show when the user comes back here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(MessageEvent3 messageEvent3){
        this.position=messageEvent3.type;
        this.po=messageEvent3.type;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing po stops later resumes from moving the user off the tab they chose.
        if (po==3){
            tabLayout.setCurrentTab(position);
            tabFragments(position);
            po=0;
        }

    }

    private void initFragments()  {
        fragmentManager = getSupportFragmentManager();
        // After a rotation or a restore the manager has brought back the earlier pages. They give
        // way to the fresh ones below, so that one page shows at a time.
        FragmentTransaction restored = fragmentManager.beginTransaction();
        for (Fragment fragment : fragmentManager.getFragments()) restored.remove(fragment);
        // commitNow removes the old pages at once, before the new pages are added by the later
        // asynchronous commits in tabFragments.
        restored.commitNow();
        // One Bundle instance is shared as the arguments of all five fragments.
        Bundle mBundle=new Bundle();
        mBundle.putString("token",token);
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        homeFragment.setArguments(mBundle);
        fragments.add(homeFragment);

        MessageFragment messageFragment = new MessageFragment();
        messageFragment.setArguments(mBundle);
        fragments.add(messageFragment);

        FindFragment findFragment = new FindFragment();
        findFragment.setArguments(mBundle);
        fragments.add(findFragment);


        ShoppingCartFragment shoppingCartFragment =  new ShoppingCartFragment();
        shoppingCartFragment.setArguments(mBundle);
        fragments.add(shoppingCartFragment);

        PersonalCenterFragment personalCenterFragment =  new PersonalCenterFragment();
        personalCenterFragment.setArguments(mBundle);
        fragments.add(personalCenterFragment);
    }

    /**
     * The first visit to a page adds it to R.id.frame and later visits show it again. The previous
     * page is only hidden, so each page keeps its state. Picking the page already shown commits an
     * empty transaction.
     */
    private void tabFragments(int position) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // position must be 0 to 4; any other value makes fragments.get throw
        // IndexOutOfBoundsException.
        Fragment fragment = fragments.get(position);
        if (fragment != currFragment) {
            if (!fragment.isAdded()) {
                if (currFragment != null) {
                    transaction.hide(currFragment);
                }
                transaction.add(R.id.frame, fragment);
            }else {
                if (currFragment != null) {
                    transaction.hide(currFragment);
                }
                transaction.show(fragment);
            }
            currFragment=fragment;
        }
        // commit is asynchronous, so the change is applied on a later pass of the main thread.
        transaction.commit();
    }

    /**
     * Lets other code switch pages. It shows the page first and then moves the tab bar to match.
     */
    public void tabFragmentPublic(int position) {
      this.tabFragments(position);
        tabLayout.setCurrentTab(position);
    }


    @Override
    public void onBackPressed() {
        // backTime starts at 0, so the first press always shows the toast. Example: a press at
        // 10000 ms stores 10000. A press at 11500 ms comes 1500 ms later, under 3000, so the app
        // exits. A press at 14000 ms would show the toast again.
        long currentTime = System.currentTimeMillis();
        if (currentTime - backTime < 3000) {
            // Starts the launcher home screen in a new task, then finishes this activity.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            finish();
        } else {
            Toast.makeText(this, "再按一次退出应用", Toast.LENGTH_SHORT).show();
            backTime = currentTime;
        }
    }

    /**
     * 如果没有获取读写存储卡权限系统会自动弹通知用户获取
     */
    public void checkPermission() {
        // Runtime permission checks exist only from API 23 on. On older versions the manifest
        // grants apply and nothing is asked.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            boolean isGranted = true;
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                isGranted = false;
            }
            Log.i("cbs", "isGranted == " + isGranted);
            // The request is made only when a storage permission is missing. It then asks for the
            // two location permissions along with both storage ones, under request code 102.
            if (!isGranted) {
                this.requestPermissions(
                        new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        102);
            }
        }
    }

}
