// Stand-in for the yxr WeChat helper's WXManager, written from the app's calls: registers the app
// with the WeChat open SDK and keeps the SDK's IWXAPI for sharing.
package com.yxr.wechat.manager;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXManager {
    private static final WXManager INSTANCE = new WXManager();
    private IWXAPI api;

    public static WXManager instance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, String secret) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), appId, true);
        api.registerApp(appId);
    }

    IWXAPI getApi() {
        return api;
    }
}
