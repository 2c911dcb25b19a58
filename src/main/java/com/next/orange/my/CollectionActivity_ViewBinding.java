/*
 * Binds CollectionActivity's recycler, refresh layout and empty placeholder from a source view,
 * and sends clicks on black to target.onClick through a debouncing listener. unbind nulls those
 * fields and detaches the listener; a second call throws.
 */
package com.next.orange.my;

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

public class CollectionActivity_ViewBinding implements Unbinder {
  private CollectionActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View view2131230802;

  @UiThread
  public CollectionActivity_ViewBinding(CollectionActivity target) {
    // Searches from the window's decor view, which holds the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CollectionActivity_ViewBinding(final CollectionActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230802 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // doesn't call onClick twice.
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
    CollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;

    // Detaching the listener drops its captured reference to target.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
