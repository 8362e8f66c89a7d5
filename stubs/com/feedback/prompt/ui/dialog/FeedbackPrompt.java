// Stand-in for the rating prompt library (com.feedback.prompt), which no registry serves.
// It asks the user to rate the app. Defaults (withDefaults): it asks at the 5th start of the app
// and every 5th start after a "Later"; never again after a rating or "Never". A rating at or
// above the threshold opens the app's store listing, a lower one an email to the support address.
package com.feedback.prompt.ui.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;

public class FeedbackPrompt {
    private static final String PREFS = "feedback_prompt";
    private final Activity activity;
    private final String packageName;
    private final SharedPreferences prefs;
    private int launchesUntilPrompt;
    private int threshold;
    private String supportEmail;

    public FeedbackPrompt(Activity activity, String packageName) {
        this.activity = activity;
        this.packageName = packageName;
        this.prefs = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    public FeedbackPrompt withDefaults() {
        launchesUntilPrompt = 5;
        threshold = 3;
        return this;
    }

    public FeedbackPrompt setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public FeedbackPrompt setSupportEmail(String email) {
        this.supportEmail = email;
        return this;
    }

    /**
     * Counts this start and shows the prompt when it is due.
     */
    public void start() {
        if (prefs.getBoolean("done", false)) {
            return;
        }
        int launches = prefs.getInt("launches", 0) + 1;
        prefs.edit().putInt("launches", launches).apply();
        if (launches >= launchesUntilPrompt) {
            show();
        }
    }

    private void show() {
        final RatingBar ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        // A RatingBar shows numStars only at wrap_content width.
        FrameLayout box = new FrameLayout(activity);
        box.addView(ratingBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        new AlertDialog.Builder(activity)
                .setTitle("Enjoying the app? Rate it")
                .setView(box)
                .setPositiveButton("Rate", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("done", true).apply();
                        onRated(ratingBar.getRating());
                    }
                })
                .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putInt("launches", 0).apply();
                    }
                })
                .setNeutralButton("Never", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean("done", true).apply();
                    }
                })
                .show();
    }

    void onRated(float rating) {
        if (rating >= threshold) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
            }
        } else {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + supportEmail)));
        }
    }
}
