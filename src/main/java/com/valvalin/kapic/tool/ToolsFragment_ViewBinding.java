/*
 * Connects the ten clickable views of ToolsFragment's layout to its onViewClick method and removes
 * those links on unbind. The constructor finds each view by id, stores it in its own field and
 * installs a listener that forwards the clicked view. unbind removes every listener and drops the
 * references. The target field is read only by unbind, to check that binding is still in place.
 */
package com.valvalin.kapic.tool;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valvalin.kapic.R;

public class ToolsFragment_ViewBinding implements Unbinder {
  private ToolsFragment target;

  private View viewFaceNianqing;

  private View viewFaceSex;

  private View viewFaceManhua;

  private View viewHuanz;

  private View viewBizhi;

  private View viewFaceXiufu;

  private View viewFaceStyle;

  private View viewFaceKatong;

  private View viewZhufuyu;

  private View viewTouxiang;

  /**
   * source is the fragment's root view, which ToolsFragment passes to ButterKnife.bind in
   * initView.
   */
  @UiThread
  public ToolsFragment_ViewBinding(final ToolsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.face_nianqing, "method 'onViewClick'");
    viewFaceNianqing = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables itself, so
    // a quick double tap does not open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the constructor's final target parameter rather than the field, so clearing the
        // field in unbind does not stop these listeners.
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_sex, "method 'onViewClick'");
    viewFaceSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_manhua, "method 'onViewClick'");
    viewFaceManhua = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.huanz, "method 'onViewClick'");
    viewHuanz = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // bizhi's id comes from a different R class than the other nine views, the same class that
    // ToolsFragment uses for its bizhi case.
    view = Utils.findRequiredView(source, com.yslkjgs.azmzwtds.R.id.bizhi, "method 'onViewClick'");
    viewBizhi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_xiufu, "method 'onViewClick'");
    viewFaceXiufu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_style, "method 'onViewClick'");
    viewFaceStyle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.face_katong, "method 'onViewClick'");
    viewFaceKatong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhufuyu, "method 'onViewClick'");
    viewZhufuyu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.touxiang, "method 'onViewClick'");
    viewTouxiang = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listeners must be removed one by one, because they keep the fragment reachable through
    // the captured parameter even after the fields are cleared.
    viewFaceNianqing.setOnClickListener(null);
    viewFaceNianqing = null;
    viewFaceSex.setOnClickListener(null);
    viewFaceSex = null;
    viewFaceManhua.setOnClickListener(null);
    viewFaceManhua = null;
    viewHuanz.setOnClickListener(null);
    viewHuanz = null;
    viewBizhi.setOnClickListener(null);
    viewBizhi = null;
    viewFaceXiufu.setOnClickListener(null);
    viewFaceXiufu = null;
    viewFaceStyle.setOnClickListener(null);
    viewFaceStyle = null;
    viewFaceKatong.setOnClickListener(null);
    viewFaceKatong = null;
    viewZhufuyu.setOnClickListener(null);
    viewZhufuyu = null;
    viewTouxiang.setOnClickListener(null);
    viewTouxiang = null;
  }
}
