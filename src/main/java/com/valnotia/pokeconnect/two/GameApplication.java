/*
 * Prepares shared state once per process before any screen: opens the settings database, starts
 * the sounds, then loads every image in the assets folder "bg" into the static background list.
 */
package com.valnotia.pokeconnect.two;

import android.app.Application;

import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Logger;
import com.valnotia.pokeconnect.two.util.SoundManager;
import com.valnotia.pokeconnect.two.util.Utils2;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The start: opens the settings store, loads the sounds and the screen backgrounds before the
 * first screen.
 */
public class GameApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        GameData.open(this);
        // Must come after open, since it reads its on and off settings from the database.
        SoundManager.init(this);

        AppHelper.drawables = new ArrayList<>();
        try {
            for (String name : getAssets().list("bg")) {
                AppHelper.drawables.add(Utils2.loadDrawableFromAssets(this, "bg/" + name));
            }
        } catch (IOException e) {
            Logger.log(e.toString());
        }
    }
}
