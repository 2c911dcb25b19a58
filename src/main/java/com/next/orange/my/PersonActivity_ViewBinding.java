/*
 * Connects PersonActivity's avatar image and nickname text fields to their views and routes taps
 * on black, genghuan, nick_name and phone to the activity's onClick. The four clickable views are
 * kept in fields so unbind can detach their listeners. unbind clears everything and throws if
 * called a second time.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class PersonActivity_ViewBinding implements Unbinder {
  private PersonActivity target;

  private View view2131230802;

  private View view2131230929;

  private View view2131231059;

  private View view2131231091;

  @UiThread
  public PersonActivity_ViewBinding(PersonActivity target) {
    // Uses the decor view as the root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonActivity_ViewBinding(final PersonActivity target, View source) {
    this.target = target;

    View view;
    // Throws when either view is not in the layout or has a different type.
    target.info_modify_head_iv = Utils.findRequiredViewAsType(source, R.id.info_modify_head_iv, "field 'info_modify_head_iv'", ImageView.class);
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230802 = view;
    // Debounced so repeated quick taps do not open two gallery pickers or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.genghuan, "method 'onClick'");
    view2131230929 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.nick_name, "method 'onClick'");
    view2131231059 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone, "method 'onClick'");
    view2131231091 = view;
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
    PersonActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.info_modify_head_iv = null;
    target.nickname = null;

    // Removing the listeners drops the handlers that hold the activity.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230929.setOnClickListener(null);
    view2131230929 = null;
    view2131231059.setOnClickListener(null);
    view2131231059 = null;
    view2131231091.setOnClickListener(null);
    view2131231091 = null;
  }
}
