/* Stand-in for the Chartboost ad SDK (see README): it shows no ad and logs each request. */
package com.chartboost.sdk;

import android.util.Log;

public class Chartboost {
    private static final Chartboost instance = new Chartboost();

    public static Chartboost sharedChartboost() {
        return instance;
    }

    public void showInterstitial() {
        Log.i("Chartboost", "showInterstitial");
    }

    public void showMoreApps() {
        Log.i("Chartboost", "showMoreApps");
    }
}
