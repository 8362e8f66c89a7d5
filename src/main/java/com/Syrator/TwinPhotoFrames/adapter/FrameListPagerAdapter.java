package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.p;

import com.Syrator.TwinPhotoFrames.ui.FrameListFrag;

import java.util.ArrayList;

/**
 * Holds seven FrameListFrag pages built up front, numbered 1 to 7.
 */
public class FrameListPagerAdapter extends p {

    private ArrayList<Fragment> fragments;
    private Context context;
    private int count;

    public FrameListPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        if(fragments==null) {
            fragments = new ArrayList<>();
            // Page index i holds the fragment created with i + 1.
            for (int i = 1; i<=7; i++)
                fragments.add(FrameListFrag.newInstance(i));
        }
        // Fixed at 7 to match the loop above.
        count = 7;
    }

    @Override
    public Fragment a(int i) {
        return fragments.get(i);
    }

    @Override
    public int b() {
        return count;
    }

    @Override
    public CharSequence c(int i) {
        return null;
    }
}
