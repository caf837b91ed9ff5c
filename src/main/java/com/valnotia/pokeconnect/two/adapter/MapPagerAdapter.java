/*
 * Supplies one MapLevelFragment for each of 100 pager pages, creating it when the pager asks; page
 * numbers passed to it start at one, so position 0 gives page 1.
 */
package com.valnotia.pokeconnect.two.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.valnotia.pokeconnect.two.fragments.MapLevelFragment;

public final class MapPagerAdapter extends FragmentPagerAdapter {
    public MapPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return new MapLevelFragment(position + 1);
    }

    /**
     * The pager holds 100 level pages.
     */
    @Override
    public int getCount() {
        return 100;
    }
}
