/*
 * Shows a single ProgressDialog per instance, created on first use and reused after that.
 */
package com.next.orange.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The loading dialog shown while a request runs.
 */
public class EasyProgressDialog {
    private Context mContext;
    private ProgressDialog mDialog;

    public EasyProgressDialog(Context context) {
        mContext = context;
    }

    /**
     * Calling this while the dialog is showing only changes its message. Touches outside do not
     * close it, but back still can.
     */
    public void showProgressDlg(int stringRes) {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setCanceledOnTouchOutside(false);
        }
        mDialog.setMessage(mContext.getString(stringRes));
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void dismissProgressDlg() {
        // Does nothing before the first show or when the dialog is already hidden.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
