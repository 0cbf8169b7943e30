/*
 * Four difficulty tiers, declared in order from Easy to Master.
 */
package com.zalritec.PairMatchingPuzzle.data;

public enum GameDifficulty {
    Easy, Medium, Difficult, Master;
}
