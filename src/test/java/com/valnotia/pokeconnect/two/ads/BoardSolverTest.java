/*
 * Builds small boards from digit strings and checks the corners that BoardSolver.findConnection
 * returns for straight, one-turn and two-turn paths, and null when no path exists. Digit 0 is an
 * empty cell and any other digit is a tile of that kind, so 9s block the 1s. A PointPair's first
 * and second hold the turn points. For a straight line these are the two tiles themselves; for one
 * turn, the same cell appears twice.
 */
package com.valnotia.pokeconnect.two.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valnotia.pokeconnect.two.model.LevelMap;
import com.valnotia.pokeconnect.two.model.Point;
import com.valnotia.pokeconnect.two.model.PointPair;

import org.junit.Test;

/** How two tiles connect: at most two turns through empty cells, the outer ring included. */
public class BoardSolverTest {

    /**
     * Each string is a row, and the width is taken from the first one. Each char minus '0' gives
     * that cell's value.
     */
    private static LevelMap board(String... rows) {
        LevelMap map = new LevelMap(rows.length, rows[0].length());
        for (int i = 0; i < rows.length; i++) {
            for (int j = 0; j < rows[i].length(); j++) {
                map.grid[i][j] = rows[i].charAt(j) - '0';
            }
        }
        return map;
    }

    /**
     * Copies the grid value into the point so findConnection can compare the kinds of the two
     * tiles.
     */
    private static Point tile(LevelMap map, int row, int col) {
        Point point = new Point(row, col);
        point.value = map.grid[row][col];
        return point;
    }

    private static void assertCorners(PointPair path, int... rowColRowCol) {
        assertEquals(rowColRowCol[0], path.first.row);
        assertEquals(rowColRowCol[1], path.first.col);
        assertEquals(rowColRowCol[2], path.second.row);
        assertEquals(rowColRowCol[3], path.second.col);
    }

    @Test
    public void straightLineHasTheTilesAsCorners() {
        LevelMap map = board("000000", "010100", "099990", "000000");
        PointPair path = BoardSolver.findConnection(map, tile(map, 1, 1), tile(map, 1, 3));
        assertCorners(path, 1, 1, 1, 3);
        // position is row * width + col: 1 * 6 + 1 = 7 and 1 * 6 + 3 = 9.
        assertEquals(7, path.first.position);
        assertEquals(9, path.second.position);
    }

    @Test
    public void oneTurnHasTheTurnAsBothCorners() {
        LevelMap map = board("000000", "010990", "091990", "000000");
        // From (1,1) to (2,2), the corner (2,1) holds a 9, so the path turns at (1,2), position 1
        // * 6 + 2 = 8.
        PointPair path = BoardSolver.findConnection(map, tile(map, 1, 1), tile(map, 2, 2));
        assertCorners(path, 1, 2, 1, 2);
        assertEquals(8, path.second.position);
    }

    @Test
    public void twoTurnsGoThroughTheInnerGap() {
        LevelMap map = board("000000", "010990", "090990", "090010", "000000");
        // The only way runs right to (1,2), down the empty column 2 to (3,2), then right through
        // (3,3) to (3,4).
        assertCorners(BoardSolver.findConnection(map, tile(map, 1, 1), tile(map, 3, 4)), 1, 2, 3, 2);
    }

    @Test
    public void twoTurnsGoAroundTheOuterRing() {
        LevelMap map = board("000000", "019910", "099990", "099990", "000000");
        // The cells between the two tiles are 9s, so the path climbs to row 0, the empty outer
        // ring, and runs along it from column 1 to column 4.
        assertCorners(BoardSolver.findConnection(map, tile(map, 1, 1), tile(map, 1, 4)), 0, 1, 0, 4);
    }

    @Test
    public void noPathWithoutEmptyCellsAndNoneForOtherKindsOrTheSameCell() {
        LevelMap walled = board("000000", "099990", "091910", "099990", "000000");
        // (2,2) is closed in by a 9 on all four sides, so no path can leave it.
        assertNull(BoardSolver.findConnection(walled, tile(walled, 2, 2), tile(walled, 2, 4)));

        LevelMap open = board("00000", "01200", "01000", "00000");
        // Tiles of different kinds, 1 and 2, get null even though they touch, and the same cell
        // twice also gets null. Two adjacent 1s connect directly, with the tiles as corners.
        assertNull(BoardSolver.findConnection(open, tile(open, 1, 1), tile(open, 1, 2)));
        assertNull(BoardSolver.findConnection(open, tile(open, 1, 1), tile(open, 1, 1)));
        assertCorners(BoardSolver.findConnection(open, tile(open, 1, 1), tile(open, 2, 1)), 1, 1, 2, 1);
    }
}
