/*
 * Looks up AvailableCouponsFragment's three view fields in the layout the fragment inflated, and
 * clears them on unbind. There are no click listeners, so unbinding only drops references. A
 * missing or wrongly typed view fails in the constructor with the quoted field description.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AvailableCouponsFragment_ViewBinding implements Unbinder {
  private AvailableCouponsFragment target;

  @UiThread
  public AvailableCouponsFragment_ViewBinding(AvailableCouponsFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AvailableCouponsFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.zanwushuju = null;
  }
}
