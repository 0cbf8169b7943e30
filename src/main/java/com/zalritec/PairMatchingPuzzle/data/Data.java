/*
 * Power-up reward amounts as shared constants; the time reward is in seconds.
 */
package com.zalritec.PairMatchingPuzzle.data;

public interface Data {

    int REWARD_POWER_UP_FIND = 3;
    int REWARD_POWER_UP_SHUFFLE = 1;
    int REWARD_POWER_UP_CHANGE_PACK = 1;
    int REWARD_POWER_UP_TIME = 90; // en secondes

}
