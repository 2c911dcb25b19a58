// Stand-in for the EasyPay billing library, written from the app's calls. Billing is not rebuilt:
// every payment answers unpaid, with failed() posted to the main thread.
package com.xgr.easypay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.xgr.easypay.callback.IPayCallback;

public class EasyPay {
    /** Test-only switch: tests alone may set it to make pay() answer success(). */
    static boolean paid;
    private static IPayCallback pending;

    public static void pay(Object payWay, Activity activity, Object payInfo, IPayCallback callback) {
        pending = callback;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                IPayCallback answer = takePendingCallback();
                if (answer == null) return;
                if (paid) answer.success();
                else answer.failed();
            }
        });
    }

    /** Returns the callback of the payment not answered yet, if any, and forgets it. */
    public static IPayCallback takePendingCallback() {
        IPayCallback callback = pending;
        pending = null;
        return callback;
    }
}
