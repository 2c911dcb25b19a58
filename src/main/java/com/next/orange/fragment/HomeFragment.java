/*
 * Builds the home screen from several asynchronous Retrofit requests that are all started in
 * onCreateView: the flash-sale pages, the goods classes, the edition check, the banner ads and,
 * while a shared flag is still false, the coupon popup. Each callback stores its result in a field
 * and updates the matching view: the banner, the four-column class grid, the two-column flash-sale
 * grid, or a dialog. The class, banner and edition callbacks each rebuild the class grid.
 * Pull-to-refresh reloads flash-sale page 1 and the classes. Load-more fetches the next flash-sale
 * page, tracked by the shared index counter.
 */
package com.next.orange.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.bean.BanBenHaoBean;
import com.next.orange.bean.BannerBean;
import com.next.orange.bean.HomeBean;
import com.next.orange.bean.LimitedTimeBean;
import com.next.orange.bean.RedpaperBean;
import com.next.orange.home.ClassificationActivity;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.home.LimiteAdapter;
import com.next.orange.home.MessageActivity;
import com.next.orange.home.SearchActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.GlideImageLoader;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.PackageUtil;
import com.next.orange.utils.RecyclerItemClickListener;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 首页
 */
public class HomeFragment extends BaseFragment {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_limited_time)
    RecyclerView recyclerView_limited_time;
    /**
     * Not bound by ButterKnife; dialog() looks it up inside the coupon dialog's own inflated
     * layout each time the popup is built.
     */
    RecyclerView recyclerView_hongbao;
    /**
     * Banner image URLs, cleared and refilled in response order on each banner response, so banner
     * position i matches adListBeans index i.
     */
    ArrayList<String> images = new ArrayList<>();
    private LimiteAdapter limiteAdapter;
    private List<HomeBean.DataBean.ClassListBean> classification_list = new ArrayList<>();//商品分类
    /**
     * This one list object is handed to LimiteAdapter, so httpCouponList only clears and appends
     * to it; assigning a new list here would leave the adapter showing the old one.
     */
    private List<LimitedTimeBean.DataBean.ListBean> limitedTime_list = new ArrayList<>();//限时抢购
    /**
     * Replaced by dialog_http before dialog() builds its adapter over it, so the popup shows the
     * latest response.
     */
    private List<RedpaperBean.DataBean.ListBean> hongbao_liist = new ArrayList<>();//优惠券
    /**
     * Next flash-sale page to request. It starts at 1, refresh resets it to 1, and each 200
     * response adds one: after page 1 returns 200, index is 2, so load-more asks for page 2.
     */
    private int index = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Ad entries that run parallel to images; the banner click handler reads goodsId from here by
     * position. Empty until the first banner response.
     */
    private List<BannerBean.DataBean.AdListBean> adListBeans = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.homefragment, container, false);
        ButterKnife.bind(this, view);

        // These requests may complete in any order. Their callbacks use limiteAdapter, which is
        // assigned further down, so they must not run before onCreateView returns.
        httpCouponList();
        homeclass_http();
        setSmartRefresh();
        banbenhao_http();

        // dialog_http sets this flag only after it shows the popup, so later home fragments skip
        // the coupon request.
        if (!ApplicationValues.couponPopupShown) {
            dialog_http();
        }
        setBanner_http();
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // An empty goodsId marks an ad with no goods page, and a click on it does nothing.
                if(!adListBeans.get(position).goodsId.equals("")){
                    startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class)
                            .putExtra("goodsId", adListBeans.get(position).goodsId+""));
                }
            }
        });
        limiteAdapter = new LimiteAdapter(getActivity(), limitedTime_list);
        // Two columns of flash-sale items, over the same list that the adapter was given.
        recyclerView_limited_time.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recyclerView_limited_time.setAdapter(limiteAdapter);
        // The position is looked up in limitedTime_list at click time, so it follows whatever the
        // list holds after a refresh or load-more.
        recyclerView_limited_time.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", "" + limitedTime_list.get(position).goodsId));
            }
        }));

        return view;
    }

    /**
     * ButterKnife wires both views to this method; each click opens its own screen and passes no
     * extras.
     */
    @OnClick({R.id.Message, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.Message:
                startActivity(new Intent(getActivity(), MessageActivity.class));
                break;
            case R.id.search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    /**
     * Each call builds a new adapter over the list object that classification_list points to now.
     * homeclass_http replaces that object, so the grid must be rebuilt to show it. The banner and
     * edition callbacks also call this. Like the others, these callbacks return once the user has
     * left, since the fragment is detached then and getActivity is null.
     */
    private void classification() {
        CommonAdapter adapter = new CommonAdapter<HomeBean.DataBean.ClassListBean>(getActivity(), R.layout.item_home_classification, classification_list) {
            @Override
            protected void convert(ViewHolder holder, HomeBean.DataBean.ClassListBean icon, int position) {
                TextView title = holder.getConvertView().findViewById(R.id.title);
                // The title is read from classification_list by position and the image from icon;
                // both are the same item, because the adapter was built over that list.
                title.setText(classification_list.get(position).name);
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                // Appending "" means a null imgUrl reaches the loader as the text "null" rather
                // than as null.
                ImageLoader.defaultWith(getActivity(), icon.imgUrl + "", image);
            }
        };
        // Class icons are laid out four to a row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // classId is sent as a String extra and is read from the current list when the
                // click happens.
                startActivity(new Intent(getActivity(), ClassificationActivity.class).putExtra("classId", "" + classification_list.get(position).classId));
            }
        }));
    }

    /**
     * Builds and shows the coupon popup over hongbao_liist. The close icon and the button both
     * only dismiss it.
     */
    private void dialog() {
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_item, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme);
        recyclerView_hongbao = dialogView.findViewById(R.id.recyclerView);
        ImageView guanbi = dialogView.findViewById(R.id.guanbi);
        Button button = dialogView.findViewById(R.id.button);
        guanbi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        CommonAdapter adapter = new CommonAdapter<RedpaperBean.DataBean.ListBean>(getActivity(), R.layout.item_hongbao, hongbao_liist) {
            @Override
            protected void convert(ViewHolder holder, RedpaperBean.DataBean.ListBean messageBean, int position) {
                holder.setText(R.id.price, messageBean.money + "");
                holder.setText(R.id.title, messageBean.title + "");
                // The validity line joins start_time and end_time as received, without any date
                // formatting.
                holder.setText(R.id.time, "有效期:" + messageBean.start_time + "至" + messageBean.end_time);
                TextView limit_text = holder.getConvertView().findViewById(R.id.limit);
                // Only the exact string "0.00" counts as no threshold. Any other value, such as
                // "50.00", is placed in the spend-threshold text, so "0" would not count as no
                // threshold.
                if (messageBean.limit.equals("0.00")) {
                    limit_text.setText("无门槛");
                } else {
                    limit_text.setText("满" + messageBean.limit + "可用");
                }
            }
        };
        recyclerView_hongbao.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView_hongbao.setAdapter(adapter);
        builder.show();

    }

    private void dialog_http() {
        // Sends the stored token; the response decides whether the popup appears.
        Http.getHttpService().redpaper(ApplicationValues.token).enqueue(new Callback<RedpaperBean>() {
            @Override
            public void onResponse(Call<RedpaperBean> call, Response<RedpaperBean> response) {
                // The refresh and load-more indicators are finished before the body is checked, so
                // they stop even on an empty or rejected response.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                RedpaperBean bean = response.body();
                if (bean == null || bean.data == null || !isAdded()) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200") && bean.data.list != null) {
                    hongbao_liist = bean.data.list;
                    // A value of 0 opens the popup and sets the flag. Any other value keeps the
                    // list and shows nothing, and the flag stays false, so the next home fragment
                    // asks again.
                    if (bean.data.is_firstlogin == 0) {
                        dialog();
                        ApplicationValues.couponPopupShown = true;
                    }
                }
            }

            @Override
            public void onFailure(Call<RedpaperBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void homeclass_http() {
        // Loads the goods classes for the grid.
        Http.getHttpService().homeGoodsClass().enqueue(new Callback<HomeBean>() {
            @Override
            public void onResponse(Call<HomeBean> call, Response<HomeBean> response) {
                HomeBean bean = response.body();
                if (bean == null || bean.data == null || !isAdded()) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // A null classList keeps the previous list, but the grid is still rebuilt on
                    // any 200 code.
                    if (bean.data.classList != null) {
                        classification_list = bean.data.classList;
                    }
                    classification();
                }

            }

            // On failure the grid stays as it was.
            @Override
            public void onFailure(Call<HomeBean> call, Throwable t) {

            }
        });
    }

    private void setSmartRefresh() {
        // Load-more works even when the flash-sale content does not fill the screen, so a short
        // first page can still be extended.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Reuses the current index, which the last 200 response has already moved to the
                // next page.
                httpCouponList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 1 makes the next flash-sale response clear the list. Banner,
                // edition and coupon data are not reloaded here.
                index = 1;
                httpCouponList();
                homeclass_http();
            }
        });
    }

    private void httpCouponList() {
        // Requests flash-sale page index as a string and adds its items to limitedTime_list.
        Http.getHttpService().flashsale(index + "").enqueue(new Callback<LimitedTimeBean>() {
            @Override
            public void onResponse(Call<LimitedTimeBean> call, Response<LimitedTimeBean> response) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
                LimitedTimeBean bean = response.body();
                if (bean == null) {
                    return;
                }
                // Clearing happens for any non-null body on page 1, even when the code is not 200,
                // so the adapter is told at once.
                if (index == 1) {
                    limitedTime_list.clear();
                    limiteAdapter.notifyDataSetChanged();
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // index advances on any 200 code, even when data or list is null. So if index
                    // is 3 and the page comes back empty, index becomes 4 and nothing is added.
                    index++;
                    if (bean.data == null || bean.data.list == null) {
                        return;
                    }
                    // Appends to the shared list in place instead of replacing it, which keeps the
                    // adapter and the click handler on the same object.
                    limitedTime_list.addAll(bean.data.list);
                    limiteAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<LimitedTimeBean> call, Throwable t) {
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

    private void setBanner_http() {
        Http.getHttpService().adlist().enqueue(new Callback<BannerBean>() {
            @Override
            public void onResponse(Call<BannerBean> call, Response<BannerBean> response) {
                BannerBean bean = response.body();
                if (bean == null || bean.data == null || !isAdded()) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    if (bean.data != null && bean.data.adList != null) {
                        // Clearing first stops repeated banner responses from stacking old URLs in
                        // front of new ones.
                        images.clear();
                        for (BannerBean.DataBean.AdListBean adListBean : bean.data.adList) {
                            images.add(adListBean.imgUrl);
                        }
                        // Each response sets the Glide loader, uses the URLs both as images and as
                        // titles, sets a 4000 delay between slides and restarts the banner.
                        banner.setImageLoader(new GlideImageLoader());
                        banner.setImages(images);
                        banner.setBannerTitles(images);
                        banner.setDelayTime(4000);
                        banner.start();

                        // Assigned after the banner starts. Clicks index this list, which matches
                        // images because both come from the same adList in the same order.
                        adListBeans = bean.data.adList;
                    }
                    // The class grid is rebuilt on any 200 code, even when no ads came back.
                    classification();
                }
            }

            @Override
            public void onFailure(Call<BannerBean> call, Throwable t) {

            }
        });
    }

    /**
     * 轮播图停止滚动
     */
    @Override
    public void onPause() {
        super.onPause();
        banner.stopAutoPlay();
    }

    /**
     * 轮播图重新滚动
     */
    @Override
    public void onResume() {
        super.onResume();
        banner.startAutoPlay();
    }

    private void banbenhao_http() {
        // Asks the edition endpoint for the published edition and a download url.
        Http.getHttpService().edition("1").enqueue(new Callback<BanBenHaoBean>() {
            @Override
            public void onResponse(Call<BanBenHaoBean> call, Response<BanBenHaoBean> response) {
                BanBenHaoBean bean = response.body();
                if (bean == null || bean.data == null || !isAdded()) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    // An edition of "0" skips the version comparison entirely.
                    if (bean.data != null && !bean.data.edition.equals("0")) {
                        String edition = bean.data.edition + "";
                        // Compares this app's versionName with the published edition.
                        int compareVersion = PackageUtil.compareVersion(PackageUtil.versionName(getActivity()), edition);
                        // Only a result of exactly -1 opens the update prompt; 0, 1 or any other
                        // result shows nothing.
                        if (compareVersion == -1) {
                            dialog_banbenhao(bean.data.url + "");
                        }
                    }
                    // The class grid is rebuilt on a 200 code whether or not the prompt appears.
                    classification();
                }
            }

            @Override
            public void onFailure(Call<BanBenHaoBean> call, Throwable t) {

            }
        });
    }

    /**
     * Update prompt. Its cancel button dismisses it, and its confirm button opens url in a viewer.
     */
    private void dialog_banbenhao(final String url) {
        final View dialogView = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, dialogView, R.style.DialogTheme);

        TextView title = dialogView.findViewById(R.id.title);
        title.setText("请更新到最新版本");
        Button sure = dialogView.findViewById(R.id.sure);
        Button diss = dialogView.findViewById(R.id.diss);

        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty url makes confirm do nothing. Confirm never dismisses the dialog, so it
                // stays open behind the launched viewer.
                if (url != null && !url.equals("")) {
                    Intent intent = new Intent();
                    intent.setData(Uri.parse("" + url));
                    intent.setAction(Intent.ACTION_VIEW);
                    startActivity(intent);
                }
            }
        });
        diss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();
    }
}
