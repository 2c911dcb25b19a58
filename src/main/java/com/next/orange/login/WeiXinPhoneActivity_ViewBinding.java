/*
 * Connects WeiXinPhoneActivity's annotated fields and its onClick to views in the layout, and
 * undoes that on unbind. The constructor looks up each view by id and fails with the quoted field
 * or method description if a required view is missing or has the wrong type. send_code_tv, login
 * and black each get a listener that forwards the click to target.onClick. Those three views are
 * also kept in fields so unbind can clear their listeners.
 */
package com.next.orange.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class WeiXinPhoneActivity_ViewBinding implements Unbinder {
  private WeiXinPhoneActivity target;

  private View view2131231177;

  private View view2131231028;

  private View view2131230802;

  @UiThread
  public WeiXinPhoneActivity_ViewBinding(WeiXinPhoneActivity target) {
    // The one-argument form searches the window's decor view, which covers the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinPhoneActivity_ViewBinding(final WeiXinPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_code_tv, "field 'send_code_tv' and method 'onClick'");
    target.send_code_tv = Utils.castView(view, R.id.send_code_tv, "field 'send_code_tv'", Button.class);
    view2131231177 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first. This keeps a quick double tap from sending two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.send_code_tv2 = Utils.findRequiredViewAsType(source, R.id.send_code_tv2, "field 'send_code_tv2'", Button.class);
    view = Utils.findRequiredView(source, R.id.login, "method 'onClick'");
    view2131231028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230802 = view;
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
    WeiXinPhoneActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields sees null.
    target.phone = null;
    target.code = null;
    target.send_code_tv = null;
    target.send_code_tv2 = null;

    // Listeners are removed before the references are dropped, since the views may outlive this
    // binding.
    view2131231177.setOnClickListener(null);
    view2131231177 = null;
    view2131231028.setOnClickListener(null);
    view2131231028 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
