/*
 * Connects GalleryFragment's fields to the views of its inflated layout and routes clicks on
 * txtEmpty, fabBack and fabDone to the fragment's single onClick. The constructor looks up each id
 * in `source`, and the three clickable views are kept in fields. unbind uses those fields to
 * detach the listeners after nulling every bound field. It may run once per binding, and a second
 * call throws.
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

public class GalleryFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks a binding that was already released.
   */
  private GalleryFragment target;

  /**
   * The txtEmpty view, kept so unbind can remove its click listener.
   */
  private View view2131296616;

  /**
   * The fabBack view, kept so unbind can remove its click listener.
   */
  private View view2131296396;

  /**
   * The fabDone view, kept so unbind can remove its click listener.
   */
  private View view2131296397;

  public GalleryFragment_ViewBinding(final GalleryFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field if the id is missing or the
    // view type does not match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.txtEmpty, "field 'txtEmpty' and method 'onClick'");
    target.txtEmpty = Utils.castView(view, R.id.txtEmpty, "field 'txtEmpty'", TextView.class);
    view2131296616 = view;
    // The debouncing listener drops repeat clicks that arrive before the first has been handled,
    // then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    view2131296396 = view;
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
    GalleryFragment target = this.target;
    // Reached on a second unbind, when target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.txtEmpty = null;
    target.progressBar = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;

    // Listeners are removed last so none of the three views keeps a callback into the released
    // fragment.
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296397.setOnClickListener(null);
    view2131296397 = null;
  }
}
