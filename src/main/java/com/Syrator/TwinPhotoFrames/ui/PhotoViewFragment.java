/*
 * Full-screen viewer over a photo list passed in the arguments under "list", opening at the index
 * under "pos". A ViewPager shows the photos with one of three page transitions drawn at random
 * each time the view is created. A tap on a page slides the top and bottom bars out of or back
 * into view, and a page listener keeps currentPosition and the "n/total" label in step. The share,
 * edit and delete buttons act on photos.get(currentPosition), so they depend on that listener
 * having updated it.
 */
package com.Syrator.TwinPhotoFrames.ui;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.adapter.PhotoPagerAdapter;
import com.Syrator.TwinPhotoFrames.model.ParcelData;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;

import java.io.File;
import java.util.ArrayList;

public class PhotoViewFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager mPager;
    @BindView(R.id.toolbar)
    View toolbar;
    @BindView(R.id.toolbarBottom)
    View toolbarBottom;
    @BindView(R.id.txtPhotoPos)
    TextView txtPhotoPos;

    private int startPosition;
    private ArrayList<ParcelData> photos;
    private PhotoPagerAdapter photoAdapter;
    private AppState appState;
    /**
     * Zero-based index of the photo the buttons act on; it starts at startPosition and
     * pageListener rewrites it afterwards.
     */
    private int currentPosition;
    /**
     * Picks the branch in PhotoViewPageTransformer; any value other than 1, 2 or 3 leaves pages
     * untransformed, since the switch has no default.
     */
    private int transitionType;
    /**
     * One buffer reused for the position label: it is cleared and refilled on each update.
     */
    private StringBuffer positionText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must hold "pos" and "list"; if the fragment has no arguments,
        // getArguments() is null and this throws.
        startPosition = getArguments().getInt("pos");
        photos = getArguments().getParcelableArrayList("list");

        appState = AppState.getInstance();
        positionText = new StringBuffer();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(true);
        } else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }
        ((BaseActivity) getActivity()).getSupportActionBar().hide();
        View view = inflater.inflate(R.layout.frag_photo_view, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        appState.init(getActivity());

        transitionType = appState.randomInRange(1, 3);


        // The adapter survives view recreation; its tap listener reads the fragment's toolbar
        // fields, which rebinding sets again, so it keeps acting on the current bars.
        if (photoAdapter == null) {
            photoAdapter = new PhotoPagerAdapter(getActivity(), photos, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Bars at translation 0 count as shown and slide off by their own heights, up
                    // and down; any other offset, including mid-animation, counts as hidden and
                    // they slide back to 0.
                    if (toolbar.getTranslationY() == 0) {
                        toolbar.animate().translationY(-toolbar.getHeight());
                        toolbarBottom.animate().translationY(toolbarBottom.getHeight());
                    } else {
                        toolbar.animate().translationY(0);
                        toolbarBottom.animate().translationY(0);
                    }
                }
            });
        }


        mPager.setAdapter(photoAdapter);
        mPager.addOnPageChangeListener(pageListener);
        // Keeps up to three pages alive on each side of the current one, so nearby photos are not
        // rebuilt while swiping.
        mPager.setOffscreenPageLimit(3);
        mPager.setCurrentItem(startPosition, false);
        mPager.setPageTransformer(false, new PhotoViewPageTransformer());
        currentPosition = startPosition;

        OverScrollDecoratorHelper.setUpOverScroll(mPager);

    }

    @Override
    public void onDestroyView() {
        // Detaching the adapter lets the pager release its pages with the view; onViewCreated
        // attaches the kept adapter again.
        mPager.setAdapter(null);
        super.onDestroyView();

    }

    private ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // position here is the left page of the pair in view, so swiping back from index 3 to
            // 2 reports 2 as soon as the drag starts.
            currentPosition = position;
            updatePositionText();
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            updatePositionText();
        }
    };

    /**
     * The label is 1-based: currentPosition 0 with five photos gives "1/5".
     */
    private void updatePositionText() {
        if (positionText.length() > 0) {
            positionText.delete(0, positionText.length());
        }

        positionText.append(currentPosition + 1);
        positionText.append("/");
        positionText.append(photos.size());

        txtPhotoPos.setText(new String(positionText));
    }


    @OnClick({R.id.btnBack, R.id.btnShare, R.id.btnDelete, R.id.btnEdit})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnShare:
                ParcelData toShare = photos.get(currentPosition);
                // Shares the file at the current photo's path.
                appState.shareImage(getActivity(), toShare.getPath(), null);
                break;
            case R.id.btnEdit:
                ParcelData toEdit = photos.get(currentPosition);
               ((BaseActivity)getActivity()).replaceFragment(EditFrag.class.getName(), HomeFrag.class.getName(), EditFrag.buildArguments(toEdit.getPath(), null));
               break;

            case R.id.btnDelete:
                confirmDelete();
                break;
            case R.id.btnBack:
                getActivity().onBackPressed();
                break;
        }
    }

    /*
    asks for confirmation, then deletes the current photo
     */
    private void confirmDelete() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());

        alertDialogBuilder.setTitle(getString(R.string.do_you_want_to_delete));
        alertDialogBuilder.setMessage(getString(R.string.this_photo_will_deleted_permanently));

        alertDialogBuilder.setNegativeButton(getString(R.string.cancel), null);
        alertDialogBuilder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // currentPosition is read when OK is pressed, and the photo is kept in a local so
                // its path is still at hand for the gallery removal after the list entry is gone.
                ParcelData photo = photos.get(currentPosition);
                BitmapLoader.getInstance().deleteFile(photo.getPath());
                photos.remove(photo);
                // notifyDataSetChanged makes the pager rebuild its pages from the shortened list.
                mPager.getAdapter().notifyDataSetChanged();

                BitmapLoader.getInstance().removeFromGallery(getActivity().getContentResolver(), new File(photo.getPath()));
                // With no photo left there is nothing to show, share or delete, so the viewer
                // closes.
                if (photos.isEmpty()) {
                    getActivity().onBackPressed();
                }

            }
        });

        alertDialogBuilder.show();
    }


    /**
     * position is the page's offset from the center in page widths: 0 is centered, -1 is one page
     * to the left and 1 is one page to the right.
     */
    public class PhotoViewPageTransformer implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {


            switch (transitionType) {
                case 1:
                    // Fades with distance: position -0.25 gives alpha 0.75, 0.5 gives 0.5, and
                    // pages more than one width away get alpha 0.
                    if (position < -1) {
                        page.setAlpha(0);
                    } else if (position <= 0) {
                        page.setAlpha(1 + position);
                    } else if (position <= 1) {
                        page.setAlpha(1 - position);
                    } else if (position > 1) {
                        page.setAlpha(0);
                    } else if (position == 0) {
                        page.setAlpha(1);
                    }

                    break;

                case 2:
                    // Fades linearly and scrolls the page content by the same fraction of its
                    // width; both signed branches reduce to width * position, so on a 1000 px page
                    // position -0.5 gives alpha 0.5 and scrollX -500.
                    page.setAlpha(1 - Math.abs(position));

                    if (position < 0) {
                        page.setScrollX(-(int) (page.getWidth() * -position));
                    } else if (position > 0) {
                        page.setScrollX((int) (page.getWidth() * position));
                    } else {
                        page.setScrollX(0);
                    }

                    break;

                case 3:
                    // Pages within one width of the center are shifted by -position widths, which
                    // cancels the pager's own slide so they stay put and only cross-fade; at
                    // position 0.3 on a 1000 px page, translationX is -300 and alpha 0.7.
                    if (position <= -1) {
                        page.setTranslationX(page.getWidth() * position);
                        page.setAlpha(0);
                    } else if (position >= 1) {
                        page.setTranslationX(page.getWidth() * position);
                        page.setAlpha(0);
                    } else if (position == 0) {
                        page.setTranslationX(page.getWidth() * position);
                        page.setAlpha(1);
                    } else {
                        page.setTranslationX(page.getWidth() * -position);
                        page.setAlpha(1 - Math.abs(position));
                    }


                    break;
            }
        }
    }
}
