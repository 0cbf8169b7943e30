package com.zalritec.PairMatchingPuzzle.util;

import android.content.Context;
import android.util.DisplayMetrics;

public class UIUtils {

    /**
     * Density-independent pixels to pixels on this screen; 8dp gives 16px at xhdpi.
     */
    public static float convertDpToPixel(float dp, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dp * ((float) metrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
    }
}
