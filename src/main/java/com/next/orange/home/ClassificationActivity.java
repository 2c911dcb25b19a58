/*
 * Shows a two-pane category browser: a left list of sub-categories for the classId in the intent,
 * and a right list of goods for the selected one, paged and sortable by sales or price.
 * letf_class_http loads letf_list once, preselects the first entry and calls setSmartRefresh. Its
 * refresh and load-more callbacks run right_class_http with the shared index, sale and price
 * fields. right_class_http clears right_list on page 1, appends each page and builds adapter2 the
 * first time. Left-row taps and sort-header taps reset index to 1 and refresh for right_class_id.
 * A row's cart icon opens dialog_guige, whose count buttons use add, reduce and setValue on
 * tvCount and whose add-to-cart button calls getcar_http.
 */
package com.next.orange.home;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.donkingliang.labels.LabelsView;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.LeftClassBean;
import com.next.orange.bean.RightClassBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialogBottom;
import com.next.orange.utils.RecyclerItemClickListener;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 分类界面
 */
public class ClassificationActivity extends BaseActivity {

    @BindView(R.id.lv_fenlei_left)
    RecyclerView lvFenleiLeft;
    @BindView(R.id.lv_fenlei_right)
    RecyclerView lvFenleiRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Stays null until the first "200" goods page. right_class_http uses that to choose between
     * building the adapter and notifying it.
     */
    CommonAdapter adapter2;

