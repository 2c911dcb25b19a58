/*
 * Connects MessageActivity's annotated fields and click handler to views in its layout, and later
 * releases them. The constructor finds each required view by id, casts it into the matching
 * activity field, and attaches a debouncing listener that forwards taps on the back control and
 * the four row containers to MessageActivity.onClick. Each clicked view is kept in its own field
 * so that unbind can detach its listener. unbind may run only once; after it, the activity's view
 * fields are null.
 */
package com.next.orange.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, which is how a second unbind is detected.
     */
    private MessageActivity target;

    /**
     * Views that hold click listeners, kept only so unbind can remove them: R.id.black, then
     * containt, containt_wuliu, containt_yaoqing and containt_youhuiquan, in that order.
     */
    private View view2131230802;
    private View view2131230849;
    private View view2131230851;
    private View view2131230852;
    private View view2131230853;

    @UiThread
    public MessageActivity_ViewBinding(MessageActivity target) {
        // Binds against the window's decor view, so the activity's content view must already be
        // set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field when the id is absent
        // or the view has another type. A layout edit that drops one of these ids therefore fails
        // at bind time.
        target.button = Utils.findRequiredViewAsType(source, R.id.button, "field 'button'", Button.class);
        target.details = Utils.findRequiredViewAsType(source, R.id.details, "field 'details'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
        target.button_wuliu = Utils.findRequiredViewAsType(source, R.id.button_wuliu, "field 'button_wuliu'", Button.class);
        target.details_wuliu = Utils.findRequiredViewAsType(source, R.id.details_wuliu, "field 'details_wuliu'", TextView.class);
        target.time_wuliu = Utils.findRequiredViewAsType(source, R.id.time_wuliu, "field 'time_wuliu'", TextView.class);
        target.button_yaoqing = Utils.findRequiredViewAsType(source, R.id.button_yaoqing, "field 'button_yaoqing'", Button.class);
        target.details_yaoqing = Utils.findRequiredViewAsType(source, R.id.details_yaoqing, "field 'details_yaoqing'", TextView.class);
        target.time_yaoqing = Utils.findRequiredViewAsType(source, R.id.time_yaoqing, "field 'time_yaoqing'", TextView.class);
        target.button_youhuiquan = Utils.findRequiredViewAsType(source, R.id.button_youhuiquan, "field 'button_youhuiquan'", Button.class);
        target.details_youhuiquan = Utils.findRequiredViewAsType(source, R.id.details_youhuiquan, "field 'details_youhuiquan'", TextView.class);
        target.time_youhuiquan = Utils.findRequiredViewAsType(source, R.id.time_youhuiquan, "field 'time_youhuiquan'", TextView.class);
        // The same local is reused for each clickable view. Its value is copied into a field
        // before the next lookup overwrites it.
        view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
        view2131230802 = view;
        // ButterKnife's DebouncingOnClickListener calls doClick only when no other debounced click
        // is pending, which filters near-simultaneous taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt, "method 'onClick'");
        view2131230849 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt_wuliu, "method 'onClick'");
        view2131230851 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt_yaoqing, "method 'onClick'");
        view2131230852 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.containt_youhuiquan, "method 'onClick'");
        view2131230853 = view;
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
        // Reading target into a local first lets the guard below reject a second call before any
        // field is touched.
        MessageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.button = null;
        target.details = null;
        target.time = null;
        target.button_wuliu = null;
        target.details_wuliu = null;
        target.time_wuliu = null;
        target.button_yaoqing = null;
        target.details_yaoqing = null;
        target.time_yaoqing = null;
        target.button_youhuiquan = null;
        target.details_youhuiquan = null;
        target.time_youhuiquan = null;

        // Listeners are removed from the retained views, so those views no longer hold the
        // anonymous listeners that reference the activity.
        view2131230802.setOnClickListener(null);
        view2131230802 = null;
        view2131230849.setOnClickListener(null);
        view2131230849 = null;
        view2131230851.setOnClickListener(null);
        view2131230851 = null;
        view2131230852.setOnClickListener(null);
        view2131230852 = null;
        view2131230853.setOnClickListener(null);
        view2131230853 = null;
    }
}
