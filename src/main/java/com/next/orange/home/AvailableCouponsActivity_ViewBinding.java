/*
 * Connects AvailableCouponsActivity's fields to views in its layout and routes taps on the black
 * view to its OnClick method, then undoes both in unbind. The one-argument constructor searches
 * the window's decor view. unbind may run only once: target is cleared there, so a second call
 * throws IllegalStateException.
 */
package com.next.orange.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableCouponsActivity_ViewBinding implements Unbinder {
  private AvailableCouponsActivity target;

  /**
   * Keeps the black view so unbind can remove the listener set on it.
   */
  private View view2131230802;

  @UiThread
  public AvailableCouponsActivity_ViewBinding(AvailableCouponsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AvailableCouponsActivity_ViewBinding(final AvailableCouponsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view has a different
    // type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    view2131230802 = view;
    // The debouncing listener drops a tap that comes right after another, so quick repeated taps
    // call OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableCouponsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, which makes a repeat call fail at the check above.
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
