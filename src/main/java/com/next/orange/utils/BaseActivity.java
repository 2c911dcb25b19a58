package com.next.orange.utils;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the app's screens. It sets the layout from getLayoutId(), binds the screen's
 * ButterKnife views, then calls onViewCreated() and initEventAndData(), both with the views
 * already bound. Every open screen is kept in ActivityUtil so that ActivityUtil.exit() can close it.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        ActivityUtil.addActivity(this);
        onViewCreated();
        initEventAndData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityUtil.removeActivity(this);
        // Screens that subscribe register themselves; a closed screen must stop receiving events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initEventAndData();

    protected abstract void onViewCreated();
}
