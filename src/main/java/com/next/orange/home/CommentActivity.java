/*
 * Lets the user review one good of an order. The goods image, name and quantity come from the
 * starting intent's extras. A text watcher keeps the character counter current, and a three-cell
 * grid picks the rating held in type. Photos, picked one at a time through PictureSelector, pile
 * up in selectList, which the image grid shows. Send checks that the text is not empty; http then
 * packs the token, order id, goods id, text, type and every photo into one multipart map and posts
 * it with addEvaluate. The screen closes only when the server answers code "200".
 */
package com.next.orange.home;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.makeramen.roundedimageview.RoundedImageView;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 发表评价 for one good of a completed order: text, a rating (good "3", middle "2", bad "1", the
 * types evaluate_list reads) and photos, sent in one addEvaluate call.
 */
public class CommentActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.numWordTv)
    TextView numWordTv;
    @BindView(R.id.edit)
    EditText edit;
    @BindView(R.id.recycler_details)
    RecyclerView recycler_details;
    @BindView(R.id.goods_image)
    RoundedImageView goods_image;
    @BindView(R.id.goods_name)
    TextView goods_name;
    @BindView(R.id.goods_num)
    TextView goods_num;
    private EasyProgressDialog easyProgressDialog;
    /**
     * typeNames and types run in parallel: the label at index i in the grid stands for the value
     * at index i that is sent as type.
     */
    private List<String> typeNames = Arrays.asList("好评", "中评", "差评");
    private List<String> types = Arrays.asList("3", "2", "1");
    /**
     * Starts on the first cell's value, so that cell is highlighted at once, and a review sent
     * without a tap carries it.
     */
    private String type = "3";
    /**
     * Backs imgAdapter directly, so new photos appear by adding to this list and then calling
     * notifyDataSetChanged; photos are only ever appended here.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private CommonAdapter<LocalMedia> imgAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        ((TextView) findViewById(R.id.title)).setText("发表评价");
        ImageLoader.defaultWith(this, getIntent().getStringExtra("goods_image"), goods_image);
        goods_name.setText(getIntent().getStringExtra("goods_name"));
        goods_num.setText("数量：" + getIntent().getStringExtra("goods_num"));
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts the current text against 200; for example, 37 characters show as
                // "37/200".
                numWordTv.setText(s.length() + "/200");
            }
        });
        // imgAdapter must exist before any picture result arrives, since onActivityResult calls
        // notifyDataSetChanged on it.
        typeAdapter();
        imgAdapter();
        findViewById(R.id.add_img).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Single mode returns one photo per trip to the gallery; onActivityResult appends
                // it, so several trips build up the list.
                PictureSelector.create(CommentActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.SINGLE)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });
    }

    @OnClick({R.id.black, R.id.send})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.send:
                // An empty review is stopped before any request; the check looks only at the
                // length, so text of spaces passes.
                if (TextUtils.isEmpty(edit.getText().toString())) {
                    ToastUtil.show("请输入评价内容");
                    return;
                }
                http();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both checks are needed: a cancelled pick gives another result code, and other request
        // codes do not belong to this gallery.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            selectList.addAll(PictureSelector.obtainMultipleResult(intent));
            imgAdapter.notifyDataSetChanged();
        }
    }

    private void typeAdapter() {
        CommonAdapter<String> adapter = new CommonAdapter<String>(this, R.layout.item_comment_type, typeNames) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                holder.setText(R.id.type_name, s);
                TextView type_name = holder.getConvertView().findViewById(R.id.type_name);
                // The cell whose value equals type is drawn orange, all the others gray.
                type_name.setTextColor(ContextCompat.getColor(CommentActivity.this,
                        types.get(position).equals(type) ? R.color.orange : R.color.text_gray));
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap stores that cell's value and redraws the whole grid, which moves
                        // the orange highlight. The listener is set on each bind, so a rebound
                        // holder gets the right position.
                        type = types.get(position);
                        notifyDataSetChanged();
                    }
                });
            }
        };
        // Three columns put the three ratings on one row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView.setAdapter(adapter);
    }

    private void imgAdapter() {
        imgAdapter = new CommonAdapter<LocalMedia>(this, R.layout.item_comment_img, selectList) {
            @Override
            protected void convert(ViewHolder holder, LocalMedia media, int position) {
                RoundedImageView img = holder.getConvertView().findViewById(R.id.img);
                ImageLoader.bgWith(CommentActivity.this, media.getPath(), img);
            }
        };
        recycler_details.setLayoutManager(new GridLayoutManager(this, 3));
        // The grid holds the same list object that onActivityResult appends to.
        recycler_details.setAdapter(imgAdapter);
    }

    private void http() {
        // The dialog is dismissed in both callbacks, including before the early return on an empty
        // body.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> map = new HashMap<>();
        map.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        map.put("orderId", Http.toRequestBodyOfText(getIntent().getStringExtra("orderid")));
        map.put("goodsId", Http.toRequestBodyOfText(getIntent().getStringExtra("goodsid")));
        map.put("content", Http.toRequestBodyOfText(edit.getText().toString()));
        map.put("type", Http.toRequestBodyOfText(type));
        for (int i = 0; i < selectList.size(); i++) {
            File file = new File(selectList.get(i).getPath());
            // Retrofit writes a PartMap key inside the part's name="…" header, so the quote and
            // filename text in the key turn it into a file part. The first photo is sent with name
            // "image0" and filename "image0.png", the second with "image1" and "image1.png".
            map.put("image" + i + "\"; filename=\"image" + i + ".png", RequestBody.create(MediaType.parse("multipart/form-data"), file));
        }
        Http.getHttpService().addEvaluate(map).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 bean = response.body();
                // A response with no parsable body, such as an HTTP error, ends here with no
                // message shown.
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                // Any code other than "200" keeps the screen open for another try. The server's
                // msg is shown either way; "" + turns a null msg into the text "null".
                if (bean.code.equals("200")) {
                    ToastUtil.show("" + bean.msg);
                    finish();
                } else {
                    ToastUtil.show("" + bean.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                // Network and parsing failures both end here, with the dialog closed.
                ToastUtil.show("网络连接失败");
            }
        });
    }
}
