package com.next.orange.login;

import android.view.View;

import butterknife.OnClick;

import com.next.orange.R;
import com.next.orange.http.ApplicationValues;
import com.next.orange.utils.BaseActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 登录。WeChat answers the auth request in WXEntryActivity, which logs in and saves the token under
 * "token" in the "login" preferences; MyApplication restores it at the next start.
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
