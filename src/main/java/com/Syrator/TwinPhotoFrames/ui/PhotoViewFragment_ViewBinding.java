/*
 * Binds PhotoViewFragment's pager, two toolbars and position label to views in the source layout,
 * and wires btnBack, btnShare, btnDelete and btnEdit through debouncing listeners to the
 * fragment's onClick, which branches on the view id. The four buttons have no fragment field, so
 * only this class holds them. unbind uses these references to remove the listeners after nulling
 * the fragment's fields. unbind may run once; a second call throws.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class PhotoViewFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call throw.
   */
  private PhotoViewFragment target;

  private View btnBackView;

  private View btnShareView;

  private View btnDeleteView;

  private View btnEditView;

  public PhotoViewFragment_ViewBinding(final PhotoViewFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description when the id is missing; the typed lookups
    // also throw when the view is of another class.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbarBottom = Utils.findRequiredView(source, R.id.toolbarBottom, "field 'toolbarBottom'");
    target.txtPhotoPos = Utils.findRequiredViewAsType(source, R.id.txtPhotoPos, "field 'txtPhotoPos'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnBack, "method 'onClick'");
    btnBackView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive before it re-enables
    // itself on the next main-thread pass, so a quick double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onClick'");
    btnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDelete, "method 'onClick'");
    btnDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdit, "method 'onClick'");
    btnEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoViewFragment target = this.target;
    // A second unbind call fails here instead of calling into views that were already dropped.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.toolbar = null;
    target.toolbarBottom = null;
    target.txtPhotoPos = null;

    // The listeners capture target, so they are detached before the view references are released.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    btnShareView.setOnClickListener(null);
    btnShareView = null;
    btnDeleteView.setOnClickListener(null);
    btnDeleteView = null;
    btnEditView.setOnClickListener(null);
    btnEditView = null;
  }
}
