/*
 * Assigns StickerParentFrag's 20 bound fields from its layout by id and clears the same 20 fields
 * on unbind. Unlike StickerFrag's binding, it registers no click listeners, so unbind has no
 * listener to remove.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Syrator.TwinPhotoFrames.R;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.xiaopo.flying.sticker.StickerView;

public class StickerParentFrag_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which makes a second unbind fail.
   */
  private StickerParentFrag target;

  /**
   * Every lookup is required: a missing id, or a view of the wrong type, throws, and the quoted
   * text names the field in the error.
   */
  public StickerParentFrag_ViewBinding(StickerParentFrag target, View source) {
    this.target = target;

    target.stickerView = Utils.findRequiredViewAsType(source, R.id.stickerView, "field 'stickerView'", StickerView.class);
    target.vpSticker = Utils.findRequiredViewAsType(source, R.id.vpSticker, "field 'vpSticker'", ViewPager.class);
    target.tlStickerCat = Utils.findRequiredViewAsType(source, R.id.tlStickerCat, "field 'tlStickerCat'", TabLayout.class);
    // Container fields are typed as plain View, so they are fetched without a type check.
    target.contSticker = Utils.findRequiredView(source, R.id.contSticker, "field 'contSticker'");
    target.contStickerTools = Utils.findRequiredView(source, R.id.contStickerTools, "field 'contStickerTools'");
    target.contSbStickerOpacity = Utils.findRequiredView(source, R.id.contSbStickerOpacity, "field 'contSbStickerOpacity'");
    target.sbStickerOpacity = Utils.findRequiredViewAsType(source, R.id.sbStickerOpacity, "field 'sbStickerOpacity'", StartPointSeekBar.class);
    target.contText = Utils.findRequiredView(source, R.id.contText, "field 'contText'");
    target.textSelected = Utils.findRequiredViewAsType(source, R.id.textSelected, "field 'textSelected'", EditText.class);
    target.ivTextBG = Utils.findRequiredViewAsType(source, R.id.ivTextBG, "field 'ivTextBG'", ImageView.class);
    target.ivEdit = Utils.findRequiredViewAsType(source, R.id.ivEdit, "field 'ivEdit'", ImageView.class);
    target.rvFonts = Utils.findRequiredViewAsType(source, R.id.rvFonts, "field 'rvFonts'", RecyclerView.class);
    target.rvColors = Utils.findRequiredViewAsType(source, R.id.rvColors, "field 'rvColors'", RecyclerView.class);
    target.rvTextures = Utils.findRequiredViewAsType(source, R.id.rvTextures, "field 'rvTextures'", RecyclerView.class);
    target.contTextTools = Utils.findRequiredView(source, R.id.contTextTools, "field 'contTextTools'");
    target.contTextToolsBar = Utils.findRequiredView(source, R.id.contTextToolsBar, "field 'contTextToolsBar'");
    target.ivFonts = Utils.findRequiredViewAsType(source, R.id.ivFonts, "field 'ivFonts'", ImageView.class);
    target.ivColors = Utils.findRequiredViewAsType(source, R.id.ivColors, "field 'ivColors'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.ivShadow, "field 'ivShadow'", ImageView.class);
    target.ivTexture = Utils.findRequiredViewAsType(source, R.id.ivTexture, "field 'ivTexture'", ImageView.class);
  }

  @Override
  public void unbind() {
    StickerParentFrag target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding is marked as used before the fields are cleared.
    this.target = null;

    // After this, the fragment must not use any bound field until its views are bound again.
    target.stickerView = null;
    target.vpSticker = null;
    target.tlStickerCat = null;
    target.contSticker = null;
    target.contStickerTools = null;
    target.contSbStickerOpacity = null;
    target.sbStickerOpacity = null;
    target.contText = null;
    target.textSelected = null;
    target.ivTextBG = null;
    target.ivEdit = null;
    target.rvFonts = null;
    target.rvColors = null;
    target.rvTextures = null;
    target.contTextTools = null;
    target.contTextToolsBar = null;
    target.ivFonts = null;
    target.ivColors = null;
    target.ivShadow = null;
    target.ivTexture = null;
  }
}
