/*
 * Keeps game progress and settings in shared preferences through PrefsUtils, and builds the full
 * level sequence once when the class loads. One stored index into that sequence marks the current
 * level. updateLevel advances it, and getCurrentLevel, restoreLevel and cleanPausedLevel read or
 * change the Level object at that index. Pausing writes the timer, board string and stars under
 * separate keys, and restoreLevel copies them back only while the paused flag is set. Scores,
 * prize thresholds, power-up counts, sound and ad flags come from static methods with no instance
 * state.
 */
package com.zalritec.PairMatchingPuzzle.data;

import android.content.Context;

import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.util.PrefsUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GameManager {

    /**
     * Preference keys. Power-up counts are stored under POWER_UP_KEY followed by the PrizeType
     * name, e.g. POWER_UPFind.
     */
    public static final String LEVEL_KEY = "LEVEL";
    public static final String LEVEL_PAUSED_KEY = "LEVEL_PAUSED";
    public static final String LEVEL_PAUSED_TIMER_KEY = "LEVEL_PAUSED_TIMER";
    public static final String LEVEL_PAUSED_BOARD_KEY = "LEVEL_PAUSED_BOARD";
    public static final String LEVEL_PAUSED_STARS_KEY = "LEVEL_PAUSED_SCORE";
    public static final String POWER_UP_KEY = "POWER_UP";
    public static final String SETTING_SOUND_ON_KEY = "SETTING_SOUND_ON";
    public static final String AD_ENABLE_KEY = "AD_ENABLE";

    /**
     * A level's position in this list is its stored index, and that position plus one is its shown
     * id. getCurrentLevel hands out these same objects, so pause data written onto them stays
     * visible to later callers.
     */
    private static List<Level> levels = new ArrayList<>();

    static {

        // Groups are appended in a fixed order: intro, easy, medium, difficult, master. Within a
        // group, each theme gets a full copy of the group's levels before the next theme starts,
        // so with 3 intro levels and 11 themes the intro block fills indexes 0 to 32.
        for (GameTheme gameTheme : GameTheme.values()) {
            for (Level level : DataLevels.initLevels)
                levels.add(level.copyWith(gameTheme, GameDifficulty.Easy));
        }

        for (GameTheme gameTheme : GameTheme.values()) {
            for (Level level : DataLevels.levelsEasy)
                levels.add(level.copyWith(gameTheme, GameDifficulty.Easy));
        }

        for (GameTheme gameTheme : GameTheme.values()) {
            for (Level level : DataLevels.levelsMedium)
                levels.add(level.copyWith(gameTheme, GameDifficulty.Medium));
        }

        for (GameTheme gameTheme : GameTheme.values()) {
            for (Level level : DataLevels.levelsDifficult)
                levels.add(level.copyWith(gameTheme, GameDifficulty.Difficult));
        }

        for (GameTheme gameTheme : GameTheme.values()) {
            for (Level level : DataLevels.levelsMaster)
                levels.add(level.copyWith(gameTheme, GameDifficulty.Master));
        }
    }

    public static Level getCurrentLevel(Context context) {
        // The index defaults to 0 when nothing is stored. A stored index outside the list makes
        // List.get throw.
        int level = PrefsUtils.getInt(context, LEVEL_KEY, 0);
        return levels.get(level);
    }

    public static int getLevelsCount() {
        return levels.size();
    }

    public static int getCurrentLevelId(Context context) {
        return 1 + PrefsUtils.getInt(context, LEVEL_KEY, 0);
    }

    public static void updateLevel(Context context) {
        int level = PrefsUtils.getInt(context, LEVEL_KEY);
        level = level + 1;
        // Wraps after the last level: with 5 levels, index 4 becomes 5 and is reset to 0.
        if (level >= levels.size())
            level = 0;
        PrefsUtils.put(context, LEVEL_KEY, level);
    }

    public static int getLevelId(Level level) {
        // indexOf matches by equals, so a level not in the list gives -1 and therefore id 0.
        return 1 + levels.indexOf(level);
    }

    public static void resetLevel(Context context) {
        PrefsUtils.put(context, LEVEL_KEY, 0);
    }

    public static void pauseLevel(Context context, long timer, String board, int stars) {
        PrefsUtils.put(context, LEVEL_PAUSED_KEY, true);
        PrefsUtils.put(context, LEVEL_PAUSED_TIMER_KEY, timer);
        PrefsUtils.put(context, LEVEL_PAUSED_BOARD_KEY, board);
        PrefsUtils.put(context, LEVEL_PAUSED_STARS_KEY, stars);
    }

    public static Level restoreLevel(Context context) {
        // Returns null when nothing is paused. Otherwise the stored values overwrite fields on the
        // shared current Level.
        if (isLevelPaused(context)) {
            Level level = getCurrentLevel(context);
            level.pausedTime = PrefsUtils.getLong(context, LEVEL_PAUSED_TIMER_KEY);
            level.boardAsString = PrefsUtils.getString(context, LEVEL_PAUSED_BOARD_KEY);
            level.setStars(PrefsUtils.getInt(context, LEVEL_PAUSED_STARS_KEY));
            return level;
        }
        return null;
    }

    public static void cleanPausedLevel(Context context) {
        PrefsUtils.put(context, LEVEL_PAUSED_KEY, false);
        PrefsUtils.put(context, LEVEL_PAUSED_TIMER_KEY, 0);
        PrefsUtils.put(context, LEVEL_PAUSED_BOARD_KEY, "");
        // Each call returns the same list element, so all three resets act on one Level instance.
        getCurrentLevel(context).pausedTime = 0;
        getCurrentLevel(context).boardAsString = "";
        getCurrentLevel(context).setStars(0);
    }

    public static boolean isLevelPaused(Context context) {
        return PrefsUtils.getBoolean(context, LEVEL_PAUSED_KEY);
    }

    public static int getScore(int winStars, long finishTime) {
        // Integer division drops the fraction: 3 stars and 45900 give 3 + 45 = 48.
        return (int) (winStars + finishTime / 1000L);
    }

    public static int getMaxScore(Level level) {
        // The multiplication happens before the division: size 12 and 60 s give 60 + 180/4 = 105.
        return level.getEffectiveSize() * 5 + 3 * (level.getDurationInSeconds()) / 4;
    }

    public static void gainPowerUpCount(Context context, PrizeType powerUp, int count) {
        // The first gain starts from the default count, so gaining 2 Find with nothing stored
        // saves 7.
        int powerUpCount = getPowerUps(context, powerUp);
        powerUpCount = powerUpCount + count;
        PrefsUtils.put(context, POWER_UP_KEY + powerUp.name(), powerUpCount);
    }

    public static void usePowerUpCount(Context context, PrizeType powerUp) {
        int powerUpCount = getPowerUps(context, powerUp);
        powerUpCount = powerUpCount - 1;
        PrefsUtils.put(context, POWER_UP_KEY + powerUp.name(), powerUpCount);
    }

    public static int getPowerUps(Context context, PrizeType powerUp) {
        int defaultValue;
        // These defaults apply only until a count is stored for that type. Time and FindShuffle
        // start at 0.
        switch (powerUp) {
            case Find:
                defaultValue = 5;
                break;
            case Shuffle:
                defaultValue = 2;
                break;
            case ChangePack:
                defaultValue = 2;
                break;
            default:
                defaultValue = 0;
        }
        return PrefsUtils.getInt(context, POWER_UP_KEY + powerUp.name(), defaultValue);
    }

    public static void mute(Context context) {
        PrefsUtils.put(context, SETTING_SOUND_ON_KEY, false);
    }

    public static void activateSound(Context context) {
        PrefsUtils.put(context, SETTING_SOUND_ON_KEY, true);
    }

    public static boolean isSoundActivated(Context context) {
        return PrefsUtils.getBoolean(context, SETTING_SOUND_ON_KEY, true);
    }

    public static void enableAd(Context context) {
        if (isAdEnabled(context)) {
            return;
        }
        // Ads switch on only once the 1-based current id passes the intro list size, e.g. from id
        // 4 when there are 3 intro levels. Once on, the early return above leaves them on until
        // disableAd.
        if (GameManager.getCurrentLevelId(context) > DataLevels.initLevels.size()) {
            PrefsUtils.put(context, AD_ENABLE_KEY, true);
        }
    }

    public static void disableAd(Context context) {
        PrefsUtils.put(context, AD_ENABLE_KEY, false);
    }

    public static boolean isAdEnabled(Context context) {
        return PrefsUtils.getBoolean(context, AD_ENABLE_KEY, false);
    }

    /**
     * One reward threshold: the score it needs, the power-up it grants, and whether the given
     * score reached it.
     */
    public static class Prize {

        public int score;
        public PrizeType prizeType;
        public boolean won;

        public Prize(int score, PrizeType prizeType, boolean won) {
            this.score = score;
            this.prizeType = prizeType;
            this.won = won;
        }

    }

    public enum PrizeType {
        Shuffle, Find, Time, ChangePack, FindShuffle
    }

    /**
     * Three rising thresholds, each marked won once score reaches it. Size 12 and 60 s give
     * 18+15=33, 24+30=54 and 36+45=81.
     */
    public static List<Prize> getPrizes(Level level, int score) {
        // The cast covers only 1.5 * size, so size 13 and 60 s give 19 + 15 = 34.
        int scoreFind = (int) (1.5 * level.getEffectiveSize()) + 1 * level.getDurationInSeconds() / 4;
        int scoreShuffle = 2 * level.getEffectiveSize() + 2 * level.getDurationInSeconds() / 4;
        int scoreFindShuffle = 3 * level.getEffectiveSize() + 3 * level.getDurationInSeconds() / 4;
        return Arrays.asList(new Prize(scoreFind, PrizeType.Find, score >= scoreFind),
                new Prize(scoreShuffle, PrizeType.Shuffle, score >= scoreShuffle),
                new Prize(scoreFindShuffle, PrizeType.FindShuffle, score >= scoreFindShuffle));
    }
}
