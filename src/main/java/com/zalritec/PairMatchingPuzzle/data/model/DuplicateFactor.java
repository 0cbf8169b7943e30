/*
 * Options that a Level carries for how its cards are duplicated.
 */
package com.zalritec.PairMatchingPuzzle.data.model;

public enum DuplicateFactor {
  Fifty,
  Column,
  Row,
  Four,
  NoDuplicate
}
