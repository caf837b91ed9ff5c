package com.valnotia.pokeconnect.two.ads;

import com.valnotia.pokeconnect.two.model.LevelMap;
import com.valnotia.pokeconnect.two.model.Point;
import com.valnotia.pokeconnect.two.model.PointPair;

/**
 * Finds how two tiles of the same kind connect: at most three straight segments (two turns)
 * through empty cells of the grid, the outer ring included.
 */
public final class BoardSolver {

    /**
     * The path's two corners in order from a to b, or null when there is no path. A straight line
     * has a's and b's own cells as corners; one turn has that turn as both; of the two-turn paths
     * the shortest is taken.
     */
    public static PointPair findConnection(LevelMap map, Point a, Point b) {
        if ((a.row == b.row && a.col == b.col) || a.value != b.value || a.value <= 0) return null;

        if ((a.row == b.row || a.col == b.col) && isClear(map, a, b)) {
            return new PointPair(cell(map, a.row, a.col), cell(map, b.row, b.col));
        }

        for (Point corner : new Point[] {cell(map, a.row, b.col), cell(map, b.row, a.col)}) {
            if (isEmpty(map, corner) && isClear(map, a, corner) && isClear(map, corner, b)) {
                return new PointPair(corner, corner);
            }
        }

        PointPair best = null;
        int bestLength = Integer.MAX_VALUE;
        for (int i = 0; i < map.rows + map.cols; i++) {
            // first the corners in each column on a's and b's rows, then in each row on their columns
            Point first = i < map.cols ? cell(map, a.row, i) : cell(map, i - map.cols, a.col);
            Point second = i < map.cols ? cell(map, b.row, i) : cell(map, i - map.cols, b.col);
            if (!isEmpty(map, first) || !isEmpty(map, second)
                    || !isClear(map, a, first) || !isClear(map, first, second) || !isClear(map, second, b)) {
                continue;
            }
            int length = distance(a, first) + distance(first, second) + distance(second, b);
            if (length < bestLength) {
                best = new PointPair(first, second);
                bestLength = length;
            }
        }
        return best;
    }

    private static Point cell(LevelMap map, int row, int col) {
        Point point = new Point(row, col);
        point.value = map.grid[row][col];
        point.position = row * map.cols + col;
        return point;
    }

    private static boolean isEmpty(LevelMap map, Point point) {
        return map.grid[point.row][point.col] == 0;
    }

    /**
     * Whether every cell strictly between two points on one row or column is empty.
     */
    private static boolean isClear(LevelMap map, Point from, Point to) {
        int rowStep = Integer.signum(to.row - from.row);
        int colStep = Integer.signum(to.col - from.col);
        for (int row = from.row + rowStep, col = from.col + colStep;
                row != to.row || col != to.col; row += rowStep, col += colStep) {
            if (map.grid[row][col] != 0) return false;
        }
        return true;
    }

    private static int distance(Point from, Point to) {
        return Math.abs(from.row - to.row) + Math.abs(from.col - to.col);
    }
}
