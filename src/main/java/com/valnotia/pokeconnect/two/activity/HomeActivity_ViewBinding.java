/*
 * Connects HomeActivity to its view tree. The constructor finds each required view by id, stores
 * the two toggle buttons into the activity's fields and attaches click listeners that call the
 * matching handlers; unbind reverses all of it. Each clicked view is also kept in a private field
 * so unbind can remove its listener. The constructor needs a source view containing every id,
 * since findRequiredView throws when one is missing, and unbind may run only once per binding.
 */
package com.valnotia.pokeconnect.two.activity;

import android.view.View;
import android.widget.ImageButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valnotia.pokeconnect.two.R;

public class HomeActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private HomeActivity target;

  private View viewBtnPlayGame;

  private View viewBtnGameMusic;

  private View viewBtnGameSound;

  private View viewBtnExit;

  private View viewBtnGameModes;

  private View viewBtnShare;

  private View viewBtnRate;

  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Music and sound buttons are both a field and a click target, so one lookup fills the field
    // and receives the listener; the description string appears in the error when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.btnGameMusic, "field 'btnGameMusic' and method 'onViewMusicClick'");
    target.btnGameMusic = Utils.castView(view, R.id.btnGameMusic, "field 'btnGameMusic'", ImageButton.class);
    viewBtnGameMusic = view;
    // ButterKnife's debouncing listener forwards a click to doClick while dropping rapid repeated
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewMusicClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGameSound, "field 'btnGameSound' and method 'onViewSoundClick'");
    target.btnGameSound = Utils.castView(view, R.id.btnGameSound, "field 'btnGameSound'", ImageButton.class);
    viewBtnGameSound = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewSoundClick();
      }
    });
    // The remaining buttons are click targets only, so no field on the activity is assigned.
    view = Utils.findRequiredView(source, R.id.btnPlayGame, "method 'onBtnPlayGameClick'");
    viewBtnPlayGame = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnPlayGameClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGameModes, "method 'onBtnGameModesClick'");
    viewBtnGameModes = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnGameModesClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnShare, "method 'onBtnShareClick'");
    viewBtnShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnShareClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnRate, "method 'onBtnRateClick'");
    viewBtnRate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnRateClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnExit, "method 'onBtnExitClick'");
    viewBtnExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBtnExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    // A second call throws IllegalStateException because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnGameMusic = null;
    target.btnGameSound = null;

    // Listeners are removed before the view references are dropped, so the views no longer call
    // into the activity.
    viewBtnGameMusic.setOnClickListener(null);
    viewBtnGameMusic = null;
    viewBtnGameSound.setOnClickListener(null);
    viewBtnGameSound = null;
    viewBtnPlayGame.setOnClickListener(null);
    viewBtnPlayGame = null;
    viewBtnGameModes.setOnClickListener(null);
    viewBtnGameModes = null;
    viewBtnShare.setOnClickListener(null);
    viewBtnShare = null;
    viewBtnRate.setOnClickListener(null);
    viewBtnRate = null;
    viewBtnExit.setOnClickListener(null);
    viewBtnExit = null;

    // The base binding is released last, after this class's own views.
    super.unbind();
  }
}
