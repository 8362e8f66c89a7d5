/*
 * Binds PhotoFrameFrag's view fields and click handlers to views found in a source layout, and
 * later undoes that binding. The constructor first lets the superclass bind its share of the
 * layout. It then looks up each required view by id, casts it where the field has a specific type,
 * and routes eight buttons through debouncing listeners to the single target.onClick, keeping a
 * reference to each clicked view. unbind may run once after construction: it clears the fragment's
 * fields, detaches and drops the eight listeners, and then hands over to the superclass.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;

public class PhotoFrameFrag_ViewBinding extends BaseCollageFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private PhotoFrameFrag target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; fabBack, fabDone
   * and bSwap are also stored in fields on the target.
   */
  private View fabBackView;

  private View fabDoneView;

  private View bSwapView;

  private View btnCloseView;

  private View btnServerFramesView;

  private View bCloseView;

  private View bGalleryView;

  private View bEditView;

  public PhotoFrameFrag_ViewBinding(final PhotoFrameFrag target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each findRequired lookup throws with the quoted description when the id is missing from
    // source, so a layout lacking any of these views cannot be bound.
    target.rvFramesCategory = Utils.findRequiredViewAsType(source, R.id.rvFramesCategory, "field 'rvFramesCategory'", RecyclerView.class);
    target.contCat = Utils.findRequiredView(source, R.id.contCat, "field 'contCat'");
    target.rvFramesCont = Utils.findRequiredView(source, R.id.rvFramesCont, "field 'rvFramesCont'");
    // The view is looked up once as a plain View and then cast, so the same instance serves as the
    // typed field and as the click target.
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    fabBackView = view;
    // Every button forwards to the same target.onClick and passes the clicked view, so that one
    // handler tells the buttons apart through v.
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
    target.bottomBarEditImage = Utils.findRequiredView(source, R.id.bottomBarEditImage, "field 'bottomBarEditImage'");
    view = Utils.findRequiredView(source, R.id.bSwap, "field 'bSwap' and method 'onClick'");
    target.bSwap = Utils.castView(view, R.id.bSwap, "field 'bSwap'", TextView.class);
    bSwapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.txtSwapDialog = Utils.findRequiredViewAsType(source, R.id.txtSwapDialog, "field 'txtSwapDialog'", TextView.class);
    // btnClose and the four buttons after it are bound for clicks only; the fragment holds no
    // field for them, so these references are the only handles.
    view = Utils.findRequiredView(source, R.id.btnClose, "method 'onClick'");
    btnCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnServerFrames, "method 'onClick'");
    btnServerFramesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bClose, "method 'onClick'");
    bCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bGallery, "method 'onClick'");
    bGalleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bEdit, "method 'onClick'");
    bEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFrameFrag target = this.target;
    // A second unbind call throws here instead of running the cleanup again on views that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old views be collected when the fragment outlives its
    // view hierarchy.
    target.rvFramesCategory = null;
    target.contCat = null;
    target.rvFramesCont = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;
    target.bottomBarEditImage = null;
    target.bSwap = null;
    target.txtSwapDialog = null;

    // The anonymous listeners capture target, so they are removed from the kept views as well as
    // the references being dropped.
    fabBackView.setOnClickListener(null);
    fabBackView = null;
    fabDoneView.setOnClickListener(null);
    fabDoneView = null;
    bSwapView.setOnClickListener(null);
    bSwapView = null;
    btnCloseView.setOnClickListener(null);
    btnCloseView = null;
    btnServerFramesView.setOnClickListener(null);
    btnServerFramesView = null;
    bCloseView.setOnClickListener(null);
    bCloseView = null;
    bGalleryView.setOnClickListener(null);
    bGalleryView = null;
    bEditView.setOnClickListener(null);
    bEditView = null;

    // Superclass cleanup runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
