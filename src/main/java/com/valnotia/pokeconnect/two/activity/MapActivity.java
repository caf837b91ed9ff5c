/*
 * Shows the level map as a ViewPager of level pages, with previous and next buttons and a title
 * formatted from the page number and 100 that follows the selected page. On resume it reads the
 * stored current map number, saving 1 when absent, and moves the pager to the level page that
 * holds that map.
 */
package com.valnotia.pokeconnect.two.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.adapter.MapPagerAdapter;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.SoundManager;

public class MapActivity extends BaseActivity {

    @BindView(R.id.viewLevelPager)
    ViewPager      viewLevelPager;
    @BindView(R.id.textViewLevelTitle)
    TextView       textViewLevelTitle;
    @BindView(R.id.btnPrevLevel)
    ImageButton    btnPrevLevel;
    @BindView(R.id.btnNextLevel)
    ImageButton    btnNextLevel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_map);

        MapPagerAdapter mapPagerAdapter = new MapPagerAdapter(getSupportFragmentManager());
        viewLevelPager.setAdapter(mapPagerAdapter);
        // Position is zero-based, so page 0 is labelled with 1.
        ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public final void onPageSelected(int position) {
                textViewLevelTitle.setText(getString(R.string.level_d_d,
                        position + 1, 100
                ));
            }
        };
        viewLevelPager.addOnPageChangeListener(pageListener);
    }

    @OnClick(R.id.btnPrevLevel)
    public void onBtnPrevLevelClick() {
        SoundManager.playTapSound(true);
        int current = viewLevelPager.getCurrentItem();
        // Stops at the first page with no wrap-around.
        if(current > 0) {
            viewLevelPager.setCurrentItem(current - 1);
        }
    }

    @OnClick(R.id.btnNextLevel)
    public void onBtnNextLevelClick() {
        SoundManager.playTapSound(true);
        int current = viewLevelPager.getCurrentItem();
        // Nothing moves until an adapter has been set on the pager.
        if(viewLevelPager.getAdapter() != null) {
            // the pager holds 100 level pages
            if(current < 99) {
                viewLevelPager.setCurrentItem(current + 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A missing value is saved as 1 so later reads find it; a non-numeric value makes parseInt
        // throw.
        String currentMapValue = AppHelper.getConfigValue("db.pikachu.key.current.map", null);
        int currentMap;
        if(currentMapValue == null) {
            currentMap = 1;
            new GameData("db.pikachu.key.current.map", String.valueOf(currentMap)).save();
        }
        else {
            currentMap = Integer.parseInt(currentMapValue);
        }

        // ten maps per level page
        int level = currentMap / 10;
        // Rounds up: map 25 gives 2 plus 1, level 3; map 30 gives exactly 3, so maps 21 to 30
        // share level 3.
        if((currentMap % 10) != 0) level += 1;

        // The title is set directly because setCurrentItem does not fire onPageSelected when that
        // page is already selected.
        textViewLevelTitle.setText(getString(R.string.level_d_d,
                level, 100
        ));
        // Level is 1-based and the pager index 0-based: level 3 selects page index 2.
        viewLevelPager.setCurrentItem(level - 1);
    }
}
