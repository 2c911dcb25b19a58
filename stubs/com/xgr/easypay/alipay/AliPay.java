// Stand-in for EasyPay's Alipay way of paying, written from the app's calls. No Alipay SDK is
// reached: EasyPay.pay answers for it.
package com.xgr.easypay.alipay;

public class AliPay {
}
