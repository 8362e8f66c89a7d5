/*
 * Drives the collage flow the way a user would: tapping a template asks for storage, granting it
 * opens the picker, and the picked files reach PhotoFrameFrag, which builds the collage off the
 * main thread. The tests then check saving and the done screen, swapping two slots, replacing a
 * slot from the gallery, the edit round trip, laying out a frame chosen from the library, a single
 * photo, a denied then granted permission, and sharing. setUp resets the process-wide statics
 * before each new MainActivity is built. The test images are written into the app's external
 * folder and passed as file URIs.
 */
package com.Syrator.TwinPhotoFrames.ui;

import static com.Syrator.TwinPhotoFrames.TestSupport.click;
import static com.Syrator.TwinPhotoFrames.TestSupport.freshProcess;
import static com.Syrator.TwinPhotoFrames.TestSupport.grantStorage;
import static com.Syrator.TwinPhotoFrames.TestSupport.idle;
import static com.Syrator.TwinPhotoFrames.TestSupport.nextRequest;
import static com.Syrator.TwinPhotoFrames.TestSupport.pick;
import static com.Syrator.TwinPhotoFrames.TestSupport.waitUntil;
import static com.Syrator.TwinPhotoFrames.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.model.FrameSlot;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.util.DeviceNameProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CollageTest {
    private MainActivity main;
    private File pictures;

    @Before
    public void setUp() throws Exception {
        // Must run before the activity is built; otherwise FileProvider still knows the previous
        // test's folders and ButterKnife may still be ignoring clicks.
        freshProcess();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Files in this folder reach the app as file URIs, which BitmapLoader.getPath returns
        // unchanged, so no copy is made in the cache folder.
        pictures = main.getExternalFilesDir("picked");
    }

    private HomeFrag home() {
        return (HomeFrag) main.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
    }

    private void tapTemplate(int position) {
        // Only rows that are laid out have a view holder; row 0 is on screen right after setup.
        click(home().mCustomFrameList.findViewHolderForAdapterPosition(position).itemView);
    }

    /**
     * The order matters: the tap asks for permission, grantStorage answers request 101 so that the
     * tapped action runs again and opens the picker, and only then can pick find the GET_CONTENT
     * request (code 23) to answer.
     */
    private PhotoFrameFrag openCollage(File... photos) throws Exception {
        tapTemplate(0);
        grantStorage(main);
        pick(main, photos);
        final PhotoFrameFrag collage = (PhotoFrameFrag) main.getSupportFragmentManager()
                .findFragmentByTag(PhotoFrameFrag.class.getName());
        assertNotNull(collage);
        // Both conditions are awaited because the collage is built by background work;
        // collageFrame can exist while the progress bar is still showing.
        waitUntil(() -> collage.collageFrame != null && collage.progressBar.getVisibility() == View.GONE);
        return collage;
    }

    @Test
    public void templatePhotosCollageSavedAndShown() throws Exception {
        PhotoFrameFrag collage = openCollage(writeImage(pictures, "a.jpg"), writeImage(pictures, "b.jpg"));
        // The collage must be laid out from the template that was tapped on the home grid.
        assertEquals(home().selectedFrame.imagePath, collage.layoutDef.imagePath);
        // Each slot: its photo and the highlight view above it.
        assertEquals(4, collage.collageFrame.getChildCount());
        assertNotNull(collage.layoutDef.slots.get(1).sourceBitmap);

        // Done first starts the interstitial and then the SubActivity that hosts DoneFragment; the
        // intents are read back in that order.
        click(collage.fabDone);
        assertEquals(InterstitialActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        Intent done = shadowOf(main).getNextStartedActivity();
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, done).setup().get();
        DoneFragment doneFragment = (DoneFragment) sub.getSupportFragmentManager()
                .findFragmentByTag(DoneFragment.class.getName());
        // DoneFragment shows the saved path; the file must exist and decode as an image.
        String path = doneFragment.tvPath.getText().toString();
        assertTrue(new File(path).exists());
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    private FrameSlot slot(PhotoFrameFrag collage, int index) {
        return collage.layoutDef.slots.get(index);
    }

    @Test
    public void swapExchangesTheTwoSlotsPhotos() throws Exception {
        File a = writeImage(pictures, "a.jpg");
        File b = writeImage(pictures, "b.jpg");
        // The app's templates have one tappable slot each; this one has two.
        ArrayList<FrameSlot> slots = new ArrayList<>();
        slots.add(new FrameSlot(0f, 0f, 360f, 480f, false, false, null));
        slots.add(new FrameSlot(360f, 0f, 360f, 480f, false, false, null));
        // The template is built by hand and opened with createArguments through replaceFragment,
        // which skips the home grid, the permission and the picker.
        FrameTemplate twoTappable = new FrameTemplate(1, slots, null, "2131230848", "2131230907", 720f, 480f, 2);
        ArrayList<String> photos = new ArrayList<>(Arrays.asList(a.getPath(), b.getPath()));
        main.replaceFragment(PhotoFrameFrag.class.getName(), HomeFrag.class.getName(),
                PhotoFrameFrag.createArguments(photos, twoTappable, 0));
        // Lets the fragment transaction commit, so that the lookup by tag finds the fragment.
        idle();
        final PhotoFrameFrag collage = (PhotoFrameFrag) main.getSupportFragmentManager()
                .findFragmentByTag(PhotoFrameFrag.class.getName());
        waitUntil(() -> collage.collageFrame != null && collage.progressBar.getVisibility() == View.GONE);

        // performClick without idling: the edit bar must be visible at once, as the next assertion
        // checks.
        slot(collage, 0).imageView.performClick();
        assertEquals(View.VISIBLE, collage.bottomBarEditImage.getVisibility());
        // Swap puts the fragment into swap mode and shows its prompt; tapping the second slot then
        // exchanges the two paths and hides the prompt.
        click(collage.bSwap);
        assertEquals(View.VISIBLE, collage.txtSwapDialog.getVisibility());
        slot(collage, 1).imageView.performClick();
        assertEquals(b.getPath(), slot(collage, 0).imageUrl);
        assertEquals(a.getPath(), slot(collage, 1).imageUrl);
        // The photo list, which the next chosen frame is filled from, is swapped too.
        assertEquals(Arrays.asList(b.getPath(), a.getPath()), collage.selectedImages);
        assertEquals(View.GONE, collage.txtSwapDialog.getVisibility());
    }

    @Test
    public void galleryReplacesTheSelectedSlotsPhoto() throws Exception {
        PhotoFrameFrag collage = openCollage(writeImage(pictures, "a.jpg"), writeImage(pictures, "b.jpg"));
        File c = writeImage(pictures, "c.jpg");
        slot(collage, 0).imageView.performClick();
        // The gallery button opens the picker again, and its answer replaces only the selected
        // slot's photo.
        click(collage.getView().findViewById(R.id.bGallery));
        pick(main, c);
        assertEquals(c.getPath(), slot(collage, 0).imageUrl);
        // The photo list changes as well as the slot, so a later relayout keeps the new photo.
        assertEquals(c.getPath(), collage.selectedImages.get(0));
    }

    @Test
    public void anEditedPhotoComesBackIntoTheSelectedSlot() throws Exception {
        PhotoFrameFrag collage = openCollage(writeImage(pictures, "a.jpg"), writeImage(pictures, "b.jpg"));
        slot(collage, 0).imageView.performClick();
        click(collage.getView().findViewById(R.id.bEdit));
        // nextRequest skips permission requests, so the edit screen must be the first real
        // request; it uses code 106 and names EditFrag as the fragment to host.
        ShadowActivity.IntentForResult edit = nextRequest(main);
        assertEquals(106, edit.requestCode);
        assertEquals(EditFrag.class.getName(), edit.intent.getStringExtra(BaseActivity.EXTRA_FRAGMENT));

        File edited = writeImage(pictures, "edited.jpg");
        // The editor's result carries the new path in the "PATH" extra, and it lands in the slot
        // that was selected.
        shadowOf(main).receiveResult(edit.intent, Activity.RESULT_OK, new Intent().putExtra("PATH", edited.getPath()));
        assertEquals(edited.getPath(), slot(collage, 0).imageUrl);
    }

    @Test
    public void aFrameChosenInTheLibraryLaysTheCollageOutAgain() throws Exception {
        final PhotoFrameFrag collage = openCollage(writeImage(pictures, "a.jpg"), writeImage(pictures, "b.jpg"));
        click(collage.getView().findViewById(R.id.btnServerFrames));
        final FrameListFrag list = (FrameListFrag) main.getSupportFragmentManager()
                .findFragmentByTag(FrameListFrag.class.getName());
        // The list loads in the background. After the progress bar is gone, one more idle lets the
        // rows be laid out before row 3 is looked up.
        waitUntil(() -> list.progressBar.getVisibility() == View.GONE);
        idle();
        View row = list.recyclerView.findViewHolderForAdapterPosition(3).itemView;
        // The row's tag holds its FrameTemplate; it is taken before the click so that the collage
        // can later be matched by identity.
        FrameTemplate chosen = (FrameTemplate) row.getTag();
        click(row);
        // All three conditions are awaited: the collage is visible again, it uses the very
        // template that was tapped, and its rebuilt frame is attached to frameLayout.
        waitUntil(() -> collage.isVisible() && collage.layoutDef == chosen
                && collage.collageFrame.getParent() == collage.frameLayout);
        // The rebuilt frame again has four children.
        assertEquals(4, collage.collageFrame.getChildCount());
    }

    @Test
    public void onePhotoFillsEverySlotAndHidesSwap() throws Exception {
        File a = writeImage(pictures, "a.jpg");
        // With one photo the swap button is hidden and the same path fills both slots.
        PhotoFrameFrag collage = openCollage(a);
        assertEquals(View.GONE, collage.bSwap.getVisibility());
        assertEquals(a.getPath(), slot(collage, 0).imageUrl);
        assertEquals(a.getPath(), slot(collage, 1).imageUrl);
    }

    @Test
    public void storagePermissionAskedThenDeniedThenGrantedReplaysTheAction() {
        // The tap happens without the permission, so request 101 is made.
        tapTemplate(0);
        assertEquals(101, shadowOf(main).getLastRequestedPermission().requestCode);
        main.onRequestPermissionsResult(101, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        // After a denial no picker is opened and the home grid stays on screen.
        assertNull(nextRequest(main));
        assertTrue(home().isVisible());

        // A later grant still opens the picker, so the tapped action was kept across the denial
        // and run when the permission came.
        grantStorage(main);
        assertEquals(Intent.ACTION_GET_CONTENT, nextRequest(main).intent.getAction());
    }

    @Test
    public void shareToAMissingAppSaysSoAndToAnInstalledOneSends() throws Exception {
        // The saved image goes into the folder DeviceNameProvider returns, and DoneFragment is
        // opened on it directly, without making a collage.
        File saved = writeImage(new File(DeviceNameProvider.getInstance().getImageDirectory(main)), "saved.jpg");
        Intent intent = new Intent(main, SubActivity.class)
                .putExtra(BaseActivity.EXTRA_FRAGMENT, DoneFragment.class.getName())
                .putExtra(BaseActivity.EXTRA_ARGS, DoneFragment.createArguments(saved.getPath()));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();

        // Nothing is installed for Instagram, so no activity may start, and the message must be
        // found somewhere under the decor view.
        click(sub.findViewById(R.id.shareInsta));
        assertNull(nextRequest(sub));
        assertNotNull(findText(sub.getWindow().getDecorView(), "Instagram is not installed"));

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Once a package named com.whatsapp is installed, the WhatsApp button must send an
        // ACTION_SEND intent to that package.
        shadowOf(sub.getPackageManager()).installPackage(whatsApp);
        click(sub.findViewById(R.id.sharewhatsapp));
        Intent sent = shadowOf(sub).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
    }

    /**
     * A depth-first walk that returns the first TextView whose text equals text, or null;
     * contentEquals also matches spanned text.
     */
    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
