/*
 * Butter Knife binder that fills BaseCollageFragment's frame container, progress indicator and
 * frame list from the inflated view, and nulls them again on unbind.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;
import com.wang.avi.AVLoadingIndicatorView;

public class BaseCollageFragment_ViewBinding implements Unbinder {
  private BaseCollageFragment target;

  public BaseCollageFragment_ViewBinding(BaseCollageFragment target, View source) {
    this.target = target;

    // Optional lookups leave a field null instead of throwing when the id is missing from the
    // view.
    target.frameLayout = Utils.findOptionalViewAsType(source, R.id.frame, "field 'frameLayout'", FrameLayout.class);
    target.progressBar = Utils.findOptionalViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.rvFrames = Utils.findOptionalViewAsType(source, R.id.rvFrames, "field 'rvFrames'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BaseCollageFragment target = this.target;
    // The target is cleared before the fields, so a second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.progressBar = null;
    target.rvFrames = null;
  }
}
