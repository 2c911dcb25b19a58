/*
 * Binds a phone number to the account identified by the openid and access_token extras of the
 * starting Intent. The user asks for an SMS code for the typed number, then submits the number and
 * code together with those two extras. A successful send starts a 60-second countdown that swaps
 * the send button for a second button showing the seconds left; onDestroy cancels it. A successful
 * registration saves the returned token in ApplicationValues and in the "login" preferences, then
 * opens MainActivity and closes this screen. Both requests run through Retrofit, whose Android
 * callbacks arrive on the main thread, so they can touch views directly.
 */
package com.next.orange.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.orange.MainActivity;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
import com.next.orange.bean.WeiXinPhoneBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.utils.BaseActivity;
import com.next.orange.utils.EasyProgressDialog;
import com.next.orange.utils.Instance;
import com.next.orange.utils.toast.ToastUtil;
import com.orhanobut.logger.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WeiXinPhoneActivity extends BaseActivity {
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;

    /**
     * Created in initEventAndData, so the click handlers depend on that having run before any
     * request starts.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Holds the latest countdown so onDestroy can cancel it; null until the first successful send.
     * The send button is hidden while a countdown runs, so a second one cannot normally start
     * before the first ends.
     */
    private CountDownTimer timer;

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
        Log.e("111",getIntent().getStringExtra("openid"));

    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * One handler for the three bound views. The checks compare the raw text with "", so input
     * made only of spaces counts as filled.
     */
    @OnClick({R.id.send_code_tv, R.id.login, R.id.black})
    public void onClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.send_code_tv:
                // An empty phone field shakes for 300 ms and shows a toast asking for the number;
                // no request is sent.
                if(phone.getText().toString().equals("")){
                    YoYo.with(Techniques.Shake)//抖动
                            .duration(300)
                            .playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                httpSendSmsCode();
                break;
            case R.id.login:
                if(phone.getText().toString().equals("")){
                    YoYo.with(Techniques.Shake)//抖动
                            .duration(300)
                            .playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }else if(code.getText().toString().equals("")){
                    ToastUtil.makeToast(this, "请输入验证码");
                    return;
                }
                setcustomer();

                break;
            case R.id.black:
                finish();
                break;
        }
    }


    //获取验证码
    private void httpSendSmsCode() {
        // Both callbacks dismiss the dialog before anything else, so it closes even when the body
        // turns out to be null.
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        Http.getHttpService().getcode(phone.getText().toString(), "5").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 body = response.body();
                // Retrofit gives a null body for a non-2xx reply, which returns here silently with
                // no toast.
                if (body == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));

                // Success is decided by the code string inside the body, not by the HTTP status.
                if (body.code.equals("200")) {
                    // 60000 ms in total, ticking every 1000 ms. The seconds shown use integer
                    // division, so 59999 ms left shows 59. onFinish restores the send button.
                    timer = new CountDownTimer(60000, 1000) {
                        public void onTick(long millisUntilFinished) {
                            send_code_tv2.setVisibility(View.VISIBLE);
                            send_code_tv2.setText("还剩" + millisUntilFinished / 1000 + "秒");
                            send_code_tv.setVisibility(View.GONE);
                        }

                        public void onFinish() {
                            send_code_tv.setVisibility(View.VISIBLE);
                            send_code_tv2.setVisibility(View.GONE);
                        }

                    }.start();
                    ToastUtil.makeToast(WeiXinPhoneActivity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(WeiXinPhoneActivity.this, body.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(WeiXinPhoneActivity.this, "网络连接失败");
            }
        });
    }


    private void setcustomer() {
        // Reads openid and access_token from the Intent again at submit time. Unlike
        // httpSendSmsCode, no progress dialog is shown here.
        Http.getHttpService().wx_register(getIntent().getStringExtra("openid"), phone.getText().toString(),code.getText().toString(),
                getIntent().getStringExtra("access_token")).enqueue(new Callback<WeiXinPhoneBean>() {
            @Override
            public void onResponse(Call<WeiXinPhoneBean> call, Response<WeiXinPhoneBean> response) {
                WeiXinPhoneBean body = response.body();
                if (body == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));

                if (body.code.equals("200")) {
                    //保存当前用户数据
                    if (body != null&&body.data != null&&body.data.token != null) {
                        ApplicationValues.token = body.data.token;
                    }
                    // commit writes synchronously, so the preferences already hold the new token
                    // before MainActivity starts.
                    SharedPreferences.Editor edit = getSharedPreferences("login", MODE_PRIVATE).edit();
                    edit.putString("account", phone.getText().toString());//账号
                    edit.putString("password", code.getText().toString());//密码
                    edit.putString("token", ApplicationValues.token);
                    edit.commit();
                    Intent intent = new Intent(WeiXinPhoneActivity.this, MainActivity.class);
                    intent.putExtra("type",0);
                    startActivity(intent);
                    // Closing this screen keeps Back in MainActivity from returning to it.
                    finish();
                } else {
                    ToastUtil.makeToast(WeiXinPhoneActivity.this, body.msg);
                }
            }

            @Override
            public void onFailure(Call<WeiXinPhoneBean> call, Throwable t) {
                ToastUtil.show("网络连接失败");
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown stops with the screen.
        if (timer != null) timer.cancel();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.weixin_phone;
    }
}
