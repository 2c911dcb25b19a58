/*
 * Connects the fragment's annotated fields and its click method to the views of an inflated
 * layout, and later disconnects them. The constructor looks up each required view, casts it to its
 * field's type and stores it on the fragment. Five clickable views get a DebouncingOnClickListener
 * that forwards to the fragment's OnClick, and they are kept in fields here. unbind runs once
 * after construction: it nulls the fragment's fields and removes the listeners, and a second call
 * throws IllegalStateException.
 */
package com.next.orange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ShoppingCartFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses the null to detect a repeated call.
     */
    private ShoppingCartFragment target;

    /**
     * Clicked views are kept so unbind can remove their listeners; cart_shopp_moular, black and
     * gogo have no fragment field, so these are their only references here.
     */
    private View view2131230801;
    private View view2131231273;
    private View view2131230824;
    private View view2131230802;
    private View view2131230934;

    @UiThread
    public ShoppingCartFragment_ViewBinding(final ShoppingCartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is absent from source or the view has another
        // type, so the layout must hold every id bound here.
        target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
        target.smartRefresh = Utils.findRequiredViewAsType(source, R.id.smartRefresh, "field 'smartRefresh'", SmartRefreshLayout.class);
        target.linear = Utils.findRequiredViewAsType(source, R.id.linear, "field 'linear'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.bianji, "field 'bianji' and method 'OnClick'");
        target.bianji = Utils.castView(view, R.id.bianji, "field 'bianji'", TextView.class);
        view2131230801 = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the main thread
        // runs its posted reset, so a fast double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delect, "field 'tv_delect' and method 'OnClick'");
        target.tv_delect = Utils.castView(view, R.id.tv_delect, "field 'tv_delect'", TextView.class);
        view2131231273 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        target.wushopping = Utils.findRequiredViewAsType(source, R.id.wushopping, "field 'wushopping'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.cart_shopp_moular, "method 'OnClick'");
        view2131230824 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
        view2131230802 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.gogo, "method 'OnClick'");
        view2131230934 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.OnClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ShoppingCartFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment drop its view references once its view is gone.
        target.recylerview = null;
        target.smartRefresh = null;
        target.linear = null;
        target.bianji = null;
        target.tv_delect = null;
        target.wushopping = null;

        view2131230801.setOnClickListener(null);
        view2131230801 = null;
        view2131231273.setOnClickListener(null);
        view2131231273 = null;
        view2131230824.setOnClickListener(null);
        view2131230824 = null;
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
        view2131230934.setOnClickListener(null);
        view2131230934 = null;
    }
}
