/*
 * Wires ClassificationActivity to its layout. Six views (two RecyclerViews, a SmartRefreshLayout
 * and three ImageViews) are looked up and stored in the activity's fields. Four views (black,
 * xiaoliang, price and search) get a debounced click listener that forwards to the activity's
 * single onClick. The binding keeps those four clickable views in its own fields so that unbind
 * can detach their listeners. unbind then drops every reference, and calling it a second time
 * throws.
 */
package com.next.orange.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ClassificationActivity_ViewBinding implements Unbinder {
  private ClassificationActivity target;

  private View viewBlack;

  private View viewXiaoliang;

  private View viewPrice;

  private View viewSearch;

  @UiThread
  public ClassificationActivity_ViewBinding(ClassificationActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationActivity_ViewBinding(final ClassificationActivity target, View source) {
    this.target = target;

    View view;
    target.lvFenleiLeft = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_left, "field 'lvFenleiLeft'", RecyclerView.class);
    target.lvFenleiRight = Utils.findRequiredViewAsType(source, R.id.lv_fenlei_right, "field 'lvFenleiRight'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.image_price = Utils.findRequiredViewAsType(source, R.id.image_price, "field 'image_price'", ImageView.class);
    target.image_sale = Utils.findRequiredViewAsType(source, R.id.image_sale, "field 'image_sale'", ImageView.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    // The four clickable views have no field in the activity; only their listener is bound, and
    // the View is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    // A debounced listener ignores further clicks until the main thread has re-enabled them after
    // the previous one, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.xiaoliang, "method 'onClick'");
    viewXiaoliang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "method 'onClick'");
    viewPrice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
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
    ClassificationActivity target = this.target;
    // target is nulled right after this check, so a repeated unbind finds null and throws instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvFenleiLeft = null;
    target.lvFenleiRight = null;
    target.refreshLayout = null;
    target.image_price = null;
    target.image_sale = null;
    target.image = null;

    // Each anonymous listener reaches the activity through target, so it is removed from its view
    // before the view reference is dropped.
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewXiaoliang.setOnClickListener(null);
    viewXiaoliang = null;
    viewPrice.setOnClickListener(null);
    viewPrice = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
