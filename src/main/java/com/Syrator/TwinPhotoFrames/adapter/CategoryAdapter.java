/*
 * Shows a grid of square thumbnails from the thumbnails array of drawable ids, with Glide loading
 * each image and every cell half as wide as the reported screen width. Each position is its own
 * view type, so RecyclerView never reuses a row created for one position at another position. Taps
 * go to the shared itemClickListener, which can read the tapped position from the row's tag. The
 * thumbnails array and activity must be set before the list lays out, because counting and binding
 * read them directly.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.util.BitmapLoader;
import com.bumptech.glide.Glide;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    Activity activity;
    private View.OnClickListener itemClickListener;
    public int selectedIndex;

    public Integer[] thumbnails;

    @Override
    public int getItemCount() {
        return thumbnails.length;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.custom_frame_cat_list, parent, false);
        CategoryViewHolder vh = new CategoryViewHolder(itemView);
        // The view id is the view type, which equals the position; for example, the row for
        // position 3 gets id 3.
        itemView.setId(viewType);
        parent.setFocusable(false);
        parent.setFocusableInTouchMode(false);
        return vh;
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {

        // This uses integer division: a reported width of 1081 gives square cells of 540 px on
        // each side.
        int size = BitmapLoader.getInstance().getScreenWidth(activity) / 2;

        holder.container.getLayoutParams().width = size;
        holder.container.getLayoutParams().height = size;
        Glide.with(activity).load(thumbnails[position]).into(holder.stickerImage);

        holder.root.setTag(position);
        holder.root.setOnClickListener(itemClickListener);

    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {

        ImageView stickerImage, iconImage;
        LinearLayout container;
        TextView titleText, countText;
        View root;

        public CategoryViewHolder(View v) {
            super(v);
            root = v;
            stickerImage = v.findViewById(R.id.iv_sticker);
            iconImage = v.findViewById(R.id.icon);
            container = v.findViewById(R.id.ll_sticker);
            titleText = v.findViewById(R.id.mCat);
            countText = v.findViewById(R.id.mCatNo);
        }
    }

}
