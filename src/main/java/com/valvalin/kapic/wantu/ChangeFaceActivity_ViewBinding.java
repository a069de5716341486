/*
 * Binds the tab strip and view pager of ChangeFaceActivity and clears them on unbind. Both ids
 * come from the R class of com.yslkjgs.azmzwtds, and the one-argument constructor searches the
 * window's decor view.
 */
package com.valvalin.kapic.wantu;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.yhjygs.mycommon.widget.tab.TabLayout;
import com.yslkjgs.azmzwtds.R;

public class ChangeFaceActivity_ViewBinding implements Unbinder {
  private ChangeFaceActivity target;

  public ChangeFaceActivity_ViewBinding(ChangeFaceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangeFaceActivity_ViewBinding(ChangeFaceActivity target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    // Either lookup throws if its id is missing or the view is of another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ChangeFaceActivity target = this.target;
    // Fails on a second call, after the target has been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
