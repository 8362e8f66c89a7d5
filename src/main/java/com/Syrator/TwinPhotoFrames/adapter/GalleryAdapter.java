/*
 * Shows ParcelData images in a RecyclerView. In selection mode each row is a third of the screen
 * wide, otherwise the full width, and its height comes from the image's aspect ratio. Binding tags
 * the container with its item. Taps read that tag back and either report an item click to the
 * GalleryItemListener or, once anything is selected, toggle selection as a long press would. The
 * selected flag lives on each ParcelData, and the overlay view mirrors it on every bind.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.ParcelData;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.GalleryItemListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 * Gallery rows. In selection mode, a long press toggles an item's selected flag and keeps
 * selectedItems in step with it.
 */
public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder> {

    private Context context;

    private AppState appState;
    /**
     * Stays null until the first long-press toggle creates it. onClick checks it to choose between
     * a click and a selection.
     */
    public ArrayList<ParcelData> selectedItems;
    public ArrayList<ParcelData> items;
    private GalleryItemListener listener;
    private RequestOptions options;
    /**
     * Set once in the constructor and applied as the row width in each new ViewHolder.
     */
    private int itemSize;
    private boolean selectionMode;

    public GalleryAdapter(Context context, ArrayList<ParcelData> items, GalleryItemListener listener, boolean selectionMode) {
        this.context = context;
        this.items = items;
        this.listener = listener;
        this.selectionMode = selectionMode;

        DisplayMetrics metrics = AppState.getInstance().getDisplayMetrics(context);

        if (selectionMode) {
            // A 1080px-wide screen gives 360px rows here and 1080px rows otherwise.
            itemSize = metrics.widthPixels / 3;
        } else {
            itemSize = metrics.widthPixels;
        }

        options = new RequestOptions()
                .placeholder(R.color.transparent);

        appState = AppState.getInstance();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_gallery, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int i) {

        ParcelData item = items.get(i);

        int w = item.width;
        int h = item.height;

        // width and height are swapped for rotated images
        if (appState.isRotated(item.getPath())) {
            w = item.height;
            h = item.width;
        }

        // Items with width 0 keep whatever height the holder already had, which for a recycled
        // holder is the earlier item's height.
        if (w != 0) {
            // The 1f forces float division. A 1200x800 image gives 1.5, so a 360px row becomes
            // 240px tall.
            float ratio = 1f * w / h;
            holder.cont.getLayoutParams().height = (int) (itemSize / ratio);
            // Passing the params back makes the view request a new layout. Changing the object
            // alone does not.
            holder.cont.setLayoutParams(holder.cont.getLayoutParams());
        }

        // Items without a path show their imageRes drawable instead.
        if (item.getPath() != null) {
            Glide.with(context)
                    .load(item.getPath())
                    .apply(options)
                    .into(holder.imageView);
        } else {
            Glide.with(context)
                    .load(Integer.valueOf(item.imageRes))
                    .apply(options)
                    .into(holder.imageView);
        }

        holder.cont.setTag(item);

        // The overlay is reset on every bind, because a recycled holder would otherwise keep
        // another item's state.
        updateAlphaVisibility(item, holder.viewAlpha);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The overlay marks selected items. INVISIBLE, not GONE, keeps its space in the layout.
     */
    private void updateAlphaVisibility(ParcelData t, View view) {
        if (t.selected) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.INVISIBLE);
        }
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img)
        ImageView imageView;

        @BindView(R.id.cont)
        View cont;

        @BindView(R.id.view_alpha)
        View viewAlpha;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Width is fixed per holder, while height is set per item in onBindViewHolder.
            cont.getLayoutParams().width = itemSize;
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            // Once at least one item is selected, a tap toggles selection instead of opening the
            // item.
            if (selectedItems != null && selectedItems.size() > 0) {
                onLongClick(view);
            } else {
                listener.onItemClick(view.getTag());
            }
        }

        @OnLongClick(R.id.cont)
        protected boolean onLongClick(View view) {
            // Outside selection mode nothing changes, and the press is reported as unhandled.
            if (!selectionMode) return false;

            ParcelData item = (ParcelData) view.getTag();

            if (item.selected) {
                item.selected = false;
            } else {
                item.selected = true;
            }

            updateAlphaVisibility(item, viewAlpha);

            // Created lazily on the first toggle.
            if (selectedItems == null) selectedItems = new ArrayList<>();

            if (item.selected) {
                selectedItems.add(item);
            } else {
                // remove drops the first entry equal to item.
                selectedItems.remove(item);
            }

            // Fires on both selecting and deselecting.
            listener.onSelectionChanged(view.getTag());
            return true;
        }
    }
}
