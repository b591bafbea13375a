/*
 * Gives the screen width in pixels through one static helper that any class can call.
 */
package com.jalrania.mensweatshirt.photomontage;

import android.content.res.Resources;

public class DisplayMetricsHandler {

    /**
     * The screen's width in pixels, read from the system's display metrics, so no Context is needed.
     */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
