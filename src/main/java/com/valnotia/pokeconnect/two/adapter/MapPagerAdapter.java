package com.valnotia.pokeconnect.two.adapter;

import androidx.fragment.app.d;
import androidx.fragment.app.j;
import androidx.fragment.app.n;

import com.valnotia.pokeconnect.two.fragments.MapLevelFragment;

public final class MapPagerAdapter extends n {
    public MapPagerAdapter(j fm) {
        super(fm);
    }

    /**
     * Pages are numbered from 1, so pager position 0 shows page 1.
     */
    @Override
    public d a(int position) {
        return new MapLevelFragment(position + 1);
    }
}
