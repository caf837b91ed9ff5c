/*
 * Wires PlayActivity's timer text, line canvas, board list, timer bar, heart and point counters,
 * ad container and setting buttons into the activity's fields. Clicks on the music, sound, pause,
 * suggest, add-time and restart views are routed to the activity's handlers. Every lookup runs in
 * the constructor and each id is required, so a layout lacking any of them fails at bind time.
 * Views that receive listeners are kept in private fields so unbind can detach them; unbind also
 * sets every field it filled to null and then releases the base binding.
 */
package com.valnotia.pokeconnect.two.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class PlayActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null on unbind, so a second call is detected.
   */
  private PlayActivity target;

  private View viewBtnSettingMusic;

  private View viewBtnGamePause;

  private View viewBtnGameSuggest;

  private View viewBtnSettingSound;

  private View viewImageViewAddGameTime;

  private View viewBtnGameRestart;

  public PlayActivity_ViewBinding(final PlayActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Display-only views are found and cast in one call and get no listener.
    target.textViewGameTimer = Utils.findRequiredViewAsType(source, R.id.textViewGameTimer, "field 'textViewGameTimer'", TextView.class);
    target.imageViewLineCanvas = Utils.findRequiredViewAsType(source, R.id.imageViewLineCanvas, "field 'imageViewLineCanvas'", ImageView.class);
    target.recyclerViewBoard = Utils.findRequiredViewAsType(source, R.id.recyclerViewBoard, "field 'recyclerViewBoard'", RecyclerView.class);
    target.progressBarGameTimer = Utils.findRequiredViewAsType(source, R.id.progressBarGameTimer, "field 'progressBarGameTimer'", ProgressBar.class);
    target.textViewHeart = Utils.findRequiredViewAsType(source, R.id.textViewHeart, "field 'textViewHeart'", TextView.class);
    target.textViewCollectPoint = Utils.findRequiredViewAsType(source, R.id.textViewCollectPoint, "field 'textViewCollectPoint'", TextView.class);
    // Music and sound buttons are both fields and click targets; their handlers share names with
    // HomeActivity's toggles but run on PlayActivity.
    view = Utils.findRequiredView(source, R.id.btnSettingMusic, "field 'btnSettingMusic' and method 'onViewMusicClick'");
    target.btnSettingMusic = Utils.castView(view, R.id.btnSettingMusic, "field 'btnSettingMusic'", ImageButton.class);
    viewBtnSettingMusic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSettingSound, "field 'btnSettingSound' and method 'onViewSoundClick'");
    target.btnSettingSound = Utils.castView(view, R.id.btnSettingSound, "field 'btnSettingSound'", ImageButton.class);
    viewBtnSettingSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSoundClick();
      }
    });
    target.layoutAd = Utils.findRequiredViewAsType(source, R.id.layoutAd, "field 'layoutAd'", LinearLayout.class);
    // Pause, suggest, add-time and restart are click targets only, so only the kept view reference
    // is needed for unbind.
    view = Utils.findRequiredView(source, R.id.btnGamePause, "method 'onGamePauseClick'");
    viewBtnGamePause = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGamePauseClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGameSuggest, "method 'onGameSuggestClick'");
    viewBtnGameSuggest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGameSuggestClick();
      }
    });
    // The add-time target is an image view rather than a button; the listener works on any view
    // type.
    view = Utils.findRequiredView(source, R.id.imageViewAddGameTime, "method 'onAddGameTimeClick'");
    viewImageViewAddGameTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddGameTimeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGameRestart, "method 'onBtnGameRestartClick'");
    viewBtnGameRestart = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnGameRestartClick();
      }
    });
  }

  @Override
  public void unbind() {
    PlayActivity target = this.target;
    // Throws IllegalStateException if called again after a completed unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are set to null so the activity holds no views after unbinding.
    target.textViewGameTimer = null;
    target.imageViewLineCanvas = null;
    target.recyclerViewBoard = null;
    target.progressBarGameTimer = null;
    target.textViewHeart = null;
    target.textViewCollectPoint = null;
    target.btnSettingMusic = null;
    target.btnSettingSound = null;
    target.layoutAd = null;

    // Listeners are detached before each reference is dropped, so clicks can no longer reach the
    // activity.
    viewBtnSettingMusic.setOnClickListener(null);
    viewBtnSettingMusic = null;
    viewBtnSettingSound.setOnClickListener(null);
    viewBtnSettingSound = null;
    viewBtnGamePause.setOnClickListener(null);
    viewBtnGamePause = null;
    viewBtnGameSuggest.setOnClickListener(null);
    viewBtnGameSuggest = null;
    viewImageViewAddGameTime.setOnClickListener(null);
    viewImageViewAddGameTime = null;
    viewBtnGameRestart.setOnClickListener(null);
    viewBtnGameRestart = null;

    // Base bindings are released last.
    super.unbind();
  }
}
