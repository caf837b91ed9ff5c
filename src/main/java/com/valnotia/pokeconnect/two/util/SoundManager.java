/*
 * Plays the game's short effects through a SoundPool and its looping music through a MediaPlayer,
 * using one application context kept in static fields. init must run before any play call, since
 * it creates the pool and loads the effects. The music player is made only on the first
 * playBgMusic and is dropped again by stopBgMusic. The two public flags gate effects and music
 * separately.
 */
package com.valnotia.pokeconnect.two.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.valnotia.pokeconnect.two.R;

/**
 * Game sounds and the looping background music; effects play only while sound is on, music only
 * while music is on.
 */
public final class SoundManager {

    /**
     * Within this class only playBgMusic reads it, so turning it off does not pause music that is
     * already playing.
     */
    public static boolean musicEnabled = true;
    public static boolean soundEffectsEnabled = true;

    private static Context appContext;
    private static SoundPool soundPool;
    private static int tapSound;
    private static int failSound;
    private static int lineSound;
    private static int bombSound;
    private static int winSound;
    private static int loseSound;
    private static MediaPlayer bgMusic;

    public static void init(Context context) {
        // The application context is kept rather than the one passed in, so no screen is held
        // after it closes.
        appContext = context.getApplicationContext();
        // Any stored value other than "enable", case aside, turns the setting off; a missing row
        // means on.
        musicEnabled = AppHelper.getConfigValue("db.pikachu.key.setting.bg.music", "enable")
                .equalsIgnoreCase("enable");
        soundEffectsEnabled = AppHelper.getConfigValue("db.pikachu.key.setting.game.audio", "enable")
                .equalsIgnoreCase("enable");

        // Up to four effects can sound at once.
        soundPool = new SoundPool.Builder().setMaxStreams(4).build();
        tapSound = soundPool.load(appContext, R.raw.tap, 1);
        failSound = soundPool.load(appContext, R.raw.fail, 1);
        lineSound = soundPool.load(appContext, R.raw.line, 1);
        bombSound = soundPool.load(appContext, R.raw.bomb, 1);
        winSound = soundPool.load(appContext, R.raw.win, 1);
        loseSound = soundPool.load(appContext, R.raw.lose, 1);
    }

    /**
     * True plays the tap sound, false the failed-match sound.
     */
    public static void playTapSound(boolean success) {
        play(success ? tapSound : failSound);
    }

    public static void playLineSound() {
        play(lineSound);
    }

    public static void playBombSound() {
        play(bombSound);
    }

    public static void playResultSound(boolean won) {
        play(won ? winSound : loseSound);
    }

    private static void play(int soundId) {
        if (soundEffectsEnabled) {
            // Full volume on both sides, priority 1, no loop, normal speed.
            soundPool.play(soundId, 1f, 1f, 1, 0, 1f);
        }
    }

    /**
     * Starts the music, or resumes it where it was paused, while music is on.
     */
    public static void playBgMusic() {
        if (!musicEnabled) return;
        if (bgMusic == null) {
            bgMusic = MediaPlayer.create(appContext, R.raw.bg_music);
            // create gives null when the file cannot be played
            if (bgMusic == null) return;
            bgMusic.setLooping(true);
        }
        // Skipped while the track is playing, so calling again leaves it where it is.
        if (!bgMusic.isPlaying()) bgMusic.start();
    }

    public static void pauseBgMusic() {
        if (bgMusic != null && bgMusic.isPlaying()) bgMusic.pause();
    }

    public static void stopBgMusic() {
        if (bgMusic != null) {
            // Released and set to null, so the next playBgMusic builds a new player from the start
            // of the track.
            bgMusic.release();
            bgMusic = null;
        }
    }
}
