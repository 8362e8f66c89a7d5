/*
 * One page of the sticker picker: a 4-column grid of sticker drawables plus a sample image and a
 * back button. newInstance packs the sticker ids and sample id into the arguments, and onCreate
 * reads them back. onCreateView inflates and binds the views before onViewCreated fills them. A
 * tapped sticker's id is handed to the enclosing StickerParentFrag through addSticker.
 */
package com.Syrator.TwinPhotoFrames.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.StickerAdapter;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.Callback;

public class StickerFrag extends Fragment {

    protected AppState appState;
    private StickerAdapter stickerAdapter;
    @BindView(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @BindView(R.id.progressBar)
    protected ProgressBar progressBar;
    @BindView(R.id.ivSample1)
    ImageView ivSample1;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    /**
     * Drawable resource ids shown in the grid; null leaves the grid without an adapter.
     */
    private int[] stickerIds;
    private int sampleRes;


    /**
     * The keys "list" and "sample1" must match the ones read in onCreate.
     */
    public static Fragment newInstance(int[] stickers, int sample) {
        Bundle args = new Bundle();
        args.putIntArray("list", stickers);
        args.putInt("sample1", sample);
        Fragment frag = new StickerFrag();
        frag.setArguments(args);
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();
        // Depends on the fragment having been built by newInstance; without arguments,
        // getArguments() returns null and this line throws.
        stickerIds = getArguments().getIntArray("list");
        sampleRes = getArguments().getInt("sample1");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_sticker, container, false);
        // Fills the @BindView fields, which onViewCreated uses right after this returns.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Four columns per row, so 10 stickers lay out as rows of 4, 4 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        setupAdapter();

        ivSample1.setImageResource(sampleRes);
    }

    private void setupAdapter() {

        if (stickerIds != null) {

            stickerAdapter = new StickerAdapter(getActivity(), stickerIds, new Callback() {
                @Override
                public void onResult(Object result) {
                    // The adapter reports the tapped sticker's resource id as an Integer.
                    int stickerId = (int) result;

                    // The tap is dropped when this page has no parent fragment or the parent is
                    // not a StickerParentFrag.
                    if (getParentFragment() instanceof StickerParentFrag) {
                        ((StickerParentFrag) getParentFragment()).addSticker(stickerId);
                    }

                }
            });
            recyclerView.setAdapter(stickerAdapter);

        }

    }

    @OnClick(R.id.ivBack)
    void onClick(View v) {
        // The only view bound to this handler is ivBack, so the check passes for every click it
        // receives.
        if (v.getId() == R.id.ivBack) {
            getActivity().onBackPressed();
        }

    }

}
