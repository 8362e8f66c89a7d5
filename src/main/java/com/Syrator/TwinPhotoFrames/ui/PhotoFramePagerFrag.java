/*
 * Builds the frame library screen: a TabLayout over a ViewPager whose first seven tabs get an
 * inflated icon-and-label view, with the selected label tinted in the accent color and the rest in
 * black. onCreateView shows the host activity's ad and binds the views, then onViewCreated sets
 * the toolbar icons and title, hides the done button and builds the tabs. Both toolbar buttons go
 * back through the activity. Picking a frame runs in order: setChosenFrame, then pickPhotos, then
 * openFrames with the picked photos.
 */
package com.Syrator.TwinPhotoFrames.ui;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.FrameListPagerAdapter;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;

import java.util.ArrayList;

/**
 * Library screen: a ViewPager of frame categories with one custom tab per category. It holds the
 * chosen FrameTemplate from setChosenFrame through pickPhotos and openFrames.
 */
public class PhotoFramePagerFrag extends Fragment {


    @BindView(R.id.vpFrames)
    ViewPager vpFrames;
    @BindView(R.id.tlFramesCat)
    TabLayout tlFramesCat;
    @BindView(R.id.fabBack)
    ImageView fabBack;
    @BindView(R.id.fabDone)
    ImageView fabDone;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * These are color resource ids, not colors; updateTabColor resolves them with
     * ContextCompat.getColor on each call.
     */
    protected final int accentColor = R.color.colorAccent;
    protected final int blackColor = R.color.black;
    /**
     * Created once per fragment instance and reused when the view is rebuilt, because setupTabs
     * only creates it while it is null.
     */
    private FrameListPagerAdapter pagerAdapter;
    private AppState appState;
    private FrameTemplate chosenFrame;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appState = AppState.getInstance();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be MainActivity or SubActivity; any other activity fails the cast in the
        // else branch.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(true);
        } else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }
        View view = inflater.inflate(R.layout.frag_photo_mag_pager, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.done1);

        tvTitle.setText(R.string.library);
        // Only the back button stays visible on this screen.
        fabDone.setVisibility(View.GONE);


        setupTabs();
        OverScrollDecoratorHelper.setUpOverScroll(vpFrames);
    }


    private void setupTabs() {

        if (pagerAdapter == null) {
            pagerAdapter = new FrameListPagerAdapter(getChildFragmentManager(), getActivity());
        }

        vpFrames.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page; it has to run before populateTabs,
        // or getTabAt there returns null.
        tlFramesCat.setupWithViewPager(vpFrames);


        populateTabs();

        // The listener is added after populateTabs, so the select of tab 0 there does not reach
        // it, which is why populateTabs colors that tab itself.
        tlFramesCat.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Selecting or reselecting any tab makes the pager visible again if it was hidden.
                if (vpFrames.getVisibility() != View.VISIBLE) {
                    vpFrames.setVisibility(View.VISIBLE);
                }

                updateTabColor(true, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                updateTabColor(false, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                if (vpFrames.getVisibility() != View.VISIBLE) {
                    vpFrames.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    private void populateTabs() {
        appState.measureScreen(getActivity());

        appState.dpToPx(getActivity(), 2.0f);

        // Exactly seven tabs are decorated, indexed into FrameConstants.frameRes and styleNames;
        // the adapter needs at least seven pages and both arrays at least seven entries, or
        // getTabAt yields null or the array index fails.
        for (int i = 0; i < 7; i++) {
            TabLayout.Tab tab = tlFramesCat.getTabAt(i);
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.row_sticker_cat, null);
            ImageView ivTab = view.findViewById(R.id.ivTab);
            TextView tvTab = view.findViewById(R.id.tvTab);
            tab.setCustomView(view);

            ivTab.setImageResource(FrameConstants.frameRes[i]);
            tvTab.setText(FrameConstants.styleNames[i]);

            // Tab 0 starts selected and accent-colored; tabs 1 to 6 start black.
            if (i == 0) {
                tab.select();
                updateTabColor(true, tab);
            } else {
                updateTabColor(false, tab);
            }


        }

    }

    private void updateTabColor(boolean enabled, TabLayout.Tab tab) {
        int color;
        if (enabled) {
            color = ContextCompat.getColor(getActivity(), accentColor);
        } else {
            color = ContextCompat.getColor(getActivity(), blackColor);
        }
        setTabTextColor(tab, color);
    }

    /**
     * Needs the custom view set in populateTabs.
     */
    private void setTabTextColor(TabLayout.Tab tab, int color) {
        TextView tvTab = tab.getCustomView().findViewById(R.id.tvTab);
        tvTab.setTextColor(color);

    }


    @OnClick({R.id.fabBack, R.id.fabDone})
    void onClick(View v) {
        // Both buttons leave the screen the same way, through the activity's back handling.
        switch (v.getId()) {
            case R.id.fabBack:
                getActivity().onBackPressed();
                break;

            case R.id.fabDone:
                getActivity().onBackPressed();
                break;

        }
    }


    /**
     * Casts the host to MainActivity, so this only works when the fragment sits in MainActivity.
     */
    public void setChosenFrame(FrameTemplate chosenFrame) {
        this.chosenFrame = chosenFrame;
        ((MainActivity) getActivity()).navigate("MAGEZINE");
    }

    /**
     * setChosenFrame must run first, or chosenFrame is null. slotCount sets the picker count,
     * and the last flag is false only when there is exactly one slot.
     */
    public void pickPhotos() {
        ((MainActivity) getActivity()).openImagePicker(chosenFrame.slotCount, true, chosenFrame.slotCount != 1);
    }


    /**
     * Builds PhotoFrameFrag's arguments from the picked photos, chosenFrame and 0, so
     * setChosenFrame must have run before this.
     */
    public void openFrames(ArrayList<String> photos) {
        ((BaseActivity) getActivity()).replaceFragment(
                PhotoFrameFrag.class.getName(),
                HomeFrag.class.getName(),
                PhotoFrameFrag.createArguments(photos, chosenFrame, 0));

    }
}
