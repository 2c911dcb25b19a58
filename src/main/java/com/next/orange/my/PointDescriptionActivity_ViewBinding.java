/*
 * Wires PointDescriptionActivity's views. The constructor looks up the WebView and the back button
 * in the given source view, sends back-button clicks to the activity's OnClick, and unbind clears
 * those references.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class PointDescriptionActivity_ViewBinding implements Unbinder {
  private PointDescriptionActivity target;

  private View view2131230802;

  @UiThread
  public PointDescriptionActivity_ViewBinding(PointDescriptionActivity target) {
    // With no source given, the window's decor view is used, so setContentView must already have
    // run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointDescriptionActivity_ViewBinding(final PointDescriptionActivity target,
      View source) {
    this.target = target;

    View view;
    // The lookup is required: if the layout has no such view, ButterKnife throws instead of
    // leaving the field null.
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'OnClick'");
    view2131230802 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointDescriptionActivity target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // Removing the listener stops the back button from keeping a reference to the activity.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
