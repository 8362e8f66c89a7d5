/*
 * Robolectric UI tests that open the frame library from the home screen and check three things:
 * the tabs list the style names in order, a frame chosen there followed by two picked photos opens
 * the collage in that frame, and the selected tab's label is the accent colour. setUp runs
 * freshProcess and builds a new MainActivity for each test. The helpers find fragments by their
 * class-name tags, so they rely on the app adding its fragments under those tags.
 */
package com.Syrator.TwinPhotoFrames.ui;

import static com.Syrator.TwinPhotoFrames.TestSupport.click;
import static com.Syrator.TwinPhotoFrames.TestSupport.freshProcess;
import static com.Syrator.TwinPhotoFrames.TestSupport.grantStorage;
import static com.Syrator.TwinPhotoFrames.TestSupport.idle;
import static com.Syrator.TwinPhotoFrames.TestSupport.pick;
import static com.Syrator.TwinPhotoFrames.TestSupport.waitUntil;
import static com.Syrator.TwinPhotoFrames.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private PhotoFramePagerFrag openLibrary() {
        HomeFrag home = (HomeFrag) main.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
        // Tapping mView3 is what opens the library. The lookup right after it returns null unless
        // the fragment was added under its class-name tag.
        click(home.mView3);
        return (PhotoFramePagerFrag) main.getSupportFragmentManager()
                .findFragmentByTag(PhotoFramePagerFrag.class.getName());
    }

    private TextView tabText(PhotoFramePagerFrag library, int index) {
        // Each tab has a custom view, so its label is the tvTab TextView inside that view, not the
        // tab's own text.
        return (TextView) library.tlFramesCat.getTabAt(index).getCustomView().findViewById(R.id.tvTab);
    }

    @Test
    public void libraryFrameThenPhotosOpenTheCollageInThatFrame() throws Exception {
        PhotoFramePagerFrag library = openLibrary();
        // There is one tab per entry of FrameConstants.styleNames, and they are compared by index,
        // so the order must match as well as the count.
        assertEquals(7, library.tlFramesCat.getTabCount());
        for (int i = 0; i < 7; i++) {
            assertEquals(FrameConstants.styleNames[i], tabText(library, i).getText().toString());
        }

        // The first child fragment is taken to be the page of tab 0. The test waits for its
        // progress bar to go, then idles so the RecyclerView lays out; otherwise
        // findViewHolderForAdapterPosition(1) would return null.
        final FrameListFrag page = (FrameListFrag) library.getChildFragmentManager().getFragments().get(0);
        waitUntil(() -> page.progressBar.getVisibility() == View.GONE);
        idle();
        assertEquals(View.GONE, page.actionBar.getVisibility());
        View second = page.recyclerView.findViewHolderForAdapterPosition(1).itemView;
        // The item view's tag holds the FrameTemplate it shows. It is read before the click so it
        // can be compared later with the layout the collage uses.
        FrameTemplate chosen = (FrameTemplate) second.getTag();
        click(second);

        // Storage is granted before the pick. The two images written into the app's external
        // "picked" folder are handed back as the picker's result.
        grantStorage(main);
        File pictures = main.getExternalFilesDir("picked");
        pick(main, writeImage(pictures, "a.jpg"), writeImage(pictures, "b.jpg"));

        final PhotoFrameFrag collage = (PhotoFrameFrag) main.getSupportFragmentManager()
                .findFragmentByTag(PhotoFrameFrag.class.getName());
        assertNotNull(collage);
        // collageFrame is filled in later than the fragment is added, so the test waits for it
        // before comparing imagePath.
        waitUntil(() -> collage.collageFrame != null);
        assertEquals(chosen.imagePath, collage.layoutDef.imagePath);
    }

    @Test
    public void tabColoursFollowTheSelection() {
        PhotoFramePagerFrag library = openLibrary();
        int accent = ContextCompat.getColor(main, R.color.colorAccent);
        int black = ContextCompat.getColor(main, R.color.black);
        // At start tab 0 is selected, so its label is accent-coloured and the others are black.
        // Selecting tab 2 and idling swaps the two colours.
        assertEquals(accent, tabText(library, 0).getCurrentTextColor());
        assertEquals(black, tabText(library, 2).getCurrentTextColor());

        TabLayout.Tab third = library.tlFramesCat.getTabAt(2);
        third.select();
        idle();
        assertEquals(black, tabText(library, 0).getCurrentTextColor());
        assertEquals(accent, tabText(library, 2).getCurrentTextColor());
    }
}
