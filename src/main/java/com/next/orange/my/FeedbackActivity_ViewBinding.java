/*
 * Binds FeedbackActivity's views. The info text field is written straight into the activity's
 * field. The back and commit buttons both call the activity's single onClick, which tells them
 * apart by view id. unbind() clears the field and both listeners, and may run only once.
 */
package com.next.orange.my;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.next.orange.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View viewBlack;

  private View viewBtnCommit;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Throws unless the layout has an EditText with id info, so target.info is non-null once this
    // constructor returns.
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", EditText.class);
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same local view is reused here; viewBtnCommit keeps its own reference so that unbind()
    // can remove this listener.
    view = Utils.findRequiredView(source, R.id.btn_commit, "method 'onClick'");
    viewBtnCommit = view;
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind() fail at the check above.
    this.target = null;

    target.info = null;

    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewBtnCommit.setOnClickListener(null);
    viewBtnCommit = null;
  }
}
