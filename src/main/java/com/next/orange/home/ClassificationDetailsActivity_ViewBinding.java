/*
 * Wires the goods details screen to its layout. 22 views are looked up in the source tree and
 * stored in ClassificationDetailsActivity's fields. Eight views get a debounced click listener
 * that forwards to the activity's one onClick. Two of those eight, shoucang and car, are both
 * fields and click targets; each is found once and then cast, rather than looked up twice. The
 * other six clickable views are held only in this binding's fields. unbind nulls the 22 activity
 * fields and detaches all eight listeners, and it throws if called again.
 */
package com.next.orange.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.next.orange.R;
import com.youth.banner.Banner;

public class ClassificationDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; once it is null, this binding is spent.
   */
  private ClassificationDetailsActivity target;

  /**
   * The eight View fields hold the clickable views only so that unbind can reach them again to
   * remove their listeners.
   */
  private View viewShoucang;

  private View viewCar;

  private View viewBlack;

  private View viewSelect;

  private View viewButtonJiarugouwuche;

  private View viewLijigongmai;

  private View viewKefu;

  private View viewSeeAll;

  @UiThread
  public ClassificationDetailsActivity_ViewBinding(ClassificationDetailsActivity target) {
    // Searches from the decor view, so setContentView must have run first; any required id missing
    // from the layout makes the lookup fail here.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassificationDetailsActivity_ViewBinding(final ClassificationDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType finds the id in source and checks the view's class. The quoted
    // text names the field in the error raised when the id is missing or the view has another
    // type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.describe = Utils.findRequiredViewAsType(source, R.id.describe, "field 'describe'", TextView.class);
    target.goods_price = Utils.findRequiredViewAsType(source, R.id.goods_price, "field 'goods_price'", TextView.class);
    target.yuan_price = Utils.findRequiredViewAsType(source, R.id.yuan_price, "field 'yuan_price'", TextView.class);
    target.salenum = Utils.findRequiredViewAsType(source, R.id.salenum, "field 'salenum'", TextView.class);
    target.transport = Utils.findRequiredViewAsType(source, R.id.transport, "field 'transport'", TextView.class);
    target.recyclerView_image = Utils.findRequiredViewAsType(source, R.id.recyclerView_image, "field 'recyclerView_image'", RecyclerView.class);
    target.intro = Utils.findRequiredViewAsType(source, R.id.intro, "field 'intro'", TextView.class);
    target.is_score = Utils.findRequiredViewAsType(source, R.id.is_score, "field 'is_score'", TextView.class);
    // shoucang needs both a field and a click handler. It is found once with findRequiredView and
    // cast to ImageView for the field, while the same View carries the listener. The description
    // names both uses, for the error text.
    view = Utils.findRequiredView(source, R.id.shoucang, "field 'shoucang' and method 'onClick'");
    target.shoucang = Utils.castView(view, R.id.shoucang, "field 'shoucang'", ImageView.class);
    viewShoucang = view;
    // Debounced: after one click, further clicks are ignored until the main thread re-enables
    // them, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.evaluation_avatar = Utils.findRequiredViewAsType(source, R.id.evaluation_avatar, "field 'evaluation_avatar'", RoundedImageView.class);
    target.evaluation_username = Utils.findRequiredViewAsType(source, R.id.evaluation_username, "field 'evaluation_username'", TextView.class);
    target.evaluation_time = Utils.findRequiredViewAsType(source, R.id.evaluation_time, "field 'evaluation_time'", TextView.class);
    target.evaluation_content = Utils.findRequiredViewAsType(source, R.id.evaluation_content, "field 'evaluation_content'", TextView.class);
    target.evaluation_count = Utils.findRequiredViewAsType(source, R.id.evaluation_count, "field 'evaluation_count'", TextView.class);
    target.evaluation_good = Utils.findRequiredViewAsType(source, R.id.evaluation_good, "field 'evaluation_good'", TextView.class);
    target.evaluation_middle = Utils.findRequiredViewAsType(source, R.id.evaluation_middle, "field 'evaluation_middle'", TextView.class);
    target.evaluation_bad = Utils.findRequiredViewAsType(source, R.id.evaluation_bad, "field 'evaluation_bad'", TextView.class);
    target.recyclerView_img = Utils.findRequiredViewAsType(source, R.id.recyclerView_img, "field 'recyclerView_img'", RecyclerView.class);
    target.pinglun = Utils.findRequiredViewAsType(source, R.id.pinglun, "field 'pinglun'", LinearLayout.class);
    // car follows the same pattern as shoucang: one lookup, a cast for the field and the listener
    // on the same view.
    view = Utils.findRequiredView(source, R.id.car, "field 'car' and method 'onClick'");
    target.car = Utils.castView(view, R.id.car, "field 'car'", ImageView.class);
    viewCar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the clickable views have no activity field; only their listener is bound, and
    // the View is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.black, "method 'onClick'");
    viewBlack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select, "method 'onClick'");
    viewSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_jiarugouwuche, "method 'onClick'");
    viewButtonJiarugouwuche = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lijigongmai, "method 'onClick'");
    viewLijigongmai = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.kefu, "method 'onClick'");
    viewKefu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.see_all, "method 'onClick'");
    viewSeeAll = view;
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
    ClassificationDetailsActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.title = null;
    target.describe = null;
    target.goods_price = null;
    target.yuan_price = null;
    target.salenum = null;
    target.transport = null;
    target.recyclerView_image = null;
    target.intro = null;
    target.is_score = null;
    target.shoucang = null;
    target.evaluation_avatar = null;
    target.evaluation_username = null;
    target.evaluation_time = null;
    target.evaluation_content = null;
    target.evaluation_count = null;
    target.evaluation_good = null;
    target.evaluation_middle = null;
    target.evaluation_bad = null;
    target.recyclerView_img = null;
    target.pinglun = null;
    target.car = null;

    // Listeners are removed before the view references are dropped, because after this nothing
    // here can reach those views; each listener holds the activity through target.
    viewShoucang.setOnClickListener(null);
    viewShoucang = null;
    viewCar.setOnClickListener(null);
    viewCar = null;
    viewBlack.setOnClickListener(null);
    viewBlack = null;
    viewSelect.setOnClickListener(null);
    viewSelect = null;
    viewButtonJiarugouwuche.setOnClickListener(null);
    viewButtonJiarugouwuche = null;
    viewLijigongmai.setOnClickListener(null);
    viewLijigongmai = null;
    viewKefu.setOnClickListener(null);
    viewKefu = null;
    viewSeeAll.setOnClickListener(null);
    viewSeeAll = null;
  }
}
