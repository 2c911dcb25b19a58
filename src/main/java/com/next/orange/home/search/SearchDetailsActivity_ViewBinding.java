/*
 * Binds three views and three click targets of SearchDetailsActivity from a layout, and undoes
 * that on unbind. The constructor assigns the recycler, the refresh layout and the query label
 * straight into the activity's fields, which is why those fields are package-visible. It then
 * gives tv_search, back and linear_search listeners that all call the same onClick, which tells
 * them apart by id. Each listener filters rapid repeat taps. The one-argument constructor looks up
 * views in the window's decor view.
 */
package com.next.orange.home.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SearchDetailsActivity_ViewBinding implements Unbinder {
    private SearchDetailsActivity target;
    
    private View view2131231289;
    private View view2131230793;
    private View view2131231017;
    
    @UiThread
    public SearchDetailsActivity_ViewBinding(SearchDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SearchDetailsActivity_ViewBinding(final SearchDetailsActivity target, View source) {
        this.target = target;
        
        View view;
        // findRequiredViewAsType fails at bind time if the layout lacks the id or holds a
        // different view type, so a layout change shows up at once.
        target.recyclerView_limited_time = Utils.findRequiredViewAsType(source, R
                .id.recyclerView_limited_time, "field 'recyclerView_limited_time'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.search_tv = Utils.findRequiredViewAsType(source, R.id.search_tv,
                "field 'search_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_search, "method 'onClick'");
        view2131231289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.linear_search, "method 'onClick'");
        view2131231017 = view;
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
        // Copies target before nulling the field so the views can still be cleared; a second
        // unbind finds null and throws.
        SearchDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        // Releases the activity's view references so they do not outlive the binding.
        target.recyclerView_limited_time = null;
        target.refreshLayout = null;
        target.search_tv = null;
        
        // Each listener is removed and its reference dropped, so the views no longer call back
        // into the activity.
        view2131231289.setOnClickListener(null);
        view2131231289 = null;
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        view2131231017.setOnClickListener(null);
        view2131231017 = null;
        
    }
}
