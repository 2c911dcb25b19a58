/*
 * Only supplies a fixed WeChat app ID string to the inherited easypay payment entry handling.
 */
package com.next.orange.wxapi;

import com.xgr.easypay.activity.WXPayEntryBaseActivity;

public class WXPayEntryActivity extends WXPayEntryBaseActivity {

    @Override
    public String getWXAppId() {
        return "YOUR_WX_APP_ID";
    }
}
