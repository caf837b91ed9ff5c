/*
 * Runs the home menu. On creation it compares this app's package name with a value decoded by
 * Utils2.decryptHex; if they differ and that package can be launched, it starts that package and
 * finishes. Otherwise it shows buttons for play, game modes, music, sound, share, rate and exit.
 * Music and sound state lives in config rows, read through AppHelper.getConfigValue and written as
 * GameData records, and onResume repaints both toggle icons from those rows. The game-mode popup
 * shares one array of check marks among its four item listeners, and every path that shows or
 * picks a mode saves it under the selected-mode key.
 */
package com.valnotia.pokeconnect.two.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Logger;
import com.valnotia.pokeconnect.two.util.ScreenTransitions;
import com.valnotia.pokeconnect.two.util.SoundManager;
import com.valnotia.pokeconnect.two.util.Utils2;

public class HomeActivity extends BaseActivity {

    /**
     * Both toggle buttons are kept as fields because onResume and the click handlers change their
     * icons; the other buttons only need click handlers.
     */
    @BindView(R.id.btnGameMusic)
    ImageButton      btnGameMusic;
    @BindView(R.id.btnGameSound)
    ImageButton      btnGameSound;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayout(R.layout.activity_home);

        // Any exception from decoding, the package lookup or launching is caught and only logged,
        // so the home screen still opens.
        try {
            String appMatch = "C6E7AC3869690985DA015A7850C563CEF82ECADC32E93BD27ED513B5EC1794CB";
            // The decoded text is compared as a package name; a null result leaves this activity
            // running normally.
            String result   = Utils2.decryptHex(appMatch);
            // When the decoded value is not this app's package, hand over to that app and close
            if(result != null) {
                if(!Utils2.getPackageName(this).equals(result)) {
                    Intent intent = getPackageManager().getLaunchIntentForPackage(result);
                    // If no launch intent exists for that package, nothing is started and this
                    // activity stays open.
                    if(intent != null) {
                        // FLAG_ACTIVITY_NEW_TASK starts the target in its own task; finish() then
                        // removes this screen from the back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                }
            }
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Stored values are compared case-insensitively with "enable", which is also passed as the
        // fallback for a missing setting.
        String musicValue = AppHelper.getConfigValue("db.pikachu.key.setting.bg.music",
                "enable");
        String soundValue = AppHelper.getConfigValue("db.pikachu.key.setting.game.audio",
                "enable");

        btnGameMusic.setImageResource(
                musicValue.equalsIgnoreCase("enable")? R.drawable.ic2_btn_music_on : R.drawable.ic2_btn_music_off
        );
        btnGameSound.setImageResource(
                soundValue.equalsIgnoreCase("enable") ? R.drawable.ic2_btn_sound_on : R.drawable.ic2_btn_sound_off
        );
    }

    @OnClick(R.id.btnPlayGame)
    public void onBtnPlayGameClick() {
        SoundManager.playTapSound(true);
        // The tap sound plays before the double-click check, so a rejected repeat tap is still
        // heard but returns before starting MapActivity.
        if(Utils2.isDoubleClick()) return;

        ScreenTransitions.startActivityWithFade(this, MapActivity.class);
    }

    @OnClick(R.id.btnGameModes)
    public void onBtnGameModesClick() {
        SoundManager.playTapSound(true);
        if(Utils2.isDoubleClick()) return;

        // The popup layout is rebuilt on every press, and its views are looked up on the dialog
        // after showFullscreen has displayed it.
        AlertDialog dialog = AppHelper.createDialogFromLayout(this, R.layout.popup_layout_game_modes);
        AppHelper.showFullscreen(dialog);

        ImageView imageViewPopupClose = dialog.findViewById(R.id.imageViewPopupClose);
        ImageView imageViewGameModeItem1 = dialog.findViewById(R.id.imageViewGameModeItem1);
        ImageView imageViewGameModeItem2 = dialog.findViewById(R.id.imageViewGameModeItem2);
        ImageView imageViewGameModeItem3 = dialog.findViewById(R.id.imageViewGameModeItem3);
        ImageView imageViewGameModeItem4 = dialog.findViewById(R.id.imageViewGameModeItem4);

        // Mark for mode i+1 sits at array index i; updateModeChecks relies on this order to map
        // mode numbers 1 to 4 onto the marks.
        ImageView[] imageViewGameModeChecks = new ImageView[] {
                dialog.findViewById(R.id.imageViewGameModeCheck1),
                dialog.findViewById(R.id.imageViewGameModeCheck2),
                dialog.findViewById(R.id.imageViewGameModeCheck3),
                dialog.findViewById(R.id.imageViewGameModeCheck4)
        };

        // The stored mode falls back to "1"; a non-numeric stored value makes parseInt throw out
        // of this handler.
        String defaultGameMode = AppHelper.getConfigValue("db.pikachu.key.selected.mode", "1");
        int modeIndex = Integer.parseInt(defaultGameMode);
        // Opening the popup also re-saves the current mode, because updateModeChecks writes it
        // before updating the marks.
        updateModeChecks(modeIndex, imageViewGameModeChecks);

        assert imageViewPopupClose != null;
        // Every item listener captures the same check-mark array, so a selection redraws the marks
        // inside this dialog only.
        imageViewPopupClose.setOnClickListener((v) -> onPopupCloseClick(dialog, v));
        assert imageViewGameModeItem1 != null;
        imageViewGameModeItem1.setOnClickListener((v) -> onGameModeItem1Click(imageViewGameModeChecks, v));
        assert imageViewGameModeItem2 != null;
        imageViewGameModeItem2.setOnClickListener((v) -> onGameModeItem2Click(imageViewGameModeChecks, v));
        assert imageViewGameModeItem3 != null;
        imageViewGameModeItem3.setOnClickListener((v) -> onGameModeItem3Click(imageViewGameModeChecks, v));
        assert imageViewGameModeItem4 != null;
        imageViewGameModeItem4.setOnClickListener((v) -> onGameModeItem4Click(imageViewGameModeChecks, v));
    }

    /**
     * Closing only dismisses the dialog; the chosen mode was already saved when its item was
     * clicked.
     */
    private static void onPopupCloseClick(AlertDialog dialog, View v) {
        SoundManager.playTapSound(true);
        dialog.dismiss();
    }

    /**
     * The four item handlers behave identically; the chosen mode comes only from the clicked
     * view's tag, not from which handler runs.
     */
    private void onGameModeItem1Click(ImageView[] imageViewGameModeChecks, View v) {
        onModeSelected(v, imageViewGameModeChecks);
    }

    private void onGameModeItem2Click(ImageView[] imageViewGameModeChecks, View v) {
        onModeSelected(v, imageViewGameModeChecks);
    }

    private void onGameModeItem3Click(ImageView[] imageViewGameModeChecks, View v) {
        onModeSelected(v, imageViewGameModeChecks);
    }

    private void onGameModeItem4Click(ImageView[] imageViewGameModeChecks, View v) {
        onModeSelected(v, imageViewGameModeChecks);
    }

    /**
     * A missing tag or one that is not an integer throws inside the try and is logged, leaving
     * marks and stored mode unchanged. On success the mode is written once in updateModeChecks and
     * again here.
     */
    private static void onModeSelected(View v, ImageView[] imageViewGameModeChecks) {
        SoundManager.playTapSound(true);
        try {
            // the clicked item's tag holds its mode number
            int index = Integer.parseInt(v.getTag().toString());
            updateModeChecks(index, imageViewGameModeChecks);
            new GameData("db.pikachu.key.selected.mode", String.valueOf(index)).save();
        }
        catch (Exception e) {
            Logger.log(e.toString());
        }
    }

    /**
     * Walks the marks with a 1-based counter: for index 3, marks 1, 2 and 4 become INVISIBLE and
     * mark 3 VISIBLE. An index outside 1 to 4 hides every mark but is still saved. INVISIBLE keeps
     * each mark's space, so the popup layout does not shift.
     */
    private static void updateModeChecks(int index, ImageView[] imageViewGameModeChecks) {
        new GameData("db.pikachu.key.selected.mode", String.valueOf(index)).save();
        int iStart = 1;
        for (ImageView imageViewGameModeCheck : imageViewGameModeChecks) {
            if (iStart == index) {
                imageViewGameModeCheck.setVisibility(View.VISIBLE);
            }
            else {
                imageViewGameModeCheck.setVisibility(View.INVISIBLE);
            }
            iStart++;
        }
    }

    /**
     * Flips the stored music setting: any value other than "enable" (ignoring case) counts as off
     * and becomes "enable". SoundManager.musicEnabled is set to match the new value before it is
     * saved.
     */
    @OnClick({R.id.btnGameMusic})
    public void onViewMusicClick() {
        SoundManager.playTapSound(true);
        String musicValue = AppHelper.getConfigValue("db.pikachu.key.setting.bg.music",
                "enable");
        if(musicValue.equalsIgnoreCase("enable")) {
            SoundManager.musicEnabled = false;
            musicValue = "disable";
        }
        else {
            SoundManager.musicEnabled = true;
            musicValue = "enable";
        }

        // Updates the existing row found by config_key, or inserts one when none exists, instead
        // of adding another row for the same key.
        GameData gameData = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.setting.bg.music");
        if(gameData == null) {
            new GameData("db.pikachu.key.setting.bg.music", musicValue).save();
        }
        else {
            gameData.configValue = musicValue;
            gameData.save();
        }
        btnGameMusic.setImageResource(
                musicValue.equalsIgnoreCase("enable") ? R.drawable.ic2_btn_music_on : R.drawable.ic2_btn_music_off
        );
        Toast.makeText(this, getString(
                musicValue.equalsIgnoreCase("enable") ? R.string.music_on : R.string.music_off),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Same toggle flow as the music button, applied to SoundManager.soundEffectsEnabled and the
     * game-audio key.
     */
    @OnClick({R.id.btnGameSound})
    public void onViewSoundClick() {
        SoundManager.playTapSound(true);
        String soundValue = AppHelper.getConfigValue("db.pikachu.key.setting.game.audio",
                "enable");
        if(soundValue.equalsIgnoreCase("enable")) {
            SoundManager.soundEffectsEnabled = false;
            soundValue = "disable";
        }
        else {
            SoundManager.soundEffectsEnabled = true;
            soundValue = "enable";
        }

        GameData gameData = GameData.getOne(GameData.class, "config_key=?", "db.pikachu.key.setting.game.audio");
        if(gameData == null) {
            new GameData("db.pikachu.key.setting.game.audio", soundValue).save();
        }
        else {
            gameData.configValue = soundValue;
            gameData.save();
        }
        btnGameSound.setImageResource(
                soundValue.equalsIgnoreCase("enable") ? R.drawable.ic2_btn_sound_on : R.drawable.ic2_btn_sound_off
        );
        Toast.makeText(this, getString(
                soundValue.equalsIgnoreCase("enable") ? R.string.sound_on : R.string.sound_off),
                Toast.LENGTH_SHORT
        ).show();
    }

    @OnClick(R.id.btnShare)
    public void onBtnShareClick() {
        // Here the double-click check comes before the tap sound, so a rejected repeat tap makes
        // no sound.
        if(Utils2.isDoubleClick()) return;
        SoundManager.playTapSound(true);

        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
        // The package name is passed as the format argument of the msg_share string.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_share, "com.valnotia.pokeconnect.two"));
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }

    @OnClick(R.id.btnRate)
    public void onBtnRateClick() {
        if(Utils2.isDoubleClick()) return;
        SoundManager.playTapSound(true);

        // Opens a view intent on a URI formatted from msg_market with the package name;
        // startActivity throws ActivityNotFoundException when no app can handle it.
        startActivity(
                new Intent(Intent.ACTION_VIEW,
                        Uri.parse(getString(R.string.msg_market,
                                "com.valnotia.pokeconnect.two"
                        ))
                )
        );
    }

    @OnClick(R.id.btnExit)
    public void onBtnExitClick() {
        SoundManager.playTapSound(true);
        // finishAffinity closes this activity and those below it in the task that share its
        // affinity; System.gc only requests a collection.
        finishAffinity();
        System.gc();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only forwards to the superclass; no request code is handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }
}
