/*
 * Connects HomeFrag to its layout. The constructor looks up the fragment's view fields by id and
 * attaches debounced click listeners to the back, done and privacy-policy buttons; each listener
 * forwards to HomeFrag.onClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class HomeFrag_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as already cleared.
   */
  private HomeFrag target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the fragment's
   * fields are cleared.
   */
  private View fabBackClickView;

  private View fabDoneClickView;

  private View mPrivacyPolicyClickView;

  public HomeFrag_ViewBinding(final HomeFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the text
    // names the field in that error.
    target.mCustomFrameList = Utils.findRequiredViewAsType(source, R.id.mCustomFrameList, "field 'mCustomFrameList'", RecyclerView.class);
    target.mView3 = Utils.findRequiredViewAsType(source, R.id.mView3, "field 'mView3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackClickView = view;
    // A DebouncingOnClickListener drops a click that arrives before the previous click has been
    // handled, so fast double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    fabDoneClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mPrivacyPolicy, "field 'mPrivacyPolicy' and method 'onClick'");
    target.mPrivacyPolicy = Utils.castView(view, R.id.mPrivacyPolicy, "field 'mPrivacyPolicy'", FloatingActionButton.class);
    mPrivacyPolicyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFrag target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomFrameList = null;
    target.mView3 = null;
    target.fabBack = null;
    target.fabDone = null;
    target.mPrivacyPolicy = null;

    // Detaching the listeners stops the views from holding references to the fragment through
    // their click handlers.
    fabBackClickView.setOnClickListener(null);
    fabBackClickView = null;
    fabDoneClickView.setOnClickListener(null);
    fabDoneClickView = null;
    mPrivacyPolicyClickView.setOnClickListener(null);
    mPrivacyPolicyClickView = null;
  }
}
