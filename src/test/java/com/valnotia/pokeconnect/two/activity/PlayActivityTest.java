/*
 * Plays map 1 through TestUi. It covers matching and scoring a connectable pair, spending hints,
 * holding the countdown while paused, refusing taps on a blocked cell, and the rules for selecting
 * and moving a selection. Tiles are read straight from the board adapter's list, so tests can
 * check values after taps or change a tile before rebinding a cell. Board positions count through
 * 18 columns, so a position is row * 18 + col. TestUi.connectablePair returns the first pair in
 * that order that BoardSolver connects.
 */
package com.valnotia.pokeconnect.two.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import androidx.recyclerview.widget.RecyclerView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.adapter.CharacterAdapter;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.model.Point;
import com.valnotia.pokeconnect.two.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class PlayActivityTest {

    @Test
    public void connectedPairIsClearedAndScored() throws Exception {
        PlayActivity play = TestUi.play(1);
        assertEquals("Map 1", play.textViewHeart.getText().toString());
        // Map 1 starts with 5 minutes 30 seconds on the clock.
        assertEquals("05:30", play.textViewGameTimer.getText().toString());
        List<Point> tiles = TestUi.tiles(play);
        // The 180 tiles form a 10 by 18 grid. Only the inner 8 by 16 = 128 hold characters, which
        // leaves the outer ring empty for paths.
        assertEquals(180, tiles.size());
        assertEquals(128, tiles.stream().filter(tile -> tile.value > 0).count());
        assertTrue(tiles.stream().allMatch(tile -> (tile.value > 0)
                == (tile.row > 0 && tile.row < 9 && tile.col > 0 && tile.col < 17)));

        int[] pair = TestUi.connectablePair(play);
        TestUi.tap(TestUi.cell(play, pair[0]));
        // The second click skips TestUi.tap's wait and looper idle, so the play_line screenshot
        // shows the board before any posted work runs.
        TestUi.cell(play, pair[1]).performClick();
        TestUi.save(play, "play_line");
        // Both tiles are zeroed in the model and 10 points are stored straight away, before any
        // animation ends.
        assertEquals(0, tiles.get(pair[0]).value);
        assertEquals(0, tiles.get(pair[1]).value);
        assertEquals("10", AppHelper.getConfigValue("db.pikachu.key.point", null));

        // no frames are drawn here: the +10 label's flight to the counter is run to its end
        Animation flight = play.textViewCollectPoint.getAnimation();
        // Starting the animation at time 0 and asking for its transformation at its duration puts
        // it at its end, so whatever waits for its end can run without frames being drawn.
        flight.setStartTime(0);
        flight.getTransformation(flight.getDuration(), new Transformation());
        // 1.5 s of main-looper time lets the delayed steps finish. After that the cleared cell is
        // hidden and the counter shows 10.
        TestUi.idleFor(1500);
        assertEquals(View.INVISIBLE, TestUi.cell(play, pair[0]).getVisibility());
        assertEquals("10", play.textViewPoint.getText().toString());
    }

    @Test
    public void hintSpendsOneAndFlashesTheFirstPairOrOpensThePopup() throws Exception {
        // AsyncTask work runs inline on the calling thread, so the hint's result is in place when
        // the tap returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        PlayActivity play = TestUi.play(1);
        int[] pair = TestUi.connectablePair(play);

        // One hint is spent, leaving 9. The green borders land on the same first pair that
        // connectablePair finds in board order.
        TestUi.tap(play.findViewById(R.id.btnGameSuggest));
        assertEquals("9", AppHelper.getConfigValue("db.pikachu.key.suggest.count", null));
        assertEquals("9", play.textViewSuggestCount.getText().toString());
        TestUi.assertShows(R.drawable.bg_border_green, TestUi.cell(play, pair[0]).getBackground());
        TestUi.assertShows(R.drawable.bg_border_green, TestUi.cell(play, pair[1]).getBackground());

        // With no hints left, the tap opens a popup with the reward button and the count stays at
        // 0.
        new GameData("db.pikachu.key.suggest.count", "0").save();
        TestUi.tap(play.findViewById(R.id.btnGameSuggest));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertNotNull(popup.findViewById(R.id.btnGameAdReward));
        assertEquals("0", AppHelper.getConfigValue("db.pikachu.key.suggest.count", null));
        TestUi.save(play, "play_suggest");
    }

    @Test
    public void countdownStandsWhileTheGameIsInTheBackground() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("map.level", 1);
        ActivityController<PlayActivity> controller = Robolectric.buildActivity(PlayActivity.class, intent).setup();
        // The shown time is noted after 2 s of play. The pause then lasts 400 s, longer than the
        // 330 s the map starts with, so a running countdown would have run out.
        TestUi.idleFor(2000);
        String left = controller.get().textViewGameTimer.getText().toString();
        controller.pause();
        TestUi.idleFor(400000);
        // Nothing is started while paused, and after resume the clock shows the same time as
        // before the pause.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.resume();
        assertEquals(left, controller.get().textViewGameTimer.getText().toString());
    }

    @Test
    public void blockIgnoresTapsOnAViewThatShowedACharacter() {
        PlayActivity play = TestUi.play(1);
        // Position 19 is row 1, column 1, the first tile inside the ring. Its holder is rebound to
        // position 0 after that tile's value is set to -1.
        RecyclerView.ViewHolder cell = play.recyclerViewBoard.findContainingViewHolder(TestUi.cell(play, 19));
        TestUi.tiles(play).get(0).value = -1;
        ((CharacterAdapter) play.recyclerViewBoard.getAdapter()).onBindViewHolder(cell, 0);
        // A tap on the rebound cell must not mark it, so its background stays null instead of
        // showing a selection border.
        TestUi.tap(cell.itemView);
        assertNull(cell.itemView.getBackground());
    }

    @Test
    public void tapsSelectDeselectMoveTheSelectionAndRefuseUnconnectedPairs() {
        PlayActivity play = TestUi.play(1);
        List<Point> tiles = TestUi.tiles(play);
        // a tile inside the board and another of its kind that it cannot reach
        int enclosed = 4 * 18 + 8;
        int partner = 0;
        // The enclosed tile is position 80, row 4 column 8. The loop keeps the last tile of the
        // same kind that is more than one step away, which leaves out the tile itself and its
        // direct neighbours.
        for (int i = 0; i < tiles.size(); i++) {
            Point tile = tiles.get(i);
            if (tile.value == tiles.get(enclosed).value && Math.abs(tile.row - 4) + Math.abs(tile.col - 8) > 1) {
                partner = i;
            }
        }
        // Uses 19 unless it holds the same kind as the enclosed tile, and 20 in that case.
        int other = tiles.get(19).value != tiles.get(enclosed).value ? 19 : 20;

        // One tap selects the tile with a red border, and a second tap on the same tile clears the
        // selection.
        TestUi.tap(TestUi.cell(play, enclosed));
        TestUi.assertShows(R.drawable.bg_border_red, TestUi.cell(play, enclosed).getBackground());
        TestUi.tap(TestUi.cell(play, enclosed));
        TestUi.assertShows(R.drawable.bg_item_character, TestUi.cell(play, enclosed).getBackground());

        // Selecting a tile of another kind and then the enclosed one moves the selection instead
        // of trying a match.
        TestUi.tap(TestUi.cell(play, other));
        TestUi.tap(TestUi.cell(play, enclosed));
        TestUi.assertShows(R.drawable.bg_item_character, TestUi.cell(play, other).getBackground());
        TestUi.assertShows(R.drawable.bg_border_red, TestUi.cell(play, enclosed).getBackground());

        // The partner is the same kind but has no path, so both tiles keep their values and no
        // points are stored.
        TestUi.tap(TestUi.cell(play, partner));
        assertTrue(tiles.get(enclosed).value > 0);
        assertTrue(tiles.get(partner).value > 0);
        assertNull(AppHelper.getConfigValue("db.pikachu.key.point", null));
    }
}
