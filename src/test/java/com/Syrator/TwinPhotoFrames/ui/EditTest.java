/*
 * Exercises EditFrag, opened from the picker, from the camera, or inside a SubActivity with a
 * destination file. The tests cover presets, stickers, effects, the border overlay and export
 * checked by pixel, the sticker opacity bar, making and editing text stickers, and leaving only on
 * a second back press. setUp grants the storage permission on the application's shadow, so no
 * permission request appears, and writes a 400x300 photo of one colour for the picker to return.
 */
package com.Syrator.TwinPhotoFrames.ui;

import static com.Syrator.TwinPhotoFrames.TestSupport.click;
import static com.Syrator.TwinPhotoFrames.TestSupport.freshProcess;
import static com.Syrator.TwinPhotoFrames.TestSupport.idle;
import static com.Syrator.TwinPhotoFrames.TestSupport.nextRequest;
import static com.Syrator.TwinPhotoFrames.TestSupport.pick;
import static com.Syrator.TwinPhotoFrames.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.filter.FilterOptions;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditTest {
    private MainActivity main;
    private File photo;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The colour 0xFF336699 has a red channel of 0x33, which the export test expects at a
        // corner of the saved image.
        photo = writeImage(main.getExternalFilesDir("picked"), "photo.jpg", 400, 300, 0xFF336699);
    }

    /**
     * The home screen's edit action: the picker, then EditFrag on the picked photo.
     */
    private EditFrag editFromPicker() {
        // EDIT opens the picker. pick answers it, and idle lets EditFrag's transaction commit
        // before the lookup.
        main.navigate("EDIT");
        pick(main, photo);
        idle();
        return (EditFrag) main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName());
    }

    private void choosePreset(EditFrag edit, int position) {
        RecyclerView strip = edit.rvFilters;
        // The strip is scrolled and then idled so that the row has a view holder; an unscrolled
        // row off screen would give null.
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /**
     * Opens the sticker picker with the Sticker button (first) or the Add button, and taps the
     * first sticker.
     */
    private void addSticker(EditFrag edit, int button) {
        click(edit.getView().findViewById(button));
        assertEquals(View.VISIBLE, edit.contSticker.getVisibility());
        // The first child fragment is taken as the sticker page; tapping its first sticker must
        // close the picker again.
        StickerFrag page = (StickerFrag) edit.getChildFragmentManager().getFragments().get(0);
        click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        assertEquals(View.GONE, edit.contSticker.getVisibility());
    }

    /**
     * Real drawing (native graphics), so that the saved pixels show the stickers.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editPresetAndStickersThenExportSavesThemInTheImage() {
        EditFrag edit = editFromPicker();
        assertNotNull(edit.ivMain.getDrawable());
        assertEquals(View.GONE, edit.contSticker.getVisibility());

        // Preset 1 shows the strength bar and preset 0 hides it; choosing 1 again leaves its
        // config on the image.
        choosePreset(edit, 1);
        assertEquals(View.VISIBLE, edit.sbValue.getVisibility());
        choosePreset(edit, 0);
        assertEquals(View.GONE, edit.sbValue.getVisibility());
        choosePreset(edit, 1);
        assertEquals(FilterOptions.presets[1].getConfig(), edit.ivMain.getFilterConfig());
        addSticker(edit, R.id.sticker);
        addSticker(edit, R.id.ivAddSticker);
        click(edit.getView().findViewById(R.id.effects));
        assertEquals(main.getString(R.string.effects), edit.tvTitle.getText().toString());
        // Border puts the next overlay (FrameConstants.overlays[1]) over the whole photo.
        click(edit.getView().findViewById(R.id.border));

        // Export runs to the end within the click, so the progress bar is already gone.
        click(edit.fabDone);
        assertEquals(View.GONE, edit.progressBar.getVisibility());
        Intent done = shadowOf(main).getNextStartedActivity();
        assertEquals(DoneFragment.class.getName(), done.getStringExtra(BaseActivity.EXTRA_FRAGMENT));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, done).setup().get();
        DoneFragment shown = (DoneFragment) sub.getSupportFragmentManager()
                .findFragmentByTag(DoneFragment.class.getName());
        Bitmap saved = BitmapFactory.decodeFile(shown.tvPath.getText().toString());
        int sticker = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 2);
        // The centre pixel, under the stickers, and a point one eighth down, under the border
        // overlay, must both be mostly green (red under 20, green over 120), unlike the photo.
        // Pixel (2,2) must keep the photo's red of 0x33 within 8, allowing for JPEG loss.
        assertTrue(Color.red(sticker) < 20 && Color.green(sticker) > 120);
        assertEquals(0x33, Color.red(saved.getPixel(2, 2)), 8);
        int overlay = saved.getPixel(saved.getWidth() / 2, saved.getHeight() / 8);
        assertTrue(Color.red(overlay) < 20 && Color.green(overlay) > 120);

        // Done works again after an export and starts another activity.
        click(edit.fabDone);
        assertNotNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void theCameraPhotoOpensTheEditor() throws Exception {
        main.navigate("CAMERA");
        ShadowActivity.IntentForResult camera = nextRequest(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // The test writes the file at pendingImageUri, as a camera app would, and then answers
        // with null data, so the editor has to open the path it kept itself.
        File taken = new File(main.pendingImageUri.getPath());
        writeImage(taken.getParentFile(), taken.getName());

        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        EditFrag edit = (EditFrag) main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName());
        // The camera path is handed to EditFrag as the "SELECTED_IMAGES" argument.
        assertEquals(taken.getPath(), edit.getArguments().getString("SELECTED_IMAGES"));
        assertNotNull(edit.ivMain.getDrawable());
    }

    @Test
    public void withADestinationExportReturnsThePath() throws Exception {
        File destination = File.createTempFile("edited", ".jpg", main.getExternalCacheDir());
        Intent intent = new Intent(main, SubActivity.class)
                .putExtra(BaseActivity.EXTRA_FRAGMENT, EditFrag.class.getName())
                .putExtra(BaseActivity.EXTRA_ARGS, EditFrag.buildArguments(photo.getPath(), destination.getPath()));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, intent).setup().get();
        idle();
        EditFrag edit = (EditFrag) sub.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName());
        assertFalse(sub.getSupportActionBar().isShowing());

        click(edit.fabDone);
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        assertEquals(destination.getPath(), shadowOf(sub).getResultIntent().getStringExtra("PATH"));
        assertNotNull(BitmapFactory.decodeFile(destination.getPath()));
    }

    @Test
    public void theOpacityBarSetsTheSelectedStickersAlpha() {
        EditFrag edit = editFromPicker();
        // Each theme in FrameConstants.themes has one sticker tab.
        assertEquals(FrameConstants.themes.length, edit.tlStickerCat.getTabCount());
        addSticker(edit, R.id.sticker);
        Sticker sticker = edit.stickerView.getCurrentSticker();
        assertNotNull(sticker);
        assertEquals(View.VISIBLE, edit.contSbStickerOpacity.getVisibility());

        View bar = edit.sbStickerOpacity;
        long now = SystemClock.uptimeMillis();
        // An ACTION_UP at half the bar's width must set the alpha to roughly half of 255 (about
        // 127), which the 100 to 155 range allows.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1f, 0));
        assertTrue(sticker.getAlpha() > 100 && sticker.getAlpha() < 155);
    }

    @Test
    public void theTextButtonAndAddMakeNewTextStickersThatTheTextPanelEdits() {
        EditFrag edit = editFromPicker();
        // The text button opens the text panel. IME done makes a sticker with the typed text,
        // closes the panel and shows the text tools.
        click(edit.getView().findViewById(R.id.text));
        assertEquals(View.VISIBLE, edit.contText.getVisibility());
        edit.textSelected.setText("Hello");
        edit.textSelected.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextSticker hello = (TextSticker) edit.stickerView.getCurrentSticker();
        assertEquals("Hello", hello.getText());
        assertEquals(View.GONE, edit.contText.getVisibility());
        assertEquals(View.VISIBLE, edit.contTextTools.getVisibility());

        // Add clears the field, so the next done makes a second sticker and leaves "Hello"
        // unchanged.
        click(edit.getView().findViewById(R.id.ivAddSticker));
        assertEquals("", edit.textSelected.getText().toString());
        edit.textSelected.setText("World");
        edit.textSelected.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextSticker world = (TextSticker) edit.stickerView.getCurrentSticker();
        assertEquals("Hello", hello.getText());

        // The edit icon loads the current sticker's text into the field, and done then changes
        // that same sticker instead of adding one.
        click(edit.ivEdit);
        assertEquals("World", edit.textSelected.getText().toString());
        edit.textSelected.setText("Bye");
        edit.textSelected.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(world, edit.stickerView.getCurrentSticker());
        assertEquals("Bye", world.getText());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        EditFrag edit = editFromPicker();
        // The second press comes 2.1 seconds after the first, past the two-second window, so it
        // only starts a new window; the third press falls inside it and removes EditFrag.
        click(edit.fabBack);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        click(edit.fabBack);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName()));

        click(edit.fabBack);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName()));
    }
}
