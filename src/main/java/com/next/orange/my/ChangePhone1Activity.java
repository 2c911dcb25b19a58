/*
 * Changes the signed-in account's phone number. The user asks for an SMS code for the new number,
 * then submits the number and code with the stored token. A successful send starts a 60-second
 * countdown that hides the send button and shows the seconds left on a second button until it ends
 * or onDestroy cancels it. A successful change shows a toast and closes the screen; server errors
 * show the returned message. The progress dialog is shown for both requests and dismissed in every
 * callback path.
 */
package com.next.orange.my;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.next.orange.R;
import com.next.orange.bean.Bean2;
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

public class ChangePhone1Activity extends BaseActivity {
    @BindView(R.id.send_code_tv)
    Button send_code_tv;
    @BindView(R.id.send_code_tv2)
    Button send_code_tv2;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.code)
    EditText code;

    /**
     * Created in initEventAndData; both request methods show it, so they depend on that having run
     * first.
     */
    private EasyProgressDialog easyProgressDialog;
    /**
     * Kept so onDestroy can cancel the countdown; null until a send succeeds.
     */
    private CountDownTimer timer;

    @Override
    protected void initEventAndData() {
        easyProgressDialog = new EasyProgressDialog(this);
    }

    @Override
    protected void onViewCreated() {

    }

    /**
     * One handler for send, submit and back. Each request path first rejects an empty field,
     * comparing the raw text with "".
     */
    @OnClick({R.id.send_code_tv, R.id.finish, R.id.black})
    public void onClick(View v) {
        switch (v.getId()) {
            //发送验证码
            case R.id.send_code_tv:
                if(phone.getText().toString().equals("")){
                    YoYo.with(Techniques.Shake)//抖动
                            .duration(300)
                            .playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }
                httpSendSmsCode();
                break;
            case R.id.finish:
                // Phone is checked before code, so one tap shakes at most one field.
                if(phone.getText().toString().equals("")){
                    YoYo.with(Techniques.Shake)//抖动
                            .duration(300)
                            .playOn(phone);
                    ToastUtil.makeToast(this, "请输入手机号");
                    return;
                }else if(code.getText().toString().equals("")){
                    YoYo.with(Techniques.Shake)//抖动
                            .duration(300)
                            .playOn(code);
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
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // The same getcode request WeiXinPhoneActivity makes, with a different second argument
        // passed as given.
        Http.getHttpService().getcode(phone.getText().toString(), "4").enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 body = response.body();
                // A null body, as Retrofit returns for a non-2xx reply, leaves only the dismissed
                // dialog and no toast.
                if (body == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));

                if (body.code.equals("200")) {
                    // 60000 ms in 1000 ms ticks. The seconds use integer division, so 45000 ms
                    // left shows 还剩45秒. onFinish brings the send button back.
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
                    ToastUtil.makeToast(ChangePhone1Activity.this, "发送成功");
                } else {
                    ToastUtil.makeToast(ChangePhone1Activity.this, body.msg);
                }
            }

            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
                ToastUtil.makeToast(ChangePhone1Activity.this, "网络连接失败");
            }
        });
    }


    private void setcustomer() {
        easyProgressDialog.showProgressDlg(R.string.common_loading);
        // Relies on ApplicationValues.token already holding the session token.
        Http.getHttpService().change_mobile(ApplicationValues.token,phone.getText().toString(),code.getText().toString()).enqueue(new Callback<Bean2>() {
            @Override
            public void onResponse(Call<Bean2> call, Response<Bean2> response) {
                easyProgressDialog.dismissProgressDlg();
                Bean2 body = response.body();
                if (body == null) {
                    return;
                }
                Logger.json(Instance.gson.toJson(body));

                // The code string in the body decides success, not the HTTP status.
                if (body.code.equals("200")) {
                    ToastUtil.makeToast(ChangePhone1Activity.this,"修改成功");
                    // The new number is not saved locally; this only closes the screen.
                    finish();
                } else {
                    ToastUtil.makeToast(ChangePhone1Activity.this, body.msg);
                }
            }

            // A network failure only closes the dialog and shows no toast.
            @Override
            public void onFailure(Call<Bean2> call, Throwable t) {
                easyProgressDialog.dismissProgressDlg();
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
        return R.layout.change_phone_activity;
    }
}
