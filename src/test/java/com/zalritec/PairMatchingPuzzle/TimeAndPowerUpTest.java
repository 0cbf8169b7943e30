/*
 * Checks the countdown and the power-ups through AppRun's helpers. runOutOfTime plays level 1 past
 * its length so the time-out dialog and sound can be checked, and the retry, home and ad buttons
 * are tried from there. Power-up counts are read off the button labels as "x<n>", and each tap's
 * effect is checked on the card models, cell backgrounds and drawables. Refill and reward checks
 * follow btnAdReward with no run, so they count on the reward having been applied by the time the
 * tap returns.
 */
package com.zalritec.PairMatchingPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.GameManager.PrizeType;
import com.zalritec.PairMatchingPuzzle.data.GameTheme;
import com.zalritec.PairMatchingPuzzle.data.ThemeManager;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.ui.dialog.TimeoutDialog;
import com.zalritec.PairMatchingPuzzle.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The countdown and its time-out, the power-ups and their rewarded-ad refills. */
public class TimeAndPowerUpTest extends AppRun {

  private void runOutOfTime() {
    start();
    play();
    // Clearing earlier sounds leaves only the time-out sound to find.
    shadowOf(sounds()).clearPlayed();
    // Level 1's 30 s plus the extra second the timer runs over, so time is up.
    run(31000);
    assertTrue(dialog() instanceof TimeoutDialog);
    assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.game_timeout));
  }

  @Test
  public void timeOutOffersNinetySecondsForARewardedAd() {
    runOutOfTime();
    assertEquals("Time is up! Watch an ad for +90 s", text(R.id.txtGain));
    tap(R.id.btnAdReward);
    assertNull(dialog());
    // The reward sets the clock to 90 s, and a second later it reads 01:29, so the countdown goes
    // on.
    assertEquals("01:30", text(R.id.txtTimer));
    run(1000);
    assertEquals("01:29", text(R.id.txtTimer));
  }

  @Test
  public void timeOutHomeAndRetry() {
    runOutOfTime();
    tap(R.id.btnRetry);
    run(100);
    assertNull(dialog());
    assertEquals(6, cardsLeft().size());
    // Timer text is fixed-width mm:ss, so comparing strings compares times.
    assertTrue(text(R.id.txtTimer).compareTo("00:30") >= 0);

    run(31000);
    assertTrue(dialog() instanceof TimeoutDialog);
    tap(R.id.btnHome);
    assertTrue(atHome());
  }

  @Test
  public void powerUpsShuffleFindAndChangePackEachTakeOne() {
    // Level index 1 is the second level, whose 4 x 4 cards cards() reads.
    PrefsUtils.put(RuntimeEnvironment.getApplication(), GameManager.LEVEL_KEY, 1);  // 4 x 4 cards
    start();
    play();
    run(1000);

    List<Card> before = cards();
    shadowOf(sounds()).clearPlayed();
    tap(R.id.btnShuffle);
    run(600);
    // Shuffle drops from x2 to x1.
    assertEquals("x1", text(R.id.btnShuffle));
    assertTrue(shadowOf(sounds()).wasResourcePlayed(R.raw.game_user_powerup));
    List<Card> after = cards();
    assertNotEquals(before, after);
    // Each card's coordinate must match the cell it now sits in: index i is row 1 + i / 4, column
    // 1 + i % 4, so i = 5 is (2, 2).
    for (int i = 0; i < after.size(); i++) {
      assertEquals(1 + i / 4, after.get(i).aCoordinate.row);
      assertEquals(1 + i % 4, after.get(i).aCoordinate.column);
    }

    tap(R.id.btnFind);
    // Find drops from x5 to x4.
    assertEquals("x4", text(R.id.btnFind));
    List<Card> highlighted = new ArrayList<>();
    for (Card card : after) {
      View bg = cell(card.aCoordinate.row, card.aCoordinate.column).findViewById(R.id.themeBg);
      // Find marks exactly two cards, and they must share a type.
      if (shadowOf(bg.getBackground()).getCreatedFromResId() == R.drawable.item_board_bg_selected) highlighted.add(card);
    }
    assertEquals(2, highlighted.size());
    assertEquals(highlighted.get(0).cardType, highlighted.get(1).cardType);

    GameTheme theme = GameManager.getCurrentLevel(activity).getGameTheme();
    tap(R.id.btnChangePack);
    run(600);
    assertEquals("x1", text(R.id.btnChangePack));
    GameTheme newTheme = GameManager.getCurrentLevel(activity).getGameTheme();
    assertNotEquals(theme, newTheme);
    List<Integer> pictures = ThemeManager.getTheme(newTheme);
    for (Card card : after) {
      ImageView img = cell(card.aCoordinate.row, card.aCoordinate.column).findViewById(R.id.img);
      // Types start at 1, so a card shows the new theme's picture at cardType − 1.
      assertEquals((int) pictures.get(card.cardType - 1), shadowOf(img.getDrawable()).getCreatedFromResId());
    }
  }

  @Test
  public void shuffleAndChangePackLeaveACellWithNoCardEmpty() {
    // -1 at (2, 2) is a cell with no card, leaving five cards.
    resume(new int[][]{{0, 0, 0, 0}, {0, 1, 2, 0}, {0, 3, -1, 0}, {0, 2, 1, 0}, {0, 0, 0, 0}}, 20000, 0);
    tap(R.id.btnShuffle);
    run(600);
    tap(R.id.btnChangePack);
    run(600);
    assertFalse(cell(2, 2).getCard().filled);
    assertNull(((ImageView) cell(2, 2).findViewById(R.id.img)).getDrawable());
    assertEquals(5, cardsLeft().size());
  }

  /**
   * Reads the 4 x 4 card models row by row.
   */
  private List<Card> cards() {
    List<Card> cards = new ArrayList<>();
    for (int row = 1; row <= 4; row++) {
      for (int column = 1; column <= 4; column++) cards.add(cell(row, column).getCard());
    }
    return cards;
  }

  @Test
  public void emptyPowerUpOpensItsDialogWhoseRewardedAdRefillsIt() {
    Application app = RuntimeEnvironment.getApplication();
    // Row 0 holds each button, row 1 the count its ad refill gives; index i pairs them with
    // types[i].
    int[][] powerUps = {{R.id.btnShuffle, R.id.btnFind, R.id.btnChangePack}, {1, 3, 1}};
    PrizeType[] types = {PrizeType.Shuffle, PrizeType.Find, PrizeType.ChangePack};
    // Each count is zeroed before start so the first tap finds it empty.
    for (PrizeType type : types) PrefsUtils.put(app, GameManager.POWER_UP_KEY + type.name(), 0);
    start();
    play();
    run(1000);
    for (int i = 0; i < types.length; i++) {
      tap(powerUps[0][i]);
      // An empty power-up opens its dialog and takes nothing.
      assertEquals("x0", text(powerUps[0][i]));
      assertNotNull(dialog());
      tap(R.id.btnAdReward);
      assertNull(dialog());
      assertEquals("x" + powerUps[1][i], text(powerUps[0][i]));
    }
  }

  @Test
  public void nothingIsTakenOnceTheGameHasEnded() {
    // One pair left: matching it ends the game.
    resume(new int[][]{{0, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 0}}, 20000, 0);
    tapCell(1, 1);
    tapCell(3, 2);
    tap(R.id.btnShuffle);
    tap(R.id.btnFind);
    tap(R.id.btnChangePack);
    // The level 1 counts x2, x5 and x2 are untouched, and the power-up sound never plays.
    assertEquals("x2", text(R.id.btnShuffle));
    assertEquals("x5", text(R.id.btnFind));
    assertEquals("x2", text(R.id.btnChangePack));
    assertFalse(shadowOf(sounds()).wasResourcePlayed(R.raw.game_user_powerup));
  }
}
