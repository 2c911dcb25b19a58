// Stand-in for the yxr WeChat helper's WXShareManager, written from the app's calls: shares a web
// page through the WeChat open SDK (to a chat, or to Moments when shareFriend is false). Without
// WeChat on the device the SDK only declines to send.
package com.yxr.wechat.manager;

import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class WXShareManager {
    private static final WXShareManager INSTANCE = new WXShareManager();

    public static WXShareManager instance() {
        return INSTANCE;
    }

    public void shareWebPage(boolean shareFriend, String title, String content, Bitmap thumb, String webUrl, String tag) {
        IWXAPI api = WXManager.instance().getApi();
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = webUrl;
        WXMediaMessage message = new WXMediaMessage(page);
        message.title = title;
        message.description = content;
        message.setThumbImage(Bitmap.createScaledBitmap(thumb, 100, 100, true));
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webPage" + System.currentTimeMillis();
        req.message = message;
        req.scene = shareFriend ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);
    }
}
