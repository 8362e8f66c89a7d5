/*
 * Shows sticker drawables as square cells of 80 dp, converted by AppState, loads each one with
 * Glide at that size, and passes the tapped drawable id to the callback. Binding stores the id as
 * the frame's tag, and the holder's onClick, reached through the ButterKnife binding, reads it
 * back. That tag is the only link between a row and its sticker. AppState is initialised in the
 * constructor before its conversions are used.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {

    private Context context;
    public int[] stickers;
    private Callback selectionListener;
    /**
     * Built once with override(size, size) so that every sticker is decoded at the cell size
     * rather than at its full resolution.
     */
    private RequestOptions requestOptions;

    private boolean useCenterCrop = false;

    private int size;
    private int padding;

    public StickerAdapter(Context context, int[] stickers, Callback listener) {
        this.context = context;
        this.selectionListener = listener;
        this.stickers = stickers;
        AppState appState = AppState.getInstance();
        appState.init(context);
        padding = appState.dpToPx(context, 10f);
        size = appState.dpToPx(context, 80f);
        requestOptions = new RequestOptions().override(size, size).placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return stickers.length;
    }

    @Override
    public StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_sticker, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(StickerAdapter.ViewHolder holder, int position) {

        // With useCenterCrop false, as it starts, stickers are fitted inside the cell with 10 dp
        // padding. The other branch fills the cell edge to edge and resets the padding, because a
        // recycled view keeps its old padding.
        if (useCenterCrop) {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            holder.imageView.setPadding(0, 0, 0, 0);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            holder.imageView.setPadding(padding, padding, padding, padding);
        }

        int resId = stickers[position];
        Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(holder.imageView);

        holder.frame.setTag(resId);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image_view_image_select)
        ImageView imageView;
        @BindView(R.id.frame)
        RelativeLayout frame;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This inner class reads the adapter's size, so each frame is forced to the same
            // square as the Glide override.
            frame.getLayoutParams().height = size;
            frame.getLayoutParams().width = size;
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.frame)
        protected void onClick(View view) {

            int resId = (int) view.getTag();
            selectionListener.onResult(resId);
        }

    }

}