    /**
     * Position of the highlighted left row. It starts at 0 to match the first category that
     * letf_class_http preselects.
     */
    int setSelectItem = 0;
    private List<LeftClassBean.DataBean.ListBean> letf_list = new ArrayList<>();
    private List<RightClassBean.DataBean.ListBean> right_list = new ArrayList<>();
    @BindView(R.id.image_price)
    ImageView image_price;
    @BindView(R.id.image_sale)
    ImageView image_sale;
    @BindView(R.id.image)
    ImageView image;
    /**
     * tvCount is pointed at each dialog's count view when it opens; setValue writes into it.
     */
    ImageView btnReduce, btnAdd;
    TextView tvCount;
    private OnValueChangeListener onValueChangeListene;
    /**
     * add and reduce keep value within minValue..maxValue, which is 1..150 by default. Each dialog
     * starts it at the count it shows.
     */
    private int value = 1;
    private int minValue = 1;
    private int maxValue = 150;
    /**
     * Id of the selected left category. right_class_http discards replies fetched for any other
     * Id.
     */
    private String right_class_id = "";
    /**
     * sale and price are sort arguments for getGoodsList. A header tap sets one of them to "1" or
     * "2" and the other to "", and both start as "".
     */
    private String sale = "";
    private String price = "";
    /**
     * Id of the standard picked in the open dialog. It is sent with addCart even when still empty.
     */
    private String guige_id = "";
    /**
     * Page number for the next goods request. Refresh, header taps and left taps reset it to 1;
     * each "200" page raises it by one.
     */
    private int index = 1;
    private EasyProgressDialog easyProgressDialog;
    /**
     * The bottom sheet that is currently open. Each dialog_guige call replaces it, and getcar_http
     * dismisses whichever sheet it holds when the reply arrives.
     */
    private MyDialogBottom builder;


    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    /**
     * Only later add calls see the new bound; a value already above it is not pulled back.
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.classificationactivity;
    }

    @Override
    protected void onViewCreated() {
    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);

        letf_class_http();
    }

    /**
     * Each call replaces the listener, so the Id captured here is what every later refresh and
     * load-more uses until the next call.
     */
    private void setSmartRefresh(final String Id) {
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);

        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more sends the current index, which the last "200" page has already
                // advanced.
                right_class_http(Id);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                index = 1;
                right_class_http(Id);
            }
        });
        // autoRefresh goes through onRefresh, so index is reset to 1 and the list restarts from
        // the first page.
        refreshLayout.autoRefresh();
    }

    @OnClick({R.id.black, R.id.xiaoliang, R.id.price, R.id.search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;

            case R.id.xiaoliang:

                // Sort taps do nothing until at least one category has loaded.
                if (letf_list.size() > 0) {
                    // The selected flag acts as the toggle: the first tap sets sale "2" with the
                    // up icon, and the next sets sale "1" with the down icon. The price header's
                    // icon is reset, but its selected flag is not, so its next tap continues its
                    // own cycle.
                    if (image_sale.isSelected()) {
                        image_sale.setBackgroundResource(R.mipmap.reddown);
                        image_price.setBackgroundResource(R.mipmap.hui_up_down);
                        image_sale.setSelected(false);
                        index = 1;
                        sale = "1";
                        price = "";
                        setSmartRefresh(right_class_id);
                    } else {
                        image_sale.setBackgroundResource(R.mipmap.redup);
                        image_price.setBackgroundResource(R.mipmap.hui_up_down);
                        image_sale.setSelected(true);
                        index = 1;
                        sale = "2";
                        price = "";
                        setSmartRefresh(right_class_id);
                    }
                }
                break;

            case R.id.price:
                // This mirrors the sales header: the first tap sends price "1" with the up icon,
                // the second sends "2" with the down icon, and sale is cleared each time.
                if (letf_list.size() > 0) {
                    if (image_price.isSelected()) {
                        image_price.setBackgroundResource(R.mipmap.reddown);
                        image_sale.setBackgroundResource(R.mipmap.hui_up_down);
                        image_price.setSelected(false);
                        index = 1;
                        sale = "";
                        price = "2";
                        setSmartRefresh(right_class_id);
                    } else {
                        image_price.setBackgroundResource(R.mipmap.redup);
                        image_sale.setBackgroundResource(R.mipmap.hui_up_down);
                        image_price.setSelected(true);
                        index = 1;
                        sale = "";
                        price = "1";
                        setSmartRefresh(right_class_id);
                    }
                }
                break;

            case R.id.search:
                //搜索
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    private void left() {
        // The adapter wraps letf_list as it stands when left() runs, which is after
        // letf_class_http has replaced it.
        final CommonAdapter<LeftClassBean.DataBean.ListBean> adapter1 = new CommonAdapter<LeftClassBean.DataBean.ListBean>(this, R.layout.item_left, letf_list) {
            @Override
            protected void convert(ViewHolder holder, LeftClassBean.DataBean.ListBean mainList, int position) {
                View convertView = holder.getConvertView();
                ImageView image = convertView.findViewById(R.id.image);
                LinearLayout linear = convertView.findViewById(R.id.linear);

                holder.setText(R.id.name, "" + mainList.name);
                // Only the row at setSelectItem shows the image and a white background; the others
                // are grey.
                if (setSelectItem == position) {
                    image.setVisibility(View.VISIBLE);
                    linear.setBackgroundColor(Color.parseColor("#FFFFFF"));

                } else {
                    image.setVisibility(View.GONE);
                    linear.setBackgroundColor(Color.parseColor("#F5F5F5"));
                }
            }

        };
        lvFenleiLeft.setLayoutManager(new LinearLayoutManager(this));
        lvFenleiLeft.setAdapter(adapter1);
        lvFenleiLeft.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {

            @Override
            public void onItemClick(View view, final int position) {

                // index, the highlight and right_class_id are all updated before the refresh, so a
                // late reply for the previous category fails the Id check in right_class_http.
                index = 1;
                setSelectItem = position;
                // Redrawing every row moves the highlight: the old row turns grey and the tapped
                // one turns white.
                adapter1.notifyDataSetChanged();

                right_class_id = "" + letf_list.get(position).Id;
                setSmartRefresh("" + letf_list.get(position).Id);
            }

        }));
    }

    private void right() {


        // The adapter is built once, by the first page, over the right_list instance that every
        // page fills.
        adapter2 = new CommonAdapter<RightClassBean.DataBean.ListBean>(this, R.layout.item_right, right_list) {
            @Override
            protected void convert(ViewHolder viewHolder, final RightClassBean.DataBean.ListBean item, int position) {

                viewHolder.setText(R.id.name, "" + item.name);
                viewHolder.setText(R.id.advword, "" + item.advword);
                viewHolder.setText(R.id.price, "￥" + item.price);

                ImageView image = viewHolder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(ClassificationActivity.this, "" + item.image, image);

                // The row's own count view; the field tvCount is the open dialog's alone.
                TextView tvCount = viewHolder.getConvertView().findViewById(R.id.tv_count);

                ImageView car = viewHolder.getConvertView().findViewById(R.id.car);
                // Listeners are set again on every bind because holders are reused, and each set
                // replaces the old one. A recycled row therefore acts on the item it currently
                // shows.
                car.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The item's standards list is handed over as is; the dialog's add-to-cart
                        // button refuses an empty one.
                        dialog_guige(item.standards, "" + item.image, "" + item.name, "" + item.price, "" + item.id);
                    }
                });

                LinearLayout right_linear = viewHolder.getConvertView().findViewById(R.id.right_linear);
                right_linear.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The row body and its image both open the details screen with the same
                        // goodsId.
                        startActivity(new Intent(ClassificationActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + item.id));
                    }
                });

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        startActivity(new Intent(ClassificationActivity.this, ClassificationDetailsActivity.class).putExtra("goodsId", "" + item.id));
                    }
                });

            }


        };
        lvFenleiRight.setLayoutManager(new LinearLayoutManager(this));
        lvFenleiRight.setAdapter(adapter2);

    }

    /**
     * Builds and shows a bottom sheet for one product. guige_id is cleared with the labels and set
     * again only when a label is selected here.
     */
    private void dialog_guige(final List<RightClassBean.DataBean.ListBean.StandardsBean> standardsBean, String img_url, String describe, String guigeprice, final String goodsId) {
        View layout = View.inflate(this, R.layout.dialog_guige, null);
        builder = new MyDialogBottom(this, 0, 0, layout, R.style.DialogTheme);

        //商品图片
        ImageView img = layout.findViewById(R.id.img);
        ImageLoader.defaultWith(this, img_url, img);

        //商品描述
        TextView describes = layout.findViewById(R.id.describe);
        describes.setText(describe);

        //价格
        final TextView price = layout.findViewById(R.id.price);
        price.setText(guigeprice);

        //多规格标签布局
        LabelsView labels = layout.findViewById(R.id.labels);
        //关闭按钮
        ImageView delect = layout.findViewById(R.id.delect);
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builder.dismiss();
            }
        });

        // The activity fields btnReduce and btnAdd are repointed to this dialog's views each time
        // a dialog opens.
        btnReduce = layout.findViewById(R.id.btn_reduce);
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                reduce();
            }
        });

        btnAdd = layout.findViewById(R.id.add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add();
            }
        });

        //已选规格
        final TextView yixuan = layout.findViewById(R.id.yixuan);
        //数量
        tvCount = layout.findViewById(R.id.tv_count);
        // Seeds value from the count text in the freshly inflated layout, so add and reduce start
        // from what the dialog shows.
        getValue();

        labels.setLabels(standardsBean, new LabelsView.LabelTextProvider<RightClassBean.DataBean.ListBean.StandardsBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, RightClassBean.DataBean.ListBean.StandardsBean data) {
                return "" + data.goods_standards;
            }
        });
        // Only selection events change price, yixuan and guige_id; a deselect event leaves them as
        // they were.
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (label.isSelected()) {
                    price.setText("￥" + standardsBean.get(position).goods_price);
                    yixuan.setText("已选: " + standardsBean.get(position).goods_standards);

                    guige_id = "" + standardsBean.get(position).id;
                }
            }
        });

        // Clearing the labels and guige_id together keeps a choice from an earlier dialog from
        // reaching this one's request. SINGLE_IRREVOCABLY allows one label at a time, and a
        // selected label is not deselected by tapping it.
        labels.clearAllSelect();
        guige_id = "";
        labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);

        Button addcar = layout.findViewById(R.id.addcar);
        addcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty standards list stops here with a toast. Otherwise the shown count and
                // the current guige_id are sent, even if no label was picked.
                if (standardsBean.size() == 0) {
                    ToastUtil.show("无规格不能加入购物车");
                    return;
                }
                getcar_http(tvCount.getText().toString(), guige_id, goodsId);
                // The sheet closes right away, before the server replies.
                builder.dismiss();
            }
        });

        builder.show();
    }

    private void getcar_http(String count, String guige_id, final String goodsId) {
        // The progress dialog stays up until onResponse or onFailure dismisses it.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCart(ApplicationValues.token, count, goodsId, guige_id).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();

                Bean2 data = response.body();
                // A null body or data ends quietly here after the progress dialog is dismissed,
                // with no toast.
                if (null == data || null == data.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(data));
                if (data.code.equals("200")) {
                    ToastUtil.show("" + data.msg);
                    // On success the sheet held in builder is dismissed again; the button has
                    // already closed it.
                    builder.dismiss();
                } else {
                    ToastUtil.show("" + data.msg);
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
     * value stops at minValue, so with the default bounds a count of 1 stays 1. The view is still
     * rewritten and the listener still told.
     */
    private void reduce() {
        if (value > minValue) {
            value--;
        }
        setValue(value);

        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value);
        }
    }

    /**
     * value stops at maxValue, so 150 stays 150 by default, and the view and listener are updated
     * as in reduce.
     */
    private void add() {
        if (value < maxValue) {
            value++;
        }
        setValue(value);

        if (onValueChangeListene != null) {
            onValueChangeListene.onValueChange(value);
        }
    }

    public int getValue() {
        // The trimmed text is parsed with Integer.valueOf, so tvCount must hold a whole number;
        // for example, " 3 " gives 3.
        String val = tvCount.getText().toString().trim();
        if (val != null) {
            value = Integer.valueOf(val);
        }
        return value;
    }

    /**
     * No range check happens here. The value goes straight to the tvCount of the dialog that
     * opened last.
     */
    public void setValue(int value) {
        this.value = value;
        tvCount.setText(value + "");
    }


    /**
     * 最左边一级菜单
     */
    private void letf_class_http() {
        // classId is read from the launching intent and passed to nextClassList unchanged.
        String classId = getIntent().getStringExtra("classId");
        Http.getHttpService().nextClassList(classId).enqueue(new Callback<LeftClassBean>() {
            @Override
            public void onResponse(Call<LeftClassBean> call, Response<LeftClassBean> response) {
                LeftClassBean data = response.body();
                if (null == data || null == data.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(data));
                if (data.code.equals("200")) {
                    if (data.data != null) {
                        if (data.data.list != null) {
                            letf_list = data.data.list;

                            // The first category is preselected: right_class_id and
                            // setSmartRefresh both use entry 0's Id, which matches setSelectItem's
                            // starting 0.
                            if (letf_list.size() > 0) {
                                right_class_id = letf_list.get(0).Id + "";
                            }
                            if (letf_list.size() > 0)
                                //判断请求最右边接口需要的id
                                setSmartRefresh(letf_list.get(0).Id + "");
                        }
                    }

                    // The header image loads even when the reply's list is null.
                    ImageLoader.defaultWith(ClassificationActivity.this, "" + data.data.image, image);

                    // left() runs after letf_list is assigned so adapter1 wraps the new list. A
                    // null list leaves the initial empty one.
                    left();
                } else {
                    ToastUtil.show("" + data.msg);
                }
            }

            // A failure is told by a toast; the left pane stays empty and no goods load.
            @Override
            public void onFailure(Call<LeftClassBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");

            }
        });
    }

    /**
     * 最右边二级菜单
     */
    private void right_class_http(String Id) {
        // The request sends the category Id, the page as text, both sort fields and a trailing
        // empty string.
        Http.getHttpService().getGoodsList(Id, index + "", sale, price, "").enqueue(new Callback<RightClassBean>() {
            @Override
            public void onResponse(Call<RightClassBean> call, Response<RightClassBean> response) {
                // The indicators stop before any check, so even a discarded reply ends the
                // spinner.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();

                RightClassBean data = response.body();
                // A late page of a category that is no longer selected is dropped.
                if (null == data || null == data.data || !Id.equals(right_class_id)) {
                    return;
                }

                // Clearing happens only with a "200" page, so a failed refresh keeps the old
                // items visible and the adapter in step with right_list.
                if (index == 1 && data.code.equals("200")) {
                    right_list.clear();
                }

                Logger.json(Instance.gson.toJson(data));
                if (data.code.equals("200")) {
                    // index advances only on a "200" page. For example, a refresh fetches page 1
                    // and sets index to 2, then load-more fetches 2 and sets 3.
                    index++;
                    if (data.data != null) {
                        if (data.data.list != null) {
                            // Each page's goods are appended to the same right_list instance that
                            // adapter2 wraps.
                            right_list.addAll(data.data.list);
                        }
                    }

                    // Later pages only refresh the adapter, so the list keeps its scroll position.
                    if (adapter2 == null) {
                        right();
                    } else {
                        adapter2.notifyDataSetChanged();
                    }
                } else {
                    // A non-"200" page shows the server's msg and leaves index, right_list and the
                    // adapter unchanged.
                    ToastUtil.show("" + data.msg);
                }
            }

            @Override
            public void onFailure(Call<RightClassBean> call, Throwable t) {
                // A failure leaves index and right_list alone, so the next load-more asks for the
                // same page again.
                if (refreshLayout != null) {
                    refreshLayout.finishRefresh();
                }
                refreshLayout.finishLoadMore();
            }
        });
    }

}
