/*
 * Supplies seven FrameListFrag pages, built once in the constructor, where page i holds the
 * fragment made with number i + 1, so page 0 uses 1 and page 6 uses 7. The page count is fixed at
 * 7 to match that list, and pages have no titles.
 */
package com.Syrator.TwinPhotoFrames.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.Syrator.TwinPhotoFrames.ui.FrameListFrag;

import java.util.ArrayList;

public class FrameListPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;
    private Context context;
    private int count;

    public FrameListPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        this.context = context;
        if(fragments==null) {
            fragments = new ArrayList<>();
            for (int i = 1; i<=7; i++)
                fragments.add(FrameListFrag.newInstance(i));
        }
        count = 7;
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
