/*
 * Connects ShoppingCarOrderActivity's annotated fields and click handler to views found by id. The
 * constructor looks up each required view in the source (the window's decor view by default),
 * casts it into the target's field, and routes clicks on six views to target.onClick through
 * debouncing listeners. unbind clears the fields and listeners and must run only once.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class ShoppingCarOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; set to null to mark the bindings as cleared.
   */
  private ShoppingCarOrderActivity target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View viewTianxieAddress;

  private View viewBlack;

  private View viewXianshiAddress;

  private View viewJifen;

  private View viewSelectYouhuijuan;

  private View viewTijiao;

  @UiThread
  public ShoppingCarOrderActivity_ViewBinding(ShoppingCarOrderActivity target) {
    // Uses the decor view as the root, so the layout must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShoppingCarOrderActivity_ViewBinding(final ShoppingCarOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or has the wrong type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // The address card is both a field and a click target, so it is looked up once, then cast and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tianxie_address, "field 'tianxie_address' and method 'onClick'");
    target.tianxie_address = Utils.castView(view, R.id.tianxie_address, "field 'tianxie_address'", CardView.class);
    viewTianxieAddress = view;
    // The debouncing listener drops further clicks that arrive right after one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.xianshi_address, "field 'xianshi_address' and method 'onClick'");
    target.xianshi_address = Utils.castView(view, R.id.xianshi_address, "field 'xianshi_address'", CardView.class);
    viewXianshiAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    target.use_jifen = Utils.findRequiredViewAsType(source, R.id.use_jifen, "field 'use_jifen'", EditText.class);
    target.youhui = Utils.findRequiredViewAsType(source, R.id.youhui, "field 'youhui'", TextView.class);
    // The back view has no field; only its click is bound.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen, "method 'onClick'");
    viewJifen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_youhuijuan, "method 'onClick'");
    viewSelectYouhuijuan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tijiao, "method 'onClick'");
    viewTijiao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShoppingCarOrderActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tianxie_address = null;
    target.xianshi_address = null;
    target.tv_address = null;
    target.tv_name = null;
    target.transport = null;
    target.price = null;
    target.all_price = null;
    target.use_jifen = null;
    target.youhui = null;

    // Detaching listeners keeps the views from calling back into the activity after unbind.
    viewTianxieAddress.setOnClickListener(null);
    viewTianxieAddress = null;
    viewXianshiAddress.setOnClickListener(null);
    viewXianshiAddress = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewJifen.setOnClickListener(null);
    viewJifen = null;
    viewSelectYouhuijuan.setOnClickListener(null);
    viewSelectYouhuijuan = null;
    viewTijiao.setOnClickListener(null);
    viewTijiao = null;
  }
}
