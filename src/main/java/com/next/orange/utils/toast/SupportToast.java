/*
 * Defers display by 300 ms, then passes showing and hiding to a ToastHelper built from this toast
 * and the application.
 */
package com.next.orange.utils.toast;

import android.app.Application;

/**
 * 兼容 Toast
 */
final class SupportToast extends BaseToast {

    private ToastHelper mToastHelper;

    SupportToast(Application application) {
        super(application);
        mToastHelper = new ToastHelper(this, application);
    }

    @Override
    public void show() {
        // Removing the pending post first restarts the delay, so rapid show calls collapse into
        // one display.
        getHandler().removeCallbacks(this);
        getHandler().postDelayed(this, 300);
    }

    @Override
    public void run() {
        getMessageView().setText(getText());
        mToastHelper.show();
    }

    @Override
    public void cancel() {
        getHandler().removeCallbacks(this);
        mToastHelper.cancel();
    }
}
