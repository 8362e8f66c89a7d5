/*
 * Lists the saved images in the app's image directory as a three-column grid, newest first, and
 * lets the user open one or delete a selection. onViewCreated starts loadPhotosTask on a new
 * thread. That task builds `photos` from the files, sorts them, and posts updateUiTask to the UI
 * thread, which shows them through showPhotos. photoListener links the adapter back to the
 * fragment: a tap opens the viewer at that item, and a selection change shows or hides the delete
 * button. The delete dialog and clearSelection both work on adapter.selectedItems, the selection
 * state the adapter owns.
 */
package com.Syrator.TwinPhotoFrames.ui;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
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
import com.Syrator.TwinPhotoFrames.adapter.GalleryAdapter;
import com.Syrator.TwinPhotoFrames.model.ParcelData;
import com.Syrator.TwinPhotoFrames.baseclass.BaseActivity;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.Syrator.TwinPhotoFrames.util.DeviceNameProvider;
import com.Syrator.TwinPhotoFrames.util.GalleryItemListener;
import com.wang.avi.AVLoadingIndicatorView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GalleryFragment extends Fragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.txtEmpty)
    TextView txtEmpty;

    @BindView(R.id.progressBar)
    AVLoadingIndicatorView progressBar;

    @BindView(R.id.fabBack)
    ImageView fabBack;

    @BindView(R.id.fabDone)
    ImageView fabDone;

    @BindView(R.id.tvTitle)
    TextView tvTitle;

    /**
     * The same list instance goes to the adapter and to the viewer's bundle; a reload clears and
     * refills it in place.
     */
    private ArrayList<ParcelData> photos;
    private GalleryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_gallery, container, false);
        // The host must be MainActivity or SubActivity, because any other activity fails the
        // SubActivity cast.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setAdVisible(true);
        }else {
            ((SubActivity) getActivity()).setAdVisible(true);
        }
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        fabBack.setImageResource(R.mipmap.back);
        fabDone.setImageResource(R.mipmap.delete);
        tvTitle.setText(R.string.my_work);
        setDoneButtonVisible(false);
        // Three columns, and gaps from uneven heights are closed by moving items between columns.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                3, StaggeredGridLayoutManager.VERTICAL);
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
        recyclerView.setLayoutManager(layoutManager);
        OverScrollDecoratorHelper.setUpOverScroll(recyclerView,0);
        progressBar.setVisibility(View.VISIBLE);
        new Thread(loadPhotosTask).start();
    }

    private void setDoneButtonVisible(boolean b) {
        if(b){
            fabDone.setVisibility(View.VISIBLE);
        } else {
            fabDone.setVisibility(View.GONE);
        }
    }

    /**
     * With a selection, clears each item's selected flag and the selection, then hides the delete
     * button. With nothing selected, the call goes on to the fragment manager.
     */
    public void clearSelection(){
        if(adapter!= null && adapter.selectedItems != null && adapter.selectedItems.size()!= 0) {
            for(ParcelData it: adapter.selectedItems) {
                it.selected = false;
            }
            adapter.selectedItems.clear();
            adapter.notifyDataSetChanged();
            // A null argument is enough here, because the listener only reads the now-empty
            // selection and hides the delete button.
            photoListener.onSelectionChanged(null);
        } else {
            // With nothing selected, back leaves this screen by popping the fragment manager's
            // back stack.
            getFragmentManager().popBackStack();
        }
    }

    // Task that runs in the background to load photos
    private Runnable loadPhotosTask = new Runnable() {
        @Override
        public void run() {
            String photoDirPath = DeviceNameProvider
                    .getInstance()
                    .getImageDirectory(getActivity());
            File file = new File(photoDirPath);
            // File.listFiles returns null when the path is not a readable directory, so the loop
            // below expects the directory to exist.
            File[] files = file.listFiles();
            // The list is refilled rather than replaced, so an adapter already holding it sees the
            // new contents.
            if (photos == null) {
                photos = new ArrayList<>();
            } else {
                photos.clear();
            }

            for (int i = 0; i < files.length; i++) {
                String imagePath = files[i].toString();
                long createdTimestamp = files[i].lastModified();
                // Each image is decoded with requested size 10 by 10. Only its reported width and
                // height are kept, and the bitmap is recycled right after.
                Bitmap bitmap = BitmapLoader.getInstance()
                        .loadBitmap(imagePath, 10, 10);
                // The first argument is the index in file-listing order, not the sorted display
                // position.
                photos.add(new ParcelData(
                        i, createdTimestamp, imagePath, bitmap.getWidth(), bitmap.getHeight()));
                bitmap.recycle();
            }
            Collections.sort(photos, new NewestFirstComparator());
            if (getActivity() != null) {
                getActivity().runOnUiThread(updateUiTask);
            }
        }
    };

    /**
     * Compares two items by date
     */
    private class NewestFirstComparator implements Comparator {
        @Override
        public int compare(Object lhs, Object rhs) {
            return compareByDate((ParcelData) lhs,
                    (ParcelData) rhs);
        }

        /**
         * Compares two items by modified date
         * @return -1 if lhs was modified after rhs, 1 if rhs was modified after lhs, 0 if equal
         */
        public int compareByDate(ParcelData lhs, ParcelData rhs) {
            // Returning only the sign avoids narrowing a long difference to int. Example: lhs at
            // 2000 and rhs at 1000 give delta 1000, so the method returns -1 and lhs sorts first.
            long delta = lhs.getTimestamp() - rhs.getTimestamp();
            if (delta > 0) {
                return -1;
            } else if (delta < 0) {
                return 1;
            }
            return 0;
        }
    }

    // Updates the UI with the photos to display
    private Runnable updateUiTask = new Runnable() {
        @Override
        public void run() {
            progressBar.setVisibility(View.GONE);
            showPhotos();
        }
    };

    /**
     * The adapter is created once around `photos`; later calls only reattach it or notify it of
     * changes.
     */
    private void showPhotos() {
        if (photos != null && photos.size() > 0) {
            txtEmpty.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);

            if (adapter == null) {
                adapter = new GalleryAdapter(getActivity(),
                        photos,
                        photoListener, true);
            }

            if (recyclerView.getAdapter() == null) {
                recyclerView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();

            }
        } else {
            txtEmpty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    private GalleryItemListener photoListener = new GalleryItemListener() {
        @Override
        public void onItemClick(Object obj) {
            ParcelData item  = (ParcelData) obj;
            // The position is looked up by path and falls back to 0 when no path matches.
            int position = findPosition(item);

                // Position and the whole list go to the viewer; the activity must be a
                // BaseActivity to open it.
                Bundle args = new Bundle();
                args.putInt("pos", position);
                args.putParcelableArrayList("list", photos);
                ((BaseActivity) getActivity()).replaceFragmentWithZoom(PhotoViewFragment.class.getName(),
                        GalleryFragment.class.getName(), args);


        }

        @Override
        public void onSelectionChanged(Object obj) {
            // A null or empty selection hides the delete button.
            if(adapter.selectedItems == null || adapter.selectedItems.size() == 0){
                setDoneButtonVisible(false);
            }else {
                setDoneButtonVisible(true);
            }
        }
    };

    /**
     * Finds the position of an item by path
     *
     * @param item the item to search for
     * @return the position, or 0 if not found
     */
    private int findPosition(ParcelData item) {
        // Paths are compared as strings and the first match wins.
        for (int i = 0; i < photos.size(); i++) {
            if (photos.get(i).getPath().equals(item.getPath())) {
                return i;
            }
        }
        return 0; // Default to first position
    }

    private void confirmDelete() {
        showDeleteDialog();


    }

    private void showDeleteDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.do_you_want_to_delete));
        builder.setMessage(getString(R.string.this_photo_will_deleted_permanently));
        // A null listener means Cancel only dismisses the dialog.
        builder.setNegativeButton(getString(R.string.cancel),null);
        builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // For each selected item, the cached bitmap is evicted, the entry is removed from
                // `photos`, and the file is deleted through the content resolver. The loop
                // iterates selectedItems but removes from `photos`, a different list.
                for (ParcelData item : adapter.selectedItems) {
                    BitmapLoader.getInstance().removeFromCache(item.getPath());

                    photos.remove(item);
                    adapter.notifyDataSetChanged();
                    BitmapLoader.getInstance().deleteImage(getActivity().getContentResolver(), new File(item.getPath()));
                }

                // The selection is cleared only after every file is handled, then the delete
                // button is hidden through the listener.
                adapter.selectedItems.clear();
                photoListener.onSelectionChanged(null);
            }
        });

        builder.show();
    }


    /**
     * txtEmpty shares back's behaviour; with no adapter or no selection, clearSelection pops the
     * back stack.
     */
    @OnClick({R.id.fabBack, R.id.fabDone, R.id.txtEmpty})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.fabDone:
                confirmDelete();
                break;
            case R.id.fabBack:
                clearSelection();
                break;
            case R.id.txtEmpty:
                clearSelection();
        }
    }
}
