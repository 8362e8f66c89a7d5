/*
 * Butter Knife binder for DoneFragment. It sets the fragment's three required views and attaches a
 * debouncing click listener to each of the seven buttons, and every listener forwards to
 * DoneFragment.onClick. Each button is kept in its own field so that unbind can detach its
 * listener and drop the reference. unbind may be called once; a second call throws.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class DoneFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as released.
   */
  private DoneFragment target;

  /**
   * Each view field holds one button, so that unbind can reach it again to remove its listener.
   */
  private View view2131296549;

  private View view2131296551;

  private View view2131296553;

  private View view2131296550;

  private View view2131296552;

  private View view2131296396;

  private View view2131296398;

  public DoneFragment_ViewBinding(final DoneFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or the view has another type, unlike the
    // optional lookups in BaseCollageFragment's binder.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.bottomlayout = Utils.findRequiredViewAsType(source, R.id.bottomlayout, "field 'bottomlayout'", HorizontalScrollView.class);
    target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
    // The local view is reused for each button in turn; the field assignment after each lookup
    // keeps that button.
    view = Utils.findRequiredView(source, R.id.share, "method 'onClick'");
    view2131296549 = view;
    // Butter Knife's DebouncingOnClickListener shares one enabled flag across listeners, so rapid
    // taps, even on different buttons, reach onClick only once until the flag resets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareInsta, "method 'onClick'");
    view2131296551 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sharewhatsapp, "method 'onClick'");
    view2131296553 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareFacebook, "method 'onClick'");
    view2131296550 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shareTwitter, "method 'onClick'");
    view2131296552 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabBack, "method 'onClick'");
    view2131296396 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabHome, "method 'onClick'");
    view2131296398 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DoneFragment target = this.target;
    // The target is cleared first, so a repeated unbind fails here before touching the already
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.bottomlayout = null;
    target.tvPath = null;

    // Each anonymous listener captures the fragment, so removing the listeners keeps the buttons
    // from holding it after unbind.
    view2131296549.setOnClickListener(null);
    view2131296549 = null;
    view2131296551.setOnClickListener(null);
    view2131296551 = null;
    view2131296553.setOnClickListener(null);
    view2131296553 = null;
    view2131296550.setOnClickListener(null);
    view2131296550 = null;
    view2131296552.setOnClickListener(null);
    view2131296552 = null;
    view2131296396.setOnClickListener(null);
    view2131296396 = null;
    view2131296398.setOnClickListener(null);
    view2131296398 = null;
  }
}
