/*
 * Binds the views of a VIP screen layout to fourteen fields of VipActivity and clears them again.
 * Construction looks up each view under the given root, and unbind sets the same fields back to
 * null; it can run only once per binding.
 */
package com.valvalin.kapic.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvalin.kapic.R;
import com.youth.banner.Banner;

public class VipActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private VipActivity target;

  public VipActivity_ViewBinding(VipActivity target) {
    // With no root given, the lookup runs over the window's decor view, so the activity's content
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipActivity_ViewBinding(VipActivity target, View source) {
    this.target = target;

    // Each required lookup throws an IllegalStateException naming the field when the id is absent
    // from the layout or the view has another type.
    target.vipRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'vipRecyclerView'", RecyclerView.class);
    target.btnLeft = Utils.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.tvCommit = Utils.findRequiredViewAsType(source, R.id.tvPay, "field 'tvCommit'", TextView.class);
    // The two pay rows are kept as plain View, so any view type fits them.
    target.llWxPay = Utils.findRequiredView(source, R.id.llWxPay, "field 'llWxPay'");
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.ivWx, "field 'ivWx'", ImageView.class);
    target.llAliPay = Utils.findRequiredView(source, R.id.llAliPay, "field 'llAliPay'");
    target.ivAli = Utils.findRequiredViewAsType(source, R.id.ivAli, "field 'ivAli'", ImageView.class);
    target.nesl = Utils.findRequiredViewAsType(source, R.id.nesl, "field 'nesl'", NestedScrollView.class);
    target.imag2 = Utils.findRequiredViewAsType(source, R.id.imag2, "field 'imag2'", ImageView.class);
    target.imag1 = Utils.findRequiredViewAsType(source, R.id.imag1, "field 'imag1'", ImageView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tvDetail, "field 'tvDetail'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tvComment, "field 'tvComment'", TextView.class);
    target.tvJian = Utils.findRequiredViewAsType(source, R.id.tvJian, "field 'tvJian'", TextView.class);
    // The banner id comes from the R class of the com.yslkjgs.azmzwtds package, written out in
    // full, while the other ids use the imported R.
    target.ivBanner = Utils.findRequiredViewAsType(source, com.yslkjgs.azmzwtds.R.id.ivBanner, "field 'ivBanner'", Banner.class);
  }

  @Override
  public void unbind() {
    VipActivity target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields, so the binding no longer holds the activity.
    this.target = null;

    target.vipRecyclerView = null;
    target.btnLeft = null;
    target.tvCommit = null;
    target.llWxPay = null;
    target.ivWx = null;
    target.llAliPay = null;
    target.ivAli = null;
    target.nesl = null;
    target.imag2 = null;
    target.imag1 = null;
    target.tvDetail = null;
    target.tvComment = null;
    target.tvJian = null;
    target.ivBanner = null;
  }
}
