// Stand-in for EasyPay's IPayCallback, written from the app's calls.
package com.xgr.easypay.callback;

public interface IPayCallback {
    void success();

    void failed();

    void cancel();
}
