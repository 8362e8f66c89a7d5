/*
 * Shows a full-screen in-app ad. If AppState says ads may not be shown, the activity closes at
 * once. Otherwise it advances the application's ad index and shows that entry of PhotoApp.homeAds.
 * If the list is empty, it first calls fetchHomeAds and shows the ad only when the fetch reports
 * success. Tapping the image opens the store listing for the ad's package and closes the screen.
 * The cross button just closes it.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.Syrator.TwinPhotoFrames.PhotoApp;
import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.HomeAd;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * This class is used to show Interstitial Ads
 */

public class InterstitialActivity extends BaseActivity implements View.OnClickListener{
    ProgressBar progressBar;
    ImageView adImage;
    ImageView closeButton;

    /**
     * Stays null until an ad is chosen; image taps are ignored while it is null.
     */
    HomeAd currentAd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A slide transition on entry; onPause applies the same pair when the activity is
        // finishing.
        overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);

        setContentView(R.layout.ad_activity);
        adImage = findViewById(R.id.imageView);
        closeButton = findViewById(R.id.cross);
        progressBar = findViewById(R.id.progressBar);

        adImage.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        // Shown while the ad image loads.
        progressBar.setVisibility(View.VISIBLE);

        loadAd();
    }

    private void loadAd() {

        if (!AppState.getInstance().canShowAds(this)) {
            // Leaves before any ad is chosen, so currentAd stays null.
            onBackPressed();
            return;
        }

        // Array to show Home Ads
        if(PhotoApp.homeAds != null && PhotoApp.homeAds.size() > 0) {
            ((PhotoApp) getApplication()).advanceAdIndex();
            // The index is advanced before it is read, so each opening shows the next ad rather
            // than repeating the last one.
            currentAd = PhotoApp.homeAds.get(((PhotoApp)getApplication()).getAdIndex());
            // DiskCacheStrategy.ALL keeps the image in Glide's disk cache, so later showings of
            // the same ad can skip the download.
            Glide.with(this).load(Uri.parse(currentAd.getLink())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(adImage);
        }else{
            ((PhotoApp) getApplication()).fetchHomeAds(new Callback() {
                @Override
                public void onResult(Object data) {
                    // The callback carries a Boolean; only true means homeAds now holds entries to
                    // index into.
                    boolean loaded = (boolean)data;
                    if(loaded){
                        ((PhotoApp) getApplication()).advanceAdIndex();
                        currentAd = PhotoApp.homeAds.get(((PhotoApp)getApplication()).getAdIndex());
                        Glide.with(InterstitialActivity.this).load(Uri.parse(currentAd.getLink())).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(adImage);
                    }
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // isFinishing tells a real close apart from the activity just going to the background, so
        // the exit animation runs only on close.
        if(isFinishing()) {
            overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
        }
    }


    /**
     * Tries the market: scheme first. If no store app handles it, the ActivityNotFoundException
     * leads to the store's web page for the same package id.
     */
    public void openStoreListing(Context context, String packageName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            context.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imageView:
                if (currentAd != null) {
                    // The package name is trimmed so stray whitespace does not break the store
                    // lookup; the ad screen then closes.
                    openStoreListing(this, currentAd.getPackageName().trim());
                    onBackPressed();
                }
                break;
            case R.id.cross:
                onBackPressed();
                break;
        }
    }
}
