/*
 * Shared base for the game screens. A subclass calls setLayout to inflate its layout and bind
 * views. After that, each onResume fills the optional header counters from stored config values.
 * Views a layout lacks stay null, so every counter update is guarded. Whenever the window regains
 * focus, the full-screen immersive flags are applied again. Both back paths end with a fade
 * transition.
 */
package com.valnotia.pokeconnect.two.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.AppHelper;
import com.valnotia.pokeconnect.two.util.Logger;
import com.valnotia.pokeconnect.two.util.ScreenTransitions;
import com.valnotia.pokeconnect.two.util.SoundManager;
import com.valnotia.pokeconnect.two.util.Utils2;

import java.util.Random;

public class BaseActivity extends AppCompatActivity {

  /**
   * Static, so it is shared by every screen. Set it to 1 to skip the header refresh on the next
   * onResume. onResume resets it to 0 every time, so it suppresses exactly one refresh.
   */
  protected static int skipRefresh = 0;

  /**
   * The only required view here: every layout passed to setLayout must contain it. The other views
   * are optional and stay null when absent.
   */
  @BindView(R.id.gameScreen)
  ConstraintLayout gameScreen;
  @BindView(R.id.linearHomePauseSuggest)
  @Nullable
  ConstraintLayout linearHomePauseSuggest;
  @BindView(R.id.linearExitSettingRate)
  @Nullable
  LinearLayout linearExitSettingRate;
  @BindView(R.id.constraintGameTimer)
  @Nullable
  ConstraintLayout constraintGameTimer;
  @BindView(R.id.textViewLevelNumber)
  @Nullable
  TextView textViewLevelNumber;
  @BindView(R.id.textViewPoint)
  @Nullable
  TextView textViewPoint;
  @BindView(R.id.textViewStar)
  @Nullable
  TextView textViewStar;
  @BindView(R.id.textViewSuggestCount)
  @Nullable
  TextView textViewSuggestCount;

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // These flags are re-applied on each focus gain, so the bars are hidden again whenever the
      // window comes back to the front.
      int flags =
          View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
              | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_FULLSCREEN
              | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
              | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
      try {
        // Sticky immersive mode is only used from API 19 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
          flags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }
        getWindow()
            .getDecorView()
            .setSystemUiVisibility(flags);
      } catch (Exception ex) {
        Logger.log(ex.toString());
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Call this from a subclass onCreate before any bound view is used. Binding has to follow
   * setContentView because the views are looked up in the inflated hierarchy.
   */
  protected final void setLayout(int resId) {
    setContentView(resId);
    ButterKnife.bind(this);
    // The background is picked at random from AppHelper.drawables. A non-null list must also be
    // non-empty, because nextInt(0) throws.
    if (AppHelper.drawables != null && gameScreen != null) {
      gameScreen.setBackground(
          AppHelper.drawables.get(new Random().nextInt(AppHelper.drawables.size())));
    }
  }

  @Optional
  @OnClick({R.id.btnBack})
  public void onBackClick() {
    SoundManager.playTapSound(true);

    finish();
    ScreenTransitions.applyFadeTransition(BaseActivity.this);
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    ScreenTransitions.applyFadeTransition(BaseActivity.this);
  }

  @Override
  public void onResume() {
    super.onResume();
    // Only the value 1 suppresses the refresh. Any other value lets it run.
    if (skipRefresh != 1) {
      refreshHud();
    }
    skipRefresh = 0;
  }

  protected final void refreshHud() {
    if (textViewLevelNumber != null) {
      // A missing highest map is saved as "1", so later reads find a value. The header then shows
      // level 1.
      String mapVal = AppHelper.getConfigValue("db.pikachu.key.highest.map", null);
      int levelNumber = 1;
      if (mapVal == null) {
        new GameData("db.pikachu.key.highest.map", "1").save();
      } else {
        levelNumber = Integer.parseInt(mapVal);
      }
      // Ten maps make one level, rounded up. Map 10 gives 10/10 = 1 with remainder 0, so level 1.
      // Map 11 gives 1 + 1 = 2. Map 1 gives 0 + 1 = 1.
      int levelNumberDisplay = levelNumber / 10;
      levelNumberDisplay = levelNumber % 10 != 0 ? levelNumberDisplay + 1 : levelNumberDisplay;
      textViewLevelNumber.setText(getString(R.string.level_, levelNumberDisplay));
    }

    if (textViewPoint != null) {
      // A stored value that is not an integer makes parseInt throw here.
      int userPts = Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.point", "0"));
      textViewPoint.setText(Utils2.formatString("%,d", userPts));
    }

    if (textViewStar != null) {
      String mapStars = AppHelper.getConfigValue("db.pikachu.key.star", "0");
      // The star value is reduced by AppHelper.sumCsvInts before formatting. The %,d pattern asks
      // for digit grouping.
      textViewStar.setText(Utils2.formatString("%,d", AppHelper.sumCsvInts(mapStars)));
    }

    if (textViewSuggestCount != null) {
      int suggestCount = Integer.parseInt(AppHelper.getConfigValue("db.pikachu.key.suggest.count", "-10"));
      // -10 is the default used when nothing is stored. It is replaced by 10 hints and saved, so
      // this seeding happens only once. A stored -10 would also be reset to 10.
      if (suggestCount == -10) {
        suggestCount = 10;
        new GameData("db.pikachu.key.suggest.count", Integer.toString(suggestCount)).save();
      }
      textViewSuggestCount.setText(String.valueOf(suggestCount));
    }
  }
}
