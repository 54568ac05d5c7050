package com.drabenex.preguntados.ads.providers;

import android.app.Activity;

/**
 * Written from single mode v3's older activity: the activity's ads, set up with it and destroyed
 * with it.
 */
public interface AdsProvider {

    void init(Activity activity);

    void destroy();
}
