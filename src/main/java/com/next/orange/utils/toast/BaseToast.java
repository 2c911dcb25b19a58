package com.next.orange.utils.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Base of XToast and SupportToast. It keeps the latest text, the message view of the toast's
 * view and a main-thread handler; the subclasses show the text when their delayed run comes.
 */
abstract class BaseToast extends Toast implements Runnable {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mMessageView;
    private CharSequence mText;

    BaseToast(Application application) {
        super(application);
    }

    /**
     * The view is either the message TextView itself or a layout holding one with the id
     * android.R.id.message.
     */
    @Override
    public void setView(View view) {
        super.setView(view);
        if (view instanceof TextView) {
            mMessageView = (TextView) view;
        } else {
            mMessageView = view.findViewById(android.R.id.message);
        }
    }

    @Override
    public void setText(CharSequence s) {
        mText = s;
        super.setText(s);
    }

    Handler getHandler() {
        return mHandler;
    }

    TextView getMessageView() {
        return mMessageView;
    }

    CharSequence getText() {
        return mText;
    }
}
