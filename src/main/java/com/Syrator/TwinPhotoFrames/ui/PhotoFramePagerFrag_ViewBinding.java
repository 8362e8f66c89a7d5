/*
 * Binds PhotoFramePagerFrag's pager, tab layout, two toolbar buttons and title to views in the
 * source layout. Clicks on both buttons go through debouncing listeners to the fragment's onClick.
 * unbind reverses this once, nulling the fragment's fields and removing both listeners; a second
 * call throws.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class PhotoFramePagerFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private PhotoFramePagerFrag target;

  /**
   * Held so unbind can detach the click listeners, which capture the target.
   */
  private View fabBackView;

  private View fabDoneView;

  public PhotoFramePagerFrag_ViewBinding(final PhotoFramePagerFrag target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of another class, makes binding throw with the quoted field
    // description.
    target.vpFrames = Utils.findRequiredViewAsType(source, R.id.vpFrames, "field 'vpFrames'", ViewPager.class);
    target.tlFramesCat = Utils.findRequiredViewAsType(source, R.id.tlFramesCat, "field 'tlFramesCat'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    fabDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    PhotoFramePagerFrag target = this.target;
    // Repeated unbind calls fail here rather than touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpFrames = null;
    target.tlFramesCat = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;

    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
  }
}
