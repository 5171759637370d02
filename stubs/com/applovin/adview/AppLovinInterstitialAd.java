/* Stand-in for the AppLovin ad SDK (see README): it shows no ad and logs each request. */
package com.applovin.adview;

import android.app.Activity;
import android.util.Log;

public class AppLovinInterstitialAd {

    public static void show(Activity activity) {
        Log.i("AppLovin", "show interstitial");
    }
}
