/*
 * Connects HomeFragment to its inflated layout. The constructor looks up the banner, both recycler
 * views and the refresh layout by id and assigns them to the fragment's fields. It also routes
 * clicks on the Message and search views to HomeFragment.onClick through debouncing listeners.
 * unbind undoes all of this and may run only once.
 */
package com.next.orange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept so unbind can remove the click listeners again.
   */
  private View viewMessage;
  private View viewSearch;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type; the quoted field
    // name appears in that error.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.recyclerView_limited_time = Utils.findRequiredViewAsType(source, R.id.recyclerView_limited_time, "field 'recyclerView_limited_time'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.Message, "method 'onClick'");
    viewMessage = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap opens the screen only
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search, "method 'onClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of silently
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recyclerView = null;
    target.recyclerView_limited_time = null;
    target.refreshLayout = null;

    // Removing the listeners drops their references to the fragment held by the views.
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
  }
}
