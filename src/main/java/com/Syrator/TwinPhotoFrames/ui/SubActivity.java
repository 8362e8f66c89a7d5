package com.Syrator.TwinPhotoFrames.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;

/**
 * Hosts the one fragment named in its intent (BaseActivity.startSubActivity), with the ad banner
 * of the main screen. The toolbar stays hidden: each hosted fragment shows its own bar.
 */
public class SubActivity extends BaseActivity {
    private View adView;
    private boolean showingResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().hide();
        adView = findViewById(R.id.adView);
        refreshAdVisibility();
        if (savedInstanceState == null) {
            replaceFragment(getIntent().getStringExtra(EXTRA_FRAGMENT), null, getIntent().getBundleExtra(EXTRA_ARGS));
        }
    }

    /**
     * Shows the banner only while a network connection is present.
     */
    public void refreshAdVisibility() {
        setAdVisible(isNetworkConnected());
    }

    public void setAdVisible(boolean visible) {
        if (visible) {
            adView.setVisibility(View.VISIBLE);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Set while a saved result (DoneFragment) is on screen.
     */
    public void setShowingResult(boolean showing) {
        showingResult = showing;
    }

    /**
     * The result screen shows the banner when a network is there.
     */
    public void onDoneShown() {
        if (showingResult) {
            refreshAdVisibility();
        }
    }
}
