/*
 * Logs an exception at error level; a null message prints as "null".
 */
package com.zalritec.PairMatchingPuzzle.util;

import android.util.Log;

public class Util {

    public static void loge(String tag, Exception e) {
        Log.e(tag, String.valueOf(e.getMessage()), e);
    }
}
