// Stand-in for EasyPay's Alipay order info, written from the app's calls.
package com.xgr.easypay.alipay;

public class AlipayInfoImpli {
    private String orderInfo;

    public void setOrderInfo(String orderInfo) {
        this.orderInfo = orderInfo;
    }
}
