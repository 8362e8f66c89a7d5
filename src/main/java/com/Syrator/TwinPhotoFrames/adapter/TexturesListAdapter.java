/*
 * Each row carries two tags on its cont view, both set in onBindViewHolder: the drawable id as the
 * plain tag and the row position under a resource-id key. The holder's onClick, invoked through
 * the ButterKnife binding, hands the id to the listener and then makes the position the new
 * selection. Every row is then rebound, so the dark stroke moves to the new selection and the
 * other rows get the light one. The selection starts at 0, so the first texture is outlined before
 * any tap.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.FrameConstants;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Lists texture drawables from FrameConstants.backgrounds, outlines the selected one and passes the
 * tapped drawable's id to the listener.
 */
public class TexturesListAdapter extends RecyclerView.Adapter {

    private Context context;
    private Integer[] textures;
    private Callback selectionListener;
    private RequestOptions requestOptions;
    /**
     * Index of the outlined row, starting at the first row; only onClick changes it.
     */
    private int selectedPosition = 0;

    public TexturesListAdapter(Context context, Callback listener) {
        this.context = context;
        this.textures = FrameConstants.backgrounds;
        this.selectionListener = listener;
        requestOptions = new RequestOptions().placeholder(R.color.transparent);
    }

    @Override
    public int getItemCount() {
        return textures.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_texture_image, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        int resId = textures[position];
        Glide.with(context)
                .load(resId)
                .apply(requestOptions)
                .into(viewHolder.viewColor);

        // Both branches set a background, so a recycled row never keeps the stroke from the
        // position it showed before.
        if (selectedPosition == position)
            viewHolder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        else
            viewHolder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);

        viewHolder.cont.setTag(textures[position]);
        // the position is kept under a resource id used as tag key
        viewHolder.cont.setTag(R.string.action_settings, position);
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.viewColor)
        ImageView viewColor;
        @BindView(R.id.viewColorSelector)
        View viewColorSelector;
        @BindView(R.id.cont)
        View cont;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressWarnings("unused")
        @OnClick(R.id.cont)
        protected void onClick(View view) {

            // The listener is called before the selection changes, so it receives the id while
            // selectedPosition still holds the previous row.
            selectionListener.onResult(view.getTag());
            selectedPosition = (int) view.getTag(R.string.action_settings);
            notifyDataSetChanged();
        }

    }
}
