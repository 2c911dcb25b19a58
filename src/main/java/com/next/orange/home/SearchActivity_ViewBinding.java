/*
 * Connects the back view in SearchActivity's layout to its onClick through a listener that filters
 * rapid repeat taps, and removes that connection on unbind. The one-argument constructor looks up
 * views in the whole window's decor view.
 */
package com.next.orange.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class SearchActivity_ViewBinding implements Unbinder {
    private SearchActivity target;
    
    private View view2131230793;
    
    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }
    
    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;
        
        View view;
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131230793 = view;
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
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        
        view2131230793.setOnClickListener(null);
        view2131230793 = null;
        
    }
}
