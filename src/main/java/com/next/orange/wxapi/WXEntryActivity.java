/*
 * Handles WeChat SDK callbacks and turns a successful login authorization into a backend session.
 * The SDK receives the intent in onCreate or onNewIntent and calls onResp, which toasts failure or
 * cancel, or broadcasts the code and requests the login. Server code 200 saves the token and opens
 * MainActivity, 400 opens WeiXinPhoneActivity with the WeChat identifiers, and anything else shows
 * the server message.
 */
package com.next.orange.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.next.orange.MainActivity;
import com.next.orange.bean.WeiXinCodeBean;
import com.next.orange.bean.WeiXinShouQuanBean;
import com.next.orange.http.ApplicationValues;
import com.next.orange.http.Http;
import com.next.orange.login.WeiXinPhoneActivity;
import com.next.orange.utils.toast.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";
    private IWXAPI api;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The third argument turns on signature checking in the SDK.
        api = WXAPIFactory.createWXAPI(this, ApplicationValues.WX_APP_ID, true);
        api.registerApp(ApplicationValues.WX_APP_ID);
        try {
            // A false result means the intent is not a WeChat callback, so the activity closes;
            // exceptions are only logged.
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {

        // Error codes other than these three match no case, so the activity neither toasts nor
        // finishes.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_COMM:
                ToastUtil.show("失败");
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // The cast assumes the success comes from a login authorization request.
                String code = ((SendAuth.Resp) resp).code;
                // Subscribers to WeiXinCodeBean receive the code alongside the login request
                // below.
                EventBus.getDefault().post(new WeiXinCodeBean(code));
                setcustomer(code);
                finish();
                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ToastUtil.show("用户取消");
                finish();
                break;
        }
    }


    private void setcustomer(String code) {

        Http.getHttpService().wxlogin(code).enqueue(new Callback<WeiXinShouQuanBean>() {
            @Override
            public void onResponse(Call<WeiXinShouQuanBean> call, Response<WeiXinShouQuanBean> response) {
                WeiXinShouQuanBean body = response.body();
                // A body that did not parse, such as on an HTTP error status, ends the callback
                // silently.
                if (body == null) return;
                if (body.code.equals("200")) {
                    // Without a returned token, the previously held global token is kept and
                    // saved.
                    if (body!=null&&body.data!=null&&body.data.token!=null){
                        ApplicationValues.token=body.data.token;
                    }
                    SharedPreferences.Editor edit = WXEntryActivity.this.getSharedPreferences("login", MODE_PRIVATE).edit();
                    // String concatenation turns a null mobile into the text "null"; without data
                    // the account is saved empty.
                    edit.putString("account", body.data == null ? "" : "" + body.data.mobile);
                    edit.putString("token", ApplicationValues.token);
                    // commit writes synchronously, so the saved login exists before MainActivity
                    // starts.
                    edit.commit();
                    Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    intent.putExtra("type", 0);
                    WXEntryActivity.this.startActivity(intent);
                    WXEntryActivity.this.finish();
                    ToastUtil.show("成功登陆");
                } else if (body.code.equals("400")) {
                    startActivity(new Intent(WXEntryActivity.this, WeiXinPhoneActivity.class)
                            .putExtra("openid", "" + body.data.openid)
                            .putExtra("access_token", "" + body.data.access_token));
                    finish();
                } else {
                    ToastUtil.makeToast(WXEntryActivity.this, "" + body.msg);
                }
            }

            @Override
            public void onFailure(Call<WeiXinShouQuanBean> call, Throwable t) {
                // Network or parse failures only toast; the activity stays open.
                ToastUtil.show("网络连接失败");
            }
        });
    }



    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        api.handleIntent(data, this);
    }
}
