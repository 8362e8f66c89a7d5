/*
 * Runs the single-photo editing screen. It loads the image path from its arguments into a bitmap,
 * shows that bitmap in a GL view that renders a filter chain, and stacks a sticker layer and a
 * frame overlay (changed by a button) on top. A picked preset is copied into the first slot of the
 * filter array, and every change joins all slot configs into one string and renders it again,
 * while the seek bar sets that slot's intensity. Export reads the rendered bitmap asynchronously,
 * paints the sticker layer and overlay over it and saves it. It then either returns the path to
 * the calling activity or opens the done screen.
 */
package com.Syrator.TwinPhotoFrames.ui;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.filter.FilterItem;
import com.Syrator.TwinPhotoFrames.filter.FilterOptions;
import com.Syrator.TwinPhotoFrames.adapter.FilterAdapter;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.vashisthg.startpointseekbar.StartPointSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.io.IOException;

import org.wysaid.view.ImageGLSurfaceView;

public class EditFrag extends StickerParentFrag {
    /**
     * Path of the image being edited; set from the arguments and replaced on every loadImage call.
     */
    private String imagePath;
    @BindView(R.id.rvFilters) RecyclerView rvFilters;
    @BindView(R.id.flMain) View flMain;
    @BindView(R.id.ivCompare) ImageView ivCompare;
    @BindView(R.id.progressBar) AVLoadingIndicatorView progressBar;
    @BindView(R.id.seekBarsCont) View seekBarsCont;
    @BindView(R.id.bottomTools) HorizontalScrollView bottomTools;
    @BindView(R.id.sbValue) StartPointSeekBar sbValue;
    @BindView(R.id.fabBack) ImageView fabBack;
    @BindView(R.id.fabDone) ImageView fabDone;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.ivOverlay) ImageView ivOverlay;
    @BindView(R.id.ivMain) ImageGLSurfaceView ivMain;
    /**
     * Measured size of flMain, captured on the first global layout. It stays null until then,
     * which makes loadImage wait for layout instead of resizing at once.
     */
    private Point viewSize;
    /**
     * Becomes true once the GL surface exists. Until then the surface callback, not loadImage,
     * hands the bitmap to ivMain.
     */
    private boolean surfaceReady;
    private Bitmap sourceBitmap;
    private Handler handler;
    /**
     * Set to filters[0] in onCreate; presets and seek bar changes write into this item.
     */
    private FilterItem currentFilter;
    /**
     * Builder for the joined config string, cleared and reused on every render.
     */
    private StringBuilder filterConfig;
    /**
     * Holds the same array object as FilterOptions.activeFilters, so resets and intensity changes
     * act on that array's items.
     */
    private FilterItem[] filters;
    private FilterAdapter filterAdapter;
    /**
     * True between a first back press and the reset posted two seconds later.
     */
    private boolean exitPending;
    private Toast pressBackToast;
    private int[] overlayResIds;
    /**
     * Index into overlayResIds. Index 0 is selected at start and is the one index export never
     * draws onto the saved image.
     */
    private int overlayIndex;
    /**
     * Snapshot of the sticker layer taken when export starts, drawn over the filtered result in
     * bitmapCallback.
     */
    private Bitmap baseBitmap;
    /**
     * Output path from the arguments. When it is non-null, the image is saved there and the
     * activity finishes with the path as its result instead of opening the done screen.
     */
    private String destination;

    /**
     * Packs the two keys that onCreate reads back; a null destination selects the default save
     * flow that ends on the done screen.
     */
    public static Bundle buildArguments(String path, String destination) {
        Bundle bundle = new Bundle();
        bundle.putString("SELECTED_IMAGES", path);
        bundle.putString("destination", destination);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        imagePath = getArguments().getString("SELECTED_IMAGES");
        handler=new Handler();
        filters = FilterOptions.activeFilters;
        // The seek bar and preset callback always edit this first slot. Adjustable slots are
        // cleared before any view exists, so the first render starts from an empty chain.
        currentFilter = filters[0];
        resetFilters();
        overlayResIds= FrameConstants.overlays;
        destination = getArguments().getString("destination");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any host that is not MainActivity is cast to SubActivity, so the fragment must be hosted
        // by one of the two.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(true);
        } else ((SubActivity) getActivity()).setAdVisible(true);
        View root = inflater.inflate(R.layout.frag_edit, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTitleRes(true, R.string.edit);
        // Reset on each new view because the fragment can outlive its view; a new GL view must
        // raise surfaceCreated again before it takes a bitmap.
        surfaceReady = false;

        // Restores the chosen overlay when the view is recreated.
        ivOverlay.setImageResource(overlayResIds[overlayIndex]);

        ivCompare.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Holding the compare button shows the unfiltered image with stickers and the
                // overlay hidden. Releasing restores them and rebuilds the full filter chain.
                // Returning true keeps the gesture so ACTION_UP (or ACTION_CANCEL) arrives.
                if (motionEvent.getAction()== MotionEvent.ACTION_UP
                        || motionEvent.getAction() == MotionEvent.ACTION_CANCEL){
                    stickerView.setVisibility(View.VISIBLE);
                    ivOverlay.setVisibility(View.VISIBLE);
                    ivCompare.setActivated(false);
                    applyFilters();
                }else if (motionEvent.getAction() == MotionEvent.ACTION_DOWN){
                    stickerView.setVisibility(View.GONE);
                    ivOverlay.setVisibility(View.GONE);
                    ivCompare.setActivated(true);
                    ivMain.setFilterWithConfig("");
                }
                return true;
            }
        });

        // On first load this callback is what gives the GL view its bitmap; loadImage pushes
        // bitmaps itself only after this has run.
        ivMain.setSurfaceCreatedCallback(new ImageGLSurfaceView.OnSurfaceCreatedCallback() {
            @Override
            public void surfaceCreated() {
                surfaceReady = true;
                ivMain.setDisplayMode(ImageGLSurfaceView.DisplayMode.DISPLAY_ASPECT_FIT);
                ivMain.setImageBitmap(sourceBitmap);
            }
        });

        rvFilters.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // The adapter is built once per fragment instance and reattached to each new RecyclerView.
        if (filterAdapter == null) {
            filterAdapter = new FilterAdapter(getActivity(), progressBar, FilterOptions.presets, new Callback() {
                @Override
                public void onResult(Object obj) {
                    FilterItem filter = (FilterItem) obj;
                    // Config and tag are copied into filters[0] rather than replacing the item, so
                    // the seek bar range still comes from the slot's own min, max and default
                    // fields.
                    currentFilter.setConfig(filter.getConfig());
                    currentFilter.tag = filter.tag;

                    currentFilter.reset();
                    // The seek bar is set up after reset so its progress shows the reset
                    // intensity. The render that follows then uses that value.
                    setupSeekBar();
                    applyFilters();
                    updateToolsVisibility(true);
                }
            });
            filterAdapter.useDarkText = false;
        }
        rvFilters.setAdapter(filterAdapter);
        OverScrollDecoratorHelper.setUpOverScroll(rvFilters, 1);
        OverScrollDecoratorHelper.setUpOverScroll(bottomTools);
        OverScrollDecoratorHelper.setUpOverScroll(vpSticker);

        sbValue.setOnSeekBarChangeListener(seekListener);
        sbValue.setThumbColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

        // Loading comes after all listeners are set, because loadImage may post a render of the
        // filter chain.
        loadImage(imagePath);
    }

    @Override
    public void onDestroyView() {
        // Frees the GL view before the base class tears the view down.
        ivMain.release();
        super.onDestroyView();
    }

    @OnClick({R.id.crop,R.id.tilt,R.id.squareFit,R.id.adjust,R.id.effects, R.id.text, R.id.sticker, R.id.border,
            R.id.ivFonts,R.id.ivColors,R.id.ivShadow,R.id.ivTexture,R.id.ivAddSticker,R.id.fabDone,R.id.fabBack,R.id.ivEdit})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.crop:
                prepareTempFile(getActivity(),imagePath, EditMode.CROP);
                break;
            case R.id.tilt:
                prepareTempFile(getActivity(),imagePath, EditMode.TILT_SHIFT);
                break;
            case R.id.squareFit:
                prepareTempFile(getActivity(), imagePath, EditMode.SQUARE_FIT);
                break;
            case R.id.adjust:
                prepareTempFile(getActivity(), imagePath, EditMode.ADJUST);
                break;
            case R.id.fabDone:
                exportImage();
                break;
            case R.id.fabBack:
                goBack();
                break;
            case R.id.ivFonts:
                switchTab(ivFonts, rvFonts);
                break;
            case R.id.ivColors:
                switchTab(ivColors, rvColors);
                break;
            case R.id.ivShadow:
                switchTab(ivShadow, rvColors);
                break;
            case R.id.ivTexture:
                switchTab(ivTexture, rvTextures);
                break;
            case R.id.ivAddSticker:
                restorePanel();
                break;
            case R.id.ivEdit:
                setBlurredBackground(sourceBitmap, false);
                break;
            case R.id.sticker:
                isTextMode = true;
                restorePanel();
                break;
            case R.id.text:
                setBlurredBackground(sourceBitmap, true);
                break;
            case R.id.effects:
                updateTitleRes(false, R.string.effects);
                break;
            case R.id.border:
                // Cycles the overlay and wraps to 0; with 3 overlays, index 2 becomes (2 + 1) % 3
                // = 0.
                setOverlay((overlayIndex + 1) % overlayResIds.length);
                break;
        }
    }

    private void updateTitleRes(boolean categoryMode, int stringRes) {
        updateTitle(categoryMode, getString(stringRes));
    }

    /**
     * categoryMode selects the back icon and always shows the compare button. Otherwise the cross
     * icon appears, and compare stays visible only when the title equals the effects string.
     */
    private void updateTitle(boolean categoryMode, String title) {
        tvTitle.setText(title);
        if (categoryMode) {
            fabBack.setImageResource(R.mipmap.back);
        } else fabBack.setImageResource(R.mipmap.cross);
        if (categoryMode || title.equals(getString(R.string.effects))) {
            ivCompare.setVisibility(View.VISIBLE);
        } else ivCompare.setVisibility(View.GONE);
    }

    public void prepareTempFile(Activity activity, String path, EditMode mode) {
        try {
            File.createTempFile("temp",".jpg",activity.getExternalCacheDir());
            switch (mode) {
                case CROP:{
                    break;
                }
                case TILT_SHIFT:{
                    break;
                }
                case SQUARE_FIT:{
                    break;
                }
                case ADJUST:{
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private enum EditMode {CROP, TILT_SHIFT, SQUARE_FIT, ADJUST}
    /**
     * Replaces the edited image. It recycles the previous bitmap, loads the new one with bounds of
     * 2000 by 2000, then sizes flMain to its aspect ratio, either now or after the first layout.
     */
    public void loadImage(String path) {
        imagePath=path;
        // The isRecycled check lets this run even if the old bitmap was already recycled.
        if (sourceBitmap != null && !sourceBitmap.isRecycled()) {
            sourceBitmap.recycle();
        }
        sourceBitmap = bitmapLoader.loadBitmap(path, 2000, 2000);
        if (viewSize == null) {
            waitForLayout(flMain);
        } else resizeToAspect(flMain);
        // Runs only once the surface exists; before that, surfaceCreated supplies the bitmap. The
        // delayed post also renders the current filter chain on the new image again.
        if (surfaceReady) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ivMain.setImageBitmap(sourceBitmap);
                    applyFilters();
                }
            }, 500);
        }
    }

    /**
     * position must be a valid index into overlayResIds; export later reads the same index.
     */
    public void setOverlay(int position){
        overlayIndex=position;
        ivOverlay.setImageResource(overlayResIds[position]);
    }

    /**
     * Renders again only when the value differs from the stored intensity, so repeated callbacks
     * with the same value do no work. onValueSet is empty because each change is already applied
     * while dragging.
     */
    private StartPointSeekBar.OnSeekBarChangeListener seekListener = new StartPointSeekBar.OnSeekBarChangeListener() {
        @Override
        public void onValueChanging(StartPointSeekBar seekBar, float value) {
            if (seekBar == sbValue && currentFilter.intensity != value) {
                currentFilter.intensity=value;
                applyFilters();
            }
        }

        @Override
        public void onValueSet(StartPointSeekBar seekBar, float value) {

        }
    };

    /**
     * Range and default come from the current slot, so call this after any change to that slot's
     * fields.
     */
    private void setupSeekBar() {
        sbValue.setRange(currentFilter.minIntensity, currentFilter.maxIntensity, currentFilter.defaultIntensity);
        updateSeekBarProgress();
    }

    private void updateSeekBarProgress() {
        sbValue.setProgress(currentFilter.intensity);
    }

    /**
     * With filtersVisible true, the bar hides for an empty config and shows only when a bitmap is
     * loaded; otherwise it keeps its current visibility. With false it is always hidden.
     */
    private void updateToolsVisibility(boolean filtersVisible) {
        if (filtersVisible) {
            if (TextUtils.isEmpty(currentFilter.getConfig())) {
                sbValue.setVisibility(View.GONE);
            } else if (sourceBitmap != null) sbValue.setVisibility(View.VISIBLE);
        } else sbValue.setVisibility(View.GONE);
    }

    /**
     * Joins the non-empty config of every slot with single spaces, in array order: configs "A", ""
     * and "B" give "A B". Intensity is then applied only for filters[0], and only when that slot
     * is adjustable, has a config and differs from its default.
     */
    private void applyFilters() {
        if (filterConfig == null) {
            filterConfig = new StringBuilder();
        } else filterConfig.delete(0, filterConfig.length());
        for (FilterItem item : filters) {
            String code = item.getConfig();
            if (!TextUtils.isEmpty(code)) {
                filterConfig.append(code).append(" ");
            }
        }
        // Drops the space the loop leaves after the last config; an empty chain stays empty.
        if (filterConfig.length() > 0) {
            filterConfig.deleteCharAt(filterConfig.length() - 1);
        }
        ivMain.setFilterWithConfig(String.valueOf(filterConfig));
        FilterItem item = filters[0];
        if (item.adjustable && !TextUtils.isEmpty(item.getConfig()) && item.intensity != item.defaultIntensity) {
            ivMain.setFilterIntensity(item.intensity);
        }
    }

    /**
     * Clears the config only of adjustable slots; the other slots keep their config, but every
     * slot is reset.
     */
    private void resetFilters() {
        for (FilterItem item : filters) {
            if (item.adjustable) {
                item.setConfig("");
            }
            item.reset();
        }
    }

    /**
     * Finds the largest size with the image's aspect ratio that fits the canvas: it tries the full
     * width first and caps by height. Image 4000 by 3000 in 1080 by 1920 gives 1080 by 810. Image
     * 1000 by 2000 in 1080 by 1200 first gives a height of 2160, capped to 1200 high and 600 wide.
     * Results are truncated to int.
     */
    public Point fitSize(Point imageSize, Point canvasSize){
        float aspectWidth=(float) imageSize.x/imageSize.y;
        float canvasWidth=canvasSize.x,canvasHeight=canvasSize.x/aspectWidth;
        if(canvasHeight>canvasSize.y){
            canvasHeight=canvasSize.y;
            canvasWidth=canvasHeight*aspectWidth;
        }
        return new Point((int)canvasWidth,(int)canvasHeight);
    }

    /**
     * Measures v on its next global layout, stores the size in viewSize and resizes v. The
     * listener removes itself, so this runs once. A null view or a dead observer does nothing.
     */
    private void waitForLayout(final View v) {
        if (v == null) return;
        ViewTreeObserver vto = v.getViewTreeObserver();
        if (vto.isAlive()) {
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // removeOnGlobalLayoutListener exists only from API 16; older releases use the
                    // older method name.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else v.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    viewSize = new Point(v.getWidth(), v.getHeight());
                    resizeToAspect(v);
                }
            });
        }
    }

    /**
     * Needs both sourceBitmap and viewSize to be set; loadImage loads the bitmap before calling
     * this, and the layout listener or the cached viewSize supplies the size.
     */
    private void resizeToAspect(View v) {
        Point sizes = fitSize(new Point(sourceBitmap.getWidth(), sourceBitmap.getHeight()), viewSize);
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = sizes.x;
        layoutParams.height = sizes.y;
        v.setLayoutParams(layoutParams);
    }

    private void exportImage() {
        // The visible progress bar serves as a busy flag, so a second tap during an export is
        // ignored until the result callback hides it.
        if (sourceBitmap != null && progressBar.getVisibility() != View.VISIBLE) {
            // The sticker layer is captured before the GL result is requested, and that result
            // arrives later through bitmapCallback.
            baseBitmap = stickerView.createBitmap();
            ivMain.getResultBitmap(bitmapCallback);
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    private ImageGLSurfaceView.QueryResultBitmapCallback bitmapCallback = new ImageGLSurfaceView.QueryResultBitmapCallback() {
        @Override
        public void get(final Bitmap bmp) {
            // The fragment may already be detached when the GL view delivers its result.
            if (getActivity() == null) {
                return;
            }
            if (baseBitmap != null) {
                // Both layers are stretched to the result's full size: a 1080 by 810 sticker
                // snapshot over a 2000 by 1500 result is scaled up to 2000 by 1500.
                Canvas canvas = new Canvas(bmp);
                Rect src = new Rect(0, 0, baseBitmap.getWidth(), baseBitmap.getHeight());
                Rect dst = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
                canvas.drawBitmap(baseBitmap, src, dst, null);
                // Index 0 is left out of the saved image. The overlay bitmap is decoded only for
                // this draw and recycled right after.
                if(overlayIndex!=0) {
                    Bitmap overlay = bitmapLoader.decodeResource(getResources(), overlayResIds[overlayIndex]);
                    src = new Rect(0, 0, overlay.getWidth(), overlay.getHeight());
                    canvas.drawBitmap(overlay, src, dst, null);
                    overlay.recycle();
                }
            }
            // With no destination, a new .jpg file is created through bitmapLoader. A null path is
            // treated below as nothing saved.
            String path=null;
            if(destination!=null){
                path= bitmapLoader.saveBitmap(bmp,destination);
            }else path= bitmapLoader.saveBitmap(bmp,
                    bitmapLoader.createImageFile(getActivity(),".jpg").getPath());
            // Only the saved path is needed after this point.
            bmp.recycle();
            final String saved=path;
            // Progress and navigation updates are posted to the main thread.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The fragment may have been detached since saving.
                    if (getActivity() == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    // With a destination, the activity finishes either way and returns RESULT_OK
                    // with PATH only when a file was saved. Otherwise a saved file is announced to
                    // the gallery and the done screen opens, while a null path only hides the
                    // progress bar.
                    if(destination!=null){
                        if(saved!=null){
                            Intent intent=new Intent();
                            intent.putExtra("PATH",saved);
                            getActivity().setResult(Activity.RESULT_OK,intent);
                        }
                        getActivity().supportFinishAfterTransition();
                    }else {
                        if(saved!=null){
                            bitmapLoader.notifyGallery(getActivity(),saved);
                            ((BaseActivity) getActivity()).startSubActivity(DoneFragment.class.getName(),DoneFragment.createArguments(saved));
                        }
                    }
                }
            });
        }
    };

    /**
     * Checks three cases in order: a destination finishes the activity, an existing
     * PhotoViewFragment is returned to by popping the back stack, and otherwise the two-press rule
     * applies.
     */
    public void goBack(){
        PhotoViewFragment photoFrag=(PhotoViewFragment) getActivity().getSupportFragmentManager().findFragmentByTag(PhotoViewFragment.class.getName());
        if(destination!=null){
            getActivity().supportFinishAfterTransition();
        }else if(photoFrag!=null) getActivity().getSupportFragmentManager().popBackStack();
        else {
            // A second back press within two seconds leaves the page
            if (pressBackToast == null) {
                pressBackToast = Toast.makeText(getActivity(),
                        R.string.pressBackAgainToLeaveThisPage, Toast.LENGTH_SHORT);
            }
            pressBackToast.show();
            // Example: a press at 0 s sets exitPending, and a press at 1.5 s pops the back stack.
            // A second press at 2.5 s instead finds the flag already cleared by the first press's
            // reset, so it sets the flag again.
            if (exitPending) {
                getActivity().getSupportFragmentManager().popBackStack();
            } else exitPending = true;
            handler.postDelayed(resetBackRunnable, 2000);
        }
    }

    private Runnable resetBackRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };
}
