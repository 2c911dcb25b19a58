/*
 * Connects LoginActivity to its views. One constructor looks the WeChat button up under a given
 * root, and the other uses the window's decor view as that root. unbind() undoes the hookup and
 * may run only once.
 */
package com.next.orange.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

/**
 * 登录: routes the WeChat login button to onClick.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View weixinLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with id weixin_login, naming the onClick method in its
    // message.
    view = Utils.findRequiredView(source, R.id.weixin_login, "method 'onClick'");
    weixinLoginView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind() fails here, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    weixinLoginView.setOnClickListener(null);
    weixinLoginView = null;
  }
}
