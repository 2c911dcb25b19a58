/*
 * Binds MyAddressActivity. The RecyclerView goes straight into the activity's recyclerView field.
 * The back and add-address buttons both go to its onClick, which switches on the view id. The
 * binding keeps each button so that unbind() can take its listener off; unbind() also sets the
 * field back to null.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

/**
 * 收货地址: binds the address list and routes the back and add buttons to onClick.
 */
public class MyAddressActivity_ViewBinding implements Unbinder {
  private MyAddressActivity target;

  private View blackView;
  private View addAddressView;

  @UiThread
  public MyAddressActivity_ViewBinding(MyAddressActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAddressActivity_ViewBinding(final MyAddressActivity target, View source) {
    this.target = target;

    View view;
    // Throws unless the layout has a RecyclerView with id recyclerView. The field is therefore set
    // before BaseActivity calls onViewCreated and initEventAndData.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    blackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The local view is reused for the second button; addAddressView keeps this one for unbind().
    view = Utils.findRequiredView(source, R.id.add_address, "method 'onClick'");
    addAddressView = view;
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
    MyAddressActivity target = this.target;
    // unbind() may run only once; a second call fails here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    blackView.setOnClickListener(null);
    blackView = null;
    addAddressView.setOnClickListener(null);
    addAddressView = null;
  }
}
