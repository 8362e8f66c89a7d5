/*
 * Shows a fixed palette of nine colours as swatches in a RecyclerView and reports the tapped
 * colour to a Callback. Each bind stores the colour and the row position as two tags on the row's
 * cont view. The holder's click reads both back, passes the colour to the listener, records the
 * position as selectedPosition and rebinds every row, so only that row gets the strong outline.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.Arrays;
import java.util.List;

public class ColorsListAdapter extends RecyclerView.Adapter<ColorsListAdapter.ViewHolder> {

    private Context context;

    private List<Integer> colors;
    private Callback listener;
    /**
     * Starts at 0, so the first swatch (white) shows as selected until a row is tapped.
     */
    private int selectedPosition;
    private String defaultColorUrl;
    private RequestOptions options;

    public ColorsListAdapter(Context context, Callback listener) {
        this.context = context;
        this.listener = listener;
        // Arrays.asList gives a fixed-size list, so getItemCount is always 9.
        this.colors = Arrays.asList(Color.WHITE, Color.BLACK, Color.RED, Color.YELLOW, Color.GREEN,
                Color.CYAN, Color.BLUE, Color.MAGENTA, Color.GRAY);
        // A transparent placeholder shows while Glide loads the swatch.
        options = new RequestOptions().placeholder(R.color.transparent);
    }

    @Override
    public ColorsListAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_texture_image, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ColorsListAdapter.ViewHolder holder, int i) {

        int color = colors.get(i);

        // Colour 0 stands for the default entry loaded from defaultColorUrl. Any other value is
        // drawn as a swatch of that colour.
        if(color == 0){
            Glide.with(context)
                    .load(defaultColorUrl)
                    .apply(options)
                    .into(holder.viewColor);
        }else{
            Glide.with(context)
                    .load(new ColorDrawable(color))
                    .apply(options)
                    .into(holder.viewColor);
        }

        // Only the row matching selectedPosition gets the dark outline. Every other bound row is
        // reset to the light one, which recycled holders need.
        if (selectedPosition == i) {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke);
        } else {
            holder.viewColorSelector.setBackgroundResource(R.drawable.color_rect_stroke_light);
        }

        // The plain tag carries the colour int that onClick passes to the listener.
        holder.cont.setTag(colors.get(i));
        // the adapter position is kept under a second tag key
        holder.cont.setTag(R.string.action_settings, i);
    }

    @Override
    public int getItemCount() {
        return colors.size();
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
            // Center crop fills the swatch view whatever the drawable's size.
            viewColor.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        @OnClick(R.id.cont)
        protected void onClick(View view) {
            listener.onResult(view.getTag());
            // Read after the listener call. The tag holds the position from the last bind, so
            // tapping the fourth swatch sets 3.
            selectedPosition = (Integer) view.getTag(R.string.action_settings);
            // Rebinds all rows so the old selection's outline turns light and the new one turns
            // dark.
            notifyDataSetChanged();
        }
    }

}
