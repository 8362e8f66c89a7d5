/*
 * Robolectric tests for the "my work" gallery, which is opened from the home screen's fabDone.
 * They cover listing saved images newest first, opening one in the paged viewer, deleting from the
 * viewer and from a multi-selection, and the empty state. setUp grants storage write permission on
 * the application and finds the gallery's folder through DeviceNameProvider. Each test writes its
 * images there before calling openMyWork, because the gallery loads the folder while its progress
 * bar shows.
 */
package com.Syrator.TwinPhotoFrames.ui;

import static com.Syrator.TwinPhotoFrames.TestSupport.click;
import static com.Syrator.TwinPhotoFrames.TestSupport.freshProcess;
import static com.Syrator.TwinPhotoFrames.TestSupport.idle;
import static com.Syrator.TwinPhotoFrames.TestSupport.waitUntil;
import static com.Syrator.TwinPhotoFrames.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.ParcelData;
import com.Syrator.TwinPhotoFrames.util.DeviceNameProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MyWorkTest {
    private MainActivity main;
    private File folder;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This is the same directory the gallery lists, resolved for this activity's context.
        folder = new File(DeviceNameProvider.getInstance().getImageDirectory(main));
    }

    private GalleryFragment openMyWork() throws Exception {
        HomeFrag home = (HomeFrag) main.getSupportFragmentManager().findFragmentByTag(HomeFrag.class.getName());
        click(home.fabDone);
        final GalleryFragment gallery = (GalleryFragment) main.getSupportFragmentManager()
                .findFragmentByTag(GalleryFragment.class.getName());
        // The test waits for loading to end, then idles so the rows are laid out before row() asks
        // for their view holders.
        waitUntil(() -> gallery.progressBar.getVisibility() == View.GONE);
        idle();
        return gallery;
    }

    private File saved(String name, long time) throws Exception {
        File file = writeImage(folder, name);
        // The last-modified time is the sort key. The check matters because setLastModified
        // returns false on failure, and the order checks would then rest on the write times
        // instead.
        assertTrue(file.setLastModified(time));
        return file;
    }

    private View row(GalleryFragment gallery, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // callers must idle first.
        return gallery.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    private void confirmViewerDelete(PhotoViewFragment viewer) {
        // The viewer asks for confirmation through a support-library AlertDialog, which is why it
        // is cast that way, unlike the framework dialog in deletingTheSelectionRemovesItsFiles.
        click(viewer.getView().findViewById(R.id.btnDelete));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void myWorkListsNewestFirstAndOpensTheTappedImage() throws Exception {
        File older = saved("older.jpg", 1_000_000_000_000L);
        File newer = saved("newer.jpg", 1_500_000_000_000L);
        GalleryFragment gallery = openMyWork();

        assertEquals(2, gallery.recyclerView.getAdapter().getItemCount());
        // newer.jpg (1_500_000_000_000 ms) sorts ahead of older.jpg (1_000_000_000_000 ms). Each
        // row's tag is a ParcelData holding the file path.
        assertEquals(newer.getPath(), ((ParcelData) row(gallery, 0).getTag()).getPath());
        assertEquals(older.getPath(), ((ParcelData) row(gallery, 1).getTag()).getPath());

        click(row(gallery, 1));
        PhotoViewFragment viewer = (PhotoViewFragment) main.getSupportFragmentManager()
                .findFragmentByTag(PhotoViewFragment.class.getName());
        idle();
        // Tapping row 1 opens the viewer on that image. The counter reads position plus one over
        // the count, so "2/2".
        assertEquals("2/2", viewer.txtPhotoPos.getText().toString());

        // Deleting the first photo shows the one left, which share then sends.
        viewer.mPager.setCurrentItem(0, false);
        // Page 0 was selected without animation just before, so this deletes newer.jpg, and the
        // counter becomes "1/1".
        confirmViewerDelete(viewer);
        idle();
        assertFalse(newer.exists());
        assertEquals("1/1", viewer.txtPhotoPos.getText().toString());
        click(viewer.getView().findViewById(R.id.btnShare));
        // Share starts a chooser, so the started intent wraps the real share intent in
        // EXTRA_INTENT. That intent's EXTRA_STREAM URI ends with the remaining file's name.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM).toString().endsWith(older.getName()));

        // With no photo left the viewer closes.
        confirmViewerDelete(viewer);
        idle();
        assertFalse(older.exists());
        // After the second delete no images are left, and the viewer fragment is removed from the
        // manager.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(PhotoViewFragment.class.getName()));
    }

    @Test
    public void selectionTogglesAndShowsTheDeleteButtonOnlyWhileSomethingIsSelected() throws Exception {
        saved("a.jpg", 1_000_000_000_000L);
        saved("b.jpg", 1_100_000_000_000L);
        GalleryFragment gallery = openMyWork();
        assertEquals(View.GONE, gallery.fabDone.getVisibility());

        // A long press starts selection with row 0 selected. After that, clicks toggle rows
        // instead of opening them: row 1 on, row 0 off (one still selected, so the button stays),
        // row 1 off (none selected, so it hides).
        row(gallery, 0).performLongClick();
        assertEquals(View.VISIBLE, gallery.fabDone.getVisibility());
        click(row(gallery, 1));
        click(row(gallery, 0));
        assertEquals(View.VISIBLE, gallery.fabDone.getVisibility());
        click(row(gallery, 1));
        assertEquals(View.GONE, gallery.fabDone.getVisibility());
        // Nothing was opened while selecting.
        assertEquals(null, main.getSupportFragmentManager().findFragmentByTag(PhotoViewFragment.class.getName()));
    }

    @Test
    public void deletingTheSelectionRemovesItsFiles() throws Exception {
        File keep = saved("keep.jpg", 1_000_000_000_000L);
        File gone = saved("gone.jpg", 1_100_000_000_000L);
        GalleryFragment gallery = openMyWork();

        // gone.jpg has the later time (1_100_000_000_000 ms), so it is row 0, and the long press
        // selects only that file.
        row(gallery, 0).performLongClick();
        click(gallery.fabDone);
        // This delete confirmation is a framework AlertDialog, which ShadowAlertDialog tracks.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertFalse(gone.exists());
        assertTrue(keep.exists());
        assertEquals(1, gallery.recyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, gallery.fabDone.getVisibility());
    }

    @Test
    public void anEmptyFolderShowsTheEmptyText() throws Exception {
        // No files were written, so the folder is empty, and the empty text replaces the list.
        GalleryFragment gallery = openMyWork();
        assertEquals(View.VISIBLE, gallery.txtEmpty.getVisibility());
        assertEquals(View.GONE, gallery.recyclerView.getVisibility());
    }
}
