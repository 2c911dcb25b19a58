/*
 * Connects an OrderDetailsActivity to the views under a root view. The views it finds are stored
 * in the activity's fields. Six of them get click listeners, and every listener forwards to the
 * activity's one onClick, which has to tell the views apart by id. The constructor has to run
 * after the activity's layout is in place, because every lookup is required. unbind undoes both
 * halves once, and a second call throws.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

/**
 * Binds OrderDetailsActivity's views and routes clicks on five buttons and the tracking number
 * to target.onClick. unbind() releases both the fields and the listeners.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; unbind checks it to detect a repeated call.
   */
  private OrderDetailsActivity target;

  /**
   * These six views are kept only so that unbind can detach the listeners attached in the
   * constructor.
   */
  private View quxiaoClickView;
  private View delectClickView;
  private View liji_fukuanClickView;
  private View queren_shouhuoClickView;
  private View blackClickView;
  private View transport_snClickView;

  @UiThread
  public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
    // Uses the window's decor view as the root, so all ids below must already be in the activity's
    // content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has a different type. The
    // quoted text names the field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.order_price = Utils.findRequiredViewAsType(source, R.id.order_price, "field 'order_price'", TextView.class);
    target.order_sn = Utils.findRequiredViewAsType(source, R.id.order_sn, "field 'order_sn'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.order_price2 = Utils.findRequiredViewAsType(source, R.id.order_price2, "field 'order_price2'", TextView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    // Looks up the view once and then casts it, so the same instance fills the field and gets the
    // listener.
    view = Utils.findRequiredView(source, R.id.quxiao, "field 'quxiao' and method 'onClick'");
    target.quxiao = Utils.castView(view, R.id.quxiao, "field 'quxiao'", Button.class);
    quxiaoClickView = view;
    // ButterKnife's debouncing listener drops a click that comes in while an earlier debounced
    // click is still pending, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // zaici is stored as a field only and gets no click listener here.
    target.zaici = Utils.findRequiredViewAsType(source, R.id.zaici, "field 'zaici'", Button.class);
    view = Utils.findRequiredView(source, R.id.delect, "field 'delect' and method 'onClick'");
    target.delect = Utils.castView(view, R.id.delect, "field 'delect'", Button.class);
    delectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.liji_fukuan, "field 'liji_fukuan' and method 'onClick'");
    target.liji_fukuan = Utils.castView(view, R.id.liji_fukuan, "field 'liji_fukuan'", Button.class);
    liji_fukuanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queren_shouhuo, "field 'queren_shouhuo' and method 'onClick'");
    target.queren_shouhuo = Utils.castView(view, R.id.queren_shouhuo, "field 'queren_shouhuo'", Button.class);
    queren_shouhuoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // address2 is another plain field lookup, placed between two click bindings.
    target.address2 = Utils.findRequiredViewAsType(source, R.id.address2, "field 'address2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.transport_sn, "field 'transport_sn' and method 'onClick'");
    // The tracking-number view is bound as a TextView but still takes clicks like the buttons.
    target.transport_sn = Utils.castView(view, R.id.transport_sn, "field 'transport_sn'", TextView.class);
    transport_snClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // black needs only a listener, so it is neither cast nor stored on the activity, and any View
    // type is accepted.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackClickView = view;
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
    // Copies target locally and then clears the field, so a second unbind hits the null check and
    // throws.
    OrderDetailsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, so the activity no longer holds these views.
    target.recyclerView = null;
    target.address = null;
    target.order_price = null;
    target.order_sn = null;
    target.date = null;
    target.goods_price = null;
    target.transport = null;
    target.order_price2 = null;
    target.text1 = null;
    target.quxiao = null;
    target.zaici = null;
    target.delect = null;
    target.liji_fukuan = null;
    target.queren_shouhuo = null;
    target.address2 = null;
    target.transport_sn = null;

    // The anonymous listeners capture target, so each one must be removed, or the views would keep
    // the activity reachable.
    quxiaoClickView.setOnClickListener(null);
    quxiaoClickView = null;
    delectClickView.setOnClickListener(null);
    delectClickView = null;
    liji_fukuanClickView.setOnClickListener(null);
    liji_fukuanClickView = null;
    queren_shouhuoClickView.setOnClickListener(null);
    queren_shouhuoClickView = null;
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    transport_snClickView.setOnClickListener(null);
    transport_snClickView = null;
  }
}
