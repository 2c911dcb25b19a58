// Stand-in for EasyPay's WeChat Pay way of paying, written from the app's calls: one shared
// instance. No payment request is sent: EasyPay.pay answers for it.
package com.xgr.easypay.wxpay;

import android.app.Activity;

public class WXPay {
    private static final WXPay INSTANCE = new WXPay();

    public static WXPay getInstance(Activity activity, String wxAppId) {
        return INSTANCE;
    }
}
