/*
 * Waits 300 ms before showing; each new show call restarts the wait, and run sets the latest text
 * before the inherited show displays it.
 */
package com.next.orange.utils.toast;

import android.app.Application;

/**
 * Toast
 */
final class XToast extends BaseToast {

    XToast(Application application) {
        super(application);
    }

    @Override
    public void show() {
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        super.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        super.cancel();
    }
}
