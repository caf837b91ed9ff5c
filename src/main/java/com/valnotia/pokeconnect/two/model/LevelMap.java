package com.valnotia.pokeconnect.two.model;

import android.content.Context;

import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * The board grid. The outer ring of cells stays empty (0), so paths can run around the tiles.
 */
public class LevelMap {
    public final int rows;
    public final int cols;
    public final int[][] grid;

    public LevelMap(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.grid = new int[rows][cols];
    }

    /**
     * Fills a new board for the map: every inner cell gets a character of the selected mode, each
     * one an even number of times, in an order fixed by the map number. Returns the tile count, or
     * 0 when the mode has no character icons.
     */
    public int loadLevel(Context context, int map) {
        String mode = AppHelper.getConfigValue("db.pikachu.key.selected.mode", "1");
        String[] icons;
        try {
            icons = context.getAssets().list("char/" + mode);
        } catch (IOException e) {
            Logger.log(e.toString());
            return 0;
        }
        if (icons == null || icons.length == 0) return 0;

        List<Integer> tiles = new ArrayList<>();
        int tileCount = (rows - 2) * (cols - 2);
        for (int i = 0; i < tileCount; i++) {
            tiles.add(i / 2 % icons.length + 1);
        }
        Collections.shuffle(tiles, new Random(map));

        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                boolean inner = i > 0 && i < rows - 1 && j > 0 && j < cols - 1;
                grid[i][j] = inner ? tiles.get((i - 1) * (cols - 2) + j - 1) : 0;
            }
        }
        return tileCount;
    }
}
