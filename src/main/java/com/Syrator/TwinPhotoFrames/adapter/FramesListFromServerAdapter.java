/*
 * Lists frame templates in a RecyclerView, sizing each thumbnail to half the screen width minus
 * padding, with a height taken from the template's design aspect ratio. Each bind loads the image
 * with Glide and tags the row with its FrameTemplate. It shows a progress bar for templates being
 * downloaded and a marker for ones whose image comes from a web address. A tap hands that template
 * to the Callback, if one was given. The frames list is public and read on every bind, so callers
 * that change it must notify the adapter.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.FrameTemplate;
import com.Syrator.TwinPhotoFrames.util.AppState;
import com.Syrator.TwinPhotoFrames.util.Callback;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class FramesListFromServerAdapter extends RecyclerView.Adapter<FramesListFromServerAdapter.ViewHolder> {

    private Context context;

    public ArrayList<FrameTemplate> frames;
    private Callback listener;
    private RequestOptions options;
    private AppState appState;
    private int imageSize;
    /**
     * 10dp converted to pixels. It is applied on all four sides of each row and subtracted twice
     * from the half width.
     */
    private int padding;

    public FramesListFromServerAdapter(Context context, ArrayList<FrameTemplate> items, Callback listener) {
        this.context = context;
        this.frames = items;
        this.listener = listener;

        appState = AppState.getInstance();

        DisplayMetrics metrics = appState.getDisplayMetrics(context);

        padding = appState.dpToPx(context, 10.0F);

        // For example, on a 1080px-wide screen where 10dp comes to 30px, imageSize is 540 - 60 =
        // 480.
        imageSize = metrics.widthPixels/2;
        imageSize = imageSize - padding*2;

        // Glide loads each image at imageSize by imageSize pixels rather than at the view's own
        // size.
        options= new RequestOptions().override(imageSize, imageSize)
                .placeholder(R.color.transparent);
    }

    @Override
    public FramesListFromServerAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_frame_from_server, viewGroup, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(FramesListFromServerAdapter.ViewHolder holder, int i) {

        FrameTemplate frame = frames.get(i);

        float ratio = frame.designWidth / frame.designHeight;

        // Layout params are set on every bind because holders are recycled across templates of
        // different shapes.
        holder.imageView.getLayoutParams().width = imageSize;
        // Height is the fixed width divided by the ratio, so with imageSize 480 and a ratio of
        // 0.75 the view becomes 640 pixels tall.
        holder.imageView.getLayoutParams().height = (int) (holder.imageView.getLayoutParams().width / ratio);

        // A digits-only imageUrl is a resource id; a web address (or null) is loaded as it is.
        Glide.with(context)
                .load(frame.imageUrl != null && TextUtils.isDigitsOnly(frame.imageUrl)
                        ? (Object) Integer.valueOf(frame.imageUrl) : frame.imageUrl)
                .apply(options)
                .into(holder.imageView);

        // onClick reads this tag back as the chosen template.
        holder.frame.setTag(frame);

        // The progress bar shows while a template downloads (flagged, or progress above 0 and below
        // 100). Every other row hides it.
        if((frame.downloadProgress < 100 && frame.downloadProgress > 0) || frame.downloading){
            holder.progressBar.setVisibility(View.VISIBLE);
        }else{
            holder.progressBar.setVisibility(View.GONE);
        }

        // The marker shows only for images whose address starts with http, which includes https.
        // Every other image hides it.
        if(frame.imageUrl!=null && frame.imageUrl.startsWith("http")){
            holder.viewServer.setVisibility(View.VISIBLE);
        }else{
            holder.viewServer.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return frames.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.frame)
        FrameLayout frame;

        @BindView(R.id.image_view_image_select)
        ImageView imageView;

        @BindView(R.id.progressBar)
        ProgressBar progressBar;

        @BindView(R.id.viewServer)
        View viewServer;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The row fills the parent's width and wraps its content height, whatever the inflated
            // layout set.
            frame.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            frame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Padding on the frame matches the 2 × padding already taken off imageSize.
            frame.setPadding(padding, padding, padding, padding);
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }

        @OnClick(R.id.frame)
        protected void onClick(View view) {
            // With a null listener, taps do nothing.
            if (listener != null) {
                FrameTemplate frame = (FrameTemplate) view.getTag();
                listener.onResult(frame);
            }
        }
    }

}
