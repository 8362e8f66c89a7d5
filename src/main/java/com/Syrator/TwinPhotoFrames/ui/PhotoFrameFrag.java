/*
 * Builds an editable photo collage from a frame template and the images handed in through the
 * fragment arguments. onViewCreated starts a worker thread that loads the frame categories. The UI
 * thread then sets up the filter popup and the frame strip, and waits for frameLayout to be
 * measured before building the collage. onItemChosen rebuilds the collage: a FrameLayout with the
 * template foreground, an image view plus an overlay host view per slot, and text views for
 * overlays. Slot taps drive the shared selectedFrame and swapMode state, which also controls the
 * edit bar and the frames panel.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.FilterAdapter;
import com.Syrator.TwinPhotoFrames.filter.FilterOptions;
import com.Syrator.TwinPhotoFrames.model.CategoryResponse;
import com.Syrator.TwinPhotoFrames.model.FrameGroup;
import com.Syrator.TwinPhotoFrames.model.FrameListManager;
import com.Syrator.TwinPhotoFrames.model.FrameSlot;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.model.TextElement;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.Syrator.TwinPhotoFrames.component.BitmapBlur;
import com.Syrator.TwinPhotoFrames.component.FrameSession;
import com.Syrator.TwinPhotoFrames.component.TouchImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoFrameFrag extends BaseCollageFragment {

    /**
     * Filled by loadFramesTask on a worker thread and read by showFramesTask on the UI thread; it
     * is only fetched while null.
     */
    private ArrayList<FrameGroup> categories;
    private TextElement selectedText;
    public FrameSession frameSession;
    private FilterAdapter filterAdapter;
    /**
     * Re-entry guard for launchAction. It is set when a launch starts and cleared in onResume or
     * when creating the temp file fails.
     */
    private boolean actionInProgress;
    /**
     * Slot that is currently highlighted, or null when none is. setSlotSelected(false) resets it
     * to null.
     */
    private FrameSlot selectedFrame;
    private EditText textInput;
    private PopupWindow filterPopup;
    /**
     * Created in onCreate and used for every delayed task here. onDestroy cancels the keyboard and
     * dash tasks.
     */
    private Handler handler;
    /**
     * Built once on first use by showTextDialog and reused for every later text edit.
     */
    private Dialog textDialog;
    /**
     * Set by bSwap. The next tap on a different slot exchanges its image with the selected slot's
     * image.
     */
    private boolean swapMode;
    @BindView(R.id.rvFramesCategory)
    protected RecyclerView rvFramesCategory;
    @BindView(R.id.bottomBarEditImage)
    View bottomBarEditImage;
    @BindView(R.id.txtSwapDialog)
    TextView txtSwapDialog;
    @BindView(R.id.rvFramesCont)
    View rvFramesCont;
    @BindView(R.id.contCat)
    View contCat;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.bSwap)
    TextView bSwap;
    /**
     * Gates the panel toggling in btnClose and in collage-background taps.
     */
    private boolean framesPanelEnabled;
    /**
     * Only read to pass back to FrameListFrag when opening the frame list.
     */
    private String layoutCategory;
    /**
     * Index into categories choosing which group's frames are shown; read from the "listCat"
     * argument.
     */
    private int categoryIndex;
    /**
     * Frame picked in showFramesTask, held until layout completes so it can be built when no
     * template came in the arguments.
     */
    private FrameTemplate pendingLayout;

    @Override
    public void onDestroyView() {
        // Runs before super so the slot highlight, bottom bar and popup are reset while the bound
        // views still exist.
        dismissPopups();
        if (textDialog != null && textDialog.isShowing()) {
            textDialog.dismiss();
        }
        super.onDestroyView();
    }

    /**
     * Adds the template and category index to the base arguments under the keys that onCreate
     * reads back.
     */
    public static Bundle createArguments(ArrayList<String> images, FrameTemplate layoutDef, int categoryId) {
        Bundle args = createArguments(images);
        args.putSerializable("selectedLayoutDef", layoutDef);
        args.putInt("listCat", categoryId);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null && getArguments().containsKey("LAYOUT_CATEGORY")) {
            layoutCategory = getArguments().getString("LAYOUT_CATEGORY");
            framesPanelEnabled = false;
        }
        if (getArguments() != null && getArguments().containsKey("selectedLayoutDef")) {
            layoutDef = (FrameTemplate) getArguments().getSerializable("selectedLayoutDef");
            framesPanelEnabled = false;
        }
        if (getArguments() != null && getArguments().containsKey("listCat")) {
            categoryIndex = getArguments().getInt("listCat");
        }
        // Ends false whatever the arguments above contained.
        framesPanelEnabled =false;
        // returnResult comes from the base class; a missing "result" key reads as false.
        returnResult = getArguments().getBoolean("result", false);
        // Created on the UI thread here, so every Runnable posted through it runs on the main
        // thread.
        handler = new Handler();
        frameSession = new FrameSession();
    }

    @Override
    public void onDestroy() {
        // Removes pending tasks so they do not touch the activity or layoutDef after the fragment
        // is gone.
        handler.removeCallbacks(showKeyboardTask);
        handler.removeCallbacks(clearDashesTask);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_photo_magezine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.frames);

        // With one image every slot shows the same picture, so swapping has nothing to exchange.
        if (selectedImages.size() == 1)
            bSwap.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        // The progress bar stays visible until showFramesTask hides it on the UI thread.
        new Thread(loadFramesTask).start();
    }

    private Runnable loadFramesTask = new Runnable() {
        @Override
        public void run() {
            if (categories == null) {
                CategoryResponse response = FrameListManager.getInstance().getFrameList(getActivity());
                categories = response.categories;
            }

            // getActivity() is null if the fragment detached during the load; the UI step is then
            // skipped.
            if (getActivity() != null) {
                getActivity().runOnUiThread(showFramesTask);
            }
        }
    };

    private Runnable showFramesTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            setupFilterPopup();
            rvFramesCategory.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));

            int selectedIndex = 0;

            // With no categories only a message is shown and no collage is built.
            if (categories.size() == 0) {
                appState.showMessage(rvFramesCont, "todo: add frames");
            } else {
                contCat.setVisibility(View.GONE);
                ArrayList<FrameTemplate> frames = categories.get(categoryIndex).frames;

                // Defaults to index 1. With a template, the loop keeps the last frame whose
                // imagePath matches. For example, frames [a, b, c] with a template path of c give
                // 2, and no match leaves 1.
                if (layoutDef == null) {
                    selectedIndex = 1;
                } else {
                    int selectedFrameId = layoutDef.frameId.intValue();
                    selectedIndex = 1;
                    for (int i = 0; i < frames.size(); i++) {
                        if (frames.get(i).imagePath.equals(layoutDef.imagePath)) {
                            selectedIndex = i;
                        }
                    }
                }
                // rvFrames and its adapter belong to the base class; setupFrames fills it with
                // this group's frames.
                OverScrollDecoratorHelper.setUpOverScroll(rvFrames, 1);
                setupFrames(frames, selectedIndex);

                final int scrollPosition = selectedIndex;
                // The scroll is posted 100 ms later rather than run right after setupFrames.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                       rvFrames.scrollToPosition(scrollPosition);
                    }
                }, 100);
                
                pendingLayout = frames.get(selectedIndex);
                // Building waits for frameLayout's first layout pass, when its real size is known.
                whenLaidOut(frameLayout);
            }
        }
    };

    /**
     * Registers a one-shot global layout listener that records frameLayout's size and then builds
     * the chosen frame.
     */
    private void whenLaidOut(final View view) {
        if (view == null) {
            return;
        }

        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer cannot take listeners, so the build is silently skipped.
        if (!viewTreeObserver.isAlive()) {
            return;
        }

        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists from API 16; older devices use the
                // deprecated name. Removing it first keeps later layout passes from rebuilding the
                // collage.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }

                screenSize = new Point(view.getWidth(), view.getHeight());
                // A template from the arguments is already stored in layoutDef, so force is needed
                // to get past onItemChosen's same-item check.
                if (layoutDef == null) {
                   onItemChosen(pendingLayout, false);
                } else {
                    onItemChosen(layoutDef, true);
                }
            }
        });
    }

    /**
     * Must run before any onItemChosen call, because onItemChosen resets filterAdapter's
     * selection.
     */
    private void setupFilterPopup() {
        View popupView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_filters, null);
        RecyclerView rv = ButterKnife.findById(popupView, R.id.recyclerView);
        rv.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // emptyCallback makes filter picks produce no result in this fragment.
        filterAdapter = new FilterAdapter(getActivity(), progressBar, FilterOptions.filters, emptyCallback);
        filterAdapter.allowReselect = true;
        rv.setAdapter(filterAdapter);

        // The popup width is the screen width divided by 1.3. For example, 1080 px gives
        // Math.round(830.77) = 831 px.
        filterPopup = new PopupWindow(popupView, Math.round(displayMetrics.widthPixels / 1.3f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }


    protected void dismissPopups() {
        // Clears the slot highlight and swap mode as well, so every caller that dismisses popups
        // also deselects.
        setSlotSelected(false);

        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }

    private Callback emptyCallback = new Callback() {
        @Override
        public void onResult(Object parameter) {

        }
    };

    @Override
    protected void onItemChosen(FrameTemplate item, boolean force) {
        // Compares by reference, so tapping the frame already shown does nothing unless force is
        // set.
        if (item == layoutDef && !force) {
            return;
        }
        filterAdapter.setSelectedPosition(0);
        // Stops the dash clearing queued for the previous template, since that task reads
        // layoutDef.overlays, which is about to change.
        handler.removeCallbacks(clearDashesTask);

        // releaseLayout runs while layoutDef still refers to the old template.
        releaseLayout();
        dismissPopups();
        this.layoutDef = item;
        // Clears both the old collage and the text views, which are added to frameLayout directly.
        frameLayout.removeAllViews();

        ViewGroup.LayoutParams params = layoutParamsFor(item);

        collageFrame = new FrameLayout(getActivity());
        ViewGroup.LayoutParams coParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        collageFrame.setLayoutParams(coParams);

        Drawable foreground = item.loadDrawable(getResources());
        if (foreground != null) collageFrame.setForeground(foreground);

        frameLayout.addView(collageFrame);

        // Ratios of the laid-out size to the template's design size. Every slot coordinate and
        // size is multiplied by them, and text overlays use only the horizontal one.
        float scaleX = params.width / item.designWidth;
        float scaleY = params.height / item.designHeight;

        for (int i = 0; i < item.slots.size(); i++) {
            // Slots beyond the number of selected images reuse the first image
            String imageUrl = null;
            // For example, two images and three slots give slots 0 and 1 their own images and slot
            // 2 image 0.
            if (selectedImages.size() - 1 < i) {
                imageUrl = selectedImages.get(0);
            } else {
                imageUrl = selectedImages.get(i);
            }
            addFrameSlot(item.slots.get(i), scaleX, scaleY, imageUrl, collageFrame);
        }

        if (item.overlays != null) {
            for (int i = 0; i < item.overlays.size(); i++) {
                TextElement overlay = item.overlays.get(i);
                this.addTextSlot(overlay, scaleX);

                // Dashed backgrounds mark the editable text areas until clearDashesTask removes
                // them.
                overlay.view.setBackgroundResource(R.drawable.dashes);
            }
        }

        // A tap on the collage background deselects any slot.
        collageFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopups();
                if (framesPanelEnabled) {
                    hideFramesPanel();
                }
            }
        });

        // The dashes are shown for one second after each rebuild.
        handler.postDelayed(clearDashesTask, 1000);
    }


    private Runnable clearDashesTask = new Runnable() {
        @Override
        public void run() {
            // Skipped when the fragment has detached or the template has no overlays.
            if (getActivity() == null || layoutDef.overlays == null) return;

            for (int i = 0; i < layoutDef.overlays.size(); i++) {
                TextElement overlay = layoutDef.overlays.get(i);
                overlay.view.setBackgroundResource(R.color.transparent);
            }
        }
    };

    private Callback progressCallback = new Callback() {
         @Override
        public void onResult(Object parameter) {
            // Hides the progress bar only when every slot reports loaded. A null layoutDef
            // counts as loaded.
            boolean allLoaded = true;
            if (layoutDef != null) {
                for (FrameSlot slot : layoutDef.slots) {
                    if (!slot.loaded) {
                        allLoaded = false;
                        break;
                    }
                }
            }

            if (allLoaded) {
                progressBar.setVisibility(View.GONE);
            }
        }
    };

    /**
     * render sets up the TextView from the element at the given scale. A tap makes this element
     * the target of the text dialog.
     */
    private void addTextSlot(final TextElement element, float scale) {

        TextView textView = new TextView(getActivity());
        element.render(textView, getResources(), scale, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissPopups();
                selectedText = element;
                showTextDialog();
            }
        });

        // Added to frameLayout after collageFrame, so text is drawn above the collage and its
        // foreground.
        frameLayout.addView(textView);
    }

    /**
     * Flipped slots get a static blurred image, cut to the slot's mask when one exists. Other
     * slots get a TouchImageView loaded through Glide, with tap handling for selection and
     * swapping. Each slot also gets a hostView at the same bounds, which carries the selection
     * highlight.
     */
    private void addFrameSlot(final FrameSlot slot, float scaleX, float scaleY, final String imageUrl, final FrameLayout framesLayout) {
        FrameLayout.LayoutParams paramsSlot = new FrameLayout.LayoutParams(
                (int) (slot.width * scaleX), (int) (slot.height * scaleY));

        final View hostView = new View(getActivity());
        final ImageView imageView;

        if (slot.flipped) {

            imageView = new ImageView(getActivity());
            Bitmap backdrop = bitmapLoader.loadBitmap(imageUrl, paramsSlot.width, paramsSlot.height);
            // The image is loaded at slot size and then blurred with radius 25.
            backdrop = BitmapBlur.blur(getActivity(), backdrop, 25);

            if (slot.frameSource != null) {

                int w = backdrop.getWidth();
                int h = backdrop.getHeight();
                float aspect = (float) w / h;

                float dw;
                float dh;

                // Scale the blurred image so it covers the whole slot
                if (backdrop.getWidth() > backdrop.getHeight()) {
                    dh = paramsSlot.height;
                    dw = aspect * dh;
                    if (dw < paramsSlot.width) {
                        dw = paramsSlot.width;
                        dh = dw / aspect;
                    }
                } else {
                    dw = paramsSlot.width;
                    dh = dw / aspect;
                    if (dh < paramsSlot.height) {
                        dh = paramsSlot.height;
                        dw = aspect * dh;
                    }
                }

                float x = (paramsSlot.width - dw) / 2f;
                float y = (paramsSlot.height - dh) / 2f;

                Bitmap scaledBackdrop = Bitmap.createScaledBitmap(backdrop, (int) dw, (int) dh, true);
                Bitmap mask = Bitmap.createScaledBitmap(
                        slot.loadBitmap(getResources()), paramsSlot.width, paramsSlot.height, true);
                // The scaled mask is copied as mutable because a Canvas needs a mutable bitmap to
                // draw on.
                Bitmap result = mask.copy(mask.getConfig(), true);
                Canvas resultCanvas = new Canvas(result);

                // Draw the centered image only where the slot's mask is opaque
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                // SRC_IN keeps the drawn image only where the mask has alpha, scaled by that
                // alpha.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

                resultCanvas.drawBitmap(scaledBackdrop, x, y, paint);
                // Only the scaled copy is recycled; the result bitmap replaces the backdrop.
                scaledBackdrop.recycle();
                backdrop = result;
            }

            imageView.setImageBitmap(backdrop);
            slot.bind(imageUrl, imageUrl, imageView, hostView);
            // Kept so replaceImage and setSlotImage can recycle it when the slot's image changes.
            slot.sourceBitmap = backdrop;
        } else {
            imageView = new TouchImageView(getActivity());

            // The load size comes from the whole design size, not the slot size, scaled to the
            // container.
            slot.loadWidth = (int) (layoutDef.designWidth * scaleX);
            slot.loadHeight = (int)(layoutDef.designHeight * scaleY);

           slot.bind(imageUrl, imageUrl, imageView, hostView);
			// The transparent placeholder keeps the slot empty until Glide delivers the image.
			RequestOptions options = new RequestOptions()
					.override(slot.loadWidth, slot.loadHeight )
					.placeholder(R.color.transparent);
            Glide.with(getActivity())
					.load(slot.imageUrl)

					.apply(options)
					  .into(slot.imageView);

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Swap trace: slot A holding a is selected and slot B holding b is tapped. A
                    // gets b, the selection moves to B, and B gets a. Each replaceImage also
                    // rewrites the matching selectedImages entry.
                    if (swapMode) {
                        // Tapping the selected slot again just deselects it, which also ends swap
                        // mode.
                        if (slot != selectedFrame) {
                            String temp = selectedFrame.imageUrl;
                            replaceImage(slot.imageUrl);
                            setSlotSelected(false);

                            selectedFrame = slot;
                            replaceImage(temp);
                            setSlotSelected(true);

                            swapMode = false;
                            txtSwapDialog.setVisibility(View.GONE);
                        } else {
                            setSlotSelected(false);
                        }
                    } else {
                        // Outside swap mode a tap toggles the selection; the old highlight is
                        // cleared before the new slot is highlighted.
                        if (slot == selectedFrame) {
                            setSlotSelected(false);
                        } else {
                            setSlotSelected(false);
                            selectedFrame = slot;
                            setSlotSelected(true);
                        }
                    }
                }
            });
        }

        imageView.setX(slot.left * scaleX);
        imageView.setY(slot.top * scaleY);
        imageView.setLayoutParams(paramsSlot);
        framesLayout.addView(imageView);

        // The host view is added after the image view at the same position, so its highlight color
        // is drawn over the image.
        hostView.setX(slot.left * scaleX);
        hostView.setY(slot.top * scaleY);
        hostView.setLayoutParams(new ViewGroup.LayoutParams(paramsSlot));
        framesLayout.addView(hostView);

        // With a single image, mirroring slots that have hasOverlay makes the repeated photo
        // appear mirrored.
        if (slot.hasOverlay && selectedImages.size() == 1) {
            imageView.setScaleX(-1);
        }
    }
    /**
     * Uses the loadWidth and loadHeight that addFrameSlot stored on the slot.
     */
    private void loadSlotImage(FrameSlot slot) {
         	RequestOptions options = new RequestOptions()
					.override(slot.loadWidth, slot.loadHeight )
					.placeholder(R.color.transparent);
            Glide.with(getActivity())
					.load(slot.imageUrl)
					  .apply(options)
					  .into(slot.imageView);
    }

    /**
     * Does nothing while no slot is selected, so repeated deselects are harmless. To select,
     * callers assign selectedFrame first and then pass true.
     */
    public void setSlotSelected(boolean sel) {
        if (selectedFrame != null) {
            if (sel) {
                selectedFrame.hostView.setBackgroundResource(R.color.red_alpha_95);
                bottomBarEditImage.setVisibility(View.VISIBLE);
                hideFramesPanel();
            } else {
                selectedFrame.hostView.setBackgroundResource(0);
                selectedFrame = null;
                bottomBarEditImage.setVisibility(View.GONE);
                showFramesPanel();
                swapMode = false;
                txtSwapDialog.setVisibility(View.GONE);
            }
        }
    }

    private void hideFramesPanel() {
        // Slides the panel down by its own height; it is skipped when the panel is already there.
        if (rvFramesCont.getTranslationY() != rvFramesCont.getHeight()) {
            rvFramesCont.animate().translationY(rvFramesCont.getHeight());
        }
    }

    private void showFramesPanel() {
        // Makes the panel visible and slides it back to its resting place.
        if (rvFramesCont.getVisibility() != View.VISIBLE) {
            rvFramesCont.setVisibility(View.VISIBLE);
        }

        if (rvFramesCont.getTranslationY() != 0) {
            rvFramesCont.animate().translationY(0);
        }
    }

    private Runnable showKeyboardTask = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                // Runs 300 ms after the dialog appears; it is skipped if the fragment has
                // detached.
                appState.showKeyboard(getActivity(), textInput);
            }
        }
    };

    private void showTextDialog() {
        // builder.show() already displays the new dialog, so the isShowing check below does not
        // show it a second time.
        if (textDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            textInput = new EditText(getActivity());
            int padding = appState.dpToPx(getActivity(), 10.0F);
            textInput.setPadding(padding, padding, padding, padding);
            textInput.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            textInput.setSingleLine(true);
            textInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
            builder.setView(textInput);

            builder.setNegativeButton(getString(R.string.cancel), null);
            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Trimmed input is stored in hint and shown on the view of the element tapped
                    // last; Cancel leaves both unchanged.
                    selectedText.hint = textInput.getText().toString().trim();
                    selectedText.view.setText(selectedText.hint);
                }
            });
            textDialog = builder.show();
            handler.postDelayed(showKeyboardTask, 300);
        }

        // The hint, which holds earlier edits, wins over the element's original text.
        String text = null;
        if (selectedText.hint != null) {
            text = selectedText.hint;
        } else {
            text = selectedText.text;
        }

        if (text.length() > 0) {
            textInput.setText(text);
            // All text is selected so typing replaces it.
            textInput.setSelection(0, text.length());
        }
        if (!textDialog.isShowing()) {
            textDialog.show();
            handler.postDelayed(showKeyboardTask, 300);
        }
    }



    /**
     * Only swaps the template reference; the views are not rebuilt until onItemChosen runs.
     */
    public void setSelectedLayout(FrameTemplate layoutDefn) {
        releaseLayout();
        this.layoutDef = layoutDefn;
    }

    @OnClick({
            R.id.bClose,
            R.id.bGallery,
            R.id.bEdit,
            R.id.bSwap,
            R.id.btnClose,
            R.id.btnServerFrames,
            R.id.fabDone,
            R.id.fabBack
    })
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                if (framesPanelEnabled) {
                    if (rvFramesCont.getTranslationY() == 0) {
                        hideFramesPanel();
                    } else {
                        showFramesPanel();
                    }
                }
                break;

            case R.id.fabBack:
                goBack();
                break;

            case R.id.fabDone:
                saveCollage();
                break;

            case R.id.bClose:
                setSlotSelected(false);
                break;

            case R.id.bGallery:
                ((MainActivity) getActivity()).openImagePicker(1, true, false);
                break;

            case R.id.bEdit:
                launchAction("ACTION_EDIT");
                break;

            case R.id.btnServerFrames:
                BaseActivity activity = (BaseActivity) getActivity();
                // Replaces this fragment with the frame list, passing the image count, the
                // category and the current index.
                activity.replaceFragment(FrameListFrag.class.getName(), PhotoFrameFrag.class.getName(), FrameListFrag.createArguments(selectedImages.size(), layoutCategory, categoryIndex));
                break;

            case R.id.bSwap:
                // The swap happens on the next tap of another slot in addFrameSlot's click
                // handler.
                swapMode = true;
                txtSwapDialog.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void replaceImage(String newImageUrl) {
        // Nothing happens when no slot is selected.
        if (selectedFrame == null) {
            return;
        }

        // The old bitmap is recycled only if it is still live, and the slot is marked not loaded.
        if (selectedFrame.sourceBitmap != null && !selectedFrame.sourceBitmap.isRecycled()) {
            selectedFrame.sourceBitmap.recycle();
            selectedFrame.sourceBitmap = null;
            selectedFrame.loaded = false;
        }

        // Only the first matching entry in selectedImages is replaced, searching from the slot's
        // own entry (slot i shows entry i), so a swap, which leaves two equal entries between its
        // two replaces, changes both. If none matches, the list is unchanged but the slot still
        // switches.
        int own = Math.max(layoutDef.slots.indexOf(selectedFrame), 0);
        for (int n = 0; n < selectedImages.size(); n++) {
            int i = (own + n) % selectedImages.size();
            if (selectedImages.get(i).equals(selectedFrame.imageUrl)) {
                selectedImages.remove(i);
                selectedImages.add(i, newImageUrl);
                break;
            }
        }

        selectedFrame.imageUrl = newImageUrl;
        // imageKey stays in step with imageUrl, which launchAction relies on as the edit input.
        selectedFrame.imageKey = newImageUrl;
        loadSlotImage(selectedFrame);
    }

    /**
     * Like replaceImage, but leaves selectedImages and imageKey unchanged, so later edits still
     * start from the old imageKey.
     */
    public void setSlotImage(String newImageUrl) {
        if (selectedFrame == null) {
            return;
        }

        if (selectedFrame.sourceBitmap != null && !selectedFrame.sourceBitmap.isRecycled()) {
            selectedFrame.sourceBitmap.recycle();
            selectedFrame.sourceBitmap = null;
            selectedFrame.loaded = false;
        }

        selectedFrame.imageUrl = newImageUrl;
        loadSlotImage(selectedFrame);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning from a launched screen re-enables launchAction.
        actionInProgress = false;
    }

    public void launchAction(String action) {
        // Blocks repeated launches until onResume clears the flag after returning (or the launch
        // fails).
        if (actionInProgress) {
            return;
        }
        actionInProgress = true;

        if (action.equals("ACTION_EDIT")) {

            try {
                // The temp file in the external cache serves as the editor's output path.
                Uri tmpUri = Uri.fromFile(File.createTempFile("temp", ".jpg", getActivity().getExternalCacheDir()));
                String outputPath = tmpUri.getPath();

                String inputPath = selectedFrame.imageKey;
                ((BaseActivity) getActivity()).startSubActivityForResult(EditFrag.class.getName(), EditFrag.buildArguments(inputPath, outputPath), BaseActivity.REQUEST_EDIT);
            } catch (IOException e) {
                e.printStackTrace();
                // A failed launch clears the guard so the user can try again.
                actionInProgress = false;
            }
        }
    }

    @Override
    public void saveCollage() {
        // Clears the highlight, edit bar and swap mode before the base class saves.
        setSlotSelected(false);
        super.saveCollage();
    }

    public void goBack() {
        // A first back press only deselects the slot; with nothing selected it pops the back
        // stack.
        if(selectedFrame != null)
            setSlotSelected(false);
        else
            getActivity().getSupportFragmentManager().popBackStack();
    }



}
