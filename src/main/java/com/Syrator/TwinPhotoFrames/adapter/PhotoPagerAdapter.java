/*
 * Pages through a list of ParcelData photos, inflating one image view per page and loading the
 * photo's path with Glide, scaled down when a side reaches 4096 px. The page view itself is the
 * key returned from instantiateItem. That is why isViewFromObject compares by identity and
 * destroyItem can remove the view directly. Every image shares one click listener.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.Syrator.TwinPhotoFrames.R;
import com.Syrator.TwinPhotoFrames.model.ParcelData;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList<ParcelData> photos;
    private LayoutInflater inflater;
    private View.OnClickListener clickListener;

    public PhotoPagerAdapter(Context context, ArrayList<ParcelData> photos, View.OnClickListener clickListener) {
        this.context = context;
        this.photos = photos;
        this.clickListener = clickListener;
        inflater = (LayoutInflater) context.getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return photos.size();
    }
    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
    @Override
    public Object instantiateItem(ViewGroup container, int position) {


        View pageView = inflater.inflate(R.layout.row_photo_view, container,
                false);
        ImageView imageViewPhoto = ButterKnife.findById(pageView, R.id.imageView);
        ParcelData data = photos.get(position);
        RequestOptions options = new RequestOptions().placeholder(R.color.transparent);

        // images with a side of 4096 px or more are loaded at a reduced size
        if(data.width >= 4096 || data.height >= 4096) {
            float scale = 1;
            float max = Math.max(data.width, data.height);
            // Tries multipliers from 0.9 downward in steps of 0.1 and keeps the first that brings
            // the longer side below 4096. For a 5000 x 3000 photo, 0.9 gives 4500 and 0.8 gives
            // 4000, so 0.8 is used.
            for(float d=0.9f; d>0; d-=0.1f) {
                if(max*d < 4096) {
                    scale = d;
                    break;
                }
            }
            options = options.sizeMultiplier(scale);
        }

        Glide.with(context)
                .load(data.getPath())
                .apply(options)
                .into(imageViewPhoto);

        container.addView(pageView);

        imageViewPhoto.setOnClickListener(clickListener);

        return pageView;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager destroy and rebuild every page after notifyDataSetChanged,
        // so changes to the photo list show up.
        return POSITION_NONE;
    }



    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

    }
}
