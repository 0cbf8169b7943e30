/*
 * The four directions a step can take across the grid.
 */
package com.zalritec.PairMatchingPuzzle.data.model;

public enum Direction {Up, Right, Down, Left}
