/*
 * Opens the level map with level 12 as the highest reached and star counts stored for levels 1 to
 * 11. It then checks the pager page, the level cells, the header and which taps start
 * PlayActivity. Every test starts from the progress saved in openOnMapTwelve. levelCell reaches
 * cells through the current pager page's fragment, so it only finds levels on that page. Some
 * tests save newer progress, recreate the activity or rebind a cell, to show that the screen
 * follows the stored data and the current binding.
 */
package com.valnotia.pokeconnect.two.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.adapter.LevelMapAdapter;
import com.valnotia.pokeconnect.two.db.GameData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class MapActivityTest {

    /**
     * Kept so that tests can pause, resume or recreate the activity the setup built.
     */
    private ActivityController<MapActivity> controller;
    private MapActivity map;

    @Before
    public void openOnMapTwelve() {
        new GameData("db.pikachu.key.highest.map", "12").save();
        new GameData("db.pikachu.key.current.map", "12").save();
        // Eleven comma-separated star counts, one for each level from 1 to 11. Level 12 has none
        // yet.
        new GameData("db.pikachu.key.star", "3,3,3,3,3,3,3,3,3,2,1").save();
        controller = Robolectric.buildActivity(MapActivity.class).setup();
        map = controller.get();
        // Idles the main looper without moving the clock, so the pager pages and their lists lay
        // out before any test reads them.
        TestUi.idleFor(0);
    }

    /** The cell of a level on the pager's current page. */
    private View levelCell(int level) {
        // FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
        // this finds the fragment of the page now shown.
        String tag = "android:switcher:" + R.id.viewLevelPager + ":" + map.viewLevelPager.getCurrentItem();
        View page = map.getSupportFragmentManager().findFragmentByTag(tag).getView();
        RecyclerView levels = page.findViewById(R.id.recyclerViewLevels);
        // Pages hold ten levels each: level 13 is position (13 - 1) % 10 = 2 on the page holding
        // levels 11 to 20. A cell that is not laid out comes back as null.
        return levels.getLayoutManager().findViewByPosition((level - 1) % 10);
    }

    @Test
    public void tappedUnlockedLevelIsPlayed() throws Exception {
        // Highest map 12 puts the pager on page 1, which holds levels 11 to 20, with level 13
        // still locked.
        assertEquals(1, map.viewLevelPager.getCurrentItem());
        assertEquals(View.VISIBLE, levelCell(13).findViewById(R.id.imageViewLevelLock).getVisibility());
        TestUi.save(map, "map");

        TestUi.tap(levelCell(12));
        Intent play = shadowOf(map).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(12, play.getIntExtra("map.level", 0));

        // Level 13 is locked, so its tap starts nothing.
        TestUi.tap(levelCell(13));
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void pageShowsProgressMadeWhileAGameRan() throws Exception {
        // Progress is saved while the activity is paused, as happens while a game runs. Resume
        // must reload it and not keep the values read at creation.
        controller.pause();
        new GameData("db.pikachu.key.highest.map", "13").save();
        new GameData("db.pikachu.key.star", "3,3,3,3,3,3,3,3,3,2,1,3").save();
        controller.resume();
        TestUi.idleFor(0);

        // The new twelfth count, 3, shows on level 12, and highest map 13 now unlocks level 13.
        TestUi.assertShows(R.drawable.ic2_level_star_3,
                ((ImageView) levelCell(12).findViewById(R.id.imageViewLevelStars)).getDrawable());
        assertEquals(View.INVISIBLE, levelCell(13).findViewById(R.id.imageViewLevelLock).getVisibility());
        TestUi.save(map, "map_after_game");
        TestUi.tap(levelCell(13));
        Intent play = shadowOf(map).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(13, play.getIntExtra("map.level", 0));
    }

    @Test
    public void pagesComeBackWhenTheSystemMakesTheScreenAgain() {
        // recreate destroys and rebuilds the activity as a configuration change does. The restored
        // page fragments must still show level 13 locked and still start level 12.
        map = controller.recreate().get();
        TestUi.idleFor(0);
        assertEquals(View.VISIBLE, levelCell(13).findViewById(R.id.imageViewLevelLock).getVisibility());
        TestUi.tap(levelCell(12));
        assertEquals(12, shadowOf(map).getNextStartedActivity().getIntExtra("map.level", 0));
    }

    @Test
    public void lockedLevelIgnoresTapsOnACellThatShowedAnUnlockedOne() {
        // The holder showing level 12 is rebound to position 2, which is the locked level 13. The
        // tap must follow the new binding and start nothing.
        RecyclerView levels = (RecyclerView) levelCell(12).getParent();
        RecyclerView.ViewHolder cell = levels.findContainingViewHolder(levelCell(12));
        ((LevelMapAdapter) levels.getAdapter()).onBindViewHolder(cell, 2);
        TestUi.tap(cell.itemView);
        assertNull(shadowOf(map).getNextStartedActivity());
    }

    @Test
    public void pagingStopsAtTheEndsAndTitleFollows() {
        // Page 1 reads "Level 2/100". The star total 30 is nine 3s plus the 2 and the 1 from the
        // stored list.
        assertEquals("Level 2/100", map.textViewLevelTitle.getText().toString());
        assertEquals("Level 2", map.textViewLevelNumber.getText().toString());
        assertEquals("30", map.textViewStar.getText().toString());

        // Two taps from page 1 reach page 0, and the second is expected to stay there instead of
        // going below it.
        TestUi.tap(map.btnPrevLevel);
        TestUi.tap(map.btnPrevLevel);
        assertEquals(0, map.viewLevelPager.getCurrentItem());
        assertEquals("Level 1/100", map.textViewLevelTitle.getText().toString());

        // Page 99 is the last of 100 pages, and Next leaves the pager on it.
        map.viewLevelPager.setCurrentItem(99);
        TestUi.tap(map.btnNextLevel);
        assertEquals(99, map.viewLevelPager.getCurrentItem());
        assertEquals("Level 100/100", map.textViewLevelTitle.getText().toString());
    }

    @Test
    public void cellsShowLockedUnlockedAndStarredLevels() {
        // Level 11 has the eleventh stored count, 1, so it shows one star on an open background.
        View starred = levelCell(11);
        TestUi.assertShows(R.drawable.ic2_level_star_1,
                ((ImageView) starred.findViewById(R.id.imageViewLevelStars)).getDrawable());
        TestUi.assertShows(R.drawable.ic2_level_open,
                ((ImageView) starred.findViewById(R.id.imageViewLevelBackground)).getDrawable());

        // Level 12 is unlocked but has no stored count, so it shows zero stars and a yellow number
        // with no lock.
        View unlocked = levelCell(12);
        TestUi.assertShows(R.drawable.ic2_level_star_0,
                ((ImageView) unlocked.findViewById(R.id.imageViewLevelStars)).getDrawable());
        assertEquals(Color.YELLOW, ((TextView) unlocked.findViewById(R.id.textViewLevelNumber)).getCurrentTextColor());
        assertEquals(View.INVISIBLE, unlocked.findViewById(R.id.imageViewLevelLock).getVisibility());

        // Level 13 lies past highest map 12, so it gets the closed background and a gray number.
        View locked = levelCell(13);
        TestUi.assertShows(R.drawable.ic2_level_close,
                ((ImageView) locked.findViewById(R.id.imageViewLevelBackground)).getDrawable());
        assertEquals(Color.GRAY, ((TextView) locked.findViewById(R.id.textViewLevelNumber)).getCurrentTextColor());
    }
}
