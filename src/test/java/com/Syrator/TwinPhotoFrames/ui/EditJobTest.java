package com.Syrator.TwinPhotoFrames.ui;

import static com.Syrator.TwinPhotoFrames.TestSupport.click;
import static com.Syrator.TwinPhotoFrames.TestSupport.freshProcess;
import static com.Syrator.TwinPhotoFrames.TestSupport.idle;
import static com.Syrator.TwinPhotoFrames.TestSupport.nextRequest;
import static com.Syrator.TwinPhotoFrames.TestSupport.pick;
import static com.Syrator.TwinPhotoFrames.TestSupport.writeImage;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EditJobTest {
    private MainActivity main;
    private File photo;

    @Before
    public void setUp() throws Exception {
        freshProcess();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        photo = writeImage(main.getExternalFilesDir("picked"), "photo.jpg", 400, 300, 0xFF336699);
    }

    /**
     * The home screen's edit action: the picker, then EditFrag on the picked photo.
     */
    private EditFrag editFromPicker() {
        main.navigate("EDIT");
        pick(main, photo);
        idle();
        return (EditFrag) main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName());
    }

    private void choosePreset(EditFrag edit, int position) {
        RecyclerView strip = edit.rvFilters;
        strip.scrollToPosition(position);
        idle();
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void editPresetThenExportSavesAndShowsTheImage() {
        EditFrag edit = editFromPicker();
        assertNotNull(edit);
        assertNotNull(edit.ivMain.getDrawable());

        choosePreset(edit, 1);
        assertEquals(FilterOptions.presets[1].getConfig(), edit.ivMain.getFilterConfig());

        click(edit.fabDone);
        Intent done = shadowOf(main).getNextStartedActivity();
        assertEquals(DoneFragment.class.getName(), done.getStringExtra(BaseActivity.EXTRA_FRAGMENT));
        SubActivity sub = Robolectric.buildActivity(SubActivity.class, done).setup().get();
        DoneFragment shown = (DoneFragment) sub.getSupportFragmentManager()
                .findFragmentByTag(DoneFragment.class.getName());
        String path = shown.tvPath.getText().toString();
        assertTrue(path.endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeFile(path));
    }

    @Test
    public void theCameraPhotoOpensTheEditor() throws Exception {
        main.navigate("CAMERA");
        ShadowActivity.IntentForResult camera = nextRequest(main);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        File taken = new File(main.pendingImageUri.getPath());
        writeImage(taken.getParentFile(), taken.getName());

        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        idle();
        EditFrag edit = (EditFrag) main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName());
        assertEquals(taken.getPath(), edit.getArguments().getString("SELECTED_IMAGES"));
        assertNotNull(edit.ivMain.getDrawable());
    }

    @Test
    public void filterConfigHasNoTrailingSpaceAndAnEmptyPresetHidesTheSeekBar() {
        EditFrag edit = editFromPicker();
        choosePreset(edit, 2);
        assertEquals("@adjust saturation 1.6", edit.ivMain.getFilterConfig());
        assertEquals(View.VISIBLE, edit.sbValue.getVisibility());

        choosePreset(edit, 0);
        assertEquals("", edit.ivMain.getFilterConfig());
        assertEquals(View.GONE, edit.sbValue.getVisibility());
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

        click(edit.fabDone);
        assertTrue(sub.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(sub).getResultCode());
        assertEquals(destination.getPath(), shadowOf(sub).getResultIntent().getStringExtra("PATH"));
        assertNotNull(BitmapFactory.decodeFile(destination.getPath()));
    }

    @Test
    public void aTappedStickerIsAddedAndTheOpacityBarSetsItsAlpha() {
        EditFrag edit = editFromPicker();
        assertEquals(FrameConstants.themes.length, edit.tlStickerCat.getTabCount());
        assertEquals(View.VISIBLE, edit.contSticker.getVisibility());

        StickerFrag page = (StickerFrag) edit.getChildFragmentManager().getFragments().get(0);
        click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);
        Sticker sticker = edit.stickerView.getCurrentSticker();
        assertNotNull(sticker);
        assertEquals(View.GONE, edit.contSticker.getVisibility());
        assertEquals(View.VISIBLE, edit.contSbStickerOpacity.getVisibility());

        View bar = edit.sbStickerOpacity;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, bar.getWidth() / 2f, 1f, 0));
        assertTrue(sticker.getAlpha() > 100 && sticker.getAlpha() < 155);
    }

    @Test
    public void typedTextBecomesATextStickerThatTheTextPanelEditsAgain() {
        EditFrag edit = editFromPicker();
        StickerFrag page = (StickerFrag) edit.getChildFragmentManager().getFragments().get(0);
        click(page.recyclerView.findViewHolderForAdapterPosition(0).itemView);

        click(edit.getView().findViewById(R.id.ivAddSticker));
        assertEquals(View.VISIBLE, edit.contText.getVisibility());
        edit.textSelected.setText("Hello");
        edit.textSelected.onEditorAction(EditorInfo.IME_ACTION_DONE);
        TextSticker text = (TextSticker) edit.stickerView.getCurrentSticker();
        assertEquals("Hello", text.getText());
        assertEquals(View.GONE, edit.contText.getVisibility());
        assertEquals(View.VISIBLE, edit.contTextTools.getVisibility());

        click(edit.ivEdit);
        assertEquals("Hello", edit.textSelected.getText().toString());
        edit.textSelected.setText("Bye");
        edit.textSelected.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(text, edit.stickerView.getCurrentSticker());
        assertEquals("Bye", text.getText());
    }

    @Test
    public void backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        EditFrag edit = editFromPicker();
        click(edit.fabBack);
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        click(edit.fabBack);
        assertNotNull(main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName()));

        click(edit.fabBack);
        assertNull(main.getSupportFragmentManager().findFragmentByTag(EditFrag.class.getName()));
    }
}
