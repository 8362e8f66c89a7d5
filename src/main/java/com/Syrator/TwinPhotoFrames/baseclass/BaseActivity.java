/*
 * Swaps screens into the container and routes results from the camera, the photo picker and the
 * editor back to the right screen. onActivityResult first drops anything but RESULT_OK. It then
 * finds the collage fragment by its class-name tag, which works only because showFragment tags
 * each fragment with its className. The request code picks a branch, and picked photos are further
 * routed by currentScreen. Callers must set currentScreen, and pendingImageUri for the camera,
 * before the matching result arrives.
 */
package com.Syrator.TwinPhotoFrames.baseclass;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.ui.EditFrag;
import com.Syrator.TwinPhotoFrames.ui.HomeFrag;
import com.Syrator.TwinPhotoFrames.ui.InterstitialActivity;
import com.Syrator.TwinPhotoFrames.ui.PhotoFrameFrag;
import com.Syrator.TwinPhotoFrames.ui.PhotoFramePagerFrag;
import com.Syrator.TwinPhotoFrames.ui.SubActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;

/**
 * Base of the app's activities: shows fragments in R.id.container (tagged with their class name),
 * starts SubActivity screens and the house interstitial, and hands picked photos, the camera photo
 * and an edited photo (request 106, "PATH") to the screen that asked for them.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * SubActivity reads these two keys back to build its one hosted fragment.
     */
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_ARGS = "args";
    public static final int REQUEST_PICK = 23;
    public static final int REQUEST_EDIT = 106;

    /**
     * The last action asked for through MainActivity.navigate.
     */
    public String currentScreen;
    /**
     * Where the camera writes the photo it takes.
     */
    public Uri pendingImageUri;
    /**
     * Set in onCreate, so a subclass must call super.onCreate before it resolves picked photos.
     */
    protected BitmapLoader bitmapLoader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bitmapLoader = BitmapLoader.getInstance();
    }

    public void replaceFragment(String className, String backStackName, Bundle args) {
        showFragment(className, backStackName, args, false);
    }

    public void replaceFragmentWithZoom(String className, String backStackName, Bundle args) {
        showFragment(className, backStackName, args, true);
    }

    /**
     * A null backStackName leaves the replacement off the back stack, so Back does not return to
     * the previous fragment. With zoom, zoom_in plays on enter and zoom_out on pop exit; the other
     * two slots get no animation.
     */
    private void showFragment(String className, String backStackName, Bundle args, boolean zoom) {
        Fragment fragment = Fragment.instantiate(this, className, args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (zoom) {
            transaction.setCustomAnimations(R.anim.zoom_in, 0, 0, R.anim.zoom_out);
        }
        transaction.replace(R.id.container, fragment, className);
        if (backStackName != null) {
            transaction.addToBackStack(backStackName);
        }
        // commit only schedules the transaction, so findFragmentByTag cannot see the new fragment
        // until it has run.
        transaction.commit();
    }

    public void startSubActivity(String className, Bundle args) {
        startActivity(subActivityIntent(className, args));
    }

    public void startSubActivityForResult(String className, Bundle args, int requestCode) {
        startActivityForResult(subActivityIntent(className, args), requestCode);
    }

    private Intent subActivityIntent(String className, Bundle args) {
        return new Intent(this, SubActivity.class).putExtra(EXTRA_FRAGMENT, className).putExtra(EXTRA_ARGS, args);
    }

    /**
     * The ad network is not part of this build, so the house ad stands in for its interstitial.
     */
    public void showInterstitialAd() {
        showInterstitialActivity();
    }

    public void showInterstitialActivity() {
        startActivity(new Intent(this, InterstitialActivity.class));
    }

    public void setMenuItemVisible(boolean visible) {
        supportInvalidateOptionsMenu();
    }

    /**
     * With no network at all getActiveNetworkInfo returns null, and that counts as not connected.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Looked up before the request code is checked. It is null whenever no collage is in the
        // manager.
        PhotoFrameFrag collage = (PhotoFrameFrag) getSupportFragmentManager()
                .findFragmentByTag(PhotoFrameFrag.class.getName());
        // When the collage is missing, the edited path is dropped, because the later branches test
        // other request codes.
        if (requestCode == REQUEST_EDIT && data != null && collage != null) {
            collage.setSlotImage(data.getStringExtra("PATH"));
        } else if (requestCode == AppState.REQUEST_CAMERA && pendingImageUri != null) {
            // The camera writes to the file given when it was started, so the path comes from
            // pendingImageUri and not from data.
            openEditor(pendingImageUri.getPath());
        } else if (requestCode == REQUEST_PICK && data != null) {
            ArrayList<String> paths = new ArrayList<>();
            // Uris that bitmapLoader cannot turn into a file path are skipped; if none resolve,
            // nothing happens.
            for (Uri uri : Matisse.obtainResult(data)) {
                String path = bitmapLoader.getPath(this, uri);
                if (path != null) {
                    paths.add(path);
                }
            }
            if (!paths.isEmpty()) {
                onPhotosPicked(paths, collage);
            }
        }
    }

    private void onPhotosPicked(ArrayList<String> paths, PhotoFrameFrag collage) {
        // A visible collage takes priority and gets only the first path. FRAMES opens a collage
        // with all paths and the home screen's selectedFrame. MAGEZINE hands all paths to the
        // pager. EDIT opens the first one. Any other currentScreen value does nothing.
        if (collage != null && collage.isVisible()) {
            collage.replaceImage(paths.get(0));
        } else if ("FRAMES".equals(currentScreen)) {
            HomeFrag home = (HomeFrag) getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
            replaceFragment(PhotoFrameFrag.class.getName(), HomeFrag.class.getName(),
                    PhotoFrameFrag.createArguments(paths, home.selectedFrame, 0));
        } else if ("MAGEZINE".equals(currentScreen)) {
            PhotoFramePagerFrag library = (PhotoFramePagerFrag) getSupportFragmentManager()
                    .findFragmentByTag(PhotoFramePagerFrag.class.getName());
            library.openFrames(paths);
        } else if ("EDIT".equals(currentScreen)) {
            openEditor(paths.get(0));
        }
    }

    /**
     * The editor is pushed on a back stack entry named after HomeFrag, so Back leaves it.
     */
    private void openEditor(String path) {
        replaceFragment(EditFrag.class.getName(), HomeFrag.class.getName(), EditFrag.buildArguments(path, null));
    }
}
