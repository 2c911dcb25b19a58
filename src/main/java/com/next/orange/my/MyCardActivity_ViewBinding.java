/*
 * Sets a click listener on MyCardActivity's back button in the constructor and keeps the button so
 * that unbind() can remove that listener. unbind() may be called once only.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

/**
 * 我的优惠券: routes the back button to onClick.
 */
public class MyCardActivity_ViewBinding implements Unbinder {
  private MyCardActivity target;

  private View blackView;

  @UiThread
  public MyCardActivity_ViewBinding(MyCardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCardActivity_ViewBinding(final MyCardActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the layout has no view with id black.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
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
    MyCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target makes a second unbind() fail the check above.
    this.target = null;

    blackView.setOnClickListener(null);
    blackView = null;
  }
}
