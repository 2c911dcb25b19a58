/*
 * Connects a PaymentResultActivity to its views. It stores the two result panels and the two text
 * views in fields, and it attaches listeners to black, see_order and see_order2 that forward to
 * the activity's capitalised OnClick. unbind detaches everything once.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class PaymentResultActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a repeated call.
   */
  private PaymentResultActivity target;

  private View blackClickView;
  private View seeOrderClickView;
  private View seeOrder2ClickView;

  @UiThread
  public PaymentResultActivity_ViewBinding(PaymentResultActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentResultActivity_ViewBinding(final PaymentResultActivity target, View source) {
    this.target = target;

    View view;
    // All four field lookups are required and typed, so a missing id or a wrong view class throws
    // when the binding is created.
    target.payment_failure = Utils.findRequiredViewAsType(source, R.id.payment_failure, "field 'payment_failure'", LinearLayout.class);
    target.payment_success = Utils.findRequiredViewAsType(source, R.id.payment_success, "field 'payment_success'", LinearLayout.class);
    target.pay_str = Utils.findRequiredViewAsType(source, R.id.pay_str, "field 'pay_str'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    // These three views are listener-only, so no field is set and any View type is accepted. The
    // quoted text names OnClick for the error if the id is missing.
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    blackClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_order, "method 'OnClick'");
    seeOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_order2, "method 'OnClick'");
    seeOrder2ClickView = view;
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
    PaymentResultActivity target = this.target;
    // target is cleared before the cleanup, so calling unbind twice throws instead of failing on
    // null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.payment_failure = null;
    target.payment_success = null;
    target.pay_str = null;
    target.money = null;

    // The listeners capture the activity, so each one is removed to release it along with the view
    // references.
    blackClickView.setOnClickListener(null);
    blackClickView = null;
    seeOrderClickView.setOnClickListener(null);
    seeOrderClickView = null;
    seeOrder2ClickView.setOnClickListener(null);
    seeOrder2ClickView = null;
  }
}
