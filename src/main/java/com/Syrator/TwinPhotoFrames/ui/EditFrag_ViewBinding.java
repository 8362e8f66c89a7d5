/*
 * Connects EditFrag's layout to its fields and click handler. The constructor lets the parent
 * binding run first, then looks up each required view by id, assigns the typed views to EditFrag's
 * fields and gives sixteen views a listener that forwards to EditFrag.onClick. Views that only
 * carry a click are kept in this class's own fields so unbind can remove their listeners. unbind
 * undoes both steps and then calls the parent's unbind, and it may run only once per binding.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

import org.wysaid.view.ImageGLSurfaceView;

/**
 * One instance serves one inflated layout and holds the fragment until unbind clears it.
 */
public class EditFrag_ViewBinding extends StickerParentFrag_ViewBinding {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private EditFrag target;

  /**
   * Each of these view fields is kept only so unbind can remove that view's click listener.
   */
  private View viewFabBack;

  private View viewFabDone;

  private View viewIvAddSticker;

  private View viewIvEdit;

  private View viewIvFonts;

  private View viewIvColors;

  private View viewIvShadow;

  private View viewIvTexture;

  private View viewCrop;

  private View viewTilt;

  private View viewSquareFit;

  private View viewEffects;

  private View viewText;

  private View viewSticker;

  private View viewAdjust;

  private View viewBorder;

  /**
   * Throws if any required view is missing or, for a typed lookup, is not of the expected class.
   * The quoted description names the field or method in that error.
   */
  public EditFrag_ViewBinding(final EditFrag target, View source) {
    super(target, source);

    this.target = target;

    // Reused holder for each view that needs both a field and a listener.
    View view;
    target.flMain = Utils.findRequiredView(source, R.id.flMain, "field 'flMain'");
    target.ivMain = Utils.findRequiredViewAsType(source, R.id.ivMain, "field 'ivMain'", ImageGLSurfaceView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", AVLoadingIndicatorView.class);
    target.ivCompare = Utils.findRequiredViewAsType(source, R.id.ivCompare, "field 'ivCompare'", ImageView.class);
    target.seekBarsCont = Utils.findRequiredView(source, R.id.seekBarsCont, "field 'seekBarsCont'");
    target.bottomTools = Utils.findRequiredViewAsType(source, R.id.bottomTools, "field 'bottomTools'", HorizontalScrollView.class);
    target.rvFilters = Utils.findRequiredViewAsType(source, R.id.rvFilters, "field 'rvFilters'", RecyclerView.class);
    target.sbValue = Utils.findRequiredViewAsType(source, R.id.sbValue, "field 'sbValue'", StartPointSeekBar.class);
    // fabBack and fabDone are both fields and click sources, so the found view is cast for the
    // field and also kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fabBack, "field 'fabBack' and method 'onClick'");
    target.fabBack = Utils.castView(view, R.id.fabBack, "field 'fabBack'", ImageView.class);
    viewFabBack = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // re-enables clicks after the first one. A quick double tap on fabDone therefore calls onClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.fabDone, "field 'fabDone' and method 'onClick'");
    target.fabDone = Utils.castView(view, R.id.fabDone, "field 'fabDone'", ImageView.class);
    viewFabDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.ivOverlay = Utils.findRequiredViewAsType(source, R.id.ivOverlay, "field 'ivOverlay'", ImageView.class);
    // From here on the views carry only a click, and every id is handled by the same switch in
    // EditFrag.onClick.
    view = Utils.findRequiredView(source, R.id.ivAddSticker, "method 'onClick'");
    viewIvAddSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivEdit, "method 'onClick'");
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivFonts, "method 'onClick'");
    viewIvFonts = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivColors, "method 'onClick'");
    viewIvColors = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivShadow, "method 'onClick'");
    viewIvShadow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTexture, "method 'onClick'");
    viewIvTexture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // crop, tilt, squareFit and adjust all reach prepareTempFile through onClick, each with its
    // own mode.
    view = Utils.findRequiredView(source, R.id.crop, "method 'onClick'");
    viewCrop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tilt, "method 'onClick'");
    viewTilt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.squareFit, "method 'onClick'");
    viewSquareFit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // effects only changes the title and back icon in onClick.
    view = Utils.findRequiredView(source, R.id.effects, "method 'onClick'");
    viewEffects = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.text, "method 'onClick'");
    viewText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.sticker, "method 'onClick'");
    viewSticker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.adjust, "method 'onClick'");
    viewAdjust = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // border moves the overlay index forward through onClick.
    view = Utils.findRequiredView(source, R.id.border, "method 'onClick'");
    viewBorder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    EditFrag target = this.target;
    // A second call throws here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer refers to the fragment.
    this.target = null;

    // Nulling the fields stops the fragment from keeping views of a destroyed layout.
    target.flMain = null;
    target.ivMain = null;
    target.progressBar = null;
    target.ivCompare = null;
    target.seekBarsCont = null;
    target.bottomTools = null;
    target.rvFilters = null;
    target.sbValue = null;
    target.fabBack = null;
    target.fabDone = null;
    target.tvTitle = null;
    target.ivOverlay = null;

    // Removing the listeners releases the anonymous listeners, each of which holds the fragment.
    viewFabBack.setOnClickListener(null);
    viewFabBack = null;
    viewFabDone.setOnClickListener(null);
    viewFabDone = null;
    viewIvAddSticker.setOnClickListener(null);
    viewIvAddSticker = null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit = null;
    viewIvFonts.setOnClickListener(null);
    viewIvFonts = null;
    viewIvColors.setOnClickListener(null);
    viewIvColors = null;
    viewIvShadow.setOnClickListener(null);
    viewIvShadow = null;
    viewIvTexture.setOnClickListener(null);
    viewIvTexture = null;
    viewCrop.setOnClickListener(null);
    viewCrop = null;
    viewTilt.setOnClickListener(null);
    viewTilt = null;
    viewSquareFit.setOnClickListener(null);
    viewSquareFit = null;
    viewEffects.setOnClickListener(null);
    viewEffects = null;
    viewText.setOnClickListener(null);
    viewText = null;
    viewSticker.setOnClickListener(null);
    viewSticker = null;
    viewAdjust.setOnClickListener(null);
    viewAdjust = null;
    viewBorder.setOnClickListener(null);
    viewBorder = null;

    // The parent unbinds last, the reverse of the constructor's order.
    super.unbind();
  }
}
