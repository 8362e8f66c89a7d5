/*
 * Checks the cold start: the launcher intent must resolve to SplashScreen, which shows the splash
 * drawable and, once its delay has run, starts the house interstitial and MainActivity;
 * MainActivity then has to show HomeFrag with a grid row for every template. Activities are
 * chained by hand. Each started intent is read back from the splash's shadow, and the MainActivity
 * intent is built into a new activity, so MainActivity receives exactly the intent the splash
 * sent.
 */
package com.Syrator.TwinPhotoFrames.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void launcherShowsSplashThenHomeGridOfAllTemplates() {
        Context context = RuntimeEnvironment.getApplication();
        // Limiting the launcher intent to this package means resolveActivity can only find the
        // app's own launcher entry.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(launcher, 0);
        assertEquals(SplashScreen.class.getName(), info.activityInfo.name);

        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launcher).setup().get();
        // The splash content is expected to be a single ImageView as the first child of the
        // content root; any other layout fails on this cast.
        ImageView image = (ImageView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(R.drawable.splash, shadowOf(image.getDrawable()).getCreatedFromResId());

        // Advancing the main looper's clock by three seconds runs the splash's delayed work; with
        // a shorter wait no activity would have been started yet.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Started last: the house interstitial (nothing purchased); before it: MainActivity.
        assertEquals(InterstitialActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building MainActivity from the captured intent gives it whatever extras the splash put
        // in.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        HomeFrag home = (HomeFrag) main.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
        assertNotNull(home);
        // The first assertion ties the grid to the template list and the second to the fixed count
        // of 25, so adding or removing a template fails here even when both sides still agree.
        assertEquals(FrameConstants.templates.size(), home.mCustomFrameList.getAdapter().getItemCount());
        assertEquals(25, home.mCustomFrameList.getAdapter().getItemCount());
        System.out.println("Started: " + main.getClass().getSimpleName() + " showing HomeFrag with "
                + home.mCustomFrameList.getAdapter().getItemCount() + " templates");
    }
}
