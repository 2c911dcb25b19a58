/*
 * Shows the user's shopping cart as a refreshable list where rows can be ticked, have their
 * quantity changed, be deleted, or be sent to checkout. gethttp fetches a page of the cart, copies
 * ticks from the previous rows onto matching new rows, replaces mList and rebuilds the adapter.
 * setQuanXuan and getPriceNum then redraw the select-all icon and the total of the ticked rows.
 * mList is shared by the row handlers, select-all, removal, checkout and the total, so they all
 * read and change the same row objects. index is the page to request, and refresh, resume and a
 * successful delete set it back to 1 before fetching.
 */
package com.next.orange.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.next.orange.MainActivity;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.GouWuCheBean;
import com.next.orange.bean.OrderBean;
import com.next.orange.home.ClassificationDetailsActivity;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.login.LoginActivity;
import com.next.orange.my.order.ShoppingCarOrderActivity;
import com.next.orange.utils.ActivityUtil;
import com.next.orange.utils.BaseFragment;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MathUtil;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 购物车
 */

public class ShoppingCartFragment extends BaseFragment {


    @BindView(R.id.recylerview)
    RecyclerView recylerview;
    @BindView(R.id.smartRefresh)
    SmartRefreshLayout smartRefresh;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.bianji)
    TextView bianji;
    @BindView(R.id.tv_delect)
    TextView tv_delect;
    /**
     * Shown when a fetched page has no rows, and hidden when it has any.
     */
    @BindView(R.id.wushopping)
    LinearLayout wushopping;
    /**
     * Null until the first reply with code "200" builds it, which is why several callers check it
     * before notifying.
     */
    private CommonAdapter adapter;
    private ImageView ivXuanze;
    private LinearLayout llQuanxuan;
    private TextView tvYinfujine;
    //商品列表
    private List<GouWuCheBean.DataBean.ListBean> mList = new ArrayList<>();


    /**
     * Mirrors the select-all icon: setQuanXuan writes it, and the select-all click reads it to
     * decide whether to tick or clear every row.
     */
    boolean flag = false;//全选
    private Intent intentJieSuan;
    /**
     * Created in onCreateView, shown while a delete request runs, and dismissed on its reply or
     * failure.
     */
    private EasyProgressDialog easyProgressDialog;
    private int stype = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.shoppingcartfragment, container, false);
        ButterKnife.bind(this, view);

        // With no token held, the "token" entry in the "login" preferences is blanked,
        // ActivityUtil.exit runs, login opens and the host activity finishes; the method still
        // goes on to build and return the view.
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            //清空sharedPreferences中的token
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences("login", android.content.Context.MODE_PRIVATE); //私有数据
            android.content.SharedPreferences.Editor editor = sharedPreferences.edit();//获取编辑器
            editor.putString("token", "");
            // commit writes synchronously, so the blank token is stored before login starts.
            editor.commit();//提交修改

            ActivityUtil.exit();
            startActivity(new Intent(getActivity(), LoginActivity.class));
            getActivity().finish();
        }

        easyProgressDialog = new EasyProgressDialog(getActivity());

        llQuanxuan = view.findViewById(R.id.ll_quanxuan);
        // Example: with two unticked rows and flag false, both rows become ticked and the list is
        // redrawn. setQuanXuan(true) then stores the flag, swaps the icon and totals both rows; a
        // second tap reverses all of this.
        llQuanxuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!flag) {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setChoose(true);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    setQuanXuan(true);
                } else {
                    for (int i = 0; i < mList.size(); i++) {
                        mList.get(i).setChoose(false);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    setQuanXuan(false);
                }
            }
        });
        // Both views must be found before setJineText below and before any fetch reply, because
        // setQuanXuan writes to them.
        ivXuanze = view.findViewById(R.id.iv_xuanze);
        tvYinfujine = view.findViewById(R.id.tv_yinfujine);
        // Fetches with the current index; autoRefresh in setSmartRefresh then starts onRefresh,
        // which fetches page 1 again.
        gethttp();
        setSmartRefresh();
        setJineText("0.00");
        return view;
    }

    /**
     * Handles the views that the generated binding wires to this method; R.id.black has no case,
     * so a click on it does nothing.
     */
    @OnClick({R.id.bianji, R.id.tv_delect, R.id.cart_shopp_moular, R.id.black, R.id.gogo})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.bianji:
                // Each tap alternates the state: a selected label becomes unselected and the
                // delete button shows, while an unselected label becomes selected and the delete
                // button hides.
                if (v.isSelected()) {
                    stype = 1;
                    bianji.setSelected(false);
                    bianji.setText("完成");
                    tv_delect.setVisibility(View.VISIBLE);
                } else {
                    stype = 1;
                    bianji.setSelected(true);
                    bianji.setText("编辑");
                    tv_delect.setVisibility(View.GONE);
                }

                break;
            case R.id.tv_delect://删除
                delect();
                break;
            case R.id.cart_shopp_moular://结算
                goJiesuan();
                break;
            case R.id.gogo:
                ((MainActivity) getActivity()).tabFragmentPublic(0);
                break;
        }
    }


    /**
     * 设置上拉加载下拉刷新
     */
    private void setSmartRefresh() {
        // Load more stays off while the rows do not fill the screen.
        smartRefresh.setEnableLoadMoreWhenContentNotFull(false);
        // Each call replaces the listener and starts an auto refresh, and onResume calls this
        // method again.
        smartRefresh.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Fetches with the index that the last successful reply advanced; both indicators
                // are closed at once, without waiting for the reply.
                gethttp();
                refreshlayout.finishLoadMore(false);//传入false表示加载失败
                refreshlayout.finishRefresh();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Restarts from page 1 and turns load more off. The select-all icon and the total
                // show zero until the reply, which restores the earlier choices, shows them again.
                index = 1;
                gethttp();
                refreshlayout.finishRefresh();
                refreshlayout.setEnableLoadMore(false);//关闭加载更多
                ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);//全选按钮状态
                tvYinfujine.setText("\u00a5 0.00");
            }
        });
        // Triggers onRefresh, so every call of this method, including the one from onResume,
        // reloads page 1.
        smartRefresh.autoRefresh();
    }


    /**
     * Returning to this fragment, for example back from the order screen, reloads page 1, and
     * ticks carry over through gethttp.
     */
    @Override
    public void onResume() {
        super.onResume();
        index = 1;
        setSmartRefresh();
    }


    /**
     * Builds a new adapter and layout manager each time because gethttp replaces mList with a new
     * list object, and the old adapter would still hold the previous list.
     */
    private void setAdapter() {
        adapter = new CommonAdapter<GouWuCheBean.DataBean.ListBean>(getContext(), R.layout.sc_item_gouwuche, mList) {

            @Override
            protected void convert(ViewHolder holder, GouWuCheBean.DataBean.ListBean item, int position) {
                final View convertView = holder.getConvertView();
                final ImageView view = convertView.findViewById(R.id.iv_xuanze_item);//选择
                ImageView ivImage = convertView.findViewById(R.id.iv_image);//图
                TextView tvTitle = convertView.findViewById(R.id.tv_item_title);//标题
                TextView tvSelect = convertView.findViewById(R.id.tv_select);//规格
                TextView tvJiage = convertView.findViewById(R.id.tv_jiage);//价格
                TextView tvCount = convertView.findViewById(R.id.tv_count);//数量
                // The plus and minus handlers change goods_num on the item itself, which is the
                // same object that mList, the total and checkout read.
                tvCount.setText(item.goods_num + "");

                LinearLayout btnReduce = convertView.findViewById(R.id.btn_reduce);//减号
                LinearLayout btnAdd = convertView.findViewById(R.id.btn_add);//加号
                LinearLayout item_car = convertView.findViewById(R.id.item_car);//跳转详情
                item_car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goods_id is passed as the string extra "goodsId". A row without
                        // standards has no goods id, so it opens nothing.
                        if (item.standards == null) return;
                        startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", item.standards.goods_id + ""));
                    }
                });
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item.standards == null) return;
                        startActivity(new Intent(getActivity(), ClassificationDetailsActivity.class).putExtra("goodsId", item.standards.goods_id + ""));
                    }
                });
                //减号
                btnReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The quantity never drops below 1: at 1 a tap only redraws the row and
                        // recomputes the total.
                        if (item.goods_num > 1) {
                            item.goods_num--;
                        }
                        // The new count is passed as a payload, and getPriceNum then totals the
                        // ticked rows using it.
                        notifyItemChanged(position, item.goods_num);
                        getPriceNum();
                    }
                });
                //加号
                btnAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Tapping stops once goods_num is above 99, so the largest count is 100:
                        // at 99 the check passes and the count becomes 100, and at 100 the method
                        // returns.
                        if (item.goods_num > 99) {
                            return;
                        }
                        item.goods_num++;
                        notifyItemChanged(position, item.goods_num);
                        getPriceNum();
                    }
                });
                //设置item值
                ImageLoader.defaultWith(getContext(), item.goods_image, ivImage);
                tvTitle.setText("" + item.goods_name);
                // Spec and price are set only when standards exist; otherwise those two views are
                // left as they were.
                if (item.standards != null) {
                    tvSelect.setText("" + item.standards.goods_standards);
                    tvJiage.setText("\uffe5" + item.standards.goods_price);
                }
                //选择
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Unticking a row always clears select-all through setQuanXuan(false),
                        // which also recomputes the total. Ticking only recomputes the total, so
                        // select-all stays off even when every row ends up ticked.
                        if (item.isChoose()) {
                            item.setChoose(false);
                            setQuanXuan(false);
                        } else {
                            item.setChoose(true);
                            getPriceNum();
                        }
                        notifyDataSetChanged();
                    }
                });

                //是否选择
                if (item.isChoose()) {
                    view.setBackgroundResource(R.mipmap.quanxuan_yixuan);
                } else {
                    view.setBackgroundResource(R.mipmap.quanxuan_weixuan);
                }
            }
        };
        recylerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        recylerview.setAdapter(adapter);
    }


    //删除选中的商品并清理数据
    public void removeChecked() {
        String cartId = "";
        List<String> car = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChoose()) {
                car.add(mList.get(i).cartId + "");
            }
            // List.toString gives "[4, 7]", and stripping the brackets and spaces leaves "4,7".
            // This runs on every pass, so the last pass holds the full list; with no ticked rows,
            // or no rows at all, cartId stays "".
            cartId = car.toString().substring(car.toString().indexOf("[") + 1, car.toString().indexOf("]")).replaceAll(" ", "");
        }
        // Walking backwards keeps the lower indices valid while removing: with ticked rows at 0
        // and 2, index 2 goes first, then index 0.
        for (int i = mList.size() - 1; i >= 0; i--) {
            if (mList.get(i).isChoose()) {
                mList.remove(i);
                adapter.notifyItemRemoved(i);
                adapter.notifyItemRangeChanged(i, mList.size());
            }
        }
        // By now the rows are already gone from the screen; on success httpCoupondelect fetches
        // page 1 again.
        if (cartId.equals("")) {
            ToastUtil.show("请选择要删除的商品");
        } else {
            httpCoupondelect(cartId);
        }
    }


    //去结算
    private void goJiesuan() {
        // Uses the same token test as onCreateView, but here it only shows a toast and stops.
        if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
            ToastUtil.makeToast(getContext(), "无效token");
            return;
        }
        List<String> car2 = new ArrayList<>();
        StringBuffer stringBuffer = new StringBuffer();
        List<OrderBean> beanList = new ArrayList<>();//需要提交的参数
        List<String> carlist = new ArrayList<>();//需要提交的参数
        // As in the total, chosen rows without standards are left out: they have no spec to order.
        for (int i = 0; i < mList.size(); i++) {
            if (mList.get(i).isChoose() && mList.get(i).standards != null) {
                OrderBean orderBean = new OrderBean();
                // stringBuffer only tells whether any row qualified; its "cartId_goodsId," text is
                // never sent.
                stringBuffer.append(mList.get(i).cartId + "_" + mList.get(i).standards.goods_id + ",");
                if (mList.get(i).cartId + "" != null) {
                    car2.add(mList.get(i).cartId + "");
                }
                orderBean.setGoods_id(mList.get(i).standards.goods_id + "");
                orderBean.setSpec_id(mList.get(i).standards.id + "");
                orderBean.setNum(mList.get(i).goods_num + "");
                orderBean.setGoodsName(mList.get(i).goods_name + "");
                orderBean.setGoodsImg(mList.get(i).goods_image + "");
                orderBean.setSpec_str(mList.get(i).standards.goods_standards + "");
                orderBean.setPrice(mList.get(i).standards.goods_price + "");
                orderBean.setis_score(mList.get(i).is_score + "");//1是0不是
                beanList.add(orderBean);


                //运费
                if (mList.get(i).transport != null) {
                    carlist.add(mList.get(i).transport + "");
                }


            }


        }
        if ("".equals(stringBuffer.toString()) || TextUtils.isEmpty(stringBuffer.toString())) {
            ToastUtil.makeToast(getContext(), "没有可结算的订单");
            return;
        }
        // car2's "[3, 7]" becomes "3,7"; the start offset is taken from carlist's text, which also
        // begins with "[", giving 1.
        String car_id = car2.toString().substring(carlist.toString().indexOf("[") + 1, car2.toString().indexOf("]")).replaceAll(" ", "");
        String[] carStArr = carlist.toArray(new String[carlist.size()]);
        // With no freight value at all, checkout does not start and no message is shown.
        if (carlist.size() == 0) {
            return;
        }

        // Each freight string is parsed with Double.valueOf, which throws NumberFormatException on
        // text that is not a number. Only the last value, from the last qualifying row with
        // transport, is sent as "yunfei".
        Double[] floats = new Double[carStArr.length];
        for (int i = 0; i < carStArr.length; i++) {
            floats[i] = Double.valueOf(carStArr[i]);
        }
        Log.e("11111111111", floats[floats.length - 1] + "");
        // beanList travels as a Serializable extra, so every OrderBean in it must be serializable.
        startActivity(new Intent(getActivity(), ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) beanList).putExtra("yunfei", floats[floats.length - 1] + "").putExtra("car_id", car_id));
        // Only the icon is reset; flag and the row ticks stay, and the reload in onResume shows
        // them again.
        ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);//全选按钮状态

    }


    /**
     * Next page number to request. At 1 the reply clears the list first, and each "200" reply
     * advances it.
     */
    private int index = 1;

    //获取被选择的商品的总价格
    private void getPriceNum() {
        ArrayList<String> priceList = new ArrayList<>();
        for (int i = 0; i < mList.size(); i++) {
            // Rows without standards or with an empty price add nothing, ticked or not.
            if (mList.get(i).standards != null && !mList.get(i).standards.goods_price.equals("")) {
                String priceItem = MathUtil.multipleStr(mList.get(i).standards.goods_price + "", mList.get(i).goods_num + "");//单个item的价格
                if (mList.get(i).isChoose()) {//商品被选择
                    priceList.add(priceItem + "");
                }
            }
        }
        // With nothing ticked, the plusStr result is not used and "0.00" is shown instead.
        int priceNum = priceList.size();
        String totalPrice = MathUtil.plusStr(priceList);//总价格
        Logger.e("求mList中的价格总和:" + (priceNum > 0 ? totalPrice : "0.00"));//打印日志
        setJineText(priceNum > 0 ? totalPrice : "0.00");//显示所有价格总和
    }

    //设置全选状态
    private void setQuanXuan(boolean b) {
        flag = b;
        if (b) {
            ivXuanze.setImageResource(R.mipmap.quanxuan_yixuan);
        } else {
            ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);
        }
        getPriceNum();
    }


    //设置金额文字
    private void setJineText(String price) {
        if (price != null) {
            tvYinfujine.setText("\uffe5" + price);
        }
    }

    //刷新数据
    private void notifyListView() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        setQuanXuan(false);//重置状态，选中0个元素
        getPriceNum();
        if (mList.size() == 0) {
            ToastUtil.makeToast(getContext(), "暂无数据");
        }
    }

    //临时保存被勾选的购物车对象列表
    private List<GouWuCheBean.DataBean.ListBean> tempListCarList = new ArrayList<>();

    private void gethttp() {
        if (mList != null) {
            // Snapshots every current row, ticked or not, so the reply can copy ticks onto
            // matching new rows.
            tempListCarList.clear();
            tempListCarList.addAll(mList);
        }
        // Retrofit delivers this callback on the main thread, so the handlers below can touch
        // views directly.
        Http.getHttpService().getShopCar(ApplicationValues.token, index + "")
                .enqueue(new Callback<GouWuCheBean>() {
                    @Override
                    public void onResponse(Call<GouWuCheBean> call, Response<GouWuCheBean> response) {
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                        smartRefresh.finishLoadMore();
                        GouWuCheBean mGouWuCheBean = response.body();
                        // A missing body, data or list ends handling with the indicators closed
                        // and mList left unchanged.
                        if (mGouWuCheBean == null || mGouWuCheBean.data == null || mGouWuCheBean.data.list == null)
                            return;
                        // Page 1 starts from an empty list, which the adapter holds, so it is told at
                        // once, whatever the code. index advances only on code "200".
                        if (index == 1) {
                            mList.clear();
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        Logger.json(Instance.gson.toJson(mGouWuCheBean));
                        String code = mGouWuCheBean.code;
                        // Any other code skips the list update but still sets the empty-cart view
                        // below from the list's size.
                        if (code.equals("200")) {
                            index++;
                            for (GouWuCheBean.DataBean.ListBean bean : mGouWuCheBean.data.list) {
                                for (GouWuCheBean.DataBean.ListBean temp : tempListCarList) {
                                    // A new row is ticked only when an old ticked row has the same
                                    // cartId and the same goods_id; rows without standards are
                                    // never ticked this way. Example: old cart 5 with goods 9
                                    // ticked, new cart 5 with goods 9 arrives ticked.
                                    if (bean.standards != null && temp.standards != null && bean.cartId == temp.cartId && temp.standards.goods_id.equals(bean.standards.goods_id)) {
                                        if (temp.isChoose()) {
                                            bean.setChoose(true);
                                        }
                                    }
                                }
                            }
                            // The reply's list itself becomes mList, so a later page replaces the
                            // earlier rows rather than adding to them.
                            mList = mGouWuCheBean.data.list;
                            setAdapter();
                            // Reapplies the earlier select-all state to the icon and totals the
                            // carried-over ticks.
                            setQuanXuan(flag);
                        }

                        if (mGouWuCheBean.data.list == null) return;
                        if (mGouWuCheBean.data.list.size() == 0) {
                            wushopping.setVisibility(View.VISIBLE);

                        }
                        if (mGouWuCheBean.data.list.size() > 0) {
                            wushopping.setVisibility(View.GONE);
                        }


                    }

                    @Override
                    public void onFailure(Call<GouWuCheBean> call, Throwable t) {
                        if (smartRefresh != null) {
                            smartRefresh.finishRefresh();
                        }
                        smartRefresh.finishLoadMore();
                        Logger.e("购物车列表：" + "onError：" + t.getMessage());
                        // Stops here once the fragment is detached, before notifyListView uses its
                        // context.
                        if (!isAdded()) {
                            return;
                        }
                        notifyListView();
                    }
                });
    }

    /**
     * Nothing is removed until the confirm button is pressed; it runs removeChecked and then
     * closes the dialog, while the other button only closes it.
     */
    private void delect() {

        //删除确认Dialog
        View root = View.inflate(getActivity(), R.layout.dialog_delect_collection, null);
        final MyDialog builder = new MyDialog(getActivity(), 0, 0, root, R.style.DialogTheme);
        Button btn_sure = root.findViewById(R.id.sure);
        TextView title = root.findViewById(R.id.title);
        title.setText("确定删除吗？");
        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeChecked();
                builder.dismiss();
            }
        });

        root.findViewById(R.id.diss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        builder.show();


    }

    //删除
    private void httpCoupondelect(String cartid) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteCart(cartid).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                // A null body only closes the progress dialog; the rows removed on screen stay
                // removed.
                if (bean == null) return;
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {

                    // A "200" reply without data does nothing more, so there is no refetch and no
                    // message.
                    if (bean.data != null) {
                        tvYinfujine.setText("\uffe50.00");
                        ToastUtil.makeToast(getActivity(), bean.msg);
                        ivXuanze.setImageResource(R.mipmap.quanxuan_weixuan);//全选按钮状态
                        // Page 1 is requested again so the list matches the cart after the
                        // deletion.
                        index = 1;
                        gethttp();
                        adapter.notifyDataSetChanged();
                    }

                } else {
                    ToastUtil.makeToast(getActivity(), bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                // Failure only closes the dialog, with no message.
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }


}
