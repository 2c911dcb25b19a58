package com.next.orange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class MessageFragment_ViewBinding implements Unbinder {
  private MessageFragment target;

  private View view2131230802;

  private View view2131230852;

  private View view2131230851;

  private View view2131230849;

  private View view2131230853;

  @UiThread
  public MessageFragment_ViewBinding(final MessageFragment target, View source) {
    this.target = target;

    View view;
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
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230802 = view;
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
    MessageFragment target = this.target;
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

    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131230852.setOnClickListener(null);
    view2131230852 = null;
    view2131230851.setOnClickListener(null);
    view2131230851 = null;
    view2131230849.setOnClickListener(null);
    view2131230849 = null;
    view2131230853.setOnClickListener(null);
    view2131230853 = null;
  }
}
