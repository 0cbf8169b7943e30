/*
 * Describes one puzzle level. It holds the grid size, duplicate factor, bomb factor, theme and
 * time limit, plus state for each play: stars earned, a saved board string, a paused time and a
 * difficulty. copyWith builds a new level with the same layout and timing but a chosen theme and
 * difficulty, and the per-play fields start fresh in the copy.
 */
package com.zalritec.PairMatchingPuzzle.data.model;

import com.zalritec.PairMatchingPuzzle.data.GameDifficulty;
import com.zalritec.PairMatchingPuzzle.data.GameTheme;

public class Level {

  int row;
  int column;
  DuplicateFactor duplicateFactor;
  int bombFactor;
  GameTheme gameTheme;
  int durationInSeconds;
  private int stars;

  /**
   * Public and mutable, and neither the constructor nor copyWith sets boardAsString or pausedTime.
   */
  public String boardAsString;
  public long pausedTime;
  /**
   * Set only through copyWith, so it is null on levels built directly with the constructor.
   */
  private GameDifficulty difficulty;

  public Level(int row, int column, DuplicateFactor duplicateFactor, int bombFactor, GameTheme gameTheme, int durationInSeconds) {
    this.row = row;
    this.column = column;
    this.duplicateFactor = duplicateFactor;
    this.bombFactor = bombFactor;
    this.gameTheme = gameTheme;
    this.durationInSeconds = durationInSeconds;
  }

  public int getRow() {
    return row;
  }

  public int getColumn() {
    return column;
  }

  public DuplicateFactor getDuplicateFactor() {
    return duplicateFactor;
  }

  public int getBombFactor() {
    return bombFactor;
  }

  public int getSize() {
    return row * column;
  }

  /**
   * Drops one row and one column on each edge. For example, row 8 and column 6 give a size of 48
   * but an effective size of 6 * 4 = 24.
   */
  public int getEffectiveSize() {
    return (row - 2) * (column - 2);
  }

  public GameTheme getGameTheme() {
    return gameTheme;
  }

  public int getDurationInSeconds() {
    return durationInSeconds;
  }

  public int getStars() {
    return stars;
  }

  public void setStars(int stars) {
    this.stars = stars;
  }

  public void setGameTheme(GameTheme gameTheme) {
    this.gameTheme = gameTheme;
  }

  /**
   * The copy keeps row, column, duplicateFactor, bombFactor and durationInSeconds, and takes the
   * given theme and difficulty. Its stars, boardAsString and pausedTime stay at their defaults of
   * 0, null and 0.
   */
  public Level copyWith(GameTheme theme, GameDifficulty difficulty) {
    Level copy = new Level(row, column, duplicateFactor, bombFactor, theme, durationInSeconds);
    copy.difficulty = difficulty;
    return copy;
  }

  public GameDifficulty getDifficulty() {
    return difficulty;
  }
}
