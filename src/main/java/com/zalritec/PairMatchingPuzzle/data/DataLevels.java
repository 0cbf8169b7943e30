/*
 * Level tables grouped by difficulty, with shared durations in seconds and the margin size used by
 * Board. Each Level gives two grid sizes, a duplicate factor, a number, a theme and a time limit.
 * The duplicate factor chooses which card-type formula Board.initBoard uses to give types to
 * interior cells.
 */
package com.zalritec.PairMatchingPuzzle.data;

import com.zalritec.PairMatchingPuzzle.data.model.DuplicateFactor;
import com.zalritec.PairMatchingPuzzle.data.model.Level;

import java.util.Arrays;
import java.util.List;

public interface DataLevels {

    int DURATION_0 = 30;  // 30 secondes
    int DURATION_1 = 60;  // 1mn
    /**
     * Three, four, five and six minutes.
     */
    int DURATION_3 = 180;
    int DURATION_4 = 240;
    int DURATION_5 = 300;
    int DURATION_6 = 360;

    /**
     * Border cells taken off a side count: one margin row or column at each end. Board subtracts
     * this from getRow() or getColumn() in the Row and Column type formulas.
     */
    int MARGIN = 2;

    /**
     * Arrays.asList gives fixed-size lists, so levels can be read or replaced but not added or
     * removed. These seven intro levels switch between the Fifty, Four and NoDuplicate formulas,
     * and each NoDuplicate level gets the longer DURATION_1.
     */
    List<Level> initLevels = Arrays.asList( // présentation des premiers niveau pour découvrir les prémiers mécanisme
            new Level(5, 4, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_0),
            new Level(6, 6, DuplicateFactor.Fifty, 0, GameTheme.Fruit, DURATION_0),
            new Level(6, 6, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_0),
            new Level(6, 6, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_1),
            new Level(8, 6, DuplicateFactor.Fifty, 0, GameTheme.Fruit, DURATION_0),
            new Level(8, 6, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_0),
            new Level(8, 6, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_1)
            );

    /**
     * Nine levels, with Column added to the factor mix and durations raised to DURATION_3 and
     * DURATION_4.
     */
    List<Level> levelsEasy = Arrays.asList(
            new Level(9, 6, DuplicateFactor.Fifty, 0, GameTheme.Fruit, DURATION_3),
            new Level(9, 6, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_3),
            new Level(9, 6, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_4),
            new Level(9, 8, DuplicateFactor.Column, 0, GameTheme.Fruit, DURATION_3),
            new Level(9, 8, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_4),
            new Level(10, 8, DuplicateFactor.Fifty, 0, GameTheme.Fruit, DURATION_3),
            new Level(10, 8, DuplicateFactor.Column, 0, GameTheme.Fruit, DURATION_3),
            new Level(10, 8, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_3),
            new Level(10, 8, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_4));

    List<Level> levelsMedium = Arrays.asList(
            new Level(11, 10, DuplicateFactor.Column, 0, GameTheme.Fruit, DURATION_3),
            new Level(11, 10, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_3),
            new Level(11, 10, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_4),
            new Level(12, 10, DuplicateFactor.Row, 0, GameTheme.Fruit, DURATION_3),
            new Level(12, 10, DuplicateFactor.Column, 0, GameTheme.Fruit, DURATION_3),
            new Level(12, 10, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_4));

    /**
     * Six larger levels; the largest sizes here get DURATION_5.
     */
    List<Level> levelsDifficult = Arrays.asList(
            new Level(14, 12, DuplicateFactor.Row, 0, GameTheme.Fruit, DURATION_3),
            new Level(14, 12, DuplicateFactor.Column, 0, GameTheme.Fruit, DURATION_3),
            new Level(14, 12, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_4),
            new Level(16, 14, DuplicateFactor.Row, 0, GameTheme.Fruit, DURATION_5),
            new Level(16, 14, DuplicateFactor.Column, 0, GameTheme.Fruit, DURATION_5),
            new Level(16, 14, DuplicateFactor.Four, 0, GameTheme.Fruit, DURATION_5));

    /**
     * Three levels using only NoDuplicate, the factor with the most types, each with DURATION_6.
     */
    List<Level> levelsMaster = Arrays.asList(
            new Level(12, 10, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_6),
            new Level(14, 12, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_6),
            new Level(16, 14, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, DURATION_6)
            );

}
