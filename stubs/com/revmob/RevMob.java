/* Stand-in for the RevMob ad SDK (see README): it shows no ad and logs each request. */
package com.revmob;

import android.app.Activity;
import android.util.Log;

public class RevMob {
    private static final RevMob session = new RevMob();

    public static RevMob session() {
        return session;
    }

    public void showFullscreen(Activity activity) {
        Log.i("RevMob", "showFullscreen");
    }
}
