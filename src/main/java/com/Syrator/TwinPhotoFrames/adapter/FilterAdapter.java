/*
 * Lists filter thumbnails with their names, marks the selected one with the accent colour and
 * passes the tapped FilterItem to the callback. The selection lives in selectedPosition. A tap, or
 * an outside call to setSelectedPosition, updates it and rebinds every row so the mark moves. Taps
 * are ignored while the loading indicator is visible. A tap on the item that is already selected
 * is ignored unless allowReselect is true.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.filter.FilterItem;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.wang.avi.AVLoadingIndicatorView;

public class FilterAdapter extends RecyclerView.Adapter {

    /**
     * useDarkText is read only when a holder is built, so it must be set before rows are created
     * to take effect. allowReselect is read at each tap.
     */
    public boolean allowReselect, useDarkText;
    private int selectedPosition = 0;
    private FilterItem[] filters;
    private Context context;
    private Callback selectionListener;
    private AVLoadingIndicatorView loadingIndicator;

    public FilterAdapter(Context context, AVLoadingIndicatorView loadingIndicator, FilterItem[] filters, Callback selectionListener) {
        this.filters = filters;
        this.context = context;
        this.selectionListener = selectionListener;
        this.loadingIndicator = loadingIndicator;
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.filter_item_layout, parent, false);
        return new FilterViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        FilterViewHolder viewHolder = (FilterViewHolder) holder;

        final FilterItem item = filters[position];
        viewHolder.thumbImage.setImageResource(item.thumbnailRes);
        viewHolder.nameText.setText(item.name);

        // Resource 0 clears the background, which removes a mark left from an earlier binding of
        // this recycled row.
        if (position == selectedPosition)
            viewHolder.selectedMark.setBackgroundResource(R.color.colorAccent);
        else
            viewHolder.selectedMark.setBackgroundResource(0);

        viewHolder.rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (loadingIndicator.getVisibility() == View.VISIBLE)
                    return;
                // This check runs before the selection changes, so with allowReselect set, a
                // second tap on the same item calls the listener again.
                if (selectedPosition == position && !allowReselect) return;
                setSelectedPosition(position);
                selectionListener.onResult(item);
            }
        });
    }

    public void setSelectedPosition(int pos) {
        selectedPosition = pos;
        // Rebinds all rows rather than only the old and new positions, because the previous index
        // is not kept.
        notifyDataSetChanged();
    }

    class FilterViewHolder extends RecyclerView.ViewHolder {

        private ImageView thumbImage;
        private View selectedMark;
        private TextView nameText;
        private FrameLayout rootLayout;


        public FilterViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.filter_thumb_image);
            nameText = itemView.findViewById(R.id.filter_thumb_name);
            rootLayout = itemView.findViewById(R.id.filter_root);
            selectedMark = itemView.findViewById(R.id.filter_thumb_selected);

            if (useDarkText) nameText.setTextColor(Color.BLACK);

        }
    }
}
