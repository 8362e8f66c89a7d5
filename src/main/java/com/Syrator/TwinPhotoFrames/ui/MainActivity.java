/*
 * Hosts the main screens. onCreate starts a feedback prompt, installs HomeFrag as the first
 * fragment, clears the bitmap cache, registers an asset loader for the CGE native library and
 * loads a banner ad. navigate is the dispatcher fragments call with action strings. Most actions
 * are gated by FeatureGate.isAllowed, and the last action is kept in currentScreen so a granted
 * storage permission can replay it. Photo picking goes through Matisse with REQUEST_PICK. The
 * cache is cleared again when the activity finishes.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.FeatureGate;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.wysaid.nativePort.CGENativeLibrary;

public class MainActivity extends BaseActivity {
    /**
     * Assigned in onCreate after the layout is set; both visibility methods depend on it.
     */
    AdView adView;

    private AppState appState;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    // Loads images from the assets for the CGE native library; registered in onCreate.
    public CGENativeLibrary.LoadImageCallback imageLoadCallback = new CGENativeLibrary.LoadImageCallback() {
        @Override
        public Bitmap loadImage(String name, Object arg) {
            Log.i("libCGE_java", "Loading file: " + name);
            AssetManager am = getAssets();
            InputStream is;
            try {
                is = am.open(name);
            } catch (IOException e) {
                Log.e("libCGE_java", "Can not open file " + name);
                return null;
            }
            // decodeStream returns null for data it cannot decode, and that null is passed back to
            // the library unchanged.
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            try {
                is.close();
            } catch (IOException ignored) {
            }
            return bitmap;
        }

        @Override
        public void loadImageOK(Bitmap bmp, Object arg) {
            Log.i("libCGE_java", "Loading bitmap over, you can choose to recycle or cache");
            bmp.recycle();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new com.feedback.prompt.ui.dialog.FeedbackPrompt(this, getPackageName())
                .withDefaults()
                .setThreshold(3)
                .setSupportEmail(getString(R.string.emailSupport))
                .start();

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);

        appState = AppState.getInstance();
        // No back-stack name is given, so HomeFrag is the base screen.
        replaceFragment(HomeFrag.class.getName(), null, null);
        // Removes cached bitmaps left from earlier sessions.
        clearCache();
        // Registered here so any native filter that needs an image reads it through
        // imageLoadCallback from the app's assets.
        CGENativeLibrary.setLoadImageCallback(imageLoadCallback, null);

        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .addTestDevice(getString(R.string.deviceId))
                .build();
        adView.loadAd(adRequest);
        refreshAdVisibility();
    }

    /**
     * Shows the banner only while isNetworkConnected reports a connection.
     */
    public void refreshAdVisibility() {
        if (isNetworkConnected()) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void setAdVisible(boolean visible) {
        if (visible) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    public void navigate(String action) {
        if (action == null) return;
        // Stored before the FeatureGate checks so onRequestPermissionsResult can call navigate
        // again with the same action after storage permission is granted.
        currentScreen = action;

        if (action.equals("EDIT")) {
            if (FeatureGate.getInstance().isAllowed(this)) {
                // Single photo with the camera tile, for editing.
                openImagePicker(1, true, false);
            }
        } else if (action.equals("GRID")) {
            if (FeatureGate.getInstance().isAllowed(this)) {
                HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
                if (homeFrag != null && homeFrag.isVisible()) {
                    // The limit is gridSelection + 1, so index 0 allows one photo and 3 allows
                    // four; this runs only while HomeFrag is visible.
                    openImagePicker(homeFrag.gridSelection + 1, true, true);
                }
            }
        } else if (action.equals("FRAMES")) {
            HomeFrag homeFrag = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
            if (FeatureGate.getInstance().isAllowed(this)) {
                // The limit is the chosen template's slotCount, with no camera tile. This needs
                // HomeFrag to exist and its selectedFrame to be set first.
                openImagePicker(homeFrag.selectedFrame.slotCount, false, true);
            }
        } else if (action.equals("CAMERA")) {
            if (FeatureGate.getInstance().isAllowed(this)) {
                // The Uri the camera will write to is kept so the capture can be found when the
                // camera returns.
                pendingImageUri = appState.openCamera(this);
            }
        } else if (action.equals("ACTION_GALLERY_CREATIONS")) {
            if (FeatureGate.getInstance().isAllowed(this)) {
                replaceFragment(GalleryFragment.class.getName(), HomeFrag.class.getName(), null);
            }
        } else if (action.equals("MAGEZINE")) {
            if (FeatureGate.getInstance().isAllowed(this)) {
                PhotoFramePagerFrag magFrag = (PhotoFramePagerFrag) getSupportFragmentManager()
                        .findFragmentByTag(PhotoFramePagerFrag.class.getName());
                if (magFrag != null && magFrag.isVisible()) {
                    // The pager fragment does its own picking, and only while it is on screen.
                    magFrag.pickPhotos();
                }
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case FeatureGate.REQUEST_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Replays the action that asked for the permission.
                    navigate(currentScreen);
                }
                break;
        }
    }

    /**
     * selectionLimit becomes maxSelectable, capture adds the camera tile, and multiSelect turns on
     * numbered selection badges. Only JPEG and PNG are offered, the original-size option is off,
     * and the result returns under REQUEST_PICK.
     */
    public void openImagePicker(int selectionLimit, boolean capture, boolean multiSelect) {
        Matisse.from(this)
                .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                .theme(R.style.Matisse_Zhihu)
                .countable(multiSelect)
                .maxSelectable(selectionLimit)
                .capture(capture)
                .originalEnable(false)
                .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                .restrictOrientation(1)
                .thumbnailScale(0.85f)
                .imageEngine(new com.zhihu.matisse.engine.impl.GlideEngine())
                .forResult(REQUEST_PICK);
        // Called right after launching the picker, so the slide animation applies to that
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }



    @Override
    protected void onPause() {
        super.onPause();
        // Clears the cache only on a real finish, not on every pause.
        if (isFinishing()) {
            clearCache();
        }
    }

    /**
     * Deletes each file directly inside the bitmap cache directory, then the directory itself, and
     * only when FeatureGate allows it. Any exception is printed and ignored, so a failed cleanup
     * never stops the activity.
     */
    private void clearCache() {
        if(FeatureGate.getInstance().isAllowed(this)) {
            try {
                File cacheDirectory = bitmapLoader.getCacheDirectory();
                if (cacheDirectory.exists()) {
                    if (cacheDirectory.isDirectory()) {
                        File[] children = cacheDirectory.listFiles();
                        for (File child : children) {
                            child.delete();
                        }
                    }
                    cacheDirectory.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
