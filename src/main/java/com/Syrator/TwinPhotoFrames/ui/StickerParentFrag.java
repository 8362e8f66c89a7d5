/*
 * Edits stickers and text over a StickerView. Tabs built from FrameConstants.themes drive a pager
 * of StickerFrag pages, and their taps come back through addSticker. Sticker events from the
 * StickerView show or hide the opacity bar and the text tools. The text panel shows a blurred copy
 * of a photo and commits the typed text to a new or the selected TextSticker. The color and
 * texture lists apply to the current TextSticker. activeTool, fromTextAdd and isTextMode carry
 * state between these paths.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.ColorsListAdapter;
import com.Syrator.TwinPhotoFrames.adapter.StickerPagerAdapter;
import com.Syrator.TwinPhotoFrames.adapter.TexturesListAdapter;
import com.Syrator.TwinPhotoFrames.model.FrameCategory;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.Syrator.TwinPhotoFrames.component.BitmapBlur;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class StickerParentFrag extends Fragment {

    /**
     * Tab text color for the selected category; blackColorRes is used for unselected ones.
     */
    protected final int accentColorRes = R.color.colorAccent;
    protected final int blackColorRes = R.color.black;
    protected BitmapLoader bitmapLoader;
    protected AppState appState;
    /**
     * restorePanel opens the sticker panel when this is true and the text panel otherwise;
     * showTextPanel resets it to false.
     */
    protected boolean isTextMode;
    @BindView(R.id.stickerView)
    StickerView stickerView;
    @BindView(R.id.vpSticker)
    ViewPager vpSticker;
    @BindView(R.id.tlStickerCat)
    TabLayout tlStickerCat;
    @BindView(R.id.contSticker)
    View contSticker;
    @BindView(R.id.contStickerTools)
    View contStickerTools;
    @BindView(R.id.contSbStickerOpacity)
    View contSbStickerOpacity;
    @BindView(R.id.sbStickerOpacity)
    StartPointSeekBar sbStickerOpacity;
    @BindView(R.id.ivTextBG)
    ImageView ivTextBG;
    @BindView(R.id.ivEdit)
    ImageView ivEdit;
    @BindView(R.id.rvFonts)
    RecyclerView rvFonts;
    @BindView(R.id.rvColors)
    RecyclerView rvColors;
    @BindView(R.id.rvTextures)
    RecyclerView rvTextures;
    @BindView(R.id.contText)
    View contText;
    @BindView(R.id.textSelected)
    EditText textSelected;
    @BindView(R.id.contTextTools)
    View contTextTools;
    @BindView(R.id.contTextToolsBar)
    View contTextToolsBar;
    @BindView(R.id.ivFonts)
    ImageView ivFonts;
    @BindView(R.id.ivColors)
    ImageView ivColors;
    @BindView(R.id.ivShadow)
    ImageView ivShadow;
    @BindView(R.id.ivTexture)
    ImageView ivTexture;
    /**
     * Owned by this fragment: the previous blur is recycled before a new one replaces it.
     */
    private Bitmap blurredBitmap;
    /**
     * Set by showTextPanel; commitText uses it to choose between adding a new sticker and editing
     * the selected one.
     */
    private boolean fromTextAdd;

    /**
     * The tool icon last passed to highlightTab; the color callback compares it with ivShadow.
     */
    private ImageView activeTool;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapLoader = BitmapLoader.getInstance();
        appState = AppState.getInstance();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupTabs();
        stickerView.setOnStickerOperationListener(stickerListener);
        sbStickerOpacity.setOnSeekBarChangeListener(opacityListener);

        sbStickerOpacity.setThumbColor(ContextCompat.getColor(getActivity(), accentColorRes));
        // Tools start hidden until a sticker is added or selected.
        updateToolsVisibility(false);

        // One row scrolled sideways; the color and texture lists below use the same layout.
        rvFonts.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        rvColors.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        ColorsListAdapter colorsListAdapter = new ColorsListAdapter(getActivity(), new Callback() {
            @Override
            public void onResult(Object result) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    int color = (int) result;
                    // With the shadow tool active, a picked color goes to the shadow; with any
                    // other tool, or none, it sets the text color.
                    if (activeTool != null && activeTool == ivShadow) {
                        ((TextSticker) sticker).setShadowColor(color);
                    } else {
                        ((TextSticker) sticker).setTextColor(color);
                    }
                    // Hands the changed sticker back to the view so it redraws with the new color.
                    stickerView.replace(sticker);
                }
            }
        });
        rvColors.setAdapter(colorsListAdapter);

        rvTextures.setLayoutManager(new GridLayoutManager(getActivity(), 1, GridLayoutManager.HORIZONTAL, false));

        TexturesListAdapter texturesListAdapter = new TexturesListAdapter(getActivity(), new Callback() {
            @Override
            public void onResult(Object result) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    int textureRes = (int) result;
                    ((TextSticker) sticker).setTexture(getResources(), textureRes);
                    // Re-submits the sticker so the new texture is drawn.
                    stickerView.replace(sticker);
                }
            }
        });
        rvTextures.setAdapter(texturesListAdapter);

        OverScrollDecoratorHelper.setUpOverScroll(rvFonts, 1);
        OverScrollDecoratorHelper.setUpOverScroll(rvColors, 1);
        OverScrollDecoratorHelper.setUpOverScroll(rvTextures, 1);

        // Opens the text tools on the fonts list, which also makes ivFonts the activeTool.
        switchTab(ivFonts, rvFonts);

        textSelected.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Every editor action, such as Done or Enter, commits the text; returning true
                // consumes the event.
                commitText();
                return true;
            }
        });
    }

    /**
     * Puts the typed text on the photo, as a new text sticker when the panel was opened to add
     * one, else into the selected text sticker, and closes the panel.
     */
    private void commitText() {
        // Surrounding spaces are removed, so "  Hi " becomes "Hi" and text made only of spaces
        // adds nothing.
        String text = textSelected.getText().toString().trim();
        Sticker current = stickerView.getCurrentSticker();
        if (!text.isEmpty()) {
            // In edit mode with no TextSticker selected, for example when current is null, a new
            // sticker is added instead.
            if (!fromTextAdd && current instanceof TextSticker) {
                ((TextSticker) current).setText(text);
                stickerView.replace(current);
            } else {
                TextSticker sticker = new TextSticker();
                sticker.setText(text);
                stickerView.addSticker(sticker);
            }
        }
        // The panel closes and the sticker tools return even when nothing was committed.
        contText.setVisibility(View.GONE);
        contStickerTools.setVisibility(View.VISIBLE);
    }

    /**
     * Nothing selected and a deleted sticker hide the tools; added, clicked, dragged and zoomed
     * stickers show them; a double tap opens the text panel to edit a tapped text sticker.
     */
    private StickerView.OnStickerOperationListener stickerListener = new StickerView.OnStickerOperationListener() {
        @Override
        public void onStickerNothingSelected() {
            updateToolsVisibility(false);
        }

        @Override
        public void onStickerAdded(Sticker sticker) {
            updateToolsVisibility(true);
        }

        @Override
        public void onStickerClicked(Sticker sticker) {
            updateToolsVisibility(true);
        }

        @Override
        public void onStickerDeleted(Sticker sticker) {
            updateToolsVisibility(false);
        }

        @Override
        public void onStickerDragFinished(Sticker sticker) {
            updateToolsVisibility(true);
        }

        @Override
        public void onStickerZoomFinished(Sticker sticker) {
            updateToolsVisibility(true);
        }

        @Override
        public void onStickerFlipped(Sticker sticker) {
        }

        @Override
        public void onStickerDoubleTapped(Sticker sticker) {
            if (sticker instanceof TextSticker) {
                // showTextPanel reads the StickerView's current sticker, not this parameter, to
                // fill the text field.
                showTextPanel(false);
            }
        }
    };


    /**
     * Applies only the value at release; intermediate changes are ignored.
     */
    private StartPointSeekBar.OnSeekBarChangeListener opacityListener = new StartPointSeekBar.OnSeekBarChangeListener() {

        @Override
        public void onValueChanging(StartPointSeekBar seekBar, float progress) {
        }

        @Override
        public void onValueSet(StartPointSeekBar seekBar, float progress) {
            if (seekBar == sbStickerOpacity) {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null) {
                    // The float position is truncated to an int alpha, so 127.8 becomes 127.
                    sticker.setAlpha((int) progress);
                    stickerView.replace(sticker);
                }
            }
        }
    };

    private void setupTabs() {

        // One pager page per entry in FrameConstants.themes.
        StickerPagerAdapter stickerPagerAdapter = new StickerPagerAdapter(getChildFragmentManager(), getActivity(), FrameConstants.themes);
        vpSticker.setAdapter(stickerPagerAdapter);
        // Creates the tabs from the pager's pages; setupCategoryTabs needs them, and getTabAt(i)
        // finds a tab for every theme only when the page count equals themes.length.
        tlStickerCat.setupWithViewPager(vpSticker);

        setupCategoryTabs();

        tlStickerCat.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting a category shows the pager again if it was hidden.
                if (vpSticker.getVisibility() != View.VISIBLE)
                    vpSticker.setVisibility(View.VISIBLE);
                updateTabColor(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabColor(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (vpSticker.getVisibility() != View.VISIBLE)
                    vpSticker.setVisibility(View.VISIBLE);
            }
        });

    }

    private void setupCategoryTabs() {

        appState.measureScreen(getActivity());
        appState.dpToPx(getActivity(), 2f);

        for (int i = 0; i < FrameConstants.themes.length; i++) {
            TabLayout.Tab tab = tlStickerCat.getTabAt(i);
            FrameCategory category = FrameConstants.themes[i];

            // Each tab gets its own icon-and-title view, inflated without a parent.
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_sticker_cat, null);
            ImageView ivTab = view.findViewById(R.id.ivTab);
            TextView tvTab = view.findViewById(R.id.tvTab);
            tab.setCustomView(view);

            ivTab.setImageResource(category.iconRes);
            tvTab.setText(category.title);

            // Only the first tab starts selected and accent-tinted; every other tab starts black.
            if (i == 0) {
                tab.select();
                updateTabColor(true, tab);
            } else
                updateTabColor(false, tab);
        }

    }


    private void updateTabColor(boolean isTabSelected, TabLayout.Tab tab) {
        setTabTint(tab, isTabSelected ? ContextCompat.getColor(getActivity(), accentColorRes) : ContextCompat.getColor(getActivity(), blackColorRes));
    }

    private void setTabTint(TabLayout.Tab tab, int color) {
        // Relies on the custom view set in setupCategoryTabs; a tab without one makes
        // getCustomView() return null.
        TextView tvTab = tab.getCustomView().findViewById(R.id.tvTab);
        tvTab.setTextColor(color);
    }

    /**
     * Called with a drawable resource id. It first closes the sticker panel, which unlocks the
     * view, restores the tools and resets the opacity bar to 255, then adds the drawable as a new
     * sticker.
     */
    public void addSticker(int res) {
        showStickerPanel(false);
        Drawable drawable = ContextCompat.getDrawable(getActivity(), res);
        DrawableSticker sticker = new DrawableSticker(drawable);
        stickerView.addSticker(sticker);
    }

    /**
     * When visible, shows the opacity bar set to the current sticker's alpha, and the text tools
     * only for a TextSticker; with no current sticker, the text tools keep their state. When not
     * visible, hides all three containers.
     */
    private void updateToolsVisibility(boolean visible) {

        if (visible) {
            if (contSbStickerOpacity.getVisibility() != View.VISIBLE)
                contSbStickerOpacity.setVisibility(View.VISIBLE);
            if (stickerView.getCurrentSticker() != null) {
                setOpacity(stickerView.getCurrentSticker().getAlpha());
                if (stickerView.getCurrentSticker() instanceof TextSticker) {
                    contTextTools.setVisibility(View.VISIBLE);
                    contTextToolsBar.setVisibility(View.VISIBLE);
                } else {
                    contTextTools.setVisibility(View.GONE);
                    contTextToolsBar.setVisibility(View.GONE);
                }
            }
        } else {
            if (contSbStickerOpacity.getVisibility() != View.GONE)
                contSbStickerOpacity.setVisibility(View.GONE);
            if (contTextTools.getVisibility() != View.GONE)
                contTextTools.setVisibility(View.GONE);
            if (contTextToolsBar.getVisibility() != View.GONE)
                contTextToolsBar.setVisibility(View.GONE);
        }

    }


    /**
     * Opening shows the sticker picker in place of the tools; closing also hides the text panel
     * and returns to the tools.
     */
    private void showStickerPanel(boolean visible) {

        if (visible) {
            contSticker.setVisibility(View.VISIBLE);
            contStickerTools.setVisibility(View.GONE);
        } else {
            stickerView.setLocked(false);
            contSticker.setVisibility(View.GONE);
            contText.setVisibility(View.GONE);
            contStickerTools.setVisibility(View.VISIBLE);
            setOpacity(255);
        }

    }

    private void setOpacity(int opacity) {
        sbStickerOpacity.setProgress(opacity);
    }

    /**
     * Frees the previous blur, then blurs a mutable copy at radius 25, so sourceBitmap itself is
     * never passed to the blur. It then opens the text panel over the result.
     */
    protected void setBlurredBackground(Bitmap sourceBitmap, boolean fromTextAdd) {
        if (blurredBitmap != null && !blurredBitmap.isRecycled()) {
            blurredBitmap.recycle();
            blurredBitmap = null;
        }
        blurredBitmap = BitmapBlur.blur(getActivity(), sourceBitmap.copy(sourceBitmap.getConfig(), true), 25);
        ivTextBG.setImageBitmap(blurredBitmap);
        showTextPanel(fromTextAdd);
    }

    private void showTextPanel(boolean fromTextAdd) {
        // Clearing it makes the next restorePanel reopen the text panel.
        isTextMode = false;
        this.fromTextAdd = fromTextAdd;
        // If the panel is already open, only the flags change: the field and keyboard are left as
        // they are.
        if (contText.getVisibility() != View.VISIBLE) {
            contText.setVisibility(View.VISIBLE);
            contStickerTools.setVisibility(View.GONE);

            if (fromTextAdd) {
                // Adding new text starts from an empty field.
                textSelected.setText("");
            } else {
                Sticker sticker = stickerView.getCurrentSticker();
                if (sticker != null && sticker instanceof TextSticker) {
                    String text = ((TextSticker) sticker).getText();
                    if (text != null) {
                        textSelected.setText(text);
                        // Puts the cursor after the last character, so typing appends to the
                        // existing text.
                        textSelected.setSelection(text.length());
                    }
                }

            }
            appState.showKeyboard(getActivity(), textSelected);
        }

    }


    /**
     * Hides all three tool lists, then shows only tabContent; highlightTab also records iv as the
     * activeTool.
     */
    protected void switchTab(ImageView iv, View tabContent) {
        highlightTab(iv);
        rvFonts.setVisibility(View.GONE);
        rvColors.setVisibility(View.GONE);
        rvTextures.setVisibility(View.GONE);

        tabContent.setVisibility(View.VISIBLE);
    }


    private void highlightTab(ImageView ivTab) {
        activeTool = ivTab;
        ivFonts.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        ivColors.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        ivShadow.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));
        ivTexture.setColorFilter(ContextCompat.getColor(getActivity(), R.color.white));

        // A null icon leaves all four white and clears activeTool.
        if (ivTab != null)
            ivTab.setColorFilter(ContextCompat.getColor(getActivity(), R.color.colorAccent));
    }


    /**
     * Reopens the panel chosen by isTextMode: the sticker picker when true, a fresh add-text panel
     * otherwise.
     */
    protected void restorePanel() {

        if (isTextMode) {
            showStickerPanel(true);
        } else {
            showTextPanel(true);
        }

    }

}
