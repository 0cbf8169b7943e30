/*
 * Builds boards straight from grids of card types through AppRun.boardJson and checks the path
 * search, shuffling, the save round trip and the dealt card counts. board() wraps a grid in a
 * Level whose saved board string Board starts from. pathLength() runs findRoad for the card type
 * of the source cell and keeps the leaf with the shortest path.
 */
package com.zalritec.PairMatchingPuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.zalritec.PairMatchingPuzzle.data.Board;
import com.zalritec.PairMatchingPuzzle.data.DataLevels;
import com.zalritec.PairMatchingPuzzle.data.GameTheme;
import com.zalritec.PairMatchingPuzzle.data.model.Card;
import com.zalritec.PairMatchingPuzzle.data.model.Coordinate;
import com.zalritec.PairMatchingPuzzle.data.model.DuplicateFactor;
import com.zalritec.PairMatchingPuzzle.data.model.Level;
import com.zalritec.PairMatchingPuzzle.data.model.Node;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Board's rules: card types, the path search, shuffle and the saved board. */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {

  /** Inner 3 x 3: the 1s go round by the margin, the 2s and the 5s would need four segments. */
  static final int[][] GRID = {
      {0, 0, 0, 0, 0},
      {0, 1, 2, 1, 0},
      {0, 3, 4, 5, 0},
      {0, 3, 5, 2, 0},
      {0, 0, 0, 0, 0}};

  /**
   * The level takes its size from the grid, so the margin rows and columns are counted in it.
   */
  static Board board(int[][] types) {
    Level level = new Level(types.length, types[0].length, DuplicateFactor.NoDuplicate, 0, GameTheme.Fruit, 60);
    level.boardAsString = AppRun.boardJson(types);
    return new Board(level);
  }

  /** Cells on the shortest path from one card to another, both counted; 0 without a path. */
  static int pathLength(Board board, int fromRow, int fromColumn, int toRow, int toColumn) {
    int type = board.coordinates.get(fromRow).get(fromColumn).card.cardType;
    // Example: from (2,1) to (3,1) in GRID, both 3s, the cells are next to each other, so the
    // shortest path is 2 cells.
    Node leaf = Board.findLeafWithLeastPathLength(board.findRoad(new int[]{fromRow, fromColumn}, new int[]{toRow, toColumn}, type));
    return leaf == null ? 0 : Board.getLeafLength(leaf);
  }

  @Test
  public void pathsTakeAtMostThreeSegmentsThroughEmptyCellsAndTheMargin() {
    Board board = board(GRID);
    assertEquals(2, pathLength(board, 2, 1, 3, 1));
    // The 1s at (1,1) and (1,3) have a 2 between them, so the path goes up into the margin: (1,1),
    // (0,1), (0,2), (0,3), (1,3) makes 5 cells.
    assertEquals(5, pathLength(board, 1, 1, 1, 3));
    assertEquals(0, pathLength(board, 1, 2, 3, 3));
    assertEquals(0, pathLength(board, 2, 3, 3, 2));
    // A 3 and a 4 side by side: findRoad searches for the source's type only, so unlike cards
    // never join.
    assertEquals(0, pathLength(board, 2, 1, 2, 2));

    // A found card leaves its cell empty: the 5s now join down and left.
    int[][] found = {GRID[0], GRID[1], GRID[2], {0, 3, 5, 0, 0}, GRID[4]};
    // With (3,3) found, the path is (2,3), (3,3), (3,2), which is 3 cells.
    assertEquals(3, pathLength(board(found), 2, 3, 3, 2));
  }

  @Test
  public void boardWithNoJoinablePairIsShuffledUntilOneJoins() {
    Board board = board(new int[][]{{0, 0, 0, 0}, {0, 0, 0, 0}, {0, 1, 2, 0}, {0, 2, 1, 0}, {0, 0, 0, 0}});
    // Crossed on the last two rows the pairs could not join: the board was shuffled until they
    // can, and the found row kept its place.
    assertFalse(board.checkMustShuffle());
    // Row 1 holds only found cards; they are still found and in place after the shuffle.
    assertTrue(board.coordinates.get(1).get(1).card.found && board.coordinates.get(1).get(2).card.found);
  }

  @Test
  public void shuffleMovesOnlyTheCardsInPlay() {
    Board board = board(new int[][]{
        {0, 0, 0, 0, 0, 0}, {0, 1, 2, 3, 4, 0}, {0, 0, 0, 5, 6, 0}, {0, 6, 5, 4, 3, 0}, {0, 2, 1, 0, 0, 0}, {0, 0, 0, 0, 0, 0}});
    Map<Coordinate, Card> fixed = new HashMap<>();
    List<Integer> typesBefore = new ArrayList<>();
    for (List<Coordinate> line : board.coordinates) {
      for (Coordinate coordinate : line) {
        // Keys compare by row and column, so the lookup after the shuffle finds the same cell even
        // if it is a different Coordinate object.
        if (coordinate.card.found || coordinate.card.margin) fixed.put(coordinate, coordinate.card);
        else typesBefore.add(coordinate.card.cardType);
      }
    }
    board.shuffle();
    List<Integer> typesAfter = new ArrayList<>();
    for (List<Coordinate> line : board.coordinates) {
      for (Coordinate coordinate : line) {
        // Every card must point back to the cell now holding it; a card moved without this link
        // would report a stale position.
        assertSame(coordinate, coordinate.card.aCoordinate);
        // assertSame requires the very same Card object, not just an equal type, for found and
        // margin cells.
        if (fixed.containsKey(coordinate)) assertSame(fixed.get(coordinate), coordinate.card);
        else typesAfter.add(coordinate.card.cardType);
      }
    }
    // Sorting both lists compares the types as multisets: only the positions may change.
    typesBefore.sort(null);
    typesAfter.sort(null);
    assertEquals(typesBefore, typesAfter);
    assertFalse(board.checkMustShuffle());
  }

  @Test
  public void savedBoardComesBackCellForCell() {
    Level level = DataLevels.initLevels.get(1).copyWith(GameTheme.Space, null);
    Board board = new Board(level);
    // One pair is removed as play would do it, and the board is shuffled if that leaves it stuck,
    // so the saved state is one the game can reach.
    Coordinate[] pair = board.findConnectiblePair(board.coordinates);
    pair[0].card.found = true;
    pair[1].card.found = true;
    if (board.checkMustShuffle()) board.shuffle();

    // The saved string is put on the level, so the next Board is rebuilt from it.
    level.boardAsString = board.getBoardAsString();
    Board restored = new Board(level);
    for (int i = 0; i < level.getRow(); i++) {
      for (int j = 0; j < level.getColumn(); j++) {
        Card before = board.coordinates.get(i).get(j).card;
        Card after = restored.coordinates.get(i).get(j).card;
        assertEquals(before.margin, after.margin);
        assertEquals(before.found, after.found);
        // Margin cards carry no meaningful type, so only their margin and found flags are
        // compared.
        if (!before.margin) assertEquals(before.cardType, after.cardType);
      }
    }
  }

  @Test
  public void everyLevelDealsEachPictureAnEvenNumberOfTimes() {
    // Covers the introductory levels and all four difficulty lists.
    List<Level> levels = new ArrayList<>(DataLevels.initLevels);
    levels.addAll(DataLevels.levelsEasy);
    levels.addAll(DataLevels.levelsMedium);
    levels.addAll(DataLevels.levelsDifficult);
    levels.addAll(DataLevels.levelsMaster);
    for (Level level : levels) {
      Map<Integer, Integer> counts = new HashMap<>();
      for (Card card : new Board(level).cards) {
        if (!card.margin) counts.merge(card.cardType, 1, Integer::sum);
      }
      // The non-margin cards must fill exactly the level's effective size, and an even count for
      // each type lets every card be paired.
      assertEquals(level.getEffectiveSize(), counts.values().stream().mapToInt(Integer::intValue).sum());
      assertTrue(counts.values().stream().allMatch(n -> n % 2 == 0));
    }
  }
}
