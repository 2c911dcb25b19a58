/*
 * Attaches AboutOursActivity's webview field and its onClick to the layout, and detaches them on
 * unbind. Only the back view gets a click listener; the WebView is just looked up. A missing or
 * wrongly typed view makes the constructor fail with the quoted description.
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

public class AboutOursActivity_ViewBinding implements Unbinder {
  private AboutOursActivity target;

  private View view2131230802;

  @UiThread
  public AboutOursActivity_ViewBinding(AboutOursActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutOursActivity_ViewBinding(final AboutOursActivity target, View source) {
    this.target = target;

    View view;
    target.webview = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    view2131230802 = view;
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
    AboutOursActivity target = this.target;
    // Unbinding twice throws IllegalStateException instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webview = null;

    // The listener is cleared before the reference is dropped, since the view can outlive this
    // binding.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
  }
}
