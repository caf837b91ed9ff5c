package com.valnotia.pokeconnect.two.model;

/**
 * The two corner points of a connection, in order from its first tile to its second.
 */
public class PointPair {
    public Point first;
    public Point second;

    public PointPair(Point first, Point second) {
        this.first = first;
        this.second = second;
    }
}
