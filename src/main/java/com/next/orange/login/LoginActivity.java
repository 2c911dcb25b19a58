package com.next.orange.login;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.next.orange.MainActivity;
import com.next.orange.R;
import com.next.orange.http.ApplicationValues;
import com.next.orange.utils.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录。WeChat answers the auth request in WXEntryActivity, which logs in and saves the token under
 * "token" in the "login" preferences; a saved token is restored here and goes straight on.
 */
public class LoginActivity extends BaseActivity {
    private IWXAPI api;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onViewCreated() {

    }

    @Override
    protected void initEventAndData() {
        SharedPreferences sp = getSharedPreferences("login", MODE_PRIVATE);
        String token = sp.getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            ApplicationValues.token = token;
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
            finish();
            return;
        }
        api = WXAPIFactory.createWXAPI(this, ApplicationValues.WX_APP_ID, true);
        api.registerApp(ApplicationValues.WX_APP_ID);
    }

    @OnClick({R.id.weixin_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.weixin_login:
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "orange_login";
                api.sendReq(req);
                break;
        }
    }
}
