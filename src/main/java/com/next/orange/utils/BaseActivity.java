package com.next.orange.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;

/**
 * Base of the app's screens. It sets the layout from getLayoutId(), binds the screen's
 * ButterKnife views, then calls onViewCreated() and initEventAndData(), both with the views
 * already bound. BaseActivity2 keeps every open screen in ActivityUtil so that ActivityUtil.exit()
 * can close it.
 */
public abstract class BaseActivity extends BaseActivity2 {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        onViewCreated();
        initEventAndData();
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void onViewCreated();
}
