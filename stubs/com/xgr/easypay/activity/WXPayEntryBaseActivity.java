// Stand-in for EasyPay's WeChat Pay result screen, written from the app's calls: hands the WeChat
// payment response to the payment still waiting for an answer (0 success, -2 cancel, else
// failed), then closes.
package com.xgr.easypay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.xgr.easypay.EasyPay;
import com.xgr.easypay.callback.IPayCallback;

public abstract class WXPayEntryBaseActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    public abstract String getWXAppId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, getWXAppId());
        if (!api.handleIntent(getIntent(), this)) finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (!api.handleIntent(intent, this)) finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        IPayCallback callback = resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX ? EasyPay.takePendingCallback() : null;
        if (callback != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) callback.success();
            else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) callback.cancel();
            else callback.failed();
        }
        finish();
    }
}
