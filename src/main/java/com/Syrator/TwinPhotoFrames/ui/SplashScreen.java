/*
 * Shows a full-screen, center-cropped splash image and starts a purchase check through the
 * application when the license check passes. After splashDelay it opens MainActivity and finishes
 * itself. It then calls showInterstitialActivity if PurchaseState reports a purchase, otherwise
 * showInterstitialAd.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.Syrator.TwinPhotoFrames.PhotoApp;
import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.Callback;

public class SplashScreen extends BaseActivity {

    /**
     * Delay in milliseconds given to postDelayed, so the main screen opens 3 seconds after
     * onCreate.
     */
    private final int splashDelay = 3000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ImageView iv = new ImageView(this);
        iv.setImageResource(R.drawable.splash);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        setContentView(iv);

        // Runs before the delayed runnable is posted, so a purchase result delivered within the
        // delay can change which branch runs at the end.
        checkLicense();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent i = new Intent(SplashScreen.this, MainActivity.class);
                startActivity(i);
                // Finishes the splash right after starting MainActivity, so Back from the main
                // screen does not return here.
                supportFinishAfterTransition();

                // PurchaseState is read when the delay expires, not in onCreate, so it reflects
                // whatever checkPurchase has set by then.
                if (PhotoApp.PurchaseState.isPurchased()) {
                    showInterstitialActivity();
                } else {
                    showInterstitialAd();
                }
            }
        }, splashDelay);
    }

    /**
     * Asks the application for the purchase state only when AppState reports the app as licensed.
     * The callback only ever clears the purchased flag: a true result leaves PurchaseState as it
     * was.
     */
    private void checkLicense() {
        if (AppState.getInstance().isLicensed(SplashScreen.this)) {
            PhotoApp mPhotoApp = (PhotoApp) getApplication();
            mPhotoApp.checkPurchase(new Callback() {
                @Override
                public void onResult(Object result) {
                    if (SplashScreen.this == null)
                        return;

                    // The callback result is unboxed as a boolean, so it must be a Boolean.
                    boolean purchased = (boolean) result;
                    if (!purchased) {
                        PhotoApp.PurchaseState.setPurchased(false);
                    }
                }
            });
        }
    }

}
