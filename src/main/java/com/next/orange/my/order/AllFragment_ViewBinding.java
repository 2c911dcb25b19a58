/*
 * Wires AllFragment's views. The constructor looks up the recycler, empty-state layout, refresh
 * layout and retry button in the fragment's inflated view, and sends retry clicks to the
 * fragment's OnClick. unbind clears these references.
 */
package com.next.orange.my.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AllFragment_ViewBinding implements Unbinder {
  private AllFragment target;

  private View view2131230812;

  /**
   * The source is the root view that AllFragment passes to ButterKnife.bind in onCreateView.
   */
  @UiThread
  public AllFragment_ViewBinding(final AllFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing view or one of the wrong type makes ButterKnife throw
    // instead of leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.zanwushuju = Utils.findRequiredViewAsType(source, R.id.zanwushuju, "field 'zanwushuju'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The retry button is both a field and a click target, so it is looked up once, then cast for
    // the field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'OnClick'");
    target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
    view2131230812 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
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
    AllFragment target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.zanwushuju = null;
    target.refreshLayout = null;
    target.button = null;

    // Removing the listener stops the retry button from keeping a reference to the fragment.
    view2131230812.setOnClickListener(null);
    view2131230812 = null;
  }
}
