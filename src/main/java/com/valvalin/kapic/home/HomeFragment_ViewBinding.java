/*
 * Connects a HomeFragment to its inflated layout. The constructor looks up the tab strip and pager
 * into the fragment's fields and attaches one click listener per action view, each forwarding to
 * onViewClick. It keeps the six action views so unbind can detach their listeners, and it can be
 * unbound only once.
 */
package com.valvalin.kapic.home;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yhjygs.mycommon.widget.tab.TabLayout;
import com.yslkjgs.azmzwtds.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private HomeFragment target;

  private View viewNianqing;

  private View viewSex;

  private View viewManhua;

  private View viewXiufu;

  private View viewPinjie;

  private View viewZnengqiang;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the description string in its message if the id is absent
    // or the view has another type. A layout missing tabLayout or viewPager therefore stops
    // binding here.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, com.valvalin.kapic.R.id.face_nianqing, "method 'onViewClick'");
    viewNianqing = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.valvalin.kapic.R.id.face_sex, "method 'onViewClick'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.valvalin.kapic.R.id.face_manhua, "method 'onViewClick'");
    viewManhua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.valvalin.kapic.R.id.face_xiufu, "method 'onViewClick'");
    viewXiufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.valvalin.kapic.R.id.face_pinjie, "method 'onViewClick'");
    viewPinjie = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.valvalin.kapic.R.id.face_znengqiang, "method 'onViewClick'");
    viewZnengqiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared before anything else, so a second call throws here instead of touching the
    // already-null view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;

    // Listeners are detached so the old views no longer forward clicks to the fragment once its
    // view is gone.
    viewNianqing.setOnClickListener(null);
    viewNianqing = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewManhua.setOnClickListener(null);
    viewManhua = null;
    viewXiufu.setOnClickListener(null);
    viewXiufu = null;
    viewPinjie.setOnClickListener(null);
    viewPinjie = null;
    viewZnengqiang.setOnClickListener(null);
    viewZnengqiang = null;
  }
}
