/*
 * Puts debounced click listeners on the black and kefu2 views of a MyOrderActivity, both
 * forwarding to its onClick. Unlike the logistics binding, no fields are injected. unbind detaches
 * both listeners and clears the references, and a second call throws IllegalStateException.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

/**
 * 我的订单
 */
public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  private View blackView;
  private View kefu2View;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // The decor view is the lookup root, so the activity's layout must already be inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(final MyOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both views must exist in my_order.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu2, "method 'onClick'");
    kefu2View = view;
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
    MyOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    blackView.setOnClickListener(null);
    blackView = null;
    kefu2View.setOnClickListener(null);
    kefu2View = null;
  }
}
