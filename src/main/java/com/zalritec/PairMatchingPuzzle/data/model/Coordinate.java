package com.zalritec.PairMatchingPuzzle.data.model;

import java.util.Locale;

/**
 * A cell of the board and the card it holds. Equality and hash use only row and column, so Node
 * compares paths by cell.
 */
public class Coordinate {
  public int row;
  public int column;
  public Card card;

  public Coordinate(int row, int column) {
    this.row = row;
    this.column = column;
  }

  public Coordinate(int[] position) {
    this(position[0], position[1]);
  }

  public int[] toArray() {
    return new int[]{row, column};
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof Coordinate)) return false;

    Coordinate item = (Coordinate) o;

    return row == item.row && column == item.column;
  }

  @Override
  public int hashCode() {
    return 31 * row + column;
  }

  /**
   * One cell of Board.printBoard's grid: "." for margin or no card, "x" for a found card, else the
   * card type. Card.toString prints its coordinate, so the card is not printed here.
   */
  @Override
  public String toString() {
    String cell = card == null || card.margin ? "." : card.found ? "x" : String.valueOf(card.cardType);
    return String.format(Locale.ENGLISH, "%4s", cell);
  }
}
