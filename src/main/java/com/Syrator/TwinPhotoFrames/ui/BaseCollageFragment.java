/*
 * Base fragment for collage screens. It reads the selected image paths from its arguments and
 * holds shared helpers. It fills a horizontal strip of frame templates whose taps reach subclasses
 * through the overridable onItemChosen hook. It also renders the collage container to a bitmap,
 * which is either saved and shown on the done screen or reported back to the calling activity.
 * setupFrames should run after onViewCreated, so that the list already has its horizontal layout
 * manager. The current template's cache is released when the fragment is destroyed.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.LayoutDefAdapter;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class BaseCollageFragment extends Fragment {
    /**
     * Filled in onViewCreated from AppState for the hosting activity.
     */
    protected DisplayMetrics displayMetrics;
    protected Point screenSize;
    protected AppState appState;
    protected BitmapLoader bitmapLoader;

    /**
     * The three bound views are looked up as optional by the binder, so each stays null when the
     * inflated layout lacks that id.
     */
    @BindView(R.id.rvFrames)
    protected RecyclerView rvFrames;

    @BindView(R.id.frame)
    protected FrameLayout frameLayout;

    @BindView(R.id.progressBar)
    protected AVLoadingIndicatorView progressBar;

    /**
     * Template currently applied; releaseLayout clears its cache in onDestroy.
     */
    protected FrameTemplate layoutDef;
    /**
     * Kept so that a repeated setupFrames call with the same list instance reuses the adapter
     * instead of rebuilding it.
     */
    private LayoutDefAdapter frameAdapter;

    protected ArrayList<String> selectedImages;
    /**
     * Chooses the branch in saveCollage: finish with a result, or save to a file and show the done
     * screen.
     */
    protected boolean returnResult;

    protected FrameLayout collageFrame;

    /**
     * The list is stored under the same key that onCreate reads back.
     */
    public static Bundle createArguments(ArrayList<String> imagePaths) {
        Bundle args = new Bundle();
        args.putStringArrayList("SELECTED_IMAGES", imagePaths);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // selectedImages stays null when there are no arguments or the key is absent.
        if (getArguments() != null && getArguments().containsKey("SELECTED_IMAGES")) {
            selectedImages = getArguments().getStringArrayList("SELECTED_IMAGES");
        }
        appState = AppState.getInstance();
        bitmapLoader = BitmapLoader.getInstance();
    }

    @Override
    public void onDestroyView() {
        ((BaseActivity) getActivity()).setMenuItemVisible(false);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        releaseLayout();
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Refreshed each time a view is created, so it follows the current activity.
        displayMetrics = appState.getDisplayMetrics(getActivity());
        if (null != rvFrames) {
            rvFrames.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Hook for subclasses, empty here; the adapter's callback calls it with fromOnCreate false.
     */
    protected void onItemChosen(FrameTemplate def, boolean fromOnCreate) {}

    protected void setupFrames(ArrayList<FrameTemplate> frames, int selectedFramePos) {
        // Compares the list by reference, not by content, so a new list object with equal items
        // still builds a new adapter.
        if (frameAdapter == null || frames != frameAdapter.items) {
            // The flag is set on the template object itself. For example, position 2 with 3 frames
            // enables frame 2; position 5 with 3 frames, or any negative position, enables
            // nothing.
            if (selectedFramePos >= 0) {
                if (frames.size() > selectedFramePos) {
                    frames.get(selectedFramePos).enabled = true;
                }
            }
            // The adapter reports the chosen item as an Object; it is cast to FrameTemplate before
            // the hook is called.
            frameAdapter = new LayoutDefAdapter(getActivity(), frames, this, new Callback() {
                @Override
                public void onResult(Object frameDef) {
                    onItemChosen((FrameTemplate) frameDef, false);
                }
            });
        }

        // Selection and attachment happen only when the list shows a different adapter. A repeat
        // call with the same list and an attached adapter leaves the selected position unchanged.
        if (rvFrames.getAdapter() != frameAdapter) {
            frameAdapter.setSelectedPosition(selectedFramePos);
            rvFrames.setAdapter(frameAdapter);
        }
    }

    /**
     * Only the template's cache is cleared; layoutDef itself keeps its reference.
     */
    protected void releaseLayout() {
        if (layoutDef != null) {
            layoutDef.clearCache();
        }
    }

    /**
     * fitToView works on frameLayout and screenSize, and the container's layout params are
     * returned as they stand afterwards.
     */
    protected ViewGroup.LayoutParams layoutParamsFor(FrameTemplate template) {
        template.fitToView(frameLayout, screenSize);
        return frameLayout.getLayoutParams();
    }

    public void saveCollage() {
        // While the progress indicator is visible, the save request is ignored.
        if (progressBar != null && progressBar.getVisibility() == View.VISIBLE) return;
        // Captures what the collage container currently draws.
        Bitmap bitmap = bitmapLoader.getBitmapFromView(frameLayout);
        // In result mode the activity finishes with RESULT_OK and an intent that carries no
        // extras.
        if (returnResult) {
            Intent intent = new Intent();
            getActivity().setResult(Activity.RESULT_OK, intent);
            getActivity().supportFinishAfterTransition();
        } else {
            // A new .jpg file is created for the bitmap and the gallery is notified of the path.
            // The done screen and the interstitial follow only when saving returned a path.
            String path = bitmapLoader.saveBitmap(bitmap, bitmapLoader.createImageFile(getActivity(), ".jpg").getPath());
            bitmapLoader.notifyGallery(getActivity(), path);
            if (path != null) {

                ((BaseActivity) getActivity()).startSubActivity(DoneFragment.class.getName(), DoneFragment.createArguments(path));
                ((BaseActivity) getActivity()).showInterstitialAd();
            }
        }
    }
}
