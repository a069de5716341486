/*
 * Wires a WanTuAEFragment's list and pull-to-refresh fields to the views of its inflated layout,
 * and drops those references on unbind. Construct it only once the layout exists; unbind may run
 * only once.
 */
package com.valvalin.kapic.home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valvalin.kapic.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WanTuAEFragment_ViewBinding implements Unbinder {
  private WanTuAEFragment target;

  public WanTuAEFragment_ViewBinding(WanTuAEFragment target, View source) {
    this.target = target;

    target.aeRy = Utils.findRequiredViewAsType(source, R.id.aeRy, "field 'aeRy'", RecyclerView.class);
    target.mSrl = Utils.findRequiredViewAsType(source, R.id.swpRefresh, "field 'mSrl'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    WanTuAEFragment target = this.target;
    // Because target is nulled below, a second unbind fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aeRy = null;
    target.mSrl = null;
  }
}
