/*
 * Binds the server-frame row's four views into a FramesListFromServerAdapter.ViewHolder and sends
 * clicks on the frame view to its onClick. unbind clears the fields and the listener. Every view
 * is required, so a row layout missing any of the ids fails at bind time with a message naming the
 * field.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class FramesListFromServerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FramesListFromServerAdapter.ViewHolder target;

  private View frameView;

  public FramesListFromServerAdapter$ViewHolder_ViewBinding(final FramesListFromServerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // The same found view is cast to FrameLayout for the field and kept untyped in frameView so
    // the listener can be removed later.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Clicks pass through the debouncing listener, so a burst of taps reaches the holder once.
        target.onClick(v);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.viewServer = Utils.findRequiredView(source, R.id.viewServer, "field 'viewServer'");
  }

  @Override
  public void unbind() {
    FramesListFromServerAdapter.ViewHolder target = this.target;
    // Unbinding twice throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frame = null;
    target.imageView = null;
    target.progressBar = null;
    target.viewServer = null;

    // frameView still holds the view after target.frame is cleared, so the listener can be removed
    // here.
    frameView.setOnClickListener(null);
    frameView = null;
  }
}
