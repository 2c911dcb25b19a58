/*
 * Shows one product's detail page. On every resume it reads the goods id from the launching
 * intent, fetches the product record, and fills the banner, prices, intro images, first-review
 * summary and collect icon. The values that response stores (price, name, first image, phone,
 * freight, score flag, spec list, review counts) are the shared state that the dialogs and buttons
 * read later. The cart and buy buttons check for a token first, then open a bottom spec dialog.
 * Its confirm button either posts an add-to-cart request or builds a one-item order list for the
 * order screen. A quantity stepper in that dialog and a collect toggle driven by is_collect
 * complete the page.
 */
package com.next.orange.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.donkingliang.labels.LabelsView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.orange.MainActivity;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.ClassDetailsBean;
import com.next.orange.bean.MessageEvent3;
import com.next.orange.bean.OrderBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.login.LoginActivity;
import com.next.orange.my.order.ShoppingCarOrderActivity;
import com.next.orange.utils.ActivityUtil;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.GlideImageLoader;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.MyDialogBottom;
import com.next.orange.utils.SmallUtil;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * getLayoutId and initEventAndData override BaseActivity hooks. All page data arrives
 * asynchronously in httpCouponList, so every field below holds its initial value until the first
 * successful response.
 */
public class ClassificationDetailsActivity extends BaseActivity {


    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.describe)
    TextView describe;
    @BindView(R.id.goods_price)
    TextView goods_price;
    @BindView(R.id.yuan_price)
    TextView yuan_price;
    @BindView(R.id.salenum)
    TextView salenum;
    @BindView(R.id.transport)
    TextView transport;
    @BindView(R.id.recyclerView_image)
    RecyclerView recyclerView_image;
    @BindView(R.id.intro)
    TextView intro;
    /**
     * Read only by dialog_xuanguige, which picks the prompt image and text from it. In this class
     * it is only ever assigned "1", just before that prompt opens. Any other value shows the
     * prompt with the layout's own image and text.
     */
    private String flag = "";//flag:“1”请求商品主页的显示规格框    flag:“2”表示收藏成功   flag:“3”表示取消收藏
    /**
     * Intro image URLs. The list is cleared and refilled only when the response has a non-empty
     * intro_image list. It backs the intro adapter and its image preview.
     */
    private List<String> list_img = new ArrayList<>();
    private EasyProgressDialog easyProgressDialog;
    /**
     * Stays null unless setOnValueChangeListene is called. reduce and add notify it after every
     * tap, even when the value hit a limit and did not change.
     */
    private OnValueChangeListener onValueChangeListene;//接口变量
    /**
     * minValue and maxValue are enforced only by reduce and add; setValue accepts any number.
     */
    private int minValue = 1;//最小值
    private int maxValue = 150;//最大值
    /**
     * Current quantity. getValue resets it from the count text each time a spec dialog opens.
     */
    private int value = 1;//数量框内的值
    /**
     * These stay null until dialog_guige first runs, so reduce, add, getValue and setValue all
     * require a dialog to have been opened.
     */
    TextView tvCount;
    ImageView btnAdd;
    ImageView btnReduce;
    /**
     * Read again from the intent on each onResume. Every request and the order bean use it.
     */
    private String goodsId = "";
    /**
     * Goods image URLs for the banner. The same list also serves as the banner titles and the
     * preview list.
     */
    ArrayList<String> images = new ArrayList<>();
    /**
     * img_dialog holds the first goods image, or "" when none came back. It is shown in the spec
     * dialog and sent as the order image.
     */
    private String img_dialog = "";
    /**
     * Price string and goods name shown in the spec dialog. The name is copied into the order bean
     * from the dialog's text.
     */
    private String xianjia_dialog = "";
    private String describe_dialog = "";
    /**
     * Starts as "" until a response arrives. "1" and "0" set the icon and decide which request a
     * collect tap sends. "" makes the tap show a login toast. Any other value leaves the icon
     * alone and makes the tap do nothing.
     */
    private String is_collect = "";
    /**
     * Spec id, set only when a label is selected in the spec dialog. Each dialog starts it at "".
     */
    private String guige_id = "";
    /**
     * Dialog mode: "0" means add to cart and "1" means buy now. Only the cart and buy buttons set
     * it, so the select button reopens the dialog in the last mode used. Before either button is
     * tapped it is "", and the confirm button then neither sends nor orders anything.
     */
    private String str = "";
    /**
     * Service phone from the response. The call dialog shows it, and it is null before the first
     * response.
     */
    private String kefu_str;
    @BindView(R.id.is_score)
    TextView is_score;
    /**
     * Score flag copied into the order bean.
     */
    private String is_score_str = "";
    /**
     * Freight passed to the order screen as "yunfei".
     */
    private String yunfei = "";
    /**
     * The good, middle and bad review counts are handed to CommentListActivity by the see-all
     * button.
     */
    private String good = "";
    private String middle = "";
    private String bad = "";
    //收藏
    @BindView(R.id.shoucang)
    ImageView shoucang;
    //评论
    @BindView(R.id.evaluation_avatar)
    RoundedImageView evaluation_avatar;
    @BindView(R.id.evaluation_username)
    TextView evaluation_username;
    @BindView(R.id.evaluation_time)
    TextView evaluation_time;
    @BindView(R.id.evaluation_content)
    TextView evaluation_content;
    @BindView(R.id.evaluation_count)
    TextView evaluation_count;
    @BindView(R.id.evaluation_good)
    TextView evaluation_good;
    @BindView(R.id.evaluation_middle)
    TextView evaluation_middle;
    @BindView(R.id.evaluation_bad)
    TextView evaluation_bad;
    @BindView(R.id.recyclerView_img)
    RecyclerView recyclerView_img;
    @BindView(R.id.pinglun)
    LinearLayout pinglun;
    @BindView(R.id.car)
    ImageView car;
    @Override
    protected int getLayoutId() {
        return R.layout.classificationdetailsactivity;
    }

    @Override
    protected void initEventAndData() {
        // Created once. It is shown before and dismissed after each collect and cart request.
        easyProgressDialog = new EasyProgressDialog(this);
        //添加删除线
        yuan_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        //跳转图片预览页面
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                ImagePreview.getInstance()
                        // 上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                        .setContext(ClassificationDetailsActivity.this)
                        // 设置从第几张开始看（索引从0开始）
                        .setIndex(position)
                        .setImageList(images)
                        // 开启预览
                        .start();
            }
        });
    }

    @Override
    protected void onViewCreated() {

    }
    @Override
    protected void onResume() {
        super.onResume();
        // The request repeats on every resume, so collect state, price and reviews refresh
        // whenever the user comes back from another screen.
        goodsId = getIntent().getStringExtra("goodsId");
        httpCouponList();
    }

    /**
     * Fetches the goods info with the current token and goodsId. Only a body with code "200",
     * non-null data and a non-null list updates the page. Any other body or a failure leaves every
     * view and field as it was.
     */
    private void httpCouponList() {
        Http.getHttpService().getgoodsInfo(ApplicationValues.token, goodsId).enqueue(new Callback<ClassDetailsBean>() {
            @Override
            public void onResponse(Call<ClassDetailsBean> call, Response<ClassDetailsBean> response) {
                ClassDetailsBean bean = response.body();
                // A null body is logged as the JSON of null; no view changes.
                if (bean == null) {
                    Logger.json(Instance.gson.toJson(bean));
                }
                if (bean != null && bean.code.equals("200") && bean.data != null) {
                    if (bean.data.list != null) {
                        title.setText("" + bean.data.list.goods_name);
                        describe.setText("" + bean.data.list.describe);
                        goods_price.setText("" + bean.data.list.goods_price);
                        yuan_price.setText("原价:￥" + bean.data.list.market_price);
                        salenum.setText("销量：" + bean.data.list.salenum);
                        transport.setText("运费：" + bean.data.list.transport);
                        yunfei = "" + bean.data.list.transport;
                        // Only "0" shows "cannot earn points". Any other value shows "can earn
                        // points".
                        if (bean.data.list.is_score.equals("0")) {
                            is_score.setText("不可获取积分");
                        } else {
                            is_score.setText("可获得积分");
                        }
                        is_score_str = "" + bean.data.list.is_score;
                        intro.setText("" + bean.data.list.intro);
                        xianjia_dialog = "" + bean.data.list.goods_price;
                        kefu_str = "" + bean.data.list.phone;
                        describe_dialog = "" + bean.data.list.goods_name;
                        is_collect = "" + bean.data.list.is_collect;

                        // The icon's selected state is the inverse of collected: "1" gives the
                        // filled icon with selected false. Both "0" and "" give the plain icon
                        // with selected true.
                        if (is_collect.equals("1")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                            shoucang.setSelected(false);
                        }
                        if (is_collect.equals("0")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                        }
                        if (is_collect.equals("")) {
                            shoucang.setBackgroundResource(R.mipmap.shoucang);
                            shoucang.setSelected(true);
                        }

                        // A null or empty intro_image list keeps the previous intro images. A
                        // non-empty one replaces them, and img_adpter rebinds the list view to
                        // list_img.
                        if (bean.data.list.intro_image != null) {
                            int sizeone = bean.data.list.intro_image.size();
                            if (sizeone > 0) {
                                list_img.clear();
                                for (String dataBean : bean.data.list.intro_image) {
                                    list_img.add(dataBean);
                                    img_adpter();
                                }
                            }
                        }


                        // A non-null goods_image list always replaces the banner images, even when
                        // it is empty. img_dialog changes only when there is at least one image.
                        // The banner restarts with a 4000 ms delay.
                        if (bean.data.list.goods_image != null) {
                            images.clear();
                            for (String dataBean : bean.data.list.goods_image) {
                                images.add(dataBean);
                            }
                            if (bean.data.list.goods_image.size() > 0) {
                                img_dialog = bean.data.list.goods_image.get(0);
                            }
                            banner.setImageLoader(new GlideImageLoader());
                            banner.setImages(images);
                            banner.setBannerTitles(images);
                            banner.setDelayTime(4000);
                            banner.start();
                        }
                        //规格键值数组
                        if (bean.data.list.standards != null) {
                            int size = bean.data.list.standards.size();
                            if (size > 0) {
                                list_lable = bean.data.list.standards;
                            }
                        }
                        //评论隐藏
                        String count = "" + bean.data.list.evaluation_count;
                        if (count == null) {
                            pinglun.setVisibility(View.GONE);
                        }
                        // The review block is hidden when evaluation_count is 0. Nothing in this
                        // class makes it visible again.
                        if (bean.data.list.evaluation_count == 0) {
                            pinglun.setVisibility(View.GONE);
                        }

                        // A fresh list is built and handed to comment_img_adapter only when there
                        // is at least one review image.
                        if (bean.data.list.evaluation_image != null) {
                            int sizeone = bean.data.list.evaluation_image.size();
                            if (sizeone > 0) {
                                imgList = new ArrayList<>();
                                imgList.clear();
                                for (String dataBean : bean.data.list.evaluation_image) {
                                    imgList.add(dataBean);
                                }

                                comment_img_adapter();
                            }

                        }

                        // Each review field is applied only when it is non-null, so a missing
                        // field keeps whatever the layout or an earlier response showed.
                        if (bean.data.list.evaluation_avatar != null) {
                            ImageLoader.bgWith(ClassificationDetailsActivity.this, "" + bean.data.list.evaluation_avatar, evaluation_avatar);
                        }
                        if (bean.data.list.evaluation_username != null) {
                            evaluation_username.setText("" + bean.data.list.evaluation_username);
                        }
                        if (bean.data.list.evaluation_time != null) {
                            evaluation_time.setText("" + bean.data.list.evaluation_time);
                        }
                        if (bean.data.list.evaluation_content != null) {
                            evaluation_content.setText("" + bean.data.list.evaluation_content);
                        }
                        // The counts are wrapped into labels. For example, evaluation_good 12
                        // shows "好评(12)" and stores good as "12" for the comment list.
                        String str = "" + bean.data.list.evaluation_count;
                        if (str != null) {
                            evaluation_count.setText("商品评价(" + bean.data.list.evaluation_count + ")");
                        }
                        String str_good = "" + bean.data.list.evaluation_good;
                        if (str_good != null) {
                            evaluation_good.setText("好评(" + bean.data.list.evaluation_good + ")");
                            good = "" +  bean.data.list.evaluation_good;
                        }
                        String str_midlle = "" + bean.data.list.evaluation_middle;
                        if (str_midlle != null) {
                            evaluation_middle.setText("中评(" + bean.data.list.evaluation_middle + ")");
                            middle = "" + bean.data.list.evaluation_middle;
                        }
                        String str_bad = "" + bean.data.list.evaluation_bad;
                        if (str_bad != null) {
                            evaluation_bad.setText("差评(" + bean.data.list.evaluation_bad + ")");
                            bad = "" + bean.data.list.evaluation_bad;
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<ClassDetailsBean> call, Throwable t) {
            }
        });
    }

    //评论adapter
    private List<String> imgList = new ArrayList<>();
    /**
     * Shows review images in a three-column grid. Each cell loads imgList at its position, and
     * tapping it previews imgList from that index.
     */
    private void comment_img_adapter() {
        CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.item_comment_img, imgList) {
            @Override
            protected void convert(ViewHolder holder, String collectBean, int position) {
                RoundedImageView image = holder.getConvertView().findViewById(R.id.img);
                ImageLoader.bgWith(ClassificationDetailsActivity.this, "" + imgList.get(position), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转图片预览页面
                        ImagePreview.getInstance()
                                // 上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                                .setContext(ClassificationDetailsActivity.this)
                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(position)
                                .setImageList(imgList)
                                // 开启预览
                                .start();
                    }
                });

            }
        };
        recyclerView_img.setLayoutManager(new GridLayoutManager(this,3));
        recyclerView_img.setAdapter(adapter);
    }

    //图文适配器
    private void img_adpter() {
        CommonAdapter adapter = new CommonAdapter<String>(this, R.layout.item_classificationdetail_img, list_img) {
            @Override
            protected void convert(ViewHolder holder, String collectBean, int position) {
                ImageView image = holder.getConvertView().findViewById(R.id.image);
                ImageLoader.defaultWith(ClassificationDetailsActivity.this, list_img.get(position), image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        //跳转图片预览页面
                        ImagePreview.getInstance()
                                // 上下文，必须是activity，不需要担心内存泄漏，本框架已经处理好；
                                .setContext(ClassificationDetailsActivity.this)
                                // 设置从第几张开始看（索引从0开始）
                                .setIndex(position)
                                .setImageList(list_img)
                                // 开启预览
                                .start();
                    }
                });

            }
        };
        recyclerView_image.setLayoutManager(new LinearLayoutManager(this));
        recyclerView_image.setAdapter(adapter);
    }

    /**
     * Dispatches every click this page handles by view id.
     */
    @OnClick({R.id.black, R.id.select,R.id.button_jiarugouwuche,R.id.lijigongmai,R.id.kefu,R.id.shoucang,R.id.see_all,R.id.car})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.car:
                // Opens MainActivity with type 3, posts MessageEvent3(3) on the default EventBus,
                // and closes this page.
                startActivity(new Intent(this, MainActivity.class).putExtra("type", 3));
                EventBus.getDefault().post(new MessageEvent3(3));//跳转到购物车页面
                finish();
                break;
            case R.id.see_all:
                // Opens the comment list with goodsId and the three review counts saved by the
                // last response.
                startActivity(new Intent(this,CommentListActivity.class).putExtra("goodsId",goodsId).putExtra("good",good).putExtra("middle",middle).putExtra("bad",bad));

                break;
            case R.id.shoucang:
                // Only one branch can match, because is_collect is compared against three distinct
                // strings.
                if (is_collect.equals("1")) {
                    deleteCollect_http();
                }
                if (is_collect.equals("0")) {
                    addCollect_http();
                }
                if (is_collect.equals("")) {
                    ToastUtil.show("请登录后收藏商品");
                }

                break;
            case R.id.kefu:
                dialog();
                break;
            case R.id.black:
                finish();
                break;

            case R.id.select:
                // Opens the spec dialog in whatever mode str already holds.
                dialog_guige();
                break;

            case R.id.button_jiarugouwuche: //加入购物车
                // With no token, the stored "login" token is blanked, ActivityUtil.exit() runs,
                // and the login screen opens instead of the spec dialog.
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences data = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = data.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    break;
                }
                // The mode must be set before dialog_guige runs, because the dialog reads str for
                // its button text and its confirm action.
                str = "0";
                dialog_guige();
                break;
            case R.id.lijigongmai: //立即购买
                // Same no-token path as the cart button; with a token, the dialog opens in buy
                // mode.
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences data = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = data.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    break;
                }
                str = "1";
                dialog_guige();
                break;
            default:
                break;
        }
    }

    /**
     * Shows a call dialog with kefu_str. Call passes the number currently shown to
     * SmallUtil.requestCallPermission, and cancel only dismisses.
     */
    private void dialog() {
        View dialog = View.inflate(ClassificationDetailsActivity.this, R.layout.dialog_call, null);
        final MyDialog builder = new MyDialog(this, 0, 0, dialog, R.style.DialogTheme);
        TextView quxiao = dialog.findViewById(R.id.quxiao);
        final TextView phone = dialog.findViewById(R.id.phone);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        TextView call = dialog.findViewById(R.id.call);
        phone.setText(kefu_str);
        call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SmallUtil.requestCallPermission(ClassificationDetailsActivity.this, phone.getText().toString());//拨打电话
            }
        });
        builder.show();
    }

    //提示框
    private void dialog_xuanguige() {
        View dialog = View.inflate(ClassificationDetailsActivity.this, R.layout.dialog_xuanguige, null);
        final MyDialog builder = new MyDialog(this, 0, 0, dialog, R.style.DialogTheme);
        ImageView image = dialog.findViewById(R.id.image);
        TextView text = dialog.findViewById(R.id.text);
        if (flag.equals("1")) {
            image.setBackgroundResource(R.mipmap.shangpinguige);
            text.setText("请先选择商品规格");
        }
        if (flag.equals("2")) {
            image.setBackgroundResource(R.mipmap.scchonggong);
            text.setText("收藏成功");
        }
        if (flag.equals("3")) {
            image.setBackgroundResource(R.mipmap.scshibai);
            text.setText("取消收藏");
        }
        builder.show();
    }

    //规格弹框
    private List<ClassDetailsBean.DataBean.ListBean.StandardsBean> list_lable = new ArrayList<>();
    /**
     * Each call inflates a new bottom dialog and rebinds btnReduce, btnAdd and tvCount to its
     * views, and value starts at the count it shows. reduce(), add() and getValue() always act on
     * the most recently opened dialog.
     */
    private void dialog_guige() {
        View dialog = View.inflate(ClassificationDetailsActivity.this, R.layout.dialog_guige, null);
        final MyDialogBottom builder = new MyDialogBottom(this, 0, 0, dialog, R.style.DialogTheme);

        //图片
        ImageView img = dialog.findViewById(R.id.img);
        // The image, price and name come from the last response, so the dialog shows "" for them
        // if it opens before any data has arrived.
        ImageLoader.defaultWith(ClassificationDetailsActivity.this, img_dialog, img);

        final TextView tv_jiage = dialog.findViewById(R.id.tv_jiage);
        tv_jiage.setText(xianjia_dialog);

        final TextView describe = dialog.findViewById(R.id.describe);
        describe.setText(describe_dialog);

        LabelsView labels = dialog.findViewById(R.id.labels);
        ImageView delect = dialog.findViewById(R.id.delect);
        delect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });

        // The stepper buttons call reduce and add, which update value and tvCount for this dialog.
        btnReduce = dialog.findViewById(R.id.btn_reduce);
        btnReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reduce();
            }
        });
        btnAdd = dialog.findViewById(R.id.add);
        btnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
        tvCount = dialog.findViewById(R.id.tv_count);
        getValue();
        final TextView yixuan = dialog.findViewById(R.id.yixuan);

        labels.setLabels(list_lable, new LabelsView.LabelTextProvider<ClassDetailsBean.DataBean.ListBean.StandardsBean>() {
            @Override
            public CharSequence getLabelText(TextView label, int position, ClassDetailsBean.DataBean.ListBean.StandardsBean data) {
                return "" + data.goods_standards;
            }
        });
        // Acts only when the label became selected. It swaps the price to that spec's price, shows
        // the chosen spec and stores its id. A deselection leaves all three as they were.
        labels.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position) {
                if (label.isSelected()) {
                    tv_jiage.setText("" + list_lable.get(position).goods_price);
                    yixuan.setText("已选: " + list_lable.get(position).goods_standards);
                    guige_id = "" + list_lable.get(position).id;//规格id
                }
            }
        });

        // Every newly opened dialog starts with no label selected and no spec id.
        labels.clearAllSelect(); //清除所有选中的状态
        guige_id = "";
        labels.setSelectType(LabelsView.SelectType.SINGLE_IRREVOCABLY);//设置模式单选
        Button button = dialog.findViewById(R.id.addcar);
        // A str value other than "0" or "1" keeps the button's layout text.
        if (str.equals("0")) {
            button.setText("加入购物车");
        }
        if (str.equals("1")) {
            button.setText("立即购买");
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same no-token path as the page buttons: the stored token is blanked, the
                // login screen opens and nothing is sent or ordered.
                if ("".equals(ApplicationValues.token) || TextUtils.isEmpty(ApplicationValues.token)) {
                    SharedPreferences data = getSharedPreferences("login", MODE_PRIVATE);
                    SharedPreferences.Editor editor = data.edit();
                    editor.putString("token", "");
                    editor.commit();
                    ActivityUtil.exit();
                    startActivity(new Intent(ClassificationDetailsActivity.this, LoginActivity.class));
                    finish();
                    return;
                }
                // An empty spec list blocks both actions with a toast that matches the mode, and
                // the dialog stays open.
                if (list_lable.size() == 0) {
                    if (str.equals("0")) {
                        ToastUtil.show("无规格不能加入购物车");
                    }
                    if (str.equals("1")) {
                        ToastUtil.show("无规格不能购买");
                    }
                    return;
                }
                // With no label chosen in this dialog, the choose-spec prompt shows and nothing is
                // sent or ordered.
                if ("".equals(guige_id)) {
                    flag = "1";
                    dialog_xuanguige();
                    return;
                }
                if (str.equals("0")) {
                    // Sends the quantity text and chosen spec id. The request finishes after the
                    // dialog has been dismissed.
                    getcar_http(tvCount.getText().toString(), guige_id);
                }
                if (str.equals("1")) {
                    // Builds a one-item order list. The price is read from the dialog, so it is
                    // the selected spec's price. The list travels as a Serializable extra, which
                    // requires OrderBean to be Serializable, together with the freight and an
                    // empty car_id.
                    List<OrderBean> list = new ArrayList<>();

                    OrderBean bean = new OrderBean();
                    bean.setGoods_id(goodsId);
                    bean.setGoodsName(describe.getText().toString());
                    bean.setNum(tvCount.getText().toString());
                    bean.setSpec_id("" + guige_id);
                    bean.setGoodsImg(img_dialog);
                    bean.setPrice(tv_jiage.getText().toString());
                    bean.setis_score("" + is_score_str);
                    list.add(bean);

                    startActivity(new Intent(ClassificationDetailsActivity.this, ShoppingCarOrderActivity.class).putExtra("beanList", (Serializable) list).putExtra("yunfei", yunfei).putExtra("car_id", ""));


                }
                // Reached only after a cart request or order start (or with a str that is
                // neither). Every rejected check returned earlier and left the dialog open.
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * 点击减号按钮的处理事件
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
     * 点击加号按钮的处理事件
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

    /**
     * Parses the trimmed count text of the latest dialog into value and returns it. The count
     * shown, not the previous value, becomes the starting quantity.
     */
    public int getValue() {
        String str = tvCount.getText().toString().trim();
        if (null != str) {
            value = Integer.valueOf(str);
        }
        return value;
    }

    /**
     * 更新
     *
     * @param value
     */
    public void setValue(int value) {
        this.value = value;
        tvCount.setText(value + "");
    }

    /**
     * Callback for quantity changes from the stepper buttons.
     */
    public interface OnValueChangeListener {
        void onValueChange(int value);
    }

    /**
     * 设置最大值
     *
     * @param maxValue
     */
    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public void setOnValueChangeListene(OnValueChangeListener onValueChangeListene) {
        this.onValueChangeListene = onValueChangeListene;
    }

    /**
     * Asks the server to collect this goods. Only a body with non-null data gets handled. A "200"
     * code switches the icon to collected and sets is_collect to "1"; other codes just show the
     * message. A null body or data, or a failure, only hides the progress dialog.
     */
    private void addCollect_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCollect(ApplicationValues.token, goodsId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        shoucang.setBackgroundResource(R.mipmap.shoucangxuanzhong);
                        shoucang.setSelected(false);
                        is_collect = "1";
                        ToastUtil.show("" + bean.msg);
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Mirror of addCollect_http. A "200" response restores the plain icon and sets is_collect to
     * "0", so the next tap adds the goods again.
     */
    private void deleteCollect_http() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().deleteCollect(ApplicationValues.token, goodsId).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        shoucang.setBackgroundResource(R.mipmap.shoucang);
                        shoucang.setSelected(true);
                        is_collect = "0";
                        ToastUtil.show("" + bean.msg);
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }

    /**
     * Posts quantity, goodsId and spec id to the cart. Any handled response only shows its
     * message; this page keeps no cart state.
     */
    private void getcar_http(String num, String guigeid) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().addCart(ApplicationValues.token, num, goodsId, guigeid).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                if (bean != null && bean.data != null) {
                    Logger.json(Instance.gson.toJson(bean));
                    if (bean.code.equals("200")) {
                        ToastUtil.show("" + bean.msg);
                    } else {
                        ToastUtil.show("" + bean.msg);
                    }

                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
            }
        });
    }


}
