/*
 * Drives the whole app through AppRun. Each test taps real views, moves the paused clock forward
 * with run(), and reads the results back from views, the dialog on top, SoundPool's shadow and the
 * stored preferences. A launch() between steps acts as a restart, so whatever survives it must
 * have been saved by the app. The interstitial is replaced by a subclass that counts how often it
 * is shown.
 */
package com.zalritec.PairMatchingPuzzle;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ToggleButton;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.zalritec.PairMatchingPuzzle.data.DataLevels;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.model.Coordinate;
import com.zalritec.PairMatchingPuzzle.ui.dialog.TimeoutDialog;
import com.zalritec.PairMatchingPuzzle.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Pause and resume, skipping levels with ads switching on, the sound switch and the consent form. */
public class HomeAndAdsTest extends AppRun {
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Copies the inner 3 x 2 cards of the first level's 5 x 4 board into a grid, with 0 for a found
   * card; the border stays 0.
   */
  private int[][] layout() {
    int[][] types = new int[5][4];
    for (int row = 1; row <= 3; row++) {
      for (int column = 1; column <= 2; column++) {
        types[row][column] = cell(row, column).getCard().found ? 0 : cell(row, column).getCard().cardType;
      }
    }
    return types;
  }

  @Test
  public void pauseKeepsBoardTimeAndStarsForResumeEvenAfterARestart() {
    start();
    play();
    run(1000);
    // Removes one pair, which leaves 4 of the level's 6 cards.
    tapJoinablePair();
    run(5000);
    int[][] layout = layout();
    // Taken just before the pause so that they can be compared after the restart.
    String stars = text(R.id.txtStars);
    String time = text(R.id.txtTimer);
    tap(R.id.btnPause);
    assertNull(game());
    assertEquals(View.VISIBLE, find(R.id.btnResume).getVisibility());

    // A restart: the resume offer must come from the stored paused level.
    launch();
    tap(R.id.btnResume);
    assertEquals(4, cardsLeft().size());
    assertArrayEquals(layout, layout());
    assertEquals(stars, text(R.id.txtStars));
    // The countdown goes on from the time left; its next tick may fall just below a whole second.
    int seconds = Integer.parseInt(time.substring(3));
    assertTrue(time, seconds < 28);
    assertTrue(text(R.id.txtTimer).equals(time) || Integer.parseInt(text(R.id.txtTimer).substring(3)) == seconds - 1);

    tap(R.id.btnPause);
    // Play over a paused level deals the level afresh: 6 cards and no stars.
    play();
    assertEquals(6, cardsLeft().size());
    assertEquals("0", text(R.id.txtStars));
    activity.getOnBackPressedDispatcher().onBackPressed();
    run(20);
    assertNull(game());
    // After Play and back, nothing is left to resume.
    assertEquals(View.GONE, find(R.id.btnResume).getVisibility());
  }

  /** Counts the shows of the interstitial that the app holds. */
  private static class SeenAd extends InterstitialAd {
    int shown;

    @Override
    public void show(Activity activity) {
      shown++;
      super.show(activity);
    }
  }

  /**
   * Overwrites whatever interstitial the activity has loaded, so only shows from this point on are
   * counted.
   */
  private SeenAd watchInterstitial() {
    SeenAd ad = new SeenAd();
    activity.mInterstitialAd = ad;
    return ad;
  }

  @Test
  public void skippingPastTheIntroductoryLevelsTurnsAdsOn() {
    // Starts two levels before the end of the introductory ones.
    PrefsUtils.put(app, GameManager.LEVEL_KEY, DataLevels.initLevels.size() - 2);
    start();
    play();
    View banner = ((ViewGroup) activity.findViewById(R.id.adBannerLayout)).getChildAt(0);
    for (int i = 0; i < 2; i++) {
      tap(R.id.btnNext);
      run(100);
      assertEquals(View.GONE, banner.getVisibility());
      assertNull(activity.mInterstitialAd);
    }
    // Two taps on Next reach the first Easy level, and ads are still off there.
    assertEquals("Easy - Level " + (DataLevels.initLevels.size() + 1), text(R.id.txtLevel));
    tap(R.id.btnNext);
    run(100);
    // The third tap on Next shows the banner and loads an interstitial.
    assertEquals(View.VISIBLE, banner.getVisibility());
    assertNotNull(activity.mInterstitialAd);

    SeenAd ad = watchInterstitial();
    tap(R.id.btnNext);
    assertEquals(1, ad.shown);
    // 31 seconds outlast the level's countdown, so the timeout dialog opens.
    run(31000);
    assertTrue(dialog() instanceof TimeoutDialog);
    ad = watchInterstitial();
    tap(R.id.btnRetry);
    // Retry from the timeout shows the interstitial once, and so does Home below.
    assertEquals(1, ad.shown);
    run(31000);
    ad = watchInterstitial();
    tap(R.id.btnHome);
    assertEquals(1, ad.shown);

    launch();
    banner = ((ViewGroup) activity.findViewById(R.id.adBannerLayout)).getChildAt(0);
    // After a restart the banner shows at once, because the ad flag is stored.
    assertEquals(View.VISIBLE, banner.getVisibility());
  }

  @Test
  public void mutedNoSoundPlays() {
    start();
    SoundPool pool = sounds();
    ToggleButton sound = (ToggleButton) find(R.id.btnSound);
    assertEquals("Sound on", sound.getText().toString());
    tap(R.id.btnSound);
    assertFalse(GameManager.isSoundActivated(activity));
    assertEquals("Sound off", sound.getText().toString());

    play();
    run(1000);
    // Cleared after the board is loaded, so only the sounds of the taps count.
    shadowOf(pool).clearPlayed();
    Coordinate[] pair = board().highlightConnectiblePair();
    // Three taps on the first card and then one on its partner cover the select, error and win
    // sounds that the second half expects.
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[1].row, pair[1].column);
    // The pair is still removed while muted; only the sounds are off.
    assertEquals(4, cardsLeft().size());
    assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_select));
    assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_error));
    assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_win));

    activity.getOnBackPressedDispatcher().onBackPressed();
    run(20);
    // Found again because going back rebuilt the home screen's views.
    sound = (ToggleButton) find(R.id.btnSound);
    assertEquals("Sound off", sound.getText().toString());
    tap(R.id.btnSound);
    assertEquals("Sound on", sound.getText().toString());
    play();
    run(1000);
    pair = board().highlightConnectiblePair();
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[0].row, pair[0].column);
    tapCell(pair[1].row, pair[1].column);
    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_select));
    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_error));
    assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_win));
  }

  @Test
  public void consentFormAsksOnTheFirstStartOnly() {
    launch();
    AlertDialog form = (AlertDialog) dialog();
    assertEquals("Personalised ads", form.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    assertEquals("Non-personalised ads", form.getButton(AlertDialog.BUTTON_NEGATIVE).getText().toString());
    // Choosing non-personalised ads closes the form and stores "npa" as true.
    form.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    run(20);
    assertNull(dialog());
    assertTrue(PrefsUtils.getBoolean(app, "npa"));

    // The preferences are kept across this launch, so the stored answer stops the form from coming
    // back.
    launch();
    assertNull(dialog());
    assertTrue(PrefsUtils.getBoolean(app, "npa"));
  }
}
