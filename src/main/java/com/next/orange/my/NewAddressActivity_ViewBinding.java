/*
 * Connects NewAddressActivity's view fields and click handling to its layout. The constructor
 * looks up each required view under the given root and assigns the six view fields. It also routes
 * taps on select, button_delect, area_list, black and button_save to the activity's onClick. Each
 * clickable view is kept in its own field so unbind can detach its listener; unbind then drops
 * every reference and may run only once.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class NewAddressActivity_ViewBinding implements Unbinder {
  private NewAddressActivity target;

  private View view2131231171;

  private View view2131230814;

  private View view2131230789;

  private View view2131230802;

  private View view2131230816;

  @UiThread
  public NewAddressActivity_ViewBinding(NewAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewAddressActivity_ViewBinding(final NewAddressActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the ID is not found under source; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.select, "field 'select' and method 'onClick'");
    target.select = Utils.castView(view, R.id.select, "field 'select'", ImageView.class);
    view2131231171 = view;
    // The debouncing listener drops repeated taps that come in quick succession, so a double tap
    // on save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_delect, "field 'button_delect' and method 'onClick'");
    target.button_delect = Utils.castView(view, R.id.button_delect, "field 'button_delect'", Button.class);
    view2131230814 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These three only need field access, so no view or listener is stored for them.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", EditText.class);
    target.detail = Utils.findRequiredViewAsType(source, R.id.detail, "field 'detail'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area_list, "field 'area_list' and method 'onClick'");
    target.area_list = Utils.castView(view, R.id.area_list, "field 'area_list'", TextView.class);
    view2131230789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // black and button_save have click handlers only and no activity field.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230802 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_save, "method 'onClick'");
    view2131230816 = view;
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
    NewAddressActivity target = this.target;
    // A second unbind call throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.select = null;
    target.button_delect = null;
    target.name = null;
    target.phone = null;
    target.detail = null;
    target.area_list = null;

    // Detaching the listeners releases the anonymous handlers, which hold the activity.
    view2131231171.setOnClickListener(null);
    view2131231171 = null;
    view2131230814.setOnClickListener(null);
    view2131230814 = null;
    view2131230789.setOnClickListener(null);
    view2131230789 = null;
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230816.setOnClickListener(null);
    view2131230816 = null;
  }
}
