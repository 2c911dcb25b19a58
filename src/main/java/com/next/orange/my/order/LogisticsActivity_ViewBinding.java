/*
 * Connects a LogisticsActivity to its layout. It looks up the required recyclerView field and puts
 * debounced click listeners on the black and kefu2 views, both forwarding to the activity's
 * onClick. unbind undoes this: it clears the field, detaches both listeners and drops the view
 * references.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

/**
 * 物流信息
 */
public class LogisticsActivity_ViewBinding implements Unbinder {
  private LogisticsActivity target;

  private View blackView;
  private View kefu2View;

  @UiThread
  public LogisticsActivity_ViewBinding(LogisticsActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogisticsActivity_ViewBinding(final LogisticsActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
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
    LogisticsActivity target = this.target;
    // Clearing target first means a second unbind throws IllegalStateException rather than
    // touching already-released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    blackView.setOnClickListener(null);
    blackView = null;
    kefu2View.setOnClickListener(null);
    kefu2View = null;
  }
}
