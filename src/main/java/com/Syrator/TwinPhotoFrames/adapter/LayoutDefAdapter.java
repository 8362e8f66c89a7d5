/*
 * Lists collage layout templates as fixed-size thumbnails and tracks which one is selected. Each
 * bind has the FrameTemplate load itself into the row's image at the dp85 size. It outlines the
 * selected row in the accent colour and tags the frame with the template and its position. A tap
 * passes the template to the Callback, makes that row selected and rebinds every row.
 * setSelectedPosition lets a caller preselect a row, but the outlines change only on the next
 * bind.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.Syrator.TwinPhotoFrames.ui.BaseCollageFragment;

import java.util.ArrayList;

public class LayoutDefAdapter extends RecyclerView.Adapter<LayoutDefAdapter.ViewHolder> {

    private Context context;

    public ArrayList<FrameTemplate> items;
    private BaseCollageFragment fragment;
    private Callback listener;
    private int itemSize;
    /**
     * Defaults to 0, so the first template is outlined until changed.
     */
    private int selectedPosition;

    public LayoutDefAdapter(Context context, ArrayList<FrameTemplate> items, BaseCollageFragment fragment, Callback listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;

        // getDimension returns pixels for the current density, and the cast drops the fraction.
        itemSize = (int) (context.getResources().getDimension(R.dimen.dp85));

        this.fragment = fragment;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_layout_def, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {

        FrameTemplate template = items.get(i);
        template.loadInto(holder.imageView, context, itemSize);

        // Every bind sets one of the two backgrounds, so recycled rows never keep a stale accent
        // outline.
        if (selectedPosition == i) {
            holder.imageView.setBackgroundResource(R.drawable.color_rect_stroke_color_accent);
        } else {
            holder.imageView.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        holder.frame.setTag(template);
        // The position under this second key is what onClick stores as the new selection.
        holder.frame.setTag(R.string.action_settings, i);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame)
        FrameLayout frame;

        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // The listener receives the FrameTemplate set as the plain tag in onBindViewHolder.
            listener.onResult(view.getTag());
            selectedPosition = (Integer) view.getTag(R.string.action_settings);
            // A full refresh clears the old row's accent outline and draws the new one.
            notifyDataSetChanged();
        }
    }

}
