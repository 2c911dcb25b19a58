/*
 * Sets up process-wide state when the app starts. It initialises WXManager with the app id and
 * secret from ApplicationValues. It stores itself, a main-thread Handler and its context in static
 * fields, and restores the saved login token into ApplicationValues.token. It then starts
 * ToastUtil and installs the default pull-to-refresh header and footer for every
 * SmartRefreshLayout. The static getters read those fields, so they return null before onCreate
 * has run.
 */
package com.next.orange;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.support.annotation.NonNull;

import com.next.orange.http.ApplicationValues;
import com.next.orange.utils.CommonUtil;
import com.next.orange.utils.toast.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.yxr.wechat.manager.WXManager;

public class MyApplication extends Application {
    private static MyApplication instance;
    private static Context mContext;

    private static Handler mHandler;

    /**
     * 项目保存路径
     */
    public static final String projectFolder = CommonUtil.getRootFilePath() + CommonUtil.directoryName + "/";
    private String s = "";

    /**
     * Calling this before onCreate dereferences a null mContext.
     */
    public static Context getAppContext() {
        return MyApplication.mContext.getApplicationContext();
    }

    public MyApplication() {
        super();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        //初始化微信
        WXManager.instance().init(this, ApplicationValues.WX_APP_ID, ApplicationValues.WX_SECRET);
        instance = this;
        // Application.onCreate runs on the main thread, so this no-argument Handler posts to the
        // main looper.
        mHandler = new Handler();
        mContext = this;
        // A start after a login goes on with the token that login saved.
        ApplicationValues.token = getSharedPreferences("login", MODE_PRIVATE).getString("token", "");
        ToastUtil.init(this);
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @NonNull
            @Override
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                // A layout with no header of its own gets a ClassicsHeader.
                return new ClassicsHeader(context);
            }

        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                //指定为经典Footer
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Null until onCreate runs.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Returns the Handler made in onCreate, unless setMainHandler has replaced it.
     */
    public static Handler getMainHandler() {
        return mHandler;
    }

    /**
     * Replaces the shared Handler for every later getMainHandler caller.
     */
    public static void setMainHandler(Handler mHandler) {
        MyApplication.mHandler = mHandler;
    }


}
