/*
 * Hosts the end-of-game popup. The intent's END_GAME_TYPE chooses a restart, win or loss fragment
 * for frameResultBox; any other value finishes at once with result 9001. Popup buttons set a
 * result code on the static instance. They then either show a ready interstitial or finish
 * immediately. After an ad has been shown, the next onResume sees interstitialDone and closes the
 * screen. The handlers depend on instance being non-null.
 */
package com.valnotia.pokeconnect.two.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.valnotia.pokeconnect.two.R;
import com.valnotia.pokeconnect.two.ads.AdManager;
import com.valnotia.pokeconnect.two.ads.AdmobInterstitialListener;
import com.valnotia.pokeconnect.two.db.GameData;
import com.valnotia.pokeconnect.two.util.Logger;
import com.valnotia.pokeconnect.two.util.SoundManager;
import com.valnotia.pokeconnect.two.util.Utils2;
import com.google.android.gms.ads.InterstitialAd;

public class EndGameActivity extends BaseActivity implements AdManager.AdCallback {

  /**
   * Set in onCreate. Static click handlers reach the activity through it. onDestroy clears it only
   * when it still points to this screen.
   */
  private static EndGameActivity instance;
  /**
   * Reused when it already exists. onDestroy tears it down and nulls it, so the next onCreate
   * builds a new one.
   */
  private static AdManager adManager;
  /**
   * Set when an ad is requested, shown or closed. onResume closes the screen while it is true, and
   * closeScreen clears it.
   */
  private static boolean interstitialDone;

  @BindView(R.id.frameResultBox)
  FrameLayout frameResultBox;
  @BindView(R.id.layoutAd)
  LinearLayout layoutAd;

  static void finishGame() {
    closeScreen();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setLayout(R.layout.activity_play_result);

    Logger.log("EndGame", "onCreate");

    instance = this;
    // Reset so a value left over from an earlier screen does not close this one on its first
    // onResume.
    interstitialDone = false;

    if (adManager == null) {
      adManager = new AdManager(instance);
    }
    // Points the callbacks at this instance, since a reused manager may still reference an older
    // screen.
    adManager.callback = this;

    // Load an interstitial ad
    Logger.log("GameAd", "loadAdmobInterstitialAd");
    try {
      // A new interstitial is loaded on each creation. A failure is only logged, and the popup
      // still appears.
      adManager.admobInterstitial = new InterstitialAd(adManager.activity);
      adManager.admobInterstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
      adManager.admobInterstitial.loadAd(AdManager.buildAdRequest());
      AdmobInterstitialListener interstitialListener =
          new AdmobInterstitialListener(adManager);
      adManager.admobInterstitial.setAdListener(interstitialListener);
    } catch (Exception ex) {
      Logger.log(ex.toString());
    }

    // The default 0 matches no branch, so a missing extra leads to the finish path below.
    int intentType = getIntent().getIntExtra("END_GAME_TYPE", 0);

    Fragment popupFragment = null;
    if (intentType == 8001) {
      popupFragment = new RestartPopupFragment();
    } else if (intentType == 8002) {
      popupFragment = new WinPopupFragment(getIntent());
    } else if (intentType == 8003) {
      popupFragment = new LossPopupFragment(getIntent());
    }

    // Replace drops a popup that the system restored with the screen, so only this one shows.
    if (popupFragment != null) {
      FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
      ft.replace(R.id.frameResultBox, popupFragment, null);
      ft.commit();
    } else {
      // 9001 is the same code the back button sets.
      setResult(9001);
      finish();
    }

  }

  @Override
  public void onBackPressed() {
    // The result must be set before super, because the default back handling finishes the
    // activity.
    setResult(9001);
    super.onBackPressed();
  }

  @Override
  public void onInterstitialShown() {
    Logger.log("EndGame", "showingInterstitial");
    // Marked on show as well as on close. That way returning from the ad closes this screen
    // through onResume.
    interstitialDone = true;
  }

