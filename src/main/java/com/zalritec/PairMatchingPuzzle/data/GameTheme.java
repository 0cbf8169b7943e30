/*
 * Picture themes; GameManager builds its levels in this order.
 */
package com.zalritec.PairMatchingPuzzle.data;

public enum GameTheme {
    Nature, Animals_1, Fruit, Flag, Sport, Kids, Space, Transport, School, Animals_2, Emoji_1
}
