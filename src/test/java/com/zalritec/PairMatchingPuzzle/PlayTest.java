/*
 * Drives whole games through AppRun's helpers: each test starts a level or resumes a given board,
 * taps cells and buttons, moves the clock with run, then checks the labels, the card models and
 * the sound pool. Boards given to resume are grids of picture types in which 0 is an empty cell,
 * the zero border being the margin paths may cross. Dialogs and delayed view changes show only
 * after run has moved the clock, so assertions on them always come after a run.
 */
package com.zalritec.PairMatchingPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.view.ViewGroup;

import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.model.Coordinate;
import com.zalritec.PairMatchingPuzzle.util.PrefsUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** Playing a level: matching, the reshuffle, the win dialog and its buttons, auto play, the levels' wrap. */
public class PlayTest extends AppRun {

  /** Level 1's 3 x 2 cards: the 3s are neighbours, each 1 and 2 needs four segments to its twin. */
  static final int[][] CROSSED = {{0, 0, 0, 0}, {0, 1, 2, 0}, {0, 3, 3, 0}, {0, 2, 1, 0}, {0, 0, 0, 0}};

  @Test
  public void joinablePairOfTheSamePictureVanishesAlongItsDrawnPath() {
    start();
    play();
    run(1000);
    Coordinate[] pair = tapJoinablePair();

    assertTrue(cell(pair[0].row, pair[0].column).getCard().found && cell(pair[1].row, pair[1].column).getCard().found);
    // Level 1's six cards less the matched pair leave 4.
    assertEquals(4, cardsLeft().size());
    // A neighbouring pair earns 2 stars in the test below and a longer path more, so any match
    // gives at least 2.
    assertTrue(Integer.parseInt(text(R.id.txtStars)) >= 2);
    // The star shows at once, while the card's picture is hidden only after the clock moves on.
    assertEquals(View.VISIBLE, cell(pair[0].row, pair[0].column).findViewById(R.id.star).getVisibility());
    run(1000);
    assertEquals(View.INVISIBLE, cell(pair[0].row, pair[0].column).findViewById(R.id.img).getVisibility());
  }

