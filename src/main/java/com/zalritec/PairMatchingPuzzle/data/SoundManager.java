/*
 * Plays the game's sound effects through the shared SoundPlayer instance. loadSounds passes a set
 * of seven raw resource ids to the player. Each play method first checks GameManager's sound
 * setting, which defaults to on, and returns silently when it is off.
 */
package com.zalritec.PairMatchingPuzzle.data;

import android.content.Context;

import com.zalritec.PairMatchingPuzzle.R;
import com.zalritec.PairMatchingPuzzle.util.SoundPlayer;

import java.util.HashSet;
import java.util.Set;

public class SoundManager {


    public static void loadSounds(Context context) {
        SoundPlayer soundPlayer = SoundPlayer.getManager();
        // Because this is a set, an id added twice is passed to the player only once.
        Set<Integer> soundIds = new HashSet<>();
        soundIds.add(R.raw.game_sound_card_select);
        soundIds.add(R.raw.game_sound_card_win);
        soundIds.add(R.raw.game_sound_card_error);
        soundIds.add(R.raw.game_win);
        soundIds.add(R.raw.game_tick_tock);
        soundIds.add(R.raw.game_timeout);
        soundIds.add(R.raw.game_user_powerup);
        soundPlayer.loadSounds(context, soundIds);
    }

    public static void playCardWin(Context context) {
        // The stored setting is read on every call, so muting takes effect from the next sound
        // without reloading anything.
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_sound_card_win);
    }

    public static void playCardSelect(Context context) {
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_sound_card_select);
    }

    public static void playCardError(Context context) {
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_sound_card_error);
    }

    public static void playGameWin(Context context) {
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_win);
    }

    public static void playGameTimeout(Context context) {
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_timeout);
    }

    public static void playGameTickTock(Context context) {
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_tick_tock);
    }

    public static void playGameUserPowerUp(Context context) {
        if (!GameManager.isSoundActivated(context)) return;
        SoundPlayer.getManager().playSound(context, R.raw.game_user_powerup);
    }

    /**
     * Menu taps reuse the card select sound, so they need no separate load.
     */
    public static void playMenuTapSound(Context baseContext) {
        if (!GameManager.isSoundActivated(baseContext)) return;
        SoundPlayer.getManager().playSound(baseContext, R.raw.game_sound_card_select);
    }
}
