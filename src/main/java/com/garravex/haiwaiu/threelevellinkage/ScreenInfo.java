package com.garravex.haiwaiu.threelevellinkage;

import android.app.Activity;

/**
 * The size of the screen an activity shows on.
 */
public class ScreenInfo {

    private final Activity activity;

    public ScreenInfo(Activity activity) {
        this.activity = activity;
    }

    /** Display height in pixels. */
    public int getHeight() {
        return activity.getResources().getDisplayMetrics().heightPixels;
    }
}
