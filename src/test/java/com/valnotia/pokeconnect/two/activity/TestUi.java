package com.valnotia.pokeconnect.two.activity;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.valnotia.pokeconnect.two.adapter.CharacterAdapter;
import com.valnotia.pokeconnect.two.ads.BoardSolver;
import com.valnotia.pokeconnect.two.model.LevelMap;
import com.valnotia.pokeconnect.two.model.Point;
import com.valnotia.pokeconnect.two.util.Utils2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.List;

/** Taps, image checks and screenshots for the screen tests. */
final class TestUi {

    /** Taps once the double-click interval has passed, then runs what the tap posted. */
    static void tap(View view) {
        // the interval starts here, whatever the clock of an earlier test left behind
        Utils2.isDoubleClick();
        idleFor(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** PlayActivity opened for a map, its board laid out. */
    static PlayActivity play(int map) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class);
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent.putExtra("map.level", map))
                .setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return play;
    }

    static List<Point> tiles(PlayActivity play) {
        return ((CharacterAdapter) play.recyclerViewBoard.getAdapter()).characters;
    }

    /** The first pair of tiles, in board order, that connects, as board positions; null if none. */
    static int[] connectablePair(PlayActivity play) {
        List<Point> tiles = tiles(play);
        LevelMap map = new LevelMap(10, 18);
        for (Point tile : tiles) {
            map.grid[tile.row][tile.col] = tile.value;
        }
        for (int i = 0; i < tiles.size(); i++) {
            for (int j = i + 1; j < tiles.size(); j++) {
                if (BoardSolver.findConnection(map, tiles.get(i), tiles.get(j)) != null) return new int[] {i, j};
            }
        }
        return null;
    }

    static View cell(PlayActivity play, int position) {
        return play.recyclerViewBoard.getLayoutManager().findViewByPosition(position);
    }

    /** Matches connectable pairs until only the given number of tiles is left. */
    static void clearBoard(PlayActivity play, int tilesLeft) {
        while (tiles(play).stream().filter(tile -> tile.value > 0).count() > tilesLeft) {
            int[] pair = connectablePair(play);
            tap(cell(play, pair[0]));
            tap(cell(play, pair[1]));
            idleFor(400);
        }
    }

    static void assertShows(int drawableId, Drawable shown) {
        Drawable expected = RuntimeEnvironment.getApplication().getDrawable(drawableId);
        assertSame(expected.getConstantState(), shown.getConstantState());
    }

    /** Saves the screen, with the dialog that shows on it, as target/screens/NAME.png. */
    static void save(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View dialogView = dialog.getWindow().getDecorView();
            canvas.translate((root.getWidth() - dialogView.getWidth()) / 2f,
                    (root.getHeight() - dialogView.getHeight()) / 2f);
            dialogView.draw(canvas);
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
