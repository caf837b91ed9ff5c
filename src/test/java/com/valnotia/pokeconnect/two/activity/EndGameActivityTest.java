/*
 * Robolectric tests of the end screen that the game opens for a result. They check which type it
 * is started with: 8002 for a win, 8003 for a time-out and 8001 for a restart request. They also
 * check what the screen shows and stores, and which result code each button returns. The game then
 * acts on that code: 9002 plays a map again or plays the next one, and 9004 finishes the game.
 * 9003 comes back from cancel, and 9001 from back or an unknown type.
 */
package com.valnotia.pokeconnect.two.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.AppHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class EndGameActivityTest {

    /** The end screen that the game started for its result, opened. */
    private static EndGameActivity endScreen(PlayActivity play, Intent[] started) {
        // The array hands the starting intent back to the test, so the same screen can be rebuilt
        // from it later.
        started[0] = shadowOf(play).getNextStartedActivityForResult().intent;
        EndGameActivity end = Robolectric.buildActivity(EndGameActivity.class, started[0]).setup().get();
        TestUi.idleFor(0);
        return end;
    }

    private static String text(EndGameActivity end, int id) {
        return ((TextView) end.findViewById(id)).getText().toString();
    }

    /** Plays the board until one pair is left, lets the clock run down to the given seconds, wins. */
    private static void win(PlayActivity play, int secondsLeft) {
        // Two tiles are left so the clock can run before the final pair is taken.
        TestUi.clearBoard(play, 2);
        String[] timer = play.textViewGameTimer.getText().toString().split(":");
        // Seconds left are worked out from mm:ss: "05:30" gives 5 * 60 + 30 = 330, and asking for
        // 300 left then idles 30 000 ms.
        int left = Integer.parseInt(timer[0]) * 60 + Integer.parseInt(timer[1]);
        TestUi.idleFor((left - secondsLeft) * 1000L);
        TestUi.clearBoard(play, 0);
    }

    @Test
    public void clearedBoardOpensTheWinPopupAndNextPlaysTheNextMap() throws Exception {
        PlayActivity play = TestUi.play(1);
        win(play, 300);
        Intent[] started = new Intent[1];
        EndGameActivity end = endScreen(play, started);
        // A win with 300 of 330 seconds left stores 3 stars for map 1 and moves the current and
        // highest maps to 2.
        assertEquals(8002, started[0].getIntExtra("END_GAME_TYPE", 0));
        assertEquals("3", AppHelper.getConfigValue("db.pikachu.key.star", null));
        assertEquals("2", AppHelper.getConfigValue("db.pikachu.key.current.map", null));
        assertEquals("2", AppHelper.getConfigValue("db.pikachu.key.highest.map", null));
        assertEquals("Map 1", text(end, R.id.textViewMapNumber));
        assertEquals("+640", text(end, R.id.textViewMapLevelScore));
        TestUi.assertShows(R.drawable.ic2_popup_star_3,
                ((ImageView) end.findViewById(R.id.imageViewMapStar)).getDrawable());
        TestUi.save(end, "end_win");

        // the system makes the screen again, as after its process was ended
        end = Robolectric.buildActivity(EndGameActivity.class, started[0]).setup().recreate().get();
        TestUi.idleFor(0);
        // Only one fragment after the rebuild: the restored popup is not added a second time.
        assertEquals(1, end.getSupportFragmentManager().getFragments().size());
        assertEquals("Map 1", text(end, R.id.textViewMapNumber));

        TestUi.tap(end.findViewById(R.id.btnGameNextMap));
        TestUi.tap(end.findViewById(R.id.btnGameNextMap));
        assertTrue(end.isFinishing());
        assertEquals(9002, shadowOf(end).getResultCode());
        // Handing 9002 back to the game loads the next map, shown as Map 2 with a fresh 05:30
        // clock.
        shadowOf(play).receiveResult(started[0], 9002, null);
        TestUi.idleFor(0);
        assertEquals("Map 2", play.textViewHeart.getText().toString());
        assertEquals("05:30", play.textViewGameTimer.getText().toString());
    }

    @Test
    public void timeOutOpensTheLossPopupWhereReplayAndHomeReport() throws Exception {
        PlayActivity play = TestUi.play(1);
        // 331 seconds run the 05:30 clock past zero, so the game is lost.
        TestUi.idleFor(331000);
        Intent[] started = new Intent[1];
        EndGameActivity end = endScreen(play, started);
        assertEquals(8003, started[0].getIntExtra("END_GAME_TYPE", 0));
        assertEquals("Map 1", text(end, R.id.textViewMapNumber));
        assertEquals("0", text(end, R.id.textViewMapLevelScore));
        TestUi.save(end, "end_loss");

        // Replay returns 9002 like next does, and the game restarts the same map's clock at 05:30.
        TestUi.tap(end.findViewById(R.id.btnGameLossReplay));
        assertEquals(9002, shadowOf(end).getResultCode());
        shadowOf(play).receiveResult(started[0], 9002, null);
        TestUi.idleFor(0);
        assertEquals("05:30", play.textViewGameTimer.getText().toString());

        // A second end screen built from the same intent checks the back button on its own.
        EndGameActivity again = Robolectric.buildActivity(EndGameActivity.class, started[0]).setup().get();
        TestUi.tap(again.findViewById(R.id.btnGameBack));
        assertEquals(9004, shadowOf(again).getResultCode());
        shadowOf(play).receiveResult(started[0], 9004, null);
        // 9004 makes the game finish itself.
        assertTrue(play.isFinishing());
    }

    @Test
    public void restartPopupRestartsOrCancelsAndUnknownTypeOrBackReturn9001() throws Exception {
        PlayActivity play = TestUi.play(1);
        TestUi.tap(play.findViewById(R.id.btnGameRestart));
        Intent[] started = new Intent[1];
        EndGameActivity end = endScreen(play, started);
        // The restart button opens the end screen as type 8001; there, restart returns 9002 and
        // cancel returns 9003.
        assertEquals(8001, started[0].getIntExtra("END_GAME_TYPE", 0));
        TestUi.save(end, "end_restart");
        TestUi.tap(end.findViewById(R.id.btnGameRestart));
        assertEquals(9002, shadowOf(end).getResultCode());
        assertTrue(end.isFinishing());

        EndGameActivity cancel = Robolectric.buildActivity(EndGameActivity.class, started[0]).setup().get();
        TestUi.tap(cancel.findViewById(R.id.btnGameCancel));
        assertEquals(9003, shadowOf(cancel).getResultCode());

        // A type the screen does not know closes it at once with 9001.
        EndGameActivity unknown = Robolectric.buildActivity(EndGameActivity.class,
                new Intent(play, EndGameActivity.class).putExtra("END_GAME_TYPE", 1234)).setup().get();
        assertEquals(9001, shadowOf(unknown).getResultCode());
        assertTrue(unknown.isFinishing());

        EndGameActivity back = Robolectric.buildActivity(EndGameActivity.class, started[0]).setup().get();
        // Back also gives 9001.
        back.onBackPressed();
        assertEquals(9001, shadowOf(back).getResultCode());
    }

    @Test
    public void starsGoToTheirMapsPlaceByTimeLeftAndTheHighestMapOnlyRises() {
        // Stars are stored as one comma list with a place per map, so map 2's place is the second
        // entry.
        new GameData("db.pikachu.key.highest.map", "5").save();
        new GameData("db.pikachu.key.star", "3,3,3,3").save();
        // 50 seconds left gives 1 star, written over map 2's earlier 3. The current map moves to
        // 3, but the highest stays 5 because 5 is above 3.
        win(TestUi.play(2), 50);
        assertEquals("3,1,3,3", AppHelper.getConfigValue("db.pikachu.key.star", null));
        assertEquals("3", AppHelper.getConfigValue("db.pikachu.key.current.map", null));
        assertEquals("5", AppHelper.getConfigValue("db.pikachu.key.highest.map", null));

        // Map 5 has no place yet, so its 2 stars for 100 seconds left are appended, and winning
        // the highest map raises it to 6.
        win(TestUi.play(5), 100);
        assertEquals("3,1,3,3,2", AppHelper.getConfigValue("db.pikachu.key.star", null));
        assertEquals("6", AppHelper.getConfigValue("db.pikachu.key.highest.map", null));
    }
}
