/*
 * Plays short sound effects and looping music through one shared SoundPool. Callers first get the
 * singleton through getManager, then call loadSounds with raw resource ids. Those ids are mapped
 * to pool sample ids in the static sounds map that the play methods look up. The pool, the map and
 * the id of the tracked stream are static. releaseSoundPool frees the pool and drops the instance,
 * and the next getManager call builds a fresh pool.
 */
package com.zalritec.PairMatchingPuzzle.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class SoundPlayer {
    private static final String TAG = "SoundPlayer";

    /**
     * Compile-time switch; when false, the debug calls and logging are skipped.
     */
    private static final boolean D = false;

    private static SoundPlayer instance;
    private static SoundPool soundPool;

    /**
     * Maps a raw resource id to the sample id returned by SoundPool.load; it is filled by
     * loadSounds and emptied by releaseSoundPool.
     */
    public static Map<Integer, Integer> sounds = new HashMap<Integer, Integer>();
    /**
     * Stream id of the last tracked playback; it stays 0 until one is recorded, and pause() treats
     * 0 as nothing to stop.
     */
    private static int currentPlayedSound;

    private SoundPlayer() {

        // Up to four streams can play at once on the music stream; the pool is reused if it
        // already exists.
        if (soundPool == null)
            soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    }

    /**
     * Creates the instance lazily on first call and after releaseSoundPool has cleared it.
     */
    public static SoundPlayer getManager() {

        if (instance == null) {
            instance = new SoundPlayer();
        }

        return instance;
    }

    /**
     * Returns the stored sample id, or 0 when the key was never loaded, because unboxing the
     * missing entry throws and the catch keeps the default.
     */
    public Integer getSound(int key){
        int sound = 0;
        try{
            Integer inter = sounds.get(key);
            sound = inter.intValue();
        }catch (Exception e){

        }
        return sound;
    }

    /**
     * Each resource is queued with priority 1, and its sample id is stored at once even though
     * SoundPool decodes samples asynchronously.
     */
    public SoundPool loadSounds(Context context, Set<Integer> idRess) {
        for (Integer idRes : idRess) {
            sounds.put(idRes, soundPool.load(context, idRes, 1));
        }

        return soundPool;
    }

    public void pause() {
        if (currentPlayedSound > 0)
            try {
                soundPool.stop(currentPlayedSound);
            } catch (Exception e) {
                e.printStackTrace();
            }
    }

    /**
     * Plays once without tracking the stream, so pause() will not stop this sound.
     */
    public void playSound(Context context, int sound) {
        try {
            playSound(context, sound, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play the sound specified.
     */
    public void playSound(Context context, int sound, boolean pause) {
        try {
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales playback to the current music volume, e.g. level 5 of max 15 gives 0.333 for
            // both channels.
            float streamVolume = streamVolumeCurrent / streamVolumeMax ;
            // Loop 0 plays once at normal rate 1 with priority 1.
            int current = soundPool.play(sounds.get(sound), streamVolume, streamVolume, 1, 0, 1);
            // Only a tracked stream can later be stopped by pause(); otherwise the previously
            // tracked id is kept.
            if (pause)
                currentPlayedSound = current;
        } catch (IllegalStateException e) {
            Log.e("SoundUtils", "Error while playing sound", e);
        }
    }

    /**
     * Play the sound specified in an endless loop.
     */
    public void playMusic(Context context, int sound) {
        try {
            AudioManager mgr = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = mgr.getStreamVolume(AudioManager.STREAM_MUSIC);
            float streamVolumeMax = mgr.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            float streamVolume = streamVolumeCurrent / streamVolumeMax;
            // A loop value of -1 repeats until the stream is stopped. Its stream id is kept, so
            // pause() stops it.
            currentPlayedSound = soundPool.play(sounds.get(sound), streamVolume, streamVolume, 1, -1, 1f);
        } catch (IllegalStateException e) {
            Log.e("SoundUtils", "Error while playing sound", e);
        }
    }

    /**
     * Clears the map and releases the pool. Nulling the instance as well makes getManager build a
     * new pool, and the sounds must then be loaded again.
     */
    public void releaseSoundPool() {

        if (D)
            debug("++++ SoundPlayer STOP");

        if (soundPool != null) {
            sounds.clear();
            soundPool.release();
            soundPool = null;
            instance = null;
        }

    }

    /**
     * Logs under TAG only when D is true.
     */
    private void debug(final String message) {
        if (D)
            Log.d(TAG, "" + message);
    }

}
