/*
 * Shows the frame templates of one category in a two-column staggered grid and handles taps on
 * them. onCreate reads the argument bundle built by createArguments and takes the app singletons.
 * onViewCreated sets up the views and starts loadFramesTask on a new thread. That task fetches the
 * frame list once, keeps the frames at position `category`, and posts updateUiTask to the UI
 * thread, which hides the progress bar and fills the grid through updateList. A tap on a stored
 * frame goes to a parent PhotoFramePagerFrag if there is one, otherwise to a PhotoFrameFrag found
 * by tag.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.FramesListFromServerAdapter;
import com.Syrator.TwinPhotoFrames.model.CategoryResponse;
import com.Syrator.TwinPhotoFrames.model.FrameListManager;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class FrameListFrag extends Fragment {

    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;

    @BindView(R.id.progressBar)
    protected AVLoadingIndicatorView progressBar;

    @BindView(R.id.txtNoItems)
    protected TextView txtNoItems;

    @BindView(R.id.actionBar)
    View actionBar;

    @BindView(R.id.fabBack)
    ImageView fabBack;

    @BindView(R.id.fabDone)
    ImageView fabDone;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    protected AppState appState;
    protected BitmapLoader bitmapLoader;
    protected FrameListManager frameStore;
    private int itemCount;
    protected FramesListFromServerAdapter adapter;
    private String layoutCategory;
    /**
     * Position in the fetched response's category list; it is 0 when the bundle came from
     * newInstance.
     */
    private int category;
    /**
     * Stays null until the background task fills it, and is then reused by any later run of that
     * task.
     */
    private ArrayList<FrameTemplate> frames;

    /**
     * Passes a null category, so no LAYOUT_CATEGORY key is stored and layoutCategory stays null in
     * onCreate.
     */
    public static Fragment newInstance(int itemCount) {
        Fragment f = new FrameListFrag();
        f.setArguments(createArguments(itemCount, null, 0));
        return f;
    }

    /**
     * The keys written here are the ones onCreate reads back, so both must change together.
     */
    public static Bundle createArguments(int itemCount, String category, int listCategory) {
        Bundle arguments = new Bundle();
        arguments.putInt("count", itemCount);
        arguments.putInt("listCat", listCategory);
        if (category != null) {
            arguments.putString("LAYOUT_CATEGORY", category);
        }
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();
        bitmapLoader = BitmapLoader.getInstance();
        frameStore = FrameListManager.getInstance();
        // getArguments() must be non-null, so the fragment has to be created with a bundle such as
        // one from createArguments.
        itemCount = getArguments().getInt("count");
        if (getArguments().containsKey("LAYOUT_CATEGORY")) {
            layoutCategory = getArguments().getString("LAYOUT_CATEGORY");
        }
        // Bundle.getInt returns 0 when the key is absent.
        category = getArguments().getInt("listCat");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_photos_server, container, false);
        // Fills the @BindView fields through FrameListFrag_ViewBinding; onViewCreated relies on
        // them being set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fabBack.setImageResource(R.mipmap.cross);
        fabDone.setImageResource(R.mipmap.done1);
        tvTitle.setText(R.string.library);
        fabDone.setVisibility(View.GONE);

        // When embedded in the pager fragment, this fragment's own title bar is hidden.
        if (getParentFragment() != null && getParentFragment() instanceof PhotoFramePagerFrag) {
            actionBar.setVisibility(View.GONE);
        }

        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                2, StaggeredGridLayoutManager.VERTICAL);
        // Lets items move between the two columns so gaps left by uneven item heights get closed.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        progressBar.setVisibility(View.VISIBLE);
        // The spinner stays visible until updateUiTask runs on the UI thread.
        new Thread(loadFramesTask).start();
    }


    // Task that runs in the background to load the frames of the selected category
    private Runnable loadFramesTask = new Runnable() {
        @Override
        public void run() {
            // This null check limits the fetch to once per fragment instance.
            if (frames == null) {
                CategoryResponse response = FrameListManager.getInstance().getFrameList(getActivity());
                frames = response.categories.get(category).frames;
            }
            // getActivity() is null once the fragment is detached, and then no UI update is
            // posted.
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateUiTask);
            }
        }
    };

    // Updates the UI with the frames to display
    private Runnable updateUiTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            updateList();
        }
    };

    /**
     * A null list leaves the UI unchanged and an empty list shows txtNoItems. Otherwise the
     * adapter is built on the first call, reattached if the RecyclerView has none, or told to
     * refresh.
     */
    private void updateList() {
        if (frames == null) {
            return;
        }
        if (frames.size() > 0) {
            txtNoItems.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            if (adapter == null) {
                adapter = new FramesListFromServerAdapter(getActivity(),
                        frames, new Callback() {
                    @Override
                    public void onResult(Object obj) {
                        String error = null;
                        FrameTemplate frame = (FrameTemplate) obj;
                        // A frame not yet stored is flagged downloading on its first tap, so later
                        // taps only show the downloading message.
                        if (frame.downloading) {
                            error = getString(R.string.downloading_in_progress);
                        } else {
                            // For a frame not yet stored, its cell is refreshed through
                            // updateFrame before onFrameChosen is called.
                            if (!frameStore.hasFrame(getActivity(), frame.frameId)) {
                                frame.downloading = true;
                                updateFrame(frame);
                                onFrameChosen(getActivity(), frame);
                            } else {
                                // PhotoFrameFrag is looked up by its class name used as the tag.
                                PhotoFrameFrag photoFrameFrag = (PhotoFrameFrag) getActivity()
                                        .getSupportFragmentManager()
                                        .findFragmentByTag(PhotoFrameFrag.class.getName());
                                // The pager parent takes precedence. Only without it is the frame
                                // handed to PhotoFrameFrag and the back stack popped.
                                if (getParentFragment() != null &&
                                        getParentFragment() instanceof PhotoFramePagerFrag) {
                                    PhotoFramePagerFrag pagerFrag = (PhotoFramePagerFrag) getParentFragment();
                                    pagerFrag.setChosenFrame(frame);
                                } else if (photoFrameFrag != null) {
                                    photoFrameFrag.setSelectedLayout(frame);
                                    getFragmentManager().popBackStack();
                                }
                            }
                        }
                        // A message is shown only on the downloading branch.
                        if (error != null) {
                            appState.showMessage(recyclerView, error);
                        }
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                // The adapter already exists but the RecyclerView has none attached, so it is
                // reattached instead of notified.
                if (recyclerView.getAdapter() == null) {
                    recyclerView.setAdapter(adapter);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        } else {
            txtNoItems.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private void onFrameChosen(Context context, FrameTemplate frameTemplate) {
    }

    /**
     * Scans the adapter's list for the first entry with the same frameId, comparing int values
     * rather than object identity. It copies the given frame into that entry and refreshes only
     * that row. No match changes nothing, and the adapter must already exist.
     */
    public void updateFrame(FrameTemplate frame) {
        for (int i = 0; i < adapter.frames.size(); i++) {
            if (frame.frameId.intValue() == adapter.frames.get(i).frameId.intValue()) {
                adapter.frames.get(i).copyFrom(frame);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Both buttons go back, and fabDone is hidden in onViewCreated anyway.
     */
    @OnClick({R.id.fabBack, R.id.fabDone})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabDone:
                getActivity().onBackPressed();
                break;
            case R.id.fabBack:
                getActivity().onBackPressed();
                break;
        }
    }
}
