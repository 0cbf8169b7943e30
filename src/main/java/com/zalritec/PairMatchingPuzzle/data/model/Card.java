/*
 * Plain holder for one board cell. It keeps the card's type, its filled, found and margin flags,
 * and its position on the board.
 */
package com.zalritec.PairMatchingPuzzle.data.model;

public class Card {
  public int cardType;
  public boolean filled;
  public boolean found;
  public boolean margin;
  //indicate card coordinate, excluded from serialization
  public transient Coordinate aCoordinate;

  /**
   * Leaves found, margin and aCoordinate at their defaults of false, false and null, so callers
   * set them afterwards.
   */
  public Card(int cardType, boolean filled) {
    this.cardType = cardType;
    this.filled = filled;
  }

  /**
   * No-argument form, so a deserializer can build the object and then assign its fields.
   */
  public Card() {
  }

  @Override
  public String toString() {
    return "Card{" +
        "cardType=" + cardType +
        ", filled=" + filled +
        ", aCoordinate=" + aCoordinate +
        '}';
  }
}
