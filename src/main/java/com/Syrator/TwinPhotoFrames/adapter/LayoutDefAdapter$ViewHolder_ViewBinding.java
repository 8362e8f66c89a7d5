/*
 * Binds the layout row's image and frame views into a LayoutDefAdapter.ViewHolder and routes frame
 * clicks to its onClick through a debouncing listener. unbind clears both fields, removes the
 * listener and throws on a second call.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class LayoutDefAdapter$ViewHolder_ViewBinding implements Unbinder {
  private LayoutDefAdapter.ViewHolder target;

  private View frameView;

  public LayoutDefAdapter$ViewHolder_ViewBinding(final LayoutDefAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view_image_select, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.frame, "field 'frame' and method 'onClick'");
    // The frame view is cast to FrameLayout for the holder but kept as a plain View for removing
    // the listener.
    target.frame = Utils.castView(view, R.id.frame, "field 'frame'", FrameLayout.class);
    frameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    LayoutDefAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail at the check above.
    this.target = null;

    target.imageView = null;
    target.frame = null;

    // Done through frameView, since target.frame has already been cleared.
    frameView.setOnClickListener(null);
    frameView = null;
  }
}
