/*
 * Fills AEMakeActivity's four view fields by id and sets them back to null on unbind. Each lookup
 * throws if the view is missing or is not the declared type, so the layout must contain all four.
 */
package com.valvalin.kapic.tool;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yhjygs.mycommon.widget.tab.TabLayout;
import com.yslkjgs.azmzwtds.R;

public class AEMakeActivity_ViewBinding implements Unbinder {
  private AEMakeActivity target;

  @UiThread
  public AEMakeActivity_ViewBinding(AEMakeActivity target) {
    // This form searches the whole activity window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AEMakeActivity_ViewBinding(AEMakeActivity target, View source) {
    this.target = target;

    // tabLayout and viewPager resolve through the R class imported here, while back and tvTitle
    // use the other R class, matching the activity's @BindView ids.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.back = Utils.findRequiredView(source, com.valvalin.kapic.R.id.back, "field 'back'");
    target.tvTitle = Utils.findRequiredViewAsType(source, com.valvalin.kapic.R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AEMakeActivity target = this.target;
    // unbind works only once; a second call throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
    target.back = null;
    target.tvTitle = null;
  }
}