  @Override
  public void onInterstitialClosed() {
    Logger.log("EndGame", "closeInterstitial");
    interstitialDone = true;
  }

  @Override
  public void onRewardEarned(int rewardAmount) {
  }

  @Override
  public void onRewardError(String errorMessage) {
  }

  @Override
  public void onRewardClosed() {
  }

  @Override
  public void onResume() {
    super.onResume();
    Logger.log("EndGame", "onResume");

    // The ad covers this screen. When it is dismissed, this resume closes the result screen.
    if (interstitialDone) {
      closeScreen();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Destroys the ads and removes the listener. The static manager is then dropped so it is not
    // reused.
    if (adManager != null) {
      adManager.destroyAllAds();
      adManager.removeUnityListener();
      adManager = null;
    }
    // Kept until here, so a second tap on a finishing popup still reaches this screen.
    if (instance == this) {
      instance = null;
    }
  }

  /**
   * A second call finishes the same screen again, which does nothing more.
   */
  private static void closeScreen() {
    Logger.log("EndGame", "finishMe");
    // Cleared before finishing, so a later resume does not try to close the screen again.
    interstitialDone = false;
    if (instance != null) {
      instance.finish();
      // Called after finish so the fade applies to this screen leaving.
      instance.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
  }

  public static final class RestartPopupFragment extends Fragment {

    public RestartPopupFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.popup_layout_restart, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // If a button is missing, the exception is caught and logged. Any listener after the failing
      // one is then left unset.
      try {
        Button button;
        button = view.findViewById(R.id.btnGameRestart);
        assert button != null;
        button.setOnClickListener(RestartPopupFragment::onRestartClicked);
        button = view.findViewById(R.id.btnGameCancel);
        assert button != null;
        button.setOnClickListener(RestartPopupFragment::onCancelClicked);
      } catch (Exception ex) {
        Logger.log(ex.toString());
      }
    }

    /**
     * Sets 9002. If an interstitial is ready, it is shown and the screen closes when the user
     * returns from it; otherwise the screen finishes now.
     */
    private static void onRestartClicked(View v) {
      SoundManager.playTapSound(true);

      // Restart button pressed
      EndGameActivity.instance.setResult(9002);

      if ((adManager != null) && adManager.isInterstitialReady()) {
        adManager.showInterstitialAd();
        interstitialDone = true;
      } else {
        finishGame();
      }
    }

    /**
     * Sets 9003 and finishes without offering an ad.
     */
    private static void onCancelClicked(View v) {
      SoundManager.playTapSound(true);

      // Cancel button pressed
      EndGameActivity.instance.setResult(9003);
      finishGame();
    }
  }

  public static final class LossPopupFragment extends Fragment {

    /**
     * Null when the fragment is built with the no-argument constructor. The view then gets no
     * values and no listeners.
     */
    private Intent intent = null;

    public LossPopupFragment() {
    }

    public LossPopupFragment(Intent intent) {
      this.intent = intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.popup_layout_game_loss, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (this.intent == null) {
        return;
      }

      // A missing extra shows as 0.
      int currentMap = this.intent.getIntExtra("CURRENT_MAP", 0);
      int thisMapScore = this.intent.getIntExtra("THIS_MAP_SCORE", 0);

      TextView textView;
      ImageView imageView;
      textView = view.findViewById(R.id.textViewMapNumber);
      if (textView != null) {
        textView.setText(getString(R.string.map_, currentMap));
      }

      textView = view.findViewById(R.id.textViewMapLevelScore);
      if (textView != null) {
        textView.setText(String.valueOf(thisMapScore));
      }

      imageView = view.findViewById(R.id.btnGameBack);
      if (imageView != null) {
        imageView.setOnClickListener(v -> LossPopupFragment.onHomeClicked(v));
      }
      imageView = view.findViewById(R.id.btnGameLossReplay);
      if (imageView != null) {
        imageView.setOnClickListener(v -> LossPopupFragment.onReplayClicked(v));
      }
    }

    /**
     * Sets 9004 and finishes without an ad.
     */
    private static void onHomeClicked(View v) {
      SoundManager.playTapSound(true);

      // Home button pressed
      EndGameActivity.instance.setResult(9004);
      finishGame();
    }

    /**
     * Same flow as the restart button: result 9002, then an ad if one is ready, otherwise finish.
     */
    private static void onReplayClicked(View v) {
      SoundManager.playTapSound(true);

      // Replay button pressed
      EndGameActivity.instance.setResult(9002);

      if ((adManager != null) && adManager.isInterstitialReady()) {
        adManager.showInterstitialAd();
        interstitialDone = true;
      } else {
        finishGame();
      }
    }
  }

  public static final class WinPopupFragment extends Fragment {

    private Intent intent = null;

    public WinPopupFragment() {
    }

    public WinPopupFragment(Intent intent) {
      this.intent = intent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.popup_layout_game_win, null, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      if (this.intent == null) {
        return;
      }

      int currentMap = this.intent.getIntExtra("CURRENT_MAP", 0);
      int thisMapScore = this.intent.getIntExtra("THIS_MAP_SCORE", 0);
      int thisMapStar = this.intent.getIntExtra("THIS_MAP_STAR", 0);

      TextView textView;
      ImageView imageView;
      textView = view.findViewById(R.id.textViewMapNumber);
      if (textView != null) {
        // Shows one less than CURRENT_MAP. For example, 5 is displayed as map 4.
        textView.setText(getString(R.string.map_, currentMap - 1));
      }

      imageView = view.findViewById(R.id.imageViewMapStar);
      // The star count selects a drawable by name. For example, 3 stars gives "ic2_popup_star_3".
      String mapStarName = "ic2_popup_star_" + thisMapStar;
      int mapStarResId =
          Utils2.getDrawableResourceId(EndGameActivity.instance, mapStarName);
      if (imageView != null) {
        imageView.setImageResource(mapStarResId);
      }

      textView = view.findViewById(R.id.textViewMapLevelScore);
      if (textView != null) {
        textView.setText(getString(R.string.score_plus, thisMapScore));
      }

      imageView = view.findViewById(R.id.btnGameBack);
      if (imageView != null) {
        imageView.setOnClickListener(v -> WinPopupFragment.onHomeClicked(v));
      }
      imageView = view.findViewById(R.id.btnGameReplay);
      if (imageView != null) {
        // currentMap is captured when the view is set up and passed to the handler on each click.
        imageView.setOnClickListener(v -> WinPopupFragment.onReplayClicked(currentMap, v));
      }
      imageView = view.findViewById(R.id.btnGameNextMap);
      if (imageView != null) {
        imageView.setOnClickListener(v -> WinPopupFragment.onNextMapClicked(v));
      }
    }

    private static void onHomeClicked(View v) {
      SoundManager.playTapSound(true);

      // Home button pressed
      EndGameActivity.instance.setResult(9004);
      finishGame();
    }

    private static void onReplayClicked(int currentMap, View v) {
      // Stores CURRENT_MAP minus one as the current map, the same number the popup shows.
      // CURRENT_MAP 5 stores "4". This write runs before the result is set.
      new GameData("db.pikachu.key.current.map", String.valueOf(currentMap - 1)).save();
      // Replay button pressed
      EndGameActivity.instance.setResult(9002);

      if ((adManager != null) && adManager.isInterstitialReady()) {
        adManager.showInterstitialAd();
        interstitialDone = true;
      } else {
        finishGame();
      }
    }

    /**
     * Same result 9002 as replay, but it leaves the stored current map as it is.
     */
    private static void onNextMapClicked(View v) {
      // Next Map button pressed
      EndGameActivity.instance.setResult(9002);

      if ((adManager != null) && adManager.isInterstitialReady()) {
        adManager.showInterstitialAd();
        interstitialDone = true;
      } else {
        finishGame();
      }
    }
  }
}
