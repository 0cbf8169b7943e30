/*
 * Checks GameManager's static rules against the preferences of the Robolectric application, which
 * start empty for each test. The tests cover scores and prize thresholds, power-up counts and
 * their defaults, the stored paused level, and the stored flag that turns ads on.
 */
package com.zalritec.PairMatchingPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalritec.PairMatchingPuzzle.data.DataLevels;
import com.zalritec.PairMatchingPuzzle.data.GameManager;
import com.zalritec.PairMatchingPuzzle.data.GameManager.Prize;
import com.zalritec.PairMatchingPuzzle.data.GameManager.PrizeType;
import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.util.PrefsUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** GameManager's rules over the stored game state. */
@RunWith(RobolectricTestRunner.class)
public class GameManagerTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void scoresAndPrizes() {
    Level level = DataLevels.initLevels.get(0);  // 6 cards, 30 s
    assertEquals(48, GameManager.getScore(3, 45500));
    // With int division this is 30 + 22 = 52.
    assertEquals(6 * 5 + 90 / 4, GameManager.getMaxScore(level));
    List<Prize> prizes = GameManager.getPrizes(level, 27);
    // This level's thresholds are 16, 27 and 40. A score of 27 wins the first two, so a prize is
    // won on reaching its threshold exactly.
    assertEquals(List.of(16, 27, 40), prizes.stream().map(p -> p.score).toList());
    assertEquals(List.of(PrizeType.Find, PrizeType.Shuffle, PrizeType.FindShuffle), prizes.stream().map(p -> p.prizeType).toList());
    assertEquals(List.of(true, true, false), prizes.stream().map(p -> p.won).toList());
    // 15 is below the lowest threshold, so no prize is won.
    assertEquals(List.of(false, false, false), GameManager.getPrizes(level, 15).stream().map(p -> p.won).toList());
  }

  @Test
  public void powerUpsStartAtTheirDefaultsAndCount() {
    // With nothing stored, these defaults apply: Find 5, Shuffle 2, ChangePack 2, Time 0.
    assertEquals(5, GameManager.getPowerUps(context, PrizeType.Find));
    assertEquals(2, GameManager.getPowerUps(context, PrizeType.Shuffle));
    assertEquals(2, GameManager.getPowerUps(context, PrizeType.ChangePack));
    assertEquals(0, GameManager.getPowerUps(context, PrizeType.Time));
    GameManager.usePowerUpCount(context, PrizeType.Find);
    GameManager.gainPowerUpCount(context, PrizeType.Shuffle, 3);
    // One use takes Find from 5 to 4, and gaining 3 takes Shuffle from 2 to 5; other counts are
    // untouched.
    assertEquals(4, GameManager.getPowerUps(context, PrizeType.Find));
    assertEquals(5, GameManager.getPowerUps(context, PrizeType.Shuffle));
    assertEquals(2, GameManager.getPowerUps(context, PrizeType.ChangePack));
  }

  @Test
  public void pausedLevelIsRestoredUntilCleaned() {
    // Nothing is paused before pauseLevel, so restore gives null.
    assertNull(GameManager.restoreLevel(context));
    GameManager.pauseLevel(context, 12000, "[]", 7);
    Level level = GameManager.restoreLevel(context);
    assertTrue(GameManager.isLevelPaused(context));
    assertEquals(12000, level.pausedTime);
    assertEquals("[]", level.boardAsString);
    assertEquals(7, level.getStars());

    GameManager.cleanPausedLevel(context);
    assertFalse(GameManager.isLevelPaused(context));
    assertNull(GameManager.restoreLevel(context));
    // The level returned before the clean is reset as well, so restoreLevel hands out an object
    // that cleanPausedLevel also changes.
    assertEquals(0, level.pausedTime);
    assertEquals("", level.boardAsString);
    assertEquals(0, level.getStars());
  }

  @Test
  public void adsTurnOnPastTheIntroductoryLevelsAndStayOn() {
    // Sets the stored level to the last introductory level, where enableAd still leaves ads off.
    PrefsUtils.put(context, GameManager.LEVEL_KEY, DataLevels.initLevels.size() - 1);
    GameManager.enableAd(context);
    assertFalse(GameManager.isAdEnabled(context));
    GameManager.updateLevel(context);
    GameManager.enableAd(context);
    assertTrue(GameManager.isAdEnabled(context));
    // Going back to the start does not turn ads off again, because the flag stays stored.
    GameManager.resetLevel(context);
    GameManager.enableAd(context);
    assertTrue(GameManager.isAdEnabled(context));
  }
}
