/*
 * Binds a PersonalCenterFragment to its layout: the constructor looks up six views in the source
 * view and stores them in the fragment's fields. It then finds eleven clickable views and gives
 * each one a debounced listener that forwards the click to the fragment's onClick. Each clickable
 * view is kept in its own field so that unbind can detach its listener later. The constructor runs
 * once, with a view whose hierarchy holds every id it looks up. After unbind, the fragment's bound
 * fields are null and no view keeps a listener that points to it.
 */
package com.next.orange.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PersonalCenterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the views and clicks. It is null once unbind has run, which is how
   * a second unbind is detected.
   */
  private PersonalCenterFragment target;

  /**
   * Each view field below holds one clickable view so that unbind can clear its listener. The
   * constructor sets all eleven.
   */
  private View view2131296518;

  private View view2131296522;

  private View view2131296523;

  private View view2131296745;

  private View view2131296652;

  private View view2131296958;

  private View view2131296918;

  private View view2131296916;

  private View view2131296919;

  private View view2131296964;

  private View view2131296875;

  @UiThread
  public PersonalCenterFragment_ViewBinding(final PersonalCenterFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent from source or the view has another
    // type. The quoted text names the field in that error, so binding stops at the first missing
    // view.
    target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", TextView.class);
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", TextView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.jifen = Utils.findRequiredViewAsType(source, R.id.jifen, "field 'jifen'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.phone_tv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phone_tv'", TextView.class);
    // The one local view is reused for each click target. Here the quoted text names onClick as
    // the method that needs the view if it is missing.
    view = Utils.findRequiredView(source, R.id.message, "method 'onClick'");
    view2131296518 = view;
    // DebouncingOnClickListener ignores rapid repeated taps, so a quick double tap does not reach
    // onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eleven listeners call the same onClick, so the fragment must tell the clicks apart
        // by the view passed in, for example by its id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.Collection, "method 'onClick'");
    view2131296522 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.about_ours, "method 'onClick'");
    view2131296523 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_card, "method 'onClick'");
    view2131296745 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.address, "method 'onClick'");
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.person, "method 'onClick'");
    view2131296958 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.order, "method 'onClick'");
    view2131296918 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feedback, "method 'onClick'");
    view2131296916 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out, "method 'onClick'");
    view2131296919 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.jifen_linear, "method 'onClick'");
    view2131296964 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last listener. At this point all eleven fields are set, and unbind relies on
    // that because it calls setOnClickListener on each without a null check.
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    view2131296875 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalCenterFragment target = this.target;
    // Reading and clearing target first makes a second unbind throw, instead of dereferencing view
    // fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to views of a layout that may be
    // destroyed.
    target.nickname = null;
    target.mobile = null;
    target.avatar = null;
    target.jifen = null;
    target.refreshLayout = null;
    target.phone_tv = null;

    // Removing each listener breaks the link from the view, through the anonymous listener, back
    // to the fragment. Nulling the field then releases the view from this object.
    view2131296518.setOnClickListener(null);
    view2131296518 = null;
    view2131296522.setOnClickListener(null);
    view2131296522 = null;
    view2131296523.setOnClickListener(null);
    view2131296523 = null;
    view2131296745.setOnClickListener(null);
    view2131296745 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131296958.setOnClickListener(null);
    view2131296958 = null;
    view2131296918.setOnClickListener(null);
    view2131296918 = null;
    view2131296916.setOnClickListener(null);
    view2131296916 = null;
    view2131296919.setOnClickListener(null);
    view2131296919 = null;
    view2131296964.setOnClickListener(null);
    view2131296964 = null;
    view2131296875.setOnClickListener(null);
    view2131296875 = null;
  }
}
