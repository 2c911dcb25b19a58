/*
 * Connects a PaymentOrderActivity to its views. Two payment icons and the price label are stored
 * in fields. The two icons, black and sure get click listeners that all call the activity's
 * onClick, which switches on the view id. unbind clears the fields and listeners and may run only
 * once.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class PaymentOrderActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and checked there to reject a second call.
   */
  private PaymentOrderActivity target;

  /**
   * Kept only so that unbind can remove the listeners again.
   */
  private View zhifuImgClickView;
  private View weixinImgClickView;
  private View blackClickView;
  private View sureClickView;

  @UiThread
  public PaymentOrderActivity_ViewBinding(PaymentOrderActivity target) {
    // Looks views up from the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentOrderActivity_ViewBinding(final PaymentOrderActivity target, View source) {
    this.target = target;

    View view;
    // Finds the view once, then casts it to ImageView, so the stored field and the clicked view
    // are the same object.
    view = Utils.findRequiredView(source, R.id.zhifu_img, "field 'zhifu_img' and method 'onClick'");
    target.zhifu_img = Utils.castView(view, R.id.zhifu_img, "field 'zhifu_img'", ImageView.class);
    zhifuImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weixin_img, "field 'weixin_img' and method 'onClick'");
    target.weixin_img = Utils.castView(view, R.id.weixin_img, "field 'weixin_img'", ImageView.class);
    weixinImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // all_price is a plain field with no listener, and the lookup throws if the id is missing or
    // is not a TextView.
    target.all_price = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'all_price'", TextView.class);
    // black and sure are listener-only, so neither is cast nor stored on the activity.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sure, "method 'onClick'");
    sureClickView = view;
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
    PaymentOrderActivity target = this.target;
    // Reads and clears target first, so a repeated unbind throws instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zhifu_img = null;
    target.weixin_img = null;
    target.all_price = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable.
    zhifuImgClickView.setOnClickListener(null);
    zhifuImgClickView = null;
    weixinImgClickView.setOnClickListener(null);
    weixinImgClickView = null;
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    sureClickView.setOnClickListener(null);
    sureClickView = null;
  }
}
