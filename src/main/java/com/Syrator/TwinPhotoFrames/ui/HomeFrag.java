/*
 * Runs the home screen. It hides the action bar, asks the host activity to show or hide its
 * banner, and shows the frame templates from FrameConstants.templates in a two-column grid.
 * Tapping a template stores it in selectedFrame and asks MainActivity to navigate to "FRAMES",
 * which reads selectedFrame and gridSelection back from this fragment. The three buttons go
 * through the AdManager singleton, whose clickLocked flag is cleared in onResume. The back button
 * exits only when pressed twice within two seconds.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.CategoryAdapter;
import com.Syrator.TwinPhotoFrames.adapter.FramesListFromServerAdapter;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.util.AdManager;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.zhihu.matisse.Matisse;

import java.util.ArrayList;
import java.util.List;

/**
 * Home screen with the frame list and action buttons.
 */
public class HomeFrag extends Fragment {
    /**
     * Shared singleton set in onCreate; onActivityResult uses it to turn each picked content Uri
     * into a file path.
     */
    BitmapLoader bitmapLoader;
    /**
     * MainActivity.navigate("FRAMES") reads slotCount from this field to cap how many photos may
     * be picked, so it must be set before that call.
     */
    public FrameTemplate selectedFrame;
    @BindView(R.id.mCustomFrameList)
    RecyclerView mCustomFrameList;
    @BindView(R.id.mView3)
    RelativeLayout mView3;
    /**
     * Reset to 0 each time a new template is chosen from the grid.
     */
    public int framePosition;
    /**
     * Put into the result bundle under "position" when picked photos come back.
     */
    public int lastPosition = 0;
    /**
     * MainActivity uses gridSelection + 1 as the picker limit, so index 2 allows three photos.
     */
    public int gridSelection = 0;
    public int spareCount = 0;
    private List<Uri> selectedUris;

    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.mPrivacyPolicy)
    FloatingActionButton mPrivacyPolicy;

    /**
     * Created in onCreate on the thread that runs it, so the exit-window reset is posted back to
     * that same thread.
     */
    private Handler handler;
    /**
     * Built lazily on the first back press, then reused so repeated presses show the same toast.
     */
    private Toast exitToast;
    /**
     * True from a first back press until resetExitRunnable runs; a second press in that span
     * finishes the activity.
     */
    private boolean exitPending;

    /**
     * Its clickLocked flag makes onClick ignore taps, and handleClick decides when the button's
     * action runs.
     */
    private AdManager clickGuard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        clickGuard = AdManager.getInstance();
        handler = new Handler();
        bitmapLoader = BitmapLoader.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        ((BaseActivity) getActivity()).getSupportActionBar().setTitle(R.string.app_name);
        ((BaseActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        // Both host activity types expose refreshAdVisibility, and the cast picks the one in use.
        if(getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).refreshAdVisibility();
        } else {
            ((SubActivity) getActivity()).refreshAdVisibility();
        }
        View view = inflater.inflate(R.layout.frag_homen, container, false);
        ButterKnife.bind(this, view);

        mCustomFrameList.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // The adapter passes the tapped FrameTemplate back as an Object through the callback.
        mCustomFrameList.setAdapter(new FramesListFromServerAdapter(getActivity(), FrameConstants.templates, new Callback() {
            @Override
            public void onResult(Object data) {
                FrameTemplate frame = (FrameTemplate) data;
                selectedFrame = frame;
                // The state is assigned before navigate because navigate("FRAMES") reads
                // selectedFrame at once.
                framePosition = 0;
                ((MainActivity) getActivity()).navigate("FRAMES");
            }
        }));

        // The frame library.
        mView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) getActivity()).replaceFragment(PhotoFramePagerFrag.class.getName(),
                        HomeFrag.class.getName(), null);
            }
        });

        return view;
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 is the picker result handled here; a cancelled pick delivers null data
        // and is skipped.
        if (requestCode == 2 && data != null) {
            selectedUris = Matisse.obtainResult(data);
            Log.d("Matisse", "mSelected: " + selectedUris);
            ArrayList<String> paths = new ArrayList<>();
            // Paths are added in selection order, so index j in paths matches index j in
            // selectedUris.
            for (int j = 0; j < selectedUris.size(); j++) {
                String path = bitmapLoader.getPath(getActivity(), selectedUris.get(j));
                paths.add(path);
            }
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("mSelected", paths);
            bundle.putInt("position", lastPosition);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the click lock when the screen comes back, so the buttons respond again.
        clickGuard.clickLocked = false;
    }

    @OnClick({R.id.mPrivacyPolicy, R.id.fabDone, R.id.fabBack})
    void onClick(final View view) {
        // While the lock is set, taps are dropped before they reach AdManager.
        if (clickGuard.clickLocked) {
            return;
        }
        dispatchClick(view);
    }

    private void dispatchClick(final View view) {
        // The button's action runs only inside this callback, when AdManager's handleClick invokes
        // it.
        clickGuard.handleClick(view, new Callback() {
            @Override
            public void onResult(Object o) {
                switch (view.getId()) {
                    case R.id.mPrivacyPolicy:
                        Uri webpage = Uri.parse("https://app-policy.example/");
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                        // resolveActivity checks that some app can open the page; without the
                        // check, startActivity would throw ActivityNotFoundException.
                        if (webIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                            startActivity(webIntent);
                        }
                        break;
                    case R.id.fabDone:
                        ((MainActivity) getActivity()).navigate("ACTION_GALLERY_CREATIONS");
                        break;
                    case R.id.fabBack:
                        handleBackPress();
                        break;
                }
            }
        });
    }


    /**
     * Example: the first press shows the toast, sets exitPending and schedules a reset after 2000
     * ms. A second press within that window finishes the activity. A press after the reset starts
     * a new window.
     */
    public void handleBackPress() {
        if (exitToast == null) {
            exitToast = Toast.makeText(getActivity(), R.string.pressBackAgainToExit, Toast.LENGTH_SHORT);
        }
        exitToast.show();

        if (exitPending) {
            getActivity().supportFinishAfterTransition();
        } else {
            exitPending = true;
        }

        handler.postDelayed(resetExitRunnable, 2000);
    }

    // Ends the window in which a second back press exits
    private Runnable resetExitRunnable = new Runnable() {
        @Override
        public void run() {
            exitPending = false;
        }
    };


    /**
     * Reads the tapped item's index from the view tag, marks it selected in the adapter, copies it
     * into gridSelection, then navigates to "GRID". The tag must hold an Integer.
     */
    private View.OnClickListener gridClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int index = (int) view.getTag();
            CategoryAdapter adapter = (CategoryAdapter) mCustomFrameList.getAdapter();
            adapter.selectedIndex = index;
            // The grid is redrawn so the new selection shows before navigation starts.
            adapter.notifyDataSetChanged();
            gridSelection = adapter.selectedIndex;
            ((MainActivity) getActivity()).navigate("GRID");
        }
    };

}