  @Test
  public void otherPictureNoPathOrTheSameCardDropTheSelectionWithTheErrorSound() {
    // CROSSED with 20 s left and no stars.
    resume(CROSSED, 20000, 0);
    SoundPool pool = sounds();
    // Each row is a first tap (row, column) then a second one: (1,1) is a 1 and (1,2) a 2, (3,2)
    // is the other 1 walled in by the 3s, and the last row taps (1,1) twice.
    int[][] misses = {{1, 1, 1, 2}, {1, 1, 3, 2}, {1, 1, 1, 1}};  // other picture, no path, same card
    for (int[] miss : misses) {
      // Clearing the pool first makes each error-sound check see only that miss's two taps.
      shadowOf(pool).clearPlayed();
      tapCell(miss[0], miss[1]);
      tapCell(miss[2], miss[3]);
      assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.game_sound_card_error));
      assertEquals(6, cardsLeft().size());
      assertEquals("0", text(R.id.txtStars));
    }
    // The selection was dropped: the 3s now match, root and leaf being the path's two cells.
    tapCell(2, 1);
    tapCell(2, 2);
    assertEquals(4, cardsLeft().size());
    assertEquals("2", text(R.id.txtStars));
    // Through the cells just emptied the 1s join in three segments: (1,1) (2,1) (2,2) (3,2).
    tapCell(1, 1);
    tapCell(3, 2);
    assertEquals(2, cardsLeft().size());
    // From 2 to 6, so this three-segment path earned 4 stars.
    assertEquals("6", text(R.id.txtStars));
  }

  @Test
  public void boardWithNoJoinablePairLeftReshufflesItself() {
    // Once the 3s are gone, neither the 1s nor the 2s can join.
    resume(new int[][]{{0, 0, 0, 0}, {0, 3, 3, 0}, {0, 1, 2, 0}, {0, 2, 1, 0}, {0, 0, 0, 0}}, 20000, 0);
    tapCell(1, 1);
    tapCell(1, 2);
    // Gives the board time to find no joinable pair and reshuffle.
    run(2000);
    // Types are read row by row, so "1221" is the order before the reshuffle and any other string
    // means the cards moved.
    String types = "" + cell(2, 1).getCard().cardType + cell(2, 2).getCard().cardType
        + cell(3, 1).getCard().cardType + cell(3, 2).getCard().cardType;
    assertNotEquals("1221", types);
    // A non-null pair shows the new layout has a joinable pair.
    assertNotNull(board().highlightConnectiblePair());
  }

  @Test
  public void lastPairOpensTheWinDialogWhoseButtonsLeadOn() {
    resume(new int[][]{{0, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 0}}, 20000, 10);
    tapCell(1, 1);
    tapCell(3, 2);
    // Read right after the last pair; the check below shows the timer has stopped while the dialog
    // is up.
    String timeLeft = text(R.id.txtTimer);
    run(900);
    assertNotNull(dialog());
    // 10 stars before, 4 for the path; 14 stars and 19 s make 33, past the Find (16) and Shuffle
    // (27) prizes of level 1 but short of both (40).
    assertEquals("14", text(R.id.txtStars));
    assertEquals("00:19", timeLeft);
    assertEquals(timeLeft, text(R.id.txtTimer));
    assertEquals("+1", text(R.id.txtFind));
    assertEquals("+1", text(R.id.txtShuffle));
    assertEquals(3, ((ViewGroup) find(R.id.itemWinProgress)).getChildCount());
    run(2000);
    // Two more seconds after the dialog, the tools view is visible.
    assertEquals(View.VISIBLE, find(R.id.tools).getVisibility());

    tap(R.id.btnNext);
    run(100);
    assertNull(dialog());
    assertEquals("Easy - Level 2", text(R.id.txtLevel));
    // Level 2 has 6 rows of cells: 4 card rows inside the margin, 16 cards.
    assertEquals(6, ((ViewGroup) board().getChildAt(0)).getChildCount());
    assertEquals(16, cardsLeft().size());
    // Level 1 started with Find x5 and Shuffle x2; the two +1 prizes make x6 and x3.
    assertEquals("x6", text(R.id.btnFind));
    assertEquals("x3", text(R.id.btnShuffle));
    assertEquals("0", text(R.id.txtStars));

    winWithAutoPlay(R.id.btnAutoFast);
    tap(R.id.btnRetry);
    run(500);
    assertEquals("Easy - Level 2", text(R.id.txtLevel));
    assertEquals(16, cardsLeft().size());
    // Timer text is fixed-width mm:ss, so comparing strings compares times; the retried level
    // starts with at least 30 s.
    assertTrue(text(R.id.txtTimer).compareTo("00:30") >= 0);

    winWithAutoPlay(R.id.btnAutoFast);
    tap(R.id.btnHome);
    assertTrue(atHome());
  }

  @Test
  public void leavingJustAfterTheLastPairOrDuringAutoPlayLeavesTheHomeScreenRunning() {
    resume(new int[][]{{0, 0, 0, 0}, {0, 1, 0, 0}, {0, 0, 0, 0}, {0, 0, 1, 0}, {0, 0, 0, 0}}, 20000, 10);
    tapCell(1, 1);
    tapCell(3, 2);
    // Leaving before the dialog, which the win test sees within 900 ms, must not let it open over
    // the home screen.
    activity.onBackPressed();
    run(1000);
    assertNull(dialog());
    assertTrue(atHome());

    play();
    run(1000);
    tap(R.id.btnAutoFast);
    // Pausing while auto play runs, then leaving, must stop it from reaching a win dialog.
    tap(R.id.btnPause);
    run(3000);
    assertNull(dialog());
    assertTrue(atHome());
  }

  /**
   * Polls for the win dialog in 500 ms steps, for at most 50 s, then runs 2.1 s more, past the 2 s
   * after which the win test sees the tools, before the caller taps a button.
   */
  private void winWithAutoPlay(int button) {
    tap(button);
    for (int i = 0; i < 100 && dialog() == null; i++) run(500);
    run(2100);
  }

  @Test
  public void eachAutoPlaySpeedPlaysTheBoardToTheWinDialog() {
    start();
    // Each auto-play button with its step in ms.
    int[][] speeds = {{R.id.btnAutoFast, 500}, {R.id.btnAuto, 1000}, {R.id.btnAutoSlow, 2000}};
    for (int[] speed : speeds) {
      play();
      run(1000);
      // One pair goes at once, the next one a step later.
      tap(speed[0]);
      // Stopping 100 ms short of the second step leaves only the first pair gone: 6 − 2 = 4.
      run(speed[1] - 100);
      assertEquals(4, cardsLeft().size());
      for (int i = 0; i < 100 && dialog() == null; i++) run(100);
      assertNotNull(dialog());
      assertTrue(cardsLeft().isEmpty());
      tap(R.id.btnHome);
    }
  }

  @Test
  public void nextAfterTheLastLevelWrapsToTheFirst() {
    // The stored level is zero-based: count − 1 opens the last level, shown as "Level <count>".
    PrefsUtils.put(RuntimeEnvironment.getApplication(), GameManager.LEVEL_KEY, GameManager.getLevelsCount() - 1);
    start();
    play();
    assertEquals("Master - Level " + GameManager.getLevelsCount(), text(R.id.txtLevel));
    tap(R.id.btnNext);
    assertEquals("Easy - Level 1", text(R.id.txtLevel));
    assertFalse(cardsLeft().isEmpty());
  }
}
