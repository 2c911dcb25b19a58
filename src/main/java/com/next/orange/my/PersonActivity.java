/*
 * Shows the avatar and nickname for the stored token and lets the user change either one, or move
 * on to the phone-change screen. The profile is read on start and again after every successful
 * update. A new avatar is picked and cropped through PictureSelector, shown locally, then
 * uploaded; a new nickname comes from a small dialog. Both changes go through the same multipart
 * request, which on success broadcasts the new values and reloads the profile.
 */
package com.next.orange.my;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.PerSonBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.ImageLoader;
import com.next.orange.utils.Instance;
import com.next.orange.utils.MyDialog;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonActivity extends BaseActivity {
    @BindView(R.id.info_modify_head_iv)
    ImageView info_modify_head_iv;
    @BindView(R.id.nickname)
    TextView nickname;
    private EasyProgressDialog easyProgressDialog;
    /**
     * Holds the last picked image. It is kept after upload, so later nickname saves send that
     * image again.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        TextView title = findViewById(R.id.title);
        title.setText("编辑资料");
        // Loads the current nickname and avatar; the views keep their layout defaults until it
        // answers.
        http();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.person_activity;
    }

    @Override
    protected void onViewCreated() {

    }

    @OnClick({R.id.black, R.id.genghuan, R.id.nick_name, R.id.phone})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.black:
                finish();
                break;
            case R.id.genghuan:
                // The result comes back through onActivityResult with the CHOOSE_REQUEST code.
                // Single mode with circular cropping and compression yields one processed image.
                PictureSelector.create(PersonActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .enableCrop(true)// 是否裁剪 true or false
                        .isDragFrame(true)
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                        .rotateEnabled(false) // 裁剪是否可旋转图片 true or false
                        .circleDimmedLayer(true)// 是否圆形裁剪 true or false
                        .compress(true)// 是否压缩
                        .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
                break;
            case R.id.nick_name:
                dialog();
                break;
            case R.id.phone:
                startActivity(new Intent(this, ChangePhone1Activity.class));
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A cancelled pick leaves selectList and the preview as they were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // Single selection returns at most one item. The preview, the upload and the
                    // broadcast all use the cropped and compressed file.
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    ImageLoader.headWith(this, selectList.get(0).getCompressPath(), info_modify_head_iv);
                    // Uploads the avatar at once with an empty nickname, and that empty name also
                    // goes into the success broadcast.
                    http("");
                    break;
            }
        }
    }

    /**
     * Asks for a new nickname. An empty entry shows a toast and keeps the dialog open; otherwise
     * the update starts and the dialog closes without waiting for the reply.
     */
    private void dialog() {
        View dialogView = View.inflate(this, R.layout.dialog_nick_name, null);
        MyDialog builder = new MyDialog(this, 0, 0, dialogView, R.style.DialogTheme);
        TextView quxiao = dialogView.findViewById(R.id.quxiao);
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                builder.dismiss();
            }
        });
        EditText nick_name = dialogView.findViewById(R.id.nick_name);
        TextView sure = dialogView.findViewById(R.id.sure);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(nick_name.getText().toString())) {
                    ToastUtil.show("请输入昵称");
                    return;
                }
                http(nick_name.getText().toString());
                builder.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Sends the profile update as multipart parts: the avatar file when one image is selected,
     * plus the token, the nickname and an empty mobile. Both the avatar and the nickname paths use
     * it, so name is "" for an avatar-only change.
     */
    private void http(String name) {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Map<String, RequestBody> params = new HashMap<>();
        if (selectList.size() == 1) {
            File photo = new File(selectList.get(0).getCompressPath());
            // Retrofit wraps a part-map key as name="key" in the Content-Disposition header. The
            // embedded quotes therefore produce name="avatar"; filename="icon.png", which marks
            // this part as a file upload whatever format the compressed image has.
            params.put("avatar\"; filename=\"icon.png", RequestBody.create(MediaType.parse("multipart/form-data"), photo));
        }
        params.put("token", Http.toRequestBodyOfText(ApplicationValues.token));
        params.put("nickname", Http.toRequestBodyOfText(name));
        params.put("mobile", Http.toRequestBodyOfText(""));
        Http.getHttpService().changeuserInfo(params).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                Bean2 bean = response.body();
                // The dialog is dismissed before the null check, so a null body returns with the
                // dialog already gone. Only the body is checked here, not data.
                easyProgressDialog.dismissProgressDlg();
                if (bean == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                String code = bean.code;
                String msg = bean.msg;
                // On success, broadcasts "info_modify_head_iv" with the name and, if an image was
                // picked, its compressed local path. It then reloads the profile.
                if (code.equals("200")) {
                    ToastUtil.show("" + msg);
                    Intent intent = new Intent();
                    intent.setAction("info_modify_head_iv");
                    if (selectList.size() == 1) {
                        intent.putExtra("img", "" + selectList.get(0).getCompressPath());
                    }
                    intent.putExtra("name", name);
                    sendBroadcast(intent);
                    // Reloads from the server, which replaces the local preview with the stored
                    // avatar.
                    http();
                } else {
                    ToastUtil.show("" + msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(PersonActivity.this, "网络连接失败");
            }
        });
    }

    /**
     * Reads the profile with the stored token, without a progress dialog. Only a "200" code with
     * data updates the views; every other outcome, including a network failure, is ignored.
     */
    private void http() {
        Http.getHttpService().userInfo(ApplicationValues.token).enqueue(new Callback<PerSonBean>() {
            @Override
            public void onResponse(Call<PerSonBean> call, Response<PerSonBean> response) {
                PerSonBean bean = response.body();
                if (bean == null || null == bean.data) {
                    return;
                }
                Logger.json(Instance.gson.toJson(bean));
                if (bean.code.equals("200")) {
                    nickname.setText("" + bean.data.nickname);
                    ImageLoader.defaultWith(PersonActivity.this, "" + bean.data.avatar, info_modify_head_iv);
                }
            }

            @Override
            public void onFailure(Call<PerSonBean> call, Throwable t) {
            }
        });
    }
}
