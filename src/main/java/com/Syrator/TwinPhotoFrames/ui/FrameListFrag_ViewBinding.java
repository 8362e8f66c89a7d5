/*
 * Connects FrameListFrag's fields to the views of its inflated layout and routes clicks on fabBack
 * and fabDone to its onClick. The constructor looks up each id in `source`. It keeps the two
 * clickable views so unbind can later drop their listeners and null every field. unbind works once
 * per binding, and a second call throws.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;
import com.wang.avi.AVLoadingIndicatorView;

public class FrameListFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private FrameListFrag target;

  /**
   * The fabBack view, kept so unbind can remove its click listener.
   */
  private View view2131296396;

  /**
   * The fabDone view, kept for the same reason.
   */
  private View view2131296397;

  public FrameListFrag_ViewBinding(final FrameListFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the id is missing or the
    // view has a different type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.txtNoItems = Utils.findRequiredViewAsType(source, R.id.txtNoItems, "field 'txtNoItems'", TextView.class);
    target.actionBar = Utils.findRequiredView(source, R.id.actionBar, "field 'actionBar'");
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    view2131296396 = view;
    // The debouncing listener drops further clicks that arrive before the current one has been
    // handled, then calls the fragment's onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    view2131296397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    FrameListFrag target = this.target;
    // A second unbind reaches here with target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.progressBar = null;
    target.txtNoItems = null;
    target.actionBar = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;

    // Removing the listeners stops the views from holding a reference to the fragment through the
    // click callbacks.
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
