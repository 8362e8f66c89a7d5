/*
 * Builds one StickerFrag page per FrameCategory in the constructor, passing that set's
 * thumbnailRes and sampleRes, and keeps the pages in array order. The page count equals
 * sets.length, so an empty array gives no pages and a null array fails in the constructor. Pages
 * have no titles.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Syrator.TwinPhotoFrames.model.FrameCategory;
import com.Syrator.TwinPhotoFrames.ui.StickerFrag;

import java.util.ArrayList;

public class StickerPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private Context context;
    private int count;

    public StickerPagerAdapter(FragmentManager fm, Context context, FrameCategory[] sets) {
        super(fm);
        this.context = context;
        if(fragments==null) {
            fragments = new ArrayList<>();
            for (FrameCategory set : sets) {
                fragments.add(StickerFrag.newInstance(set.thumbnailRes, set.sampleRes));
            }
        }
        count = sets.length;
    }

    @Override
    public Fragment getItem(int i) {
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public CharSequence getPageTitle(int i) {
        return null;
    }
}
