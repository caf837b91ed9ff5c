package com.valnotia.pokeconnect.two.model;

/**
 * A board cell: its row and column, the value in it (0 empty, below 0 a block, above 0 a
 * character) and its index in the board list (row * cols + col).
 */
public class Point {
    public int row;
    public int col;
    public int value;
    public int position;

    public Point(int row, int col) {
        this.row = row;
        this.col = col;
    }

    public Point copy() {
        Point point = new Point(row, col);
        point.value = value;
        point.position = position;
        return point;
    }
}
